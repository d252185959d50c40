/*
 * Loads a shop location's details in the background, then either opens the shop detail screen or
 * embeds the detail view in a container. The constructor creates and shows a LoadingDialog, and
 * doInBackground calls loadShopDetail to request the detail URL. onPostExecute reads the
 * ShopDetailResult on the UI thread, picks the outcome by mode and dismisses the dialog at the
 * end. context is cast to Activity on the message paths and when starting for a result, and to
 * BaseActivity when embedding.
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
import cn.ralrotra.client3063901.view.WeShopAroundDetailView;

public final class ShopDetailTask extends AsyncTask<Object, Object, Object> {
    private Context context;
    private LoadingDialog progressDialog;
    private Intent intent;
    private int mode;
    /**
     * result stays null unless a request completes, and loadShopDetail returns it in either case.
     */
    private ShopDetailResult result;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private ActionItem actionItem;
    private int locId;

    /**
     * mode selects the outcome: 0 starts the activity, 1 starts it for a result, and a negative
     * value embeds a view. locId is the location sent. The loading dialog is already showing before
     * execute.
     */
    public ShopDetailTask(Context ctx, ActionItem item, int mode, int locId, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params) {
        this.actionItem = item;
        this.context = ctx;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = params;
        this.locId = locId;
        this.progressDialog = LoadingDialog.create(this.context);
        this.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadShopDetail();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ShopDetailResult detail = (ShopDetailResult) result;
        // A null result or a null shop is reported as an unknown server error. The dialog is
        // still dismissed further down.
        if (detail == null || detail.shop == null) {
            HtmlModeController.showMessage((Activity) this.context, this.context.getString(R.string.weshop_server_unknown_error), null);
        } else if (this.mode >= 0) {
            ApiClient.logTagged("ZhuiDebug", "ActionHandle  shopDetail...." + this.actionItem.actionType);
            ApiClient.logTagged("ZhuiDebug", "ActionHandle  shopDetail...." + detail);
            this.intent = new Intent(this.context, BaseActivity.class);
            this.intent.putExtra("AroundShopDetail", detail.shop);
            this.intent.putExtra("ActionItem", this.actionItem);
            // Besides the whole ActionItem, its zid, actionId, sourceId and actionParam are also
            // sent as separate extras, along with innerItem.
            this.intent.putExtra("ZID", this.actionItem.zid);
            this.intent.putExtra("ActionID", this.actionItem.actionId);
            this.intent.putExtra("SourceID", this.actionItem.sourceId);
            this.intent.putExtra("ActionParam", this.actionItem.actionParam);
            this.intent.putExtra("InnerItem", this.innerItem);
            // Without keepHistory, the started activity gets FLAG_ACTIVITY_NO_HISTORY, so it is
            // not kept in the back stack once the user leaves it.
            if (!this.actionItem.keepHistory) {
                this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            if (this.mode == 0) {
                this.context.startActivity(this.intent);
            } else if (this.mode == 1) {
                ((Activity) this.context).startActivityForResult(this.intent, 60234);
            }
        } else {
            // For a negative mode, the detail view gets the stored layout params, is bound to the
            // shop and is added to container, which must then be non-null.
            WeShopAroundDetailView detailView = new WeShopAroundDetailView(this.context);
            detailView.setLayoutParams(this.layoutParams);
            detailView.bind((BaseActivity) this.context, detail.shop);
            this.container.addView(detailView);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(detail);
    }

    private ShopDetailResult loadShopDetail() {
        try {
            // When canProceed is false, no request is made and result stays null. The no-internet
            // message is shown first, and onPostExecute then shows the unknown-server-error
            // message.
            if (DensityUtil.canProceed(this.context)) {
                // With locId 12, the URL is the base, then "/weshop/shoploc/wslocdetails." plus
                // ServerConfig.extension, then "?locId=12", then ServerConfig.getCommonParams(context).
                String url = ServerConfig.getServerUrl(this.context, "") + "/weshop/shoploc/wslocdetails." + ServerConfig.extension + "?locId=" + this.locId + ServerConfig.getCommonParams(this.context);
                this.result = new ShopDetailResult(HttpClient.request(this.context, url, 0, true, false));
            } else {
                HtmlModeController.showMessage((Activity) this.context, this.context.getString(R.string.weshop_server_no_internet), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.progressDialog.dismiss();
        }
        return this.result;
    }
}
