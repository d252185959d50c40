/*
 * Fetches the current user's info on a background thread while a loading dialog shows, from
 * construction until onPostExecute. On success with a non-negative type it starts BaseActivity
 * with the user info, the action item's fields and the inner item as extras. With a negative type
 * it adds a bound WeShopUserInfoView to the given layout instead. A failed status or a missing
 * result shows a message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.WeShopUserInfoView;

public final class UserInfoLoadTask extends AsyncTask {
    @Override
    protected final Object doInBackground(Object[] params) {
        return loadUserInfo();
    }

    private UserInfoResult userInfo;
    private Context context;
    private ActionItem item;
    private LoadingDialog dialog;
    private int type;
    private InnerItem innerItem;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams params;
    private String plusParams;
    private Intent intent;

    /**
     * 获取用户信息
     */
    public UserInfoLoadTask(Context context,
                            ActionItem item, String plusParams, final int type, InnerItem innerItem,
                            LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.type = type;
        this.innerItem = innerItem;
        this.layout = layout;
        this.params = layoutParams;
        this.plusParams = plusParams;
        // The dialog is shown in the constructor, so it appears before execute is called and goes
        // away only in onPostExecute.
        this.dialog = LoadingDialog.create(context);
        dialog.show();
    }

    /**
     * An exception is printed and the field keeps its previous value, which is null on a first
     * run; onPostExecute treats null as a connection failure.
     */
    private UserInfoResult loadUserInfo() {
        try {
            this.userInfo = ApiClient.getUserInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.userInfo;
    }

    @Override
    protected final void onPostExecute(Object result) {

        UserInfoResult response = (UserInfoResult) result;

        if (response != null) {
            if (response.status.success) {
                // a negative type shows the user info inline instead of opening an activity
                if (type >= 0) {
                    intent = new Intent(context,
                            BaseActivity.class);
                    // The extras carry the whole action item and also its zid, actionId, sourceId
                    // and actionParam as separate values.
                    intent.putExtra("UserInfo", userInfo);
                    intent.putExtra("PlusParams", plusParams);
                    intent.putExtra("ActionItem", item);
                    intent.putExtra("ZID", item.zid);
                    intent.putExtra("ActionID", item.actionId);
                    intent.putExtra("SourceID", item.sourceId);
                    intent.putExtra("ActionParam", item.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory the started activity is flagged NO_HISTORY, so it leaves
                    // the back stack once the user navigates away.
                    if (!item.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    // Type 0 starts the activity plainly and type 1 waits for a result under
                    // request code 60234. Any larger type builds the intent without starting it.
                    if (type == 0) {
                        context.startActivity(intent);
                    } else if (type == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // The inline path casts context to BaseActivity and relies on the layout and
                    // params given to the constructor.
                    WeShopUserInfoView view = new WeShopUserInfoView(context);
                    view.setLayoutParams(params);
                    view.bind((BaseActivity) context , userInfo, plusParams);
                    layout.addView(view);
                }
            } else {
                // A failed status shows its own message together with the status.
                HtmlModeController.showMessage((Activity) context, response.status.message, response.status);

            }
        } else
            HtmlModeController.showMessage((Activity) context, context.getString(R.string.connect_failed), null);
        // The dialog is dismissed on every path, after the result has been handled.
        dialog.dismiss();
        super.onPostExecute(response);
    }
}
