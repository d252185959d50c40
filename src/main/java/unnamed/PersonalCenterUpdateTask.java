/*
 * Applies a successful personal center result to the page. It marks the page state refreshed, sets
 * the refresh label and hint texts, and keeps the new info.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

final class PersonalCenterUpdateTask implements Runnable {

    private PersonalCenterLoadTask outer;
    private PersonalCenterResult data;

    PersonalCenterUpdateTask(PersonalCenterLoadTask outer, PersonalCenterResult data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getPageState(this.outer.view).refreshed = true;

        // The post-increment shows the current refreshCount and then raises it, so with a count of
        // 3 the label ends in 3 and the next refresh shows 4.
        WeShopPersonalCenterView.getRefreshTimeView(this.outer.view).setText(
                WeShopPersonalCenterView.getHostActivity(this.outer.view).getResources().getString(R.string.order_refreshed)
                        + " " + WeShopPersonalCenterView.getPageState(this.outer.view).refreshCount++);
        WeShopPersonalCenterView.getRefreshHintView(this.outer.view).setText(
                WeShopPersonalCenterView.getHostActivity(this.outer.view).getResources().getString(R.string.order_pull_to_refresh));

        // A null info leaves the earlier info in place.
        if (this.data.info != null) {
            WeShopPersonalCenterView.getPageState(this.outer.view).info = this.data.info;
        }
    }
}
