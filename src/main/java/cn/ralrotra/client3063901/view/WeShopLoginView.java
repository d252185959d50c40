/*
 * Shows the phone-login page from an inflated layout. The constructor stores the activity, finds
 * the phone, code and send-code views, attaches four click listeners (send code, login and two
 * further buttons) and sets the title. The listeners reach the inputs, the button, the UI handler
 * and the input-method service through the static accessors. showMessage shows an alert with one
 * OK button.
 */
package cn.ralrotra.client3063901.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.EmptyDialogClickListener2;
import unnamed.LoginClickListener2;
import unnamed.SendPhoneCodeClickListener;
import unnamed.ShareFirstClickListener;
import unnamed.ShareSecondClickListener;

/**
 * Login to the shop by phone (200011): the phone number, the code that the server sends to it
 * (the button counts down until another may be asked for) and the login; two pages are offered
 * below.
 */
public class WeShopLoginView extends LinearLayout {
	private final BaseActivity activity;
	private final EditText phoneInput;
	private final EditText codeInput;
	private final TextView sendCodeButton;
	/**
	 * Tied to the Looper of the thread that builds the view, normally the activity's UI thread.
	 */
	private final Handler uiHandler = new Handler();

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		// Inflates into this view, so the findViewById calls below search the inflated layout.
		inflate(activity, R.layout.weshop_login, this);
		phoneInput = (EditText) findViewById(R.id.weshop_login_phone);
		codeInput = (EditText) findViewById(R.id.weshop_login_code);
		sendCodeButton = (TextView) findViewById(R.id.weshop_login_send_code);
		sendCodeButton.setOnClickListener(new SendPhoneCodeClickListener(this));
		findViewById(R.id.weshop_login_submit).setOnClickListener(new LoginClickListener2(this));
		findViewById(R.id.weshop_login_first).setOnClickListener(new ShareFirstClickListener(this));
		findViewById(R.id.weshop_login_second).setOnClickListener(new ShareSecondClickListener(this));
		// Sets the page title with no second argument.
		activity.showTitle(activity.getString(R.string.weshop_login_title), null);
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static EditText getPhoneInput(WeShopLoginView view) {
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static TextView getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.uiHandler;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		// The input-method service is fetched from the activity on every call rather than kept in
		// a field.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static void showMessage(WeShopLoginView view, Activity activity, String message) {
		// The OK button's listener gets this view.
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new EmptyDialogClickListener2(view)).show();
	}
}
