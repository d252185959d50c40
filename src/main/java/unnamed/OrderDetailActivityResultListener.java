/*
 * Reacts to an activity result only when the request code is 60234, handing the result code to a
 * refresh task on a new thread. Other request codes and the returned intent are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

public final class OrderDetailActivityResultListener implements ActivityResultCallback {
    final WeShopOrderDetailPage page;

    public OrderDetailActivityResultListener(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        if (requestCode == 60234)
            new Thread(new OrderDetailRefreshTask(this, resultCode)).start();
    }
}
