/*
 * When the search box is tapped, it shows the cursor and removes the hint and search icon, undoing
 * the idle look that the editor-action and scroll listeners restore for an empty box.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopAroundView;

public final class AroundSearchClickListener implements View.OnClickListener {

    private WeShopAroundView view;

    public AroundSearchClickListener(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopAroundView.getSearchKey(this.view).setCursorVisible(true);
        WeShopAroundView.getSearchKey(this.view).setHint(null);
        WeShopAroundView.getSearchIcon(this.view).setVisibility(View.GONE);
    }
}
