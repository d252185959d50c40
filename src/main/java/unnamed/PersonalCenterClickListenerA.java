package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

/**
 * Passes the entry's e to HtmlModeController.a, then calls WeShopPersonalCenterView.b on holder.a
 * with true.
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
