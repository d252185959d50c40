/*
 * Loads the user's order list for one order state, then either opens it in BaseActivity or embeds
 * a WeShopMyOrderView in a parent layout. The constructor picks a hint string from the last
 * character of actionItem.actionParam and then shows a loading dialog. doInBackground fetches the
 * orders, and onPostExecute routes the result by type and dismisses the dialog. The hint travels
 * with the orders to whichever screen shows them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.WeShopMyOrderView;

public final class MyOrderTask extends AsyncTask {
    private Context context;

    private int type;

    private ActionItem actionItem;

    private InnerItem innerItem;

    private LoadingDialog dialog;

    private LayoutRelative parent;

    private RelativeLayout.LayoutParams params;

    private MyOrderInfo myOrder;

    private Intent intent;

    /**
     * Stays null when actionParam is null or empty, and is passed on as null in that case.
     */
    private String hintStr = null;

    public MyOrderTask(Context context, ActionItem actionItem, int type,
            InnerItem innerItem, LayoutRelative parent,
            android.widget.RelativeLayout.LayoutParams params) {
        this.context = context;
        this.actionItem = actionItem;
        this.type = type;
        this.innerItem = innerItem;
        this.parent = parent;
        this.params = params;
        if (actionItem.actionParam != null
                && !actionItem.actionParam.equals("")) {
            String param = actionItem.actionParam;
            // hint text chosen by the last digit of the action parameter
            switch (Integer.parseInt(param.substring(param.length() - 1))) {
                case 3:
                    hintStr = context.getResources().getString(
                            R.string.weshop_paying);
                    break;
                case 4:
                    hintStr = context.getResources().getString(
                            R.string.weshop_booked);
                    break;
                case 5:
                    hintStr = context.getResources().getString(
                            R.string.weshop_sent);
                    break;
                case 6:
                    hintStr = context.getResources().getString(
                            R.string.weshop_order_finished);
                    break;
                case 8:
                    hintStr = context.getResources().getString(
                            R.string.weshop_order_cancelled);
                    break;
                // Any other digit, such as 0, 1, 2, 7 or 9, falls back to the all-orders text.
                default:
                    hintStr = context.getResources().getString(
                            R.string.weshop_message_order_all);
            }
        }
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    private MyOrderInfo fetchMyOrder() {
        try {
            myOrder = ApiClient.getMyOrders(context, actionItem.actionParam,
                    20, 1);
        } catch (Exception ex) {
            // On exception myOrder stays null, and the network error path runs in onPostExecute.
            ex.printStackTrace();
        }
        return myOrder;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchMyOrder();
    }

    @Override
    protected void onPostExecute(Object result) {
        MyOrderInfo info = (MyOrderInfo) result;
        if (info != null) {
            if (info.status.success) {
                // Type 0 starts BaseActivity, 1 starts it for request code 60234, other positive
                // values do nothing, and negative values embed the order view.
                if (type >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("Order", myOrder);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // The hint is added as an extra even when it is null.
                    intent.putExtra("hintStr", hintStr);
                    // Without keepHistory, setFlags replaces all flags with NO_HISTORY, so the
                    // opened list is dropped from history once left.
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
                    WeShopMyOrderView orderView = new WeShopMyOrderView(context);
                    orderView.setLayoutParams(params);
                    // The embedded view receives the same hint and the raw actionParam that the
                    // orders were loaded with. Context is cast to BaseActivity here.
                    orderView.showOrders((BaseActivity) context, myOrder, hintStr,
                            actionItem.actionParam);
                    parent.addView(orderView);
                }
            } else {
                // myOrder is the same object as info at this point, so its status message is the
                // one shown.
                HtmlModeController.showMessage((BaseActivity) context,
                        myOrder.status.message, myOrder.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) context,
                    context.getString(R.string.network_error), null);
        }
        // The dialog is dismissed on every branch, after the message, launch or embed.
        dialog.dismiss();
        super.onPostExecute(info);
    }

}
