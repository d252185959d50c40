/*
 * AsyncTask that loads a page of nearby shops, then either opens a shop-list screen or embeds a
 * shop-around view in a container. The constructor shows a loading dialog at once. doInBackground
 * fetches 10 shops, filtered by the first district's city if there is one. onPostExecute routes on
 * the result and the target mode, then dismisses the dialog. A failed status or a missing result
 * shows a message through HtmlModeController.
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
import cn.ralrotra.client3063901.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListLoadTask extends AsyncTask<Object, Object, Object> {
    private ActionItem actionItem;
    private Context context;
    // 0 starts the activity, 1 starts it for a result, a negative value embeds the view in the container
    private int targetMode;
    private ShopListResponse result;
    private Intent intent;
    private LoadingDialog progressDialog;
    /**
     * The empty list set here is replaced by the constructor argument. The fetch reads its first
     * entry as a CityItem.
     */
    private ArrayList districtList = new ArrayList<>();
    private int pageIndex;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * The param argument is accepted but not stored.
     */
    public ShopListLoadTask(Context context, ActionItem actionItem, int targetMode, ArrayList districtList, int pageIndex, InnerItem param, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.actionItem = actionItem;
        this.context = context;
        this.targetMode = targetMode;
        this.container = container;
        this.layoutParams = layoutParams;
        this.districtList = districtList;
        this.pageIndex = pageIndex;
        // The dialog is created and shown on the thread that constructs the task, before execute
        // is called.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        return fetchShopList();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ShopListResponse response = (ShopListResponse) result;
        // A null result means the fetch threw before assigning or the canProceed check refused,
        // and both cases show the network error text.
        if (response != null) {
            if (response.status.success) {
                // Non-negative modes put the response, the district list and the action item's
                // fields into an intent for BaseActivity. Only 0 and 1 actually start it, so other
                // positive values build the intent and do nothing more.
                if (this.targetMode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ShopList", response);
                    this.intent.putExtra("DistrictList", this.districtList);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    if (this.targetMode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.targetMode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // Negative modes build the view in place with the given layout parameters and
                    // add it to the container, so here the context must be a BaseActivity and the
                    // container non-null.
                    WeShopAroundView view = new WeShopAroundView(this.context);
                    view.setLayoutParams(this.layoutParams);
                    view.bind((BaseActivity) this.context, this.districtList, this.actionItem, response);
                    this.container.addView(view);
                }
            } else {
                HtmlModeController.showMessage((Activity) this.context, response.status.message, response.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) this.context, this.context.getString(R.string.network_error), null);
        }
        // The dialog is dismissed on every path through this method, including after the
        // background catch has already dismissed it once.
        this.progressDialog.dismiss();
        super.onPostExecute(response);
    }

    private ShopListResponse fetchShopList() {
        try {
            if (DensityUtil.canProceed(this.context)) {
                if (this.districtList.size() > 0) {
                    // With districts, the first entry's city id filters the query; with none, 0 is
                    // passed as the city. Both calls ask for page pageIndex with 10 shops and an
                    // empty string argument.
                    this.result = ApiClient.fetchAroundShops(context, ((CityItem) this.districtList.get(0)).cityId, "", this.pageIndex, 10);
                } else {
                    this.result = ApiClient.fetchAroundShops(context, 0, "", this.pageIndex, 10);
                }
            } else {
                // When canProceed refuses, a message is shown from the background thread and the
                // result stays as it was, null on a first run, so onPostExecute then reports a
                // network error.
                HtmlModeController.showMessage((Activity) this.context, this.context.getString(R.string.ws_store_add_sdcad_no), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the dialog is dismissed here, and the last stored result is returned.
            this.progressDialog.dismiss();
        }
        return this.result;
    }
}
