/*
 * Background task that loads the module page for an ActionItem and then opens it. The constructor
 * shows a loading dialog and doInBackground fetches the module. On the UI thread, onPostExecute
 * starts BaseActivity with the details as extras, embeds a ModulePageView, or shows an error.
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
import cn.ralrotra.client3063901.view.ModulePageView;

public final class OpenActionTask extends AsyncTask {
    /**
     * The loaded page; it stays null if the fetch threw, which onPostExecute reports as a generic
     * error.
     */
    private ModuleInfo module;
    private Intent intent;
    private Context context;
    private ActionItem action;
    /**
     * A value of 0 starts the activity, 1 starts it for a result, and a negative value embeds the
     * page in container.
     */
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Appended directly to the action's actionParam to form the request parameter; e.g.
     * actionParam a=1 with pageParam &p=2 gives a=1&p=2.
     */
    private String pageParam;
    private LoadingDialog loadingDialog;

    @Override
    protected final Object doInBackground(Object... params) {
        return loadModule();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        if (this.module != null) {
            if (this.module.status.success) {
                // a negative mode embeds the page in the container instead of opening an activity
                if (this.mode >= 0) {
                    // The module and items go in as extras, so their types must be ones an Intent
                    // accepts, such as Serializable or Parcelable.
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ModulePage", this.module);
                    this.intent.putExtra("ActionItem", this.action);
                    this.intent.putExtra("ZID", this.action.zid);
                    this.intent.putExtra("ActionID", this.action.actionId);
                    this.intent.putExtra("SourceID", this.action.sourceId);
                    this.intent.putExtra("ActionParam", this.action.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    if (!this.action.keepHistory) {
                        // no history: the page is not kept on the back stack
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // Embedding needs context to be a BaseActivity and needs container and
                    // layoutParams to be set.
                    ModulePageView modulePageView = new ModulePageView(this.context);
                    modulePageView.setLayoutParams(this.layoutParams);
                    modulePageView.init((BaseActivity) this.context, this.action, this.module);
                    this.container.addView(modulePageView);
                }
            } else {
                HtmlModeController.showMessage((Activity) this.context, this.module.status.message, this.module.status);
            }
        } else {
            HtmlModeController.showMessage((Activity) this.context, this.context.getString(R.string.act_menu_error3), null);
        }
        // The dialog is dismissed on every outcome, after the page or message is shown.
        this.loadingDialog.dismiss();
        super.onPostExecute(obj);
    }

    public OpenActionTask(Context context, ActionItem actionItem, String pageParam, int mode, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.action = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = layoutRelative;
        this.layoutParams = layoutParams;
        this.pageParam = pageParam;
        // The dialog is shown at construction, so the task must be created on the UI thread.
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    private ModuleInfo loadModule() {
        try {
            // Exceptions are printed and swallowed, which leaves module null.
            this.module = ApiClient.loadModulePage(this.context, this.action.moduleUrl, this.action.actionParam + this.pageParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.module;
    }
}
