/*
 * Shows a long toast with the localized page-error text, a colon and the WebView's error
 * description. It is a Runnable, so AroundDetailWebClient posts it to the detail view's handler
 * and the toast is built on that handler's thread.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Toast;

import cn.ralrotra.client3063901.view.WeShopAroundDetailView;

final class AroundDetailErrorToast implements Runnable{
    private AroundDetailWebClient client;
    private String message;
    AroundDetailErrorToast(AroundDetailWebClient client, String message) {
        this.client = client;
        this.message= message;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public void run() {
        Toast.makeText(WeShopAroundDetailView.getActivity(client.view), WeShopAroundDetailView.getActivity(client.view).getString(R.string.weshop_page_error) + ": " + message, Toast.LENGTH_LONG).show();
    }
}
