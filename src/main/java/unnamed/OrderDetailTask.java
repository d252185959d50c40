/*
 * Fetches one order's details via ApiClient using actionItem.actionParam. The details are shown
 * either in a new BaseActivity or as a WeShopOrderDetailPage added to the parent layout. The
 * constructor shows the loading dialog, and onPostExecute handles the result on the UI thread and
 * dismisses the dialog at the end. Type selects the outcome: 0 is a plain start, 1 starts for
 * request code 60234, and a negative type embeds the page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask {
    private Context context;

    private int type;

    private ActionItem actionItem;

    private InnerItem innerItem;

    private LoadingDialog dialog;

    private LayoutRelative parent;

    private RelativeLayout.LayoutParams params;

    private OrderDetailInfo detail;

    private Intent intent;

    public OrderDetailTask(Context context, ActionItem actionItem, int type,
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

    private OrderDetailInfo fetchOrderDetail() {
        try {
            detail = ApiClient.getOrderDetail(context, actionItem.actionParam);
        } catch (Exception ex) {
            // A thrown exception leaves detail null, which onPostExecute reports as a network
            // error.
            ex.printStackTrace();
        }
        return detail;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchOrderDetail();
    }

    @Override
    protected void onPostExecute(Object result) {
        OrderDetailInfo info = (OrderDetailInfo) result;
        if (info != null) {
            if (info.status.success) {
                // Only non-negative types build an intent. Values above 1 fill it but start
                // nothing.
                if (type >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    // The details go in under the OrderDetailInfo key, next to the whole
                    // ActionItem and its id fields copied one by one.
                    intent.putExtra("OrderDetailInfo", detail);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory the new screen is kept out of the back stack.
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
                    // A negative type embeds the page instead. It is positioned by the caller's
                    // layout params, and the cast requires a BaseActivity context.
                    WeShopOrderDetailPage detailPage = new WeShopOrderDetailPage(
                            context);
                    detailPage.setLayoutParams(params);
                    detailPage.showOrderDetail((BaseActivity) context, detail);
                    parent.addView(detailPage);
                }
            } else {
                // A server-side failure shows the returned message, with the status object passed
                // along.
                HtmlModeController.showMessage((BaseActivity) context,
                        info.status.message, info.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) context,
                    context.getString(R.string.network_error), null);
        }
        // The dialog is dismissed on all paths, after the result has been handled.
        dialog.dismiss();
        super.onPostExecute(info);
    }

}
