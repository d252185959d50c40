/*
 * Shows one receiver's name with mobile, address and a default marker, and hands the edit and
 * set-default clicks to listener objects that reach this view's activity, receiver, loading dialog
 * and handler through the static getters below. The view registers itself as the activity's result
 * callback. A result for request code 60234 that comes back with 10001 is passed up unchanged, and
 * this page closes with it, so the page that opened this one sees the same result.
 */
package cn.ralrotra.client3063901.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActivityResultCallback;
import unnamed.AddressDetailEditClickListener;
import unnamed.AddressSubmitClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressData;

/**
 * One receiver address (200004): it is changed (213) or made the default one; a change goes back
 * to the list that opened it.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout implements ActivityResultCallback {
	private final BaseActivity activity;
	private final ReceiverAddressData receiver;
	private final LoadingDialog loadingDialog;
	private final Handler handler = new Handler();

	public WeShopReceiverAddressDetailView(BaseActivity activity, ReceiverAddressData data) {
		super(activity);
		this.activity = activity;
		receiver = data;
		loadingDialog = LoadingDialog.create(activity);
		// The layout is attached to this view, so the findViewById calls below can find its
		// children only after this line.
		inflate(activity, R.layout.weshop_address_detail, this);
		((TextView) findViewById(R.id.receiver_name)).setText(receiver.name + "  " + receiver.mobile);
		((TextView) findViewById(R.id.receiver_city)).setText(receiver.address);
		// GONE, not INVISIBLE, so a non-default address leaves no empty space where the marker
		// would be.
		findViewById(R.id.receiver_default_text).setVisibility(receiver.isDefault ? View.VISIBLE : View.GONE);
		findViewById(R.id.receiver_edit).setOnClickListener(new AddressDetailEditClickListener(this));
		findViewById(R.id.address_set_default).setOnClickListener(new AddressSubmitClickListener(this));
		// Registers this view so that onActivityResult below receives the activity's results.
		activity.setActivityResultCallback(this);
		activity.showTitle(activity.getString(R.string.weshop_address_title), null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other pair is ignored. For example, 60234 with 10003 does nothing here, while the
		// address list reloads on it.
		if (requestCode == 60234 && resultCode == 10001) {
			activity.setResult(10001, data);
			activity.finish();
		}
	}

	/**
	 * The static getters let the listener classes read the private fields without holding them
	 * themselves.
	 */
	public static LoadingDialog getLoadingDialog(WeShopReceiverAddressDetailView view) {
		return view.loadingDialog;
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static ReceiverAddressData getReceiver(WeShopReceiverAddressDetailView view) {
		return view.receiver;
	}

	public static Handler getHandler(WeShopReceiverAddressDetailView view) {
		return view.handler;
	}
}
