/*
 * Opens the payment screen for an action item. doInBackground extracts a TID or toUID number from
 * the ampersand-separated actionParam, then starts WeShopPayActivity for request code 60234 with
 * that number and the pay type list. The loading dialog from the constructor is dismissed in
 * onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.WeShopPayActivity;

public final class PayTask extends AsyncTask {
    private Context context;

    private ActionItem actionItem;

    private LoadingDialog dialog;

    public PayTask(Context context, ActionItem actionItem) {
        this.context = context;
        this.actionItem = actionItem;
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    @Override
    protected Object doInBackground(Object... params) {
        long tid = 0;
        long toUid = 0;
        // take the first TID or toUID value from the action parameters
        String[] array = actionItem.actionParam.split("&");
        for (int i = 0; i < array.length; i++) {
            // indexOf matches a substring, so the first pair containing "TID" or "toUID" decides.
            // For example, "a=1&TID=42&toUID=7" gives tid 42 and leaves toUid 0. A value that is
            // not a long throws NumberFormatException.
            if (array[i].indexOf("TID") >= 0) {
                tid = Long.parseLong(array[i].split("=")[1]);
                break;
            } else if (array[i].indexOf("toUID") >= 0) {
                toUid = Long.parseLong(array[i].split("=")[1]);
                break;
            }
        }
        Intent intent = new Intent(context, WeShopPayActivity.class);
        intent.putExtra("TID", tid);
        intent.putExtra("toUID", toUid);
        intent.putExtra("PayTypeList", actionItem.payTypeList);
        // The result code 60235 travels as an extra, separate from the request code passed to
        // startActivityForResult.
        intent.putExtra("ResultCode", 60235);
        ((BaseActivity) context).startActivityForResult(intent, 60234);
        // No result is produced, so onPostExecute only dismisses the dialog.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        dialog.dismiss();
        super.onPostExecute(result);
    }

}
