/*
 * Loads a shop's home data in the background and then shows it. The constructor shows a loading
 * dialog at once, and doInBackground builds the wsindex URL from the action's parameters and
 * parses the reply into a ShopHomeResponse. onPostExecute then starts BaseActivity with the
 * response and the action details (mode 0 directly, mode 1 for result 60234), or for a negative
 * mode adds a WeShopShopHomeView to the given container. A refused reply shows its status message,
 * a null one a network error, and the dialog is dismissed in each case.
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
import cn.ralrotra.client3063901.view.WeShopShopHomeView;

/**
 * 加载店铺首页，成功后跳转或直接显示
 */
public final class ShopHomeTask extends AsyncTask<Object, Integer, ShopHomeResponse> {
    /**
     * 请求结果
     */
    private ShopHomeResponse result = null;
    /**
     * 上下文.
     */
    private Context context = null;
    /**
     * ActionItem.
     */
    private ActionItem actionItem = null;
    /**
     * 模式.
     */
    private int mode = 0;
    /**
     * InnerItem.
     */
    private InnerItem innerItem = null;
    /**
     * 当模式>=0时，使用参数进行跳转.
     */
    private Intent intent = null;
    /**
     * 当模式<0时，直接进行显示的LayoutRelative.
     */
    private LayoutRelative container = null;
    /**
     * 当模式<0时，直接进行显示的LayoutParams.
     */
    private RelativeLayout.LayoutParams layoutParams = null;
    /**
     * 加载等待框.
     */
    private LoadingDialog dialog = null;

    /**
     * Creating the task shows the dialog even before execute. Modes 1 and negative, and both
     * message paths, cast the context to Activity, and the negative mode casts it to BaseActivity.
     */
    public ShopHomeTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = layoutRelative;
        this.layoutParams = layoutParams;

        dialog = LoadingDialog.create(this.context);
        dialog.show();
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected ShopHomeResponse doInBackground(Object... params) {
        // The result is also kept in the field; onPostExecute uses its parameter.
        result = loadShopHome();
        return result;
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(ShopHomeResponse result) {
        if (result != null) {
            if (result.status.success) {
                // Any mode above 1 builds the intent but starts nothing.
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopHomeIndex", result);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);

                    intent.putExtra("InnerItem", innerItem);
                    // When keepHistory is false, NO_HISTORY keeps the opened page off the back
                    // stack once the user leaves it.
                    if (!actionItem.keepHistory) intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if (mode == 0) {
                        context.startActivity(intent);
                    } else if (mode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // A negative mode needs a non-null container and layoutParams, since both are
                    // used here.
                    WeShopShopHomeView homeView = new WeShopShopHomeView(context);
                    homeView.setLayoutParams(layoutParams);
                    homeView.bind((BaseActivity) context, actionItem, result);
                    container.addView(homeView);
                }
            } else {
                HtmlModeController.showMessage((Activity) context, result.status.message, result.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) context, context.getString(R.string.network_error), null);
        }

        dialog.dismiss();
        super.onPostExecute(result);
    }

    /**
     * 店铺首页
     * 
     * @return ShopHomeResponse
     */
    private ShopHomeResponse loadShopHome() {
        try {
            final Context context = this.context;
            final String paramString = this.actionItem.actionParam;

            StringBuffer sb = new StringBuffer();
            sb.append(ServerConfig.getServerUrl(context, ""));
            sb.append("/weshop/shop/wsindex.");
            sb.append(ServerConfig.extension);
            // actionParam is appended right after '?', so it must already be a query string.
            sb.append("?");
            sb.append(paramString);
            sb.append(ServerConfig.getCommonParams(context));

            // If the request throws, result keeps its earlier value, null on a first run, so
            // onPostExecute shows the network error.
            result = new ShopHomeResponse(HttpClient.request(context, sb.toString(), 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
        return result;
    }

}
