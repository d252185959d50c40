/*
 * Click handler for MenuAdapter's search row that calls search on the bar's menu handler and does
 * nothing when no handler is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.BaseMenuBar;

final class MenuItemClickListener implements View.OnClickListener {
    private MenuAdapter adapter;

    MenuItemClickListener(MenuAdapter menuAdapter) {
        this.adapter = menuAdapter;
    }

    @Override
    public final void onClick(View v) {
        if (BaseMenuBar.getMenuHandler(this.adapter.bar) != null) {
            BaseMenuBar.getMenuHandler(this.adapter.bar).search();
        }
    }
}
