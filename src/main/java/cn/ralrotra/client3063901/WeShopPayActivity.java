package cn.ralrotra.client3063901;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;

import unnamed.DismissClickListener2;
import unnamed.DownloadClickListener;
import unnamed.DownloadHandler;
import unnamed.PayCancelClickListener;
import unnamed.PayCheckDialogListener;
import unnamed.PayItem;
import unnamed.PayItemAdapter;
import unnamed.PayResponse;
import unnamed.PayResultHandler2;

/**
 * Payment of submitted orders: started with the orders' ids ("TIDs", or "TID" for one), the seller
 * ("toUID"), the ways to pay ("PayTypeList", types separated by commas) and the result code to
 * pass on ("ResultCode"). A way to pay asks the server for a payment request and pays it in the
 * pay app, the UMS pay plug-in (downloaded when missing) or a web page; back from there the user
 * has the server check the payment.
 */
public class WeShopPayActivity extends BaseActivity {
	public ArrayList payItems = new ArrayList();
	public int fileSize;
	public int downloadedSize;
	public String downloadDir;
	private long tid;
	private String tids;
	private long sellerUid;
	/**
	 * Holds the "ResultCode" extra, which is passed on to the payment check.
	 */
	private int requestCode;
	private PayResponse payResponse;
	private ProgressDialog loadingDialog;
	private ProgressDialog downloadDialog;
	private boolean webPayStarted;
	private boolean pluginReady;
	private Handler handler;
	private DownloadHandler downloadHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitle(getString(R.string.pay_title), null);
		// Missing extras leave tid, sellerUid and the result code at 0, and tids empty.
		tid = getIntent().getLongExtra("TID", 0);
		tids = getIntent().hasExtra("TIDs") ? getIntent().getStringExtra("TIDs") : "";
		sellerUid = getIntent().getLongExtra("toUID", 0);
		requestCode = getIntent().getIntExtra("ResultCode", 0);
		handler = new PayResultHandler2(this);
		downloadHandler = new DownloadHandler(this, Looper.getMainLooper());
		downloadDir = getExternalFilesDir(null).getPath();
		// "PayTypeList" is required. Blank entries are skipped, so "1, ,3" gives types 1 and 3.
		// The others must be integers, each with a "pay_type_<n>" string resource.
		String[] types = getIntent().getStringExtra("PayTypeList").split(",");
		for (int i = 0; i < types.length; i++) {
			if (!types[i].trim().equals("")) {
				int type = Integer.parseInt(types[i].trim());
				payItems.add(new PayItem(this, getString(getResources().getIdentifier("pay_type_" + type, "string", getPackageName())), type));
			}
		}
		View page = getLayoutInflater().inflate(R.layout.weshop_pay, null);
		((ListView) page.findViewById(R.id.pay_list)).setAdapter(new PayItemAdapter(this, this));
		page.findViewById(R.id.pay_cancel).setOnClickListener(new PayCancelClickListener(this));
		contentLayout.addView(page, new RelativeLayout.LayoutParams(-1, -1));
	}

	/** Back from a web payment: the server is asked whether it was paid. */
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared first, so each web payment leads to one check question and later
		// resumes ask nothing.
		if (webPayStarted) {
			webPayStarted = false;
			askPayCheck();
		}
	}

	/** Back from the pay plug-in or the pay app: the server is asked whether it was paid. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its code, leads to the check question, because the server's check
		// decides whether the order was paid.
		askPayCheck();
	}

	private void askPayCheck() {
		// Confirming hands the ResultCode value to PayCheckDialogListener.
		new AlertDialog.Builder(this).setTitle(R.string.common_tip).setMessage(R.string.pay_check_ask)
				.setPositiveButton(R.string.pay_check_done, new PayCheckDialogListener(this, requestCode))
				.setNegativeButton(R.string.cancel, new DismissClickListener2(this)).show();
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/** The pay plug-in is not installed: offers its download. */
	public void promptPluginDownload() {
		new AlertDialog.Builder(this).setTitle(R.string.common_tip).setMessage(R.string.download_apk_ask)
				.setPositiveButton(R.string.common_ok, new DownloadClickListener(this))
				.setNegativeButton(R.string.cancel, new DismissClickListener2(this)).show();
	}

	/** Whether the app of the package is installed. */
	public static boolean checkPlugin(WeShopPayActivity activity, Context context, String packageName) {
		try {
			// Flags 0 ask only whether the package exists; NameNotFoundException means it is not
			// installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Hands the downloaded plug-in to the installer. */
	public static void installApk(WeShopPayActivity activity, String path) {
		// downloadDialog must have been set through setDownloadDialog before this is called.
		activity.downloadDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The Android package MIME type makes the system offer the package installer for the file.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/** Tells the download's progress (see DownloadHandler) on the UI thread. */
	public static void sendDownloadMessage(WeShopPayActivity activity, int what) {
		// The handler runs on the main looper, so a download thread can report progress through
		// this method.
		activity.downloadHandler.sendEmptyMessage(what);
	}

	public static ProgressDialog getDownloadDialog(WeShopPayActivity activity) {
		return activity.downloadDialog;
	}

	public static void setDownloadDialog(WeShopPayActivity activity, ProgressDialog dialog) {
		activity.downloadDialog = dialog;
	}

	public static void setLoadingDialog(WeShopPayActivity activity, ProgressDialog dialog) {
		activity.loadingDialog = dialog;
	}

	public static PayResponse getPayResponse(WeShopPayActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(WeShopPayActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static Handler getHandler(WeShopPayActivity activity) {
		return activity.handler;
	}

	public static long getTid(WeShopPayActivity activity) {
		return activity.tid;
	}

	public static String getTids(WeShopPayActivity activity) {
		return activity.tids;
	}

	public static long getSellerUid(WeShopPayActivity activity) {
		return activity.sellerUid;
	}

	public static int getRequestCode(WeShopPayActivity activity) {
		return activity.requestCode;
	}

	public static void setWebPayStarted(WeShopPayActivity activity, boolean started) {
		activity.webPayStarted = started;
	}

	public static void setPluginReady(WeShopPayActivity activity, boolean ready) {
		activity.pluginReady = ready;
	}

	public static boolean isPluginReady(WeShopPayActivity activity) {
		return activity.pluginReady;
	}
}
