package cn.ralrotra.client3063901;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.PayDialogClickListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/**
 * Payment of an action (ACTION_TYPE) in the pay app or with UnionPay: the ways to pay of the
 * item's payTypeList; the server makes the payment request. A paid action closes the page with the
 * item's uiControl as the result code.
 */
public class PaylistActivity extends BaseActivity {
	public static final int ACTION_TYPE = 290;
	public ArrayList payItems = new ArrayList();
	private PayResponse payResponse;
	private ProgressDialog loadingDialog;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new PayResultHandler(this);
		// Every entry must be an integer, with surrounding spaces allowed. Each type needs a
		// string resource named "pay_type_<type>"; for example, type 3 reads pay_type_3.
		String[] types = actionItem.payTypeList.split(",");
		for (int i = 0; i < types.length; i++) {
			int type = Integer.parseInt(types[i].trim());
			payItems.add(new PaylistItem(this, getString(getResources().getIdentifier("pay_type_" + type, "string", getPackageName())), type));
		}
		ListView list = new ListView(this);
		list.setAdapter(new PaylistAdapter(this, this));
		contentLayout.addView(list, new RelativeLayout.LayoutParams(-1, -1));
	}

	/** Back from UnionPay: its "pay_result" says success, fail or cancel. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without data the result is empty, and a missing extra gives null. equalsIgnoreCase
		// treats both as not paid.
		String result = data == null ? "" : data.getStringExtra("pay_result");
		boolean paid = "success".equalsIgnoreCase(result);
		// Only a successful payment gets a listener on OK; after a failure the button just closes
		// the dialog.
		new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(paid ? R.string.pay_success : R.string.pay_failed)
				.setPositiveButton(R.string.ok, paid ? new PayDialogClickListener(this) : null).show();
	}

	/**
	 * Nothing happens when no loading dialog was set.
	 */
	public void dismissDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public static void setLoadingDialog(PaylistActivity activity, ProgressDialog dialog) {
		activity.loadingDialog = dialog;
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static Handler getHandler(PaylistActivity activity) {
		return activity.handler;
	}
}
