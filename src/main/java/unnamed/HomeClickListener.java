package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.main;

/**
 * Hides the menu, then returns to the main activity, reusing the existing instance instead of
 * stacking a new one.
 */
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
        intent.setFlags(67108864);
        // setFlags replaces every flag, so single top is added afterwards to keep clear top.
        intent.addFlags(536870912);
        this.adapter.activity.startActivity(intent);
    }
}
