package unnamed;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterHideTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    /**
     * 8 is View.GONE, so the loading view is hidden and takes no layout space.
     */
    public final void run() {
        WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(8);
    }
}
