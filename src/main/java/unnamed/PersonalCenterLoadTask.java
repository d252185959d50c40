/*
 * Fetches the personal center data for the account id in the view's page state. Only on a
 * successful status does it post PersonalCenterUpdateTask with the result on the view's handler.
 * An unsuccessful status or any exception leaves the page unchanged; exceptions are only printed.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadTask implements Runnable {
    final WeShopPersonalCenterView view;

    public PersonalCenterLoadTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            PersonalCenterResult result = ApiClient.loadPersonalCenter(
                    WeShopPersonalCenterView.getHostActivity(this.view),
                    WeShopPersonalCenterView.getPageState(this.view).account.id);

            if (result.status.success) {
                WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterUpdateTask(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
