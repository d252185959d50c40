package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

/**
 * When the box text is blank, the box shrinks, loses focus and the keyboard is hidden.
 */
public final class SearchBoxTouchListener implements View.OnTouchListener {
    private WeShopShopHomeView homeView;

    public SearchBoxTouchListener(WeShopShopHomeView weShopShopHomeView) {
        this.homeView = weShopShopHomeView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WeShopShopHomeView.b(this.homeView).a();
        WeShopShopHomeView.f(this.homeView).b();
        // trim() makes whitespace-only text count as empty.
        if ("".equals(WeShopShopHomeView.c(this.homeView).getText().toString().trim())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.c(this.homeView).getLayoutParams();
            // -2 is WRAP_CONTENT.
            layoutParams.width = -2;
            WeShopShopHomeView.c(this.homeView).setLayoutParams(layoutParams);
            WeShopShopHomeView.c(this.homeView).setFocusable(false);
            WeShopShopHomeView.b(this.homeView, false);
            ((InputMethodManager) WeShopShopHomeView.b(this.homeView).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.b(this.homeView).getCurrentFocus().getWindowToken(), 2);
        }
        // Returning false never consumes the touch, so the view's own touch handling still runs.
        return false;
    }
}
