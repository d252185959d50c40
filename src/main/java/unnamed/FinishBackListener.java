/*
 * Key handler for the finish view that sets result code 1 on the view's activity when the back key
 * arrives; other key codes are ignored.
 */
package unnamed;

import android.view.KeyEvent;

import cn.ralrotra.client3063901.view.WeShopFinishView;

public final class FinishBackListener implements PageKeyListener {
    private WeShopFinishView finishView;
    public FinishBackListener(WeShopFinishView view) {
        finishView = view;
    }

    @Override
    public final void onKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WeShopFinishView.getActivity(finishView).setResult(1);
        }
    }

}
