package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

/**
 * This body matches PersonalCenterClickListenerA line for line. The two behave alike only while
 * both are edited together.
 */
final class PersonalCenterClickListenerB implements View.OnClickListener {
    private PersonalCenterHolder holder;
    private PersonalCenterItem item;

    PersonalCenterClickListenerB(PersonalCenterHolder holder2, PersonalCenterItem item2) {
        this.holder = holder2;
        this.item = item2;
    }

    @Override
    public final void onClick(View view) {
        HtmlModeController.open(this.holder.activity, this.item.actionItem, null);
        WeShopPersonalCenterView.setNeedRefresh(this.holder.view, true);
    }
}
