/*
 * Key handler for the message history view that sets result code 60235 on the host activity when
 * the back key arrives; other key codes are ignored.
 */
package unnamed;

import android.view.KeyEvent;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

public final class MessageHistoryBackListener implements PageKeyListener {
    private WeShopMessageHistroyListView historyView;
    public MessageHistoryBackListener(WeShopMessageHistroyListView view) {
        historyView = view;
    }

    @Override
    public final void onKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WeShopMessageHistroyListView.getHostActivity(historyView).setResult(60235);
        }
    }
    
}
