/*
 * Lists the receiver addresses through a ReceiverAddressAdapter that is handed this view, and
 * starts an add page of action type 211 for a result under request code 60234. A result for 60234
 * of 10001 or 10003 starts a background thread that loads the addresses again with ApiClient. The
 * handler then swaps the new object into addressData on the UI thread and notifies the adapter.
 * addressData is the state that the adapter and getAddressData share, so it is replaced only on
 * the UI thread.
 */
package cn.ralrotra.client3063901.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressAdapter;

/**
 * The user's receiver addresses (210): one is chosen (for the order that opened the list) or
 * opened to be changed (200004); a new one is added (211). The list loads anew when an address
 * was added or changed.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout implements ActivityResultCallback {
	private final BaseActivity activity;
	/**
	 * Not final, because a reload replaces the whole object rather than changing its list.
	 */
	private ReceiverAddress addressData;
	private final LoadingDialog loadingDialog;
	private final ReceiverAddressAdapter adapter;
	/**
	 * Created while the view is constructed, so posts to it run on that thread, the UI thread.
	 */
	private final Handler handler = new Handler();

	public WeShopReceiverAddressMgtView(final BaseActivity activity, ReceiverAddress addresses) {
		super(activity);
		this.activity = activity;
		addressData = addresses;
		loadingDialog = LoadingDialog.create(activity);
		inflate(activity, R.layout.weshop_address_mgt, this);
		adapter = new ReceiverAddressAdapter(this, activity);
		((ListView) findViewById(R.id.address_list)).setAdapter(adapter);
		findViewById(R.id.address_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionItem action = new ActionItem();
				action.actionType = 211;
				// BaseActivity is started again with the action item. IsModify false marks this as
				// an add, and IsFirst is true only when no address is listed yet.
				activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("ActionItem", action)
						.putExtra("IsModify", false).putExtra("IsFirst", addressData.addresses.isEmpty()), 60234);
			}
		});
		activity.setActivityResultCallback(this);
		activity.showTitle(activity.getString(R.string.weshop_address_title), null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 60234 with result 10001 or 10003 triggers a reload. Every other combination
		// leaves the list as it is.
		if (requestCode != 60234 || (resultCode != 10001 && resultCode != 10003)) {
			return;
		}
		// The load is a network call, so it runs on its own thread and not on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final ReceiverAddress addresses = ApiClient.loadReceiverInfo(activity);
					// The field is set and the adapter notified on the UI thread, because the list
					// view reads the adapter there.
					handler.post(new Runnable() {
						@Override
						public void run() {
							addressData = addresses;
							adapter.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					// On failure the old list stays shown and no message is given.
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static ReceiverAddress getAddressData(WeShopReceiverAddressMgtView view) {
		return view.addressData;
	}

	public static LoadingDialog getLoadingDialog(WeShopReceiverAddressMgtView view) {
		return view.loadingDialog;
	}
}
