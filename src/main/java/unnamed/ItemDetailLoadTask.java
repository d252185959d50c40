/*
 * Fetches an item's detail from the server in an AsyncTask, then either opens BaseActivity with it
 * or adds a detail page view to a given container. The constructor creates and shows a loading
 * dialog at once. loadItemDetail runs on the background thread and stores the parsed result in
 * itemInfo. onPostExecute then reads that field on the UI thread, chooses the outcome by openMode
 * and dismisses the dialog on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.WeShopDetailPageView;

public final class ItemDetailLoadTask extends AsyncTask {
    private ItemDetailResult itemInfo;
    private Context context;
    private ActionItem actionItem;
    /**
     * A value of 0 or above builds an activity intent: 0 starts it plainly, 1 starts it for a
     * result, and any other non-negative value builds the intent but starts nothing. A negative
     * value embeds the view in container instead.
     */
    private int openMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog loadingDialog;
    private Intent intent;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadItemDetail();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // itemInfo stays null when the request or the parsing threw, which shows the generic
        // load-failure message; a result that parsed but reports an unsuccessful status shows the
        // server's own message.
        if (this.itemInfo != null) {
            if (this.itemInfo.status.success) {
                if (this.openMode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("WeShopItemInfo", this.itemInfo);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);


                    // Without keepHistory, the opened activity is flagged so that it is not kept
                    // in the back stack once the user leaves it.
                    if (!this.actionItem.keepHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    if (this.openMode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.openMode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    WeShopDetailPageView view = new WeShopDetailPageView(this.context);
                    view.setLayoutParams(this.layoutParams);
                    // This path casts context to BaseActivity, and the message paths cast it to
                    // Activity, so those modes need an activity context.
                    view.bind((BaseActivity) context, this.actionItem, this.itemInfo);
                    this.container.addView(view);
                }
            } else {
                HtmlModeController.showMessage((Activity) context, this.itemInfo.status.message, this.itemInfo.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) context, this.context.getString(R.string.load_fail), null);
        }
        // The dialog is dismissed after whichever branch ran, so it closes on success, on a failed
        // status and on a load failure.
        this.loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    public ItemDetailLoadTask(Context context, ActionItem actionItem, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.loadingDialog = LoadingDialog.create(this.context);
        this.loadingDialog.show();
    }

    private ItemDetailResult loadItemDetail() {
        try {
            Context context = this.context;
            String actionParam = this.actionItem.actionParam;
            // The URL is the server base plus the item-detail path and extension, then a question
            // mark followed directly by actionParam and the common parameters, so actionParam must
            // be query text with no leading question mark.
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/item/WsItemDetails." + ServerConfig.extension + "?" + actionParam + ServerConfig.getCommonParams(context);
            String jsonString = HttpClient.request(context, url, 0, true, false);
            itemInfo = new ItemDetailResult(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInfo;
    }
}
