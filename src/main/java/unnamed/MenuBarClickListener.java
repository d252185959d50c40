/*
 * Click handler that hides the owning BaseMenuBar's menu whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
    private BaseMenuBar bar;

    public MenuBarClickListener(BaseMenuBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
        this.bar.hideMenu();
    }
}
