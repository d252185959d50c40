/*
 * Touch callback for the shop home view that dismisses the activity's popups on each touch. When
 * the search box is blank after trimming, it shrinks the box to wrap its content, disables focus,
 * ends editing and hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

/**
 * The same blank-box reset as the touch listeners, but without closing the category popup and with
 * nothing to return.
 */
public final class ShopHomeTouchHandler implements OnTouchCallback {
    private WeShopShopHomeView homeView;

    public ShopHomeTouchHandler(WeShopShopHomeView weShopShopHomeView) {
        this.homeView = weShopShopHomeView;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        WeShopShopHomeView.getActivity(this.homeView).dismissPopups();
        // Whitespace-only text counts as blank because of trim, so "  " collapses the box, while
        // "a" keeps it expanded and focusable.
        if ("".equals(WeShopShopHomeView.getSearchBox(this.homeView).getText().toString().trim())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchBox(this.homeView).getLayoutParams();
            // Setting WRAP_CONTENT on the existing parameters and reassigning them makes the box
            // re-layout at its content width.
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchBox(this.homeView).setLayoutParams(layoutParams);
            WeShopShopHomeView.getSearchBox(this.homeView).setFocusable(false);
            // Editing is marked finished before the keyboard call, which needs the activity to
            // have a focused view because getCurrentFocus is used directly.
            WeShopShopHomeView.setEditing(this.homeView, false);
            ((InputMethodManager) WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.homeView).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
