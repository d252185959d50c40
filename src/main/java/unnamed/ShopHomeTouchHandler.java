package unnamed;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

/**
 * The same blank-box reset as the touch listeners, but without the f(...).b() call and with
 * nothing to return.
 */
public final class ShopHomeTouchHandler implements OnTouchCallback {
    private WeShopShopHomeView homeView;

    public ShopHomeTouchHandler(WeShopShopHomeView weShopShopHomeView) {
        this.homeView = weShopShopHomeView;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        WeShopShopHomeView.b(this.homeView).a();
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
    }
}
