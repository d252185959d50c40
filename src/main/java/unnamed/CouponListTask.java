/*
 * Loads a coupon list for an action item, then either opens BaseActivity with it or embeds it in a
 * parent layout. The constructor shows a loading dialog immediately, and onPostExecute dismisses
 * it at the end. The type argument picks the outcome: 0 starts the activity, 1 starts it for a
 * result, and any negative value adds an MListView to parent using the given layout params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.MListView;

public final class CouponListTask extends AsyncTask {
    private Context context;

    private int type;

    private ActionItem actionItem;

    private InnerItem innerItem;

    private LoadingDialog dialog;

    private LayoutRelative parent;

    private RelativeLayout.LayoutParams params;

    private CouponListInfo couponList;

    private Intent intent;

    public CouponListTask(Context context, ActionItem actionItem, int type,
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

    private CouponListInfo fetchCoupons() {
        try {
            couponList = ApiClient.loadList(context, actionItem.actionParam,
                    1, 20);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure the dialog is dismissed here as well as at the end of onPostExecute, and
            // couponList stays null, so the network error message follows.
            this.dialog.dismiss();
        }
        return couponList;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchCoupons();
    }

    @Override
    protected void onPostExecute(Object result) {
        CouponListInfo info = (CouponListInfo) result;
        // The couponList field is tested instead of the result argument; both refer to the same
        // object because doInBackground returns the field.
        if (couponList != null) {
            if (couponList.status.success) {
                // A type above 1 builds the full intent but starts nothing.
                if (type >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("useCouponList", couponList);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (!actionItem.keepHistory) {
                        // setFlags replaces any existing flags with NO_HISTORY, so the opened
                        // screen is not kept in history once the user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Request code 60234 is the value the calling activity receives back in
                    // onActivityResult when type is 1.
                    if (type == 0) {
                        context.startActivity(intent);
                    } else if (type == 1) {
                        ((Activity) context).startActivityForResult(intent,
                                60234);
                    }
                } else {
                    // A negative type embeds the list instead. The list view takes the caller's
                    // layout params and is filled with the coupons for this action. This path
                    // casts context to BaseActivity.
                    MListView listView = new MListView(context);
                    listView.setLayoutParams(params);
                    listView.showCoupons((BaseActivity) context, actionItem, couponList);
                    parent.addView(listView);
                }
            } else {
                HtmlModeController.showMessage((Activity) context,
                        couponList.status.message, couponList.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) context,
                    context.getString(R.string.network_error), null);
        }
        // The dialog is dismissed on every branch, after any message or launch.
        dialog.dismiss();
        super.onPostExecute(info);
    }

}
