/*
 * Handles the keyboard's search action on the shop home search box. It marks the view as
 * searching, ends editing, hides the keyboard and resets paging to page 0. It then runs a search
 * with the current category, an empty tag and the box text as keywords. Finally it clears the
 * keywords, the text and the width so the box returns to its collapsed, unfocusable state. Any
 * other editor action is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private WeShopShopHomeView homeView;

    public SearchEditorActionListener(WeShopShopHomeView weShopShopHomeView) {
        this.homeView = weShopShopHomeView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            WeShopShopHomeView.setSearching(this.homeView, true);
            WeShopShopHomeView.setEditing(this.homeView, false);
            ((InputMethodManager) WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.homeView).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Page 0 makes the new search start from the first page instead of continuing the
            // previous result's paging.
            WeShopShopHomeView.setCurrentPage(this.homeView, 0);
            if (!WeShopShopHomeView.getSearchBox(this.homeView).getText().equals("")) {
                WeShopShopHomeView.setKeywords(this.homeView, WeShopShopHomeView.getSearchBox(this.homeView).getText().toString());
            } else {
                WeShopShopHomeView.setKeywords(this.homeView, "");
            }
            // Keywords are stored on the view first and then read back as the third argument, so
            // the search receives the box text of this action.
            this.homeView.search(WeShopShopHomeView.getCategoryId(this.homeView), "", WeShopShopHomeView.getKeywords(this.homeView));
            // The stored keywords are cleared right after the call, so they hold a value only for
            // this one search.
            WeShopShopHomeView.setKeywords(this.homeView, "");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchBox(this.homeView).getLayoutParams();
            // The width is reset and the text cleared together so the box
            // shrinks back.
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchBox(this.homeView).setText("");
            WeShopShopHomeView.getSearchBox(this.homeView).setLayoutParams(layoutParams);
            WeShopShopHomeView.getSearchBox(this.homeView).setFocusable(false);
        }
        // False is returned for every action, so the text view's default editor handling also
        // runs.
        return false;
    }
}
