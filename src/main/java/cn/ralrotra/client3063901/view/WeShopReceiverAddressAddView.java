/*
 * Builds the form for adding or changing a receiver address in its constructor, and hands the rest
 * to listener classes. With modify set, it fills the fields from the receiver's data. The region
 * row and the save button go to listeners bound to this view, and results from started activities
 * come back to another such listener. All of these read and set the inputs and the state through
 * the static accessors.
 */
package cn.ralrotra.client3063901.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.AddressAddClickListener;
import unnamed.AddressCityPickResultHandler;
import unnamed.AddressSaveClickListener;
import unnamed.EmptyDialogClickListener3;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressData;

/**
 * A new receiver address (211; IsFirst: the user's first, which becomes the default one) or a
 * change of one (213, IsModify): the region from the city picker, street, receiver, mobile and
 * post code, each required.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
	/**
	 * Created once with the view, and public, unlike the other fields.
	 */
	public final LoadingDialog loadingDialog;
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	private final boolean modify;
	private final boolean first;
	private final ReceiverAddressData receiver;
	/**
	 * Null until setPreCities stores a value; it is the only field that is not final.
	 */
	private ArrayList preCities;
	private final TextView provinceText;
	private final TextView cityText;
	private final TextView districtText;
	private final EditText streetInput;
	private final EditText nameInput;
	private final EditText mobileInput;
	private final EditText postCodeInput;

	public WeShopReceiverAddressAddView(BaseActivity activity, boolean modify, boolean first, ReceiverAddressData data) {
		super(activity);
		this.activity = activity;
		this.modify = modify;
		this.first = first;
		// Null data becomes a fresh object, so getReceiver and getDefaultChoice never see null.
		receiver = data == null ? new ReceiverAddressData() : data;
		loadingDialog = LoadingDialog.create(activity);
		inflate(activity, R.layout.weshop_address_add, this);
		provinceText = (TextView) findViewById(R.id.address_province);
		cityText = (TextView) findViewById(R.id.address_city);
		districtText = (TextView) findViewById(R.id.address_district);
		streetInput = (EditText) findViewById(R.id.address_street);
		nameInput = (EditText) findViewById(R.id.address_name);
		mobileInput = (EditText) findViewById(R.id.address_mobile);
		postCodeInput = (EditText) findViewById(R.id.address_postcode);
		if (modify) {
			// the shown address is "province city district street"
			String[] region = receiver.address.split(" ", 4);
			provinceText.setText(region[0]);
			cityText.setText(region.length > 1 ? region[1] : "");
			districtText.setText(region.length > 2 ? region[2] : "");
			// The street comes from its own field, not from the fourth part of the split.
			streetInput.setText(receiver.street);
			nameInput.setText(receiver.name);
			mobileInput.setText(receiver.mobile);
			postCodeInput.setText(receiver.postCode);
		}
		findViewById(R.id.address_region).setOnClickListener(new AddressAddClickListener(this));
		findViewById(R.id.address_save).setOnClickListener(new AddressSaveClickListener(this));
		// Replaces the activity's result callback with one bound to this view.
		activity.setActivityResultCallback(new AddressCityPickResultHandler(this));
		// The title depends only on modify; the second argument is null.
		activity.showTitle(activity.getString(modify ? R.string.weshop_address_edit_title : R.string.weshop_address_add_title), null);
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressAddView view) {
		return view.handler;
	}

	public static void showMessage(WeShopReceiverAddressAddView view, Activity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new EmptyDialogClickListener3(view)).show();
	}

	public static ArrayList getPreCities(WeShopReceiverAddressAddView view) {
		return view.preCities;
	}

	public static void setPreCities(WeShopReceiverAddressAddView view, ArrayList preCities) {
		view.preCities = preCities;
	}

	public static ReceiverAddressData getReceiver(WeShopReceiverAddressAddView view) {
		return view.receiver;
	}

	/** Whether the saved address is to be the default one: the first one is, a default one stays. */
	public static boolean getDefaultChoice(WeShopReceiverAddressAddView view) {
		// Example: when first is true this gives true whatever the data says; when first is false
		// it gives the data's own isDefault.
		return view.first || view.receiver.isDefault;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return view.provinceText;
	}

	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return view.cityText;
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return view.districtText;
	}

	public static EditText getStreetInput(WeShopReceiverAddressAddView view) {
		return view.streetInput;
	}

	public static EditText getNameInput(WeShopReceiverAddressAddView view) {
		return view.nameInput;
	}

	public static EditText getMobileInput(WeShopReceiverAddressAddView view) {
		return view.mobileInput;
	}

	public static EditText getPostCodeInput(WeShopReceiverAddressAddView view) {
		return view.postCodeInput;
	}
}
