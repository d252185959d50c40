package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

/**
 * Opens the entry's action through HtmlModeController.open, then marks the page to be reloaded
 * when it shows again.
 */
final class PersonalCenterClickListenerA implements View.OnClickListener {
    private PersonalCenterHolder holder;
    private PersonalCenterItem item;

    PersonalCenterClickListenerA(PersonalCenterHolder personalCenterHolder, PersonalCenterItem item2) {
        this.holder = personalCenterHolder;
        this.item = item2;
    }

    @Override
    public final void onClick(View view) {
        HtmlModeController.open(this.holder.activity, this.item.actionItem, null);
        WeShopPersonalCenterView.setNeedRefresh(this.holder.view, true);
    }
}
