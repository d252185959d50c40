/*
 * Touch listener that dismisses the activity's popups and the category popup on every touch. If
 * the search box is empty after trimming, it shrinks the box to wrap its content, turns off focus,
 * ends editing and hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

public final class SearchBoxTouchListener implements View.OnTouchListener {
    private WeShopShopHomeView homeView;

    public SearchBoxTouchListener(WeShopShopHomeView weShopShopHomeView) {
        this.homeView = weShopShopHomeView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WeShopShopHomeView.getActivity(this.homeView).dismissPopups();
        WeShopShopHomeView.getCategoryPopup(this.homeView).dismiss();
        // A box containing real text is left expanded and focusable, so the user can keep typing
        // after touching elsewhere.
        if ("".equals(WeShopShopHomeView.getSearchBox(this.homeView).getText().toString().trim())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchBox(this.homeView).getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchBox(this.homeView).setLayoutParams(layoutParams);
            WeShopShopHomeView.getSearchBox(this.homeView).setFocusable(false);
            // The editing flag is cleared before the keyboard is hidden, and the hide call relies
            // on the activity having a focused view.
            WeShopShopHomeView.setEditing(this.homeView, false);
            ((InputMethodManager) WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.homeView).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // False means the touch is not consumed, so normal processing of the event continues.
        return false;
    }
}
