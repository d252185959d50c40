/*
 * A click listener that opens the entry's actionItem through HtmlModeController.open with the
 * adapter's activity. It then sets needRefresh to true on the adapter's personal center view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

final class PersonalCenterClickListenerB implements View.OnClickListener {
    private PersonalCenterAdapter adapter;
    private PersonalCenterItem item;

    PersonalCenterClickListenerB(PersonalCenterAdapter adapter, PersonalCenterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        HtmlModeController.open(this.adapter.activity, this.item.actionItem, null);
        WeShopPersonalCenterView.setNeedRefresh(this.adapter.view, true);
    }
}
