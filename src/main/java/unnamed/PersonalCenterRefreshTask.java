/*
 * Restarts the personal center data load through the view's static loadData, for the view given at
 * construction.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterRefreshTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        WeShopPersonalCenterView.loadData(this.view);
    }
}
