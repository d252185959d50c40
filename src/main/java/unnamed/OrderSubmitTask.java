/*
 * Requests the order confirmation for the data in actionItem.actionParam. The result is shown
 * either in a new BaseActivity or as a WeShopOrderSubmitView inside the parent layout. The URL is
 * built here rather than through ApiClient: server base, the WsOrderConfirm path, the configured
 * extension, then the action parameter and the common parameters. The response from
 * HttpClient.request is parsed into OrderSubmitInfo. The constructor's loading dialog is dismissed
 * at the end of onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask {
    private Context context;

    private int type;

    private ActionItem actionItem;

    private InnerItem innerItem;

    private LoadingDialog dialog;

    private LayoutRelative parent;

    private RelativeLayout.LayoutParams params;

    private OrderSubmitInfo submitInfo;

    private Intent intent;

    public OrderSubmitTask(Context context, ActionItem actionItem, int type,
            InnerItem innerItem, LayoutRelative parent,
            android.widget.RelativeLayout.LayoutParams params) {
        this.context = context;
        this.actionItem = actionItem;
        this.type = type;
        this.innerItem = innerItem;
        this.parent = parent;
        this.params = params;
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    private OrderSubmitInfo fetchOrderSubmit() {
        try {
            Context c = context;
            String data = actionItem.actionParam;
            // data is placed right after "?" unchanged, and the common parameters are appended
            // directly after it with nothing added between them.
            String url = ServerConfig.getServerUrl(c, "") + "/weshop/order/WsOrderConfirm."
                    + ServerConfig.extension + "?" + data
                    + ServerConfig.getCommonParams(c);
            submitInfo = new OrderSubmitInfo(HttpClient.request(c, url, 0, true, false));
        } catch (Exception ex) {
            // On any exception submitInfo stays null, and the user sees the network error message.
            ex.printStackTrace();
        }
        return submitInfo;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchOrderSubmit();
    }

    @Override
    protected void onPostExecute(Object result) {
        OrderSubmitInfo info = (OrderSubmitInfo) result;
        if (info != null) {
            if (info.status.success) {
                // Type 0 starts BaseActivity and 1 starts it for request code 60234. Other
                // positive values build the intent without starting it, and negative values embed
                // the view.
                if (type >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("WsOrderInfo", submitInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, setFlags replaces every flag with NO_HISTORY, so the
                    // confirmation screen is not kept in history.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (type == 0) {
                        context.startActivity(intent);
                    } else if (type == 1) {
                        ((Activity) context).startActivityForResult(intent,
                                60234);
                    }
                } else {
                    // The embedded confirmation view uses the caller's layout params, and the cast
                    // needs a BaseActivity context.
                    WeShopOrderSubmitView submitView = new WeShopOrderSubmitView(
                            context);
                    submitView.setLayoutParams(params);
                    submitView.showOrderConfirm((BaseActivity) context, submitInfo);
                    parent.addView(submitView);
                }
            } else {
                // A failed status shows the server's message and passes the status on.
                HtmlModeController.showMessage((Activity) context,
                        info.status.message, info.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) context,
                    context.getString(R.string.network_error), null);
        }
        // Dismissal comes after every branch, including the message paths.
        dialog.dismiss();
        super.onPostExecute(info);
    }

}
