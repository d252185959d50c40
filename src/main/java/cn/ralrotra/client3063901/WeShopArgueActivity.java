package cn.ralrotra.client3063901;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ArgueCloseClickListener;
import unnamed.ArgueSubmitClickListener;
import unnamed.LoadingDialog;

/**
 * A complaint about an order (action type 244; its parameters name the order): a text of at most
 * 200 characters, sent to the server; the activity closes with 60235 once the server has it.
 */
public class WeShopArgueActivity extends Activity {
	private ActionItem order;
	private EditText messageInput;
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weshop_argue);
		// The "ActionItem" extra is required, since its title is read at once.
		order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		((TextView) findViewById(R.id.weshop_argue_title)).setText(order.title);
		messageInput = (EditText) findViewById(R.id.weshop_argue_input);
		// The static getters below give other classes the order, the input and this dialog.
		progressDialog = LoadingDialog.create(this);
		findViewById(R.id.weshop_argue_close).setOnClickListener(new ArgueCloseClickListener(this));
		findViewById(R.id.weshop_argue_submit).setOnClickListener(new ArgueSubmitClickListener(this));
	}

	public static ActionItem getOrder(WeShopArgueActivity activity) {
		return activity.order;
	}

	public static EditText getMessageInput(WeShopArgueActivity activity) {
		return activity.messageInput;
	}

	public static LoadingDialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}
}
