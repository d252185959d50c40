/*
 * Starts a keyword search when the soft keyboard's search, next, go or done key is pressed. It
 * hides the keyboard, restores the placeholder look if the box is empty and stores the text as the
 * search keyword. For a non-empty keyword it reloads shops from page 1 on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopAroundView;

public final class AroundEditorActionListener implements TextView.OnEditorActionListener {

    private WeShopAroundView view;

    public AroundEditorActionListener(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            //关闭软键盘
            if (this.view.inputManager.isActive()){
                this.view.inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                // An empty box gets its hint and search icon back, the state
                // AroundSearchClickListener clears when the box is tapped.
                if (WeShopAroundView.getSearchKey(this.view).getText().toString().equals("")){
                    // 输入框内容为空
                    // 设置默认
                    WeShopAroundView.getSearchKey(this.view).setHint(R.string.weshop_around_search_hint);
                    // 显示搜索小图标
                    WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
                }
                WeShopAroundView.getSearchKey(this.view).setCursorVisible(false);
            }
            WeShopAroundView.setSearchKeyword(this.view, WeShopAroundView.getSearchKey(this.view).getText().toString());

            // An empty keyword is still stored as "" but starts no load here.
            if (!WeShopAroundView.getSearchKeyword(this.view).equals("")) {
                // 清除一些参数
                WeShopAroundView.setPage(this.view, 1);
                WeShopAroundView.getShops(this.view).clear();
                WeShopAroundView.getShopAdapter(this.view).notifyDataSetChanged();

                (new Thread(WeShopAroundView.getLoadRunnable(this.view))).start();
            }
            // True consumes these four actions; any other action returns false and gets default
            // handling.
            return true;
        }
        return false;
    }
}
