/*
 * Requests a payment order from the server in the background, then hands it to the channel named
 * by payType. requestPayment builds the WsOrderPay URL, stores the parsed PayResponse on the
 * activity and returns its success flag, or false on any exception. On success onPostExecute reads
 * the stored response: type 1 calls MobilePayer, type 2 starts UnionPayLauncher, types 3 and 4
 * open the pay info as a type-10 action in HTML mode, and type 5 launches the Initialize activity.
 * A false result skips all of this.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayTask3 extends AsyncTask
{
	/**
	 * The activity holds the shared state used here: the pay response, the loading dialog and the
	 * handler.
	 */
	final WeShopPayActivity	activity;
	private Context			context;
	private long			tid;
	private String 			tids;
	private int				payType;

	public PayTask3(WeShopPayActivity pActivity, String pTids, long pTid, Context pContext, int pPayType)
	{
		activity = pActivity;
		tid = pTid;
		tids = pTids;
		context = pContext;
		payType = pPayType;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return requestPayment();
	}

	@Override
	protected final void onPostExecute(Object paramObject)
	{
		Boolean flag = (Boolean) paramObject;
		// requestPayment always returns true or false, so unboxing never meets null.
		if (flag)
		{
			try
			{
				ActionItem webPayAction = new ActionItem();
				switch (payType)
				{
				case 1:
					// When pay reports true, the current loading dialog is replaced by a new
					// paying dialog; a false result leaves the old one showing.
					if (new MobilePayer().pay(WeShopPayActivity.getPayResponse(activity).payInfo, WeShopPayActivity.getHandler(activity), 1, activity))
					{
						activity.dismissLoadingDialog();
						WeShopPayActivity.setLoadingDialog(activity, ApiClient.showProgressDialog(activity, null, activity.getString(R.string.paying_tip),
								false));
					}
					break;
				case 2:
					activity.dismissLoadingDialog();
					String payInfo = WeShopPayActivity.getPayResponse(activity).payInfo;
					// Any non-zero result from startPay brings up an upgrade prompt; OK goes to
					// UpgradeConfirmListener and Cancel only dismisses it.
					if (UnionPayLauncher.startPay(activity, null,null,payInfo,"00") != 0)
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(activity);
						ab.setIcon(R.drawable.icon_48x48)
								.setTitle(R.string.common_tip)
								.setMessage(R.string.upgrade_unipay)
								.setPositiveButton(R.string.common_ok,new UpgradeConfirmListener(activity))
								.setNegativeButton(R.string.cancel, new DismissClickListener2(activity));
						ab.create().show();
					}
					break;
				// Types 3 and 4 take the same path: they mark web payment as started and open the
				// pay info as an action of type 10.
				case 3:
					activity.dismissLoadingDialog();
					webPayAction.actionType = 10;
					webPayAction.data = WeShopPayActivity.getPayResponse(activity).payInfo;
					WeShopPayActivity.setWebPayStarted(activity, true);
					HtmlModeController.open(context, webPayAction, null);
					break;
				case 4:
					activity.dismissLoadingDialog();
					webPayAction.actionType = 10;
					webPayAction.data = WeShopPayActivity.getPayResponse(activity).payInfo;
					WeShopPayActivity.setWebPayStarted(activity, true);
					HtmlModeController.open(context, webPayAction, null);
					break;
				case 5:
					activity.dismissLoadingDialog();
					if (WeShopPayActivity.getPayResponse(activity).payInfo != null)
					{
						// the pay info is '|'-separated and needs a non-empty third field
						String[] fields = WeShopPayActivity.getPayResponse(activity).payInfo.split("\\|");
						// "a|b|c" gives three fields and passes. "a|b|" gives only two because
						// split drops trailing empty strings, and "a|b||d" has an empty third
						// field. Both of the last two show the parameter error.
						if (fields.length < 3 || fields[2].equals(""))
						{
							Toast.makeText(activity, activity.getResources().getString(R.string.parameter_error), Toast.LENGTH_LONG).show();
						}
						else
						{
							Intent intent = new Intent(activity, Initialize.class);
							intent.putExtra("xml", WeShopPayActivity.getPayResponse(activity).payInfo);
							intent.putExtra("istest", "0");
							// Request code 0; the result comes back to the activity's
							// onActivityResult.
							activity.startActivityForResult(intent, 0);
						}
					}
					else
					{
						Toast.makeText(activity, activity.getResources().getString(R.string.unknown_error), Toast.LENGTH_LONG)
								.show();
					}
					break;
				default:
					break;
				}
			}catch(Exception e)
			{
				// Any exception during the dispatch above, such as a missing field on the
				// response, ends in this short failure toast.
				Toast.makeText(activity, R.string.get_payxml_failed, Toast.LENGTH_SHORT).show();
			}
		}

		super.onPostExecute(paramObject);
	}

	private Boolean requestPayment()
	{
		try
		{
			// For example, tid 12, tids "12,13" and type 2 give ...?TID=12&TIDs=12,13&PayType=2
			// followed by the common parameters.
			String reqUrl = ServerConfig.getServerUrl(context, "") + "/weshop/order/WsOrderPay." + ServerConfig.extension + "?TID=" + tid + "&TIDs=" + tids + "&PayType=" + payType + ServerConfig.getCommonParams(context);
			PayResponse response = new PayResponse(HttpClient.request(context, reqUrl, 0, true, false));
			WeShopPayActivity.setPayResponse(activity, response);

			// The response is stored before the check, so onPostExecute and the activity can read
			// it even when the request fails.
			if (WeShopPayActivity.getPayResponse(activity).status.success)
			{
				return true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
