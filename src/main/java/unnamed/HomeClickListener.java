/*
 * Menu click handler that hides the menu bar and then returns to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.main;

final class HomeClickListener implements View.OnClickListener {
    private MenuAdapter adapter;

    HomeClickListener(MenuAdapter menuAdapter) {
        this.adapter = menuAdapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.bar.hideMenu();
        Intent intent = new Intent(this.adapter.activity, main.class);
        // clear top + single top: return to the existing main screen
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Without single top, clear top alone would recreate a standard-launch main activity
        // instead of delivering the intent to the existing one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.activity.startActivity(intent);
    }
}
