/*
 * Loads a home page through ApiClient in the background while a loading dialog is shown. The
 * constructor shows the dialog, so creating the task shows it even before execute. On success,
 * mode 0 starts BaseActivity, mode 1 starts it for a result, and a negative mode adds a
 * personal-center view into the given layout. On failure, a message is shown instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask
{
  private LoadingDialog dialog;
  private Context context;
  private ActionItem item;
  private int mode;
  /**
   * Set by fetchHomePage on the worker thread and read by onPostExecute in place of the passed
   * object. It stays null if the request throws.
   */
  private HomePageInfo result;
  private Intent intent;
  private InnerItem innerItem;
  private LayoutRelative layout;
  private RelativeLayout.LayoutParams layoutParams;

  protected final Object doInBackground(Object[] params)
  {
    return fetchHomePage();
  }

  protected final void onPostExecute(Object resultObject)
  {
    if (this.result != null)
    {
      if (this.result.status.success)
      {
        // A mode above 1 builds the intent but starts nothing.
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("HomePage", this.result);
          this.intent.putExtra("ActionItem", this.item);
          this.intent.putExtra("ZID", this.item.zid);
          this.intent.putExtra("ActionID", this.item.actionId);
          this.intent.putExtra("SourceID", this.item.sourceId);
          this.intent.putExtra("ActionParam", this.item.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // Without keepHistory, the new activity is kept out of the back stack.
          if (!this.item.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (this.mode == 0)
          {
            this.context.startActivity(this.intent);
          }
          else if (this.mode == 1)
          {
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
          }
        }
        else
        {
          // Only negative modes use the layout and layout params passed to the constructor.
          WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(this.context);
          centerView.setLayoutParams(this.layoutParams);
          centerView.setData((BaseActivity)this.context, this.item, this.result);
          this.layout.addView(centerView);
        }
      }
      else
      {
        HtmlModeController.showMessage((Activity)this.context, this.result.status.message, this.result.status);
      }
    }
    else
    {
      // A null result means the request threw, so a generic load-failure message is shown.
      HtmlModeController.showMessage((Activity)this.context, this.context.getString(R.string.load_fail), null);
    }
    // Dismisses the dialog on every path: success, server failure and exception.
    this.dialog.dismiss();
    super.onPostExecute(resultObject);
  }

  public HomePageLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.item = actionItem;
    this.mode = mode;
    this.innerItem = innerItem;
    this.layout = layout;
    this.layoutParams = layoutParams;
    this.dialog = LoadingDialog.create(context);
    this.dialog.show();
  }

  private HomePageInfo fetchHomePage()
  {
    try
    {
      this.result = ApiClient.getHomePage(this.context, this.item.actionParam, 1, 20);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.dialog.dismiss();
    }
    return this.result;
  }
}
