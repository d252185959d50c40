/*
 * Background fetch of the shopping cart item count. doInBackground requests the simple cart list
 * URL and parses the response into CartCountInfo. onPostExecute runs on the UI thread, stores the
 * count in MyApplication.cartCount, and then refreshes either a count TextView or a grid adapter.
 * A failed status shows the server's message, and a null result shows the network error string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3063901.MyApplication;

public final class CartCountTask extends AsyncTask {
    private Context context;

    private CartCountInfo cartInfo;

    private TextView countView;

    private GridAdapter adapter;

    private boolean showBadge = false;

    public CartCountTask(Context context, TextView countView,
            GridAdapter adapter, boolean showBadge) {
        this.context = context;
        this.countView = countView;
        this.adapter = adapter;
        this.showBadge = showBadge;
    }

    private CartCountInfo fetchCartCount() {
        try {
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/order/WsShopCartListSimple."
                    + ServerConfig.extension + "?" + ServerConfig.getCommonParams(context);
            // Any exception leaves cartInfo null, which onPostExecute reports as a network error.
            cartInfo = new CartCountInfo(HttpClient.request(context, url, 0, true, false));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cartInfo;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchCartCount();
    }

    @Override
    protected void onPostExecute(Object result) {
        CartCountInfo info = (CartCountInfo) result;
        if (info != null) {
            if (info.status.success) {
                // The global count is updated before any view work, so it changes even when
                // neither a view nor an adapter was given.
                MyApplication.cartCount = cartInfo.count;
                // The TextView is changed only when no adapter was passed; with an adapter, only
                // notifyDataSetChanged runs.
                if (countView != null && adapter == null) {
                    if (cartInfo.count > 0) {
                        // With showBadge true the count view is hidden even for a positive count,
                        // although its text is still set. For example, a count of 3 sets the text
                        // "3" and GONE.
                        if (showBadge) {
                            countView.setVisibility(View.GONE);
                        } else {
                            countView.setVisibility(View.VISIBLE);
                        }
                        countView.setText("" + cartInfo.count);
                    } else {
                        countView.setVisibility(View.GONE);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Both message paths cast context to Activity, so the task has to be created with
                // an Activity context.
                HtmlModeController.showMessage((Activity) context,
                        info.status.message, info.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) context,
                    context.getString(R.string.network_error), null);
        }
        super.onPostExecute(info);
    }
}
