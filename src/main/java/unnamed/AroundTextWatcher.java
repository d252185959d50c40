/*
 * Reloads the unfiltered shop list when the search box is emptied: the keyword is cleared, paging
 * resets to 1, the shops list is emptied and a load starts on a new thread. Non-empty edits do
 * nothing, since searching waits for the editor action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3063901.view.WeShopAroundView;

public final class AroundTextWatcher implements TextWatcher {

    private WeShopAroundView view;

    public AroundTextWatcher(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() <= 0) {
            WeShopAroundView.setSearchKeyword(this.view, "");
            WeShopAroundView.setPage(this.view, 1);
            WeShopAroundView.getShops(this.view).clear();
            WeShopAroundView.getShopAdapter(this.view).notifyDataSetChanged();
            (new Thread(WeShopAroundView.getLoadRunnable(this.view))).start();
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
}
