/*
 * Loads the shopping cart through ApiClient, then either opens it in a new BaseActivity or embeds
 * a WeShopCartView in the parent layout. The constructor shows a loading dialog at once, and
 * onPostExecute dismisses it after handling the result. Type 0 starts the activity, 1 starts it
 * for request code 60234, and a negative type adds the cart view using the caller's layout params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.WeShopCartView;

public final class ShopCartTask extends AsyncTask {
    private Context context;

    private int type;

    private ActionItem actionItem;

    private InnerItem innerItem;

    private LoadingDialog dialog;

    private LayoutRelative parent;

    private RelativeLayout.LayoutParams params;

    private ShopCartInfo cartInfo;

    private Intent intent;

    public ShopCartTask(Context context, ActionItem actionItem, int type,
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

    private ShopCartInfo fetchShopCart() {
        try {
            cartInfo = ApiClient.getShopCart(context);
        } catch (Exception ex) {
            // An exception leaves cartInfo null, which becomes the network error message.
            ex.printStackTrace();
        }
        return cartInfo;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchShopCart();
    }

    @Override
    protected void onPostExecute(Object result) {
        ShopCartInfo info = (ShopCartInfo) result;
        if (info != null) {
            if (info.status.success) {
                // Only non-negative types build an intent. Values above 1 fill it but start
                // nothing.
                if (type >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopCartListInfo", cartInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, setFlags replaces every flag with NO_HISTORY, so the
                    // cart screen is dropped from history once left.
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
                    // The embedded cart view needs context to be a BaseActivity for the cast
                    // below.
                    WeShopCartView cartView = new WeShopCartView(context);
                    cartView.setLayoutParams(params);
                    cartView.showCart((BaseActivity) context, cartInfo);
                    parent.addView(cartView);
                }
            } else {
                // A failed status shows the server's own message together with the status object.
                HtmlModeController.showMessage((Activity) context,
                        info.status.message, info.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) context,
                    context.getString(R.string.network_error), null);
        }
        // The dialog is dismissed on every branch, after any launch, embed or message.
        dialog.dismiss();
        super.onPostExecute(info);
    }

}
