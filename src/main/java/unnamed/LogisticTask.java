/*
 * Fetches logistics info for an order through ApiClient, using the action item's parameter. The
 * result is then either handed to a new BaseActivity or shown in a WeShopLogisticView embedded in
 * the parent layout. The loading dialog shown by the constructor is dismissed at the end of
 * onPostExecute on every path. Type 0 starts the activity, 1 starts it for request code 60234, and
 * a negative type embeds the view with the supplied layout params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.WeShopLogisticView;

public final class LogisticTask extends AsyncTask {
    private Context context;

    private int type;

    private ActionItem actionItem;

    private InnerItem innerItem;

    private LoadingDialog dialog;

    private LayoutRelative parent;

    private RelativeLayout.LayoutParams params;

    private LogisticInfo logistic;

    private Intent intent;

    public LogisticTask(Context context, ActionItem actionItem, int type,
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

    private LogisticInfo fetchLogistic() {
        try {
            logistic = ApiClient.getLogistic(context, actionItem.actionParam);
        } catch (Exception ex) {
            // An exception leaves logistic null, and onPostExecute then shows the network error
            // text.
            ex.printStackTrace();
        }
        return logistic;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchLogistic();
    }

    @Override
    protected void onPostExecute(Object result) {
        LogisticInfo info = (LogisticInfo) result;
        if (info != null) {
            if (info.status.success) {
                // Only non-negative types build an intent. Values above 1 fill it but launch
                // nothing.
                if (type >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    // The whole ActionItem and InnerItem travel together with the action item's id
                    // fields, each copied as its own extra.
                    intent.putExtra("LogisticInfo", logistic);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory the launched screen is left out of history.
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
                    // Embedding casts context to BaseActivity, so this branch needs a BaseActivity
                    // context.
                    WeShopLogisticView logisticView = new WeShopLogisticView(context);
                    logisticView.setLayoutParams(params);
                    logisticView.showLogistic((BaseActivity) context, logistic);
                    parent.addView(logisticView);
                }
            } else {
                // A failed status shows the server's own message, with the status object passed
                // along.
                HtmlModeController.showMessage((BaseActivity) context,
                        info.status.message, info.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) context,
                    context.getString(R.string.network_error), null);
        }
        // Dismissal comes last, so the dialog stays up until any launch, embed or message has been
        // handled.
        dialog.dismiss();
        super.onPostExecute(info);
    }

}
