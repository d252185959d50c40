package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

/**
 * Opens the entry's action through HtmlModeController.open, then marks the page to be reloaded
 * when it shows again.
 */
final class PersonalCenterClickListenerA implements View.OnClickListener {
    private PersonalCenterAdapter adapter;
    private PersonalCenterItem item;

    PersonalCenterClickListenerA(PersonalCenterAdapter adapter, PersonalCenterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        HtmlModeController.open(this.adapter.activity, this.item.actionItem, null);
        WeShopPersonalCenterView.setNeedRefresh(this.adapter.view, true);
    }
}
