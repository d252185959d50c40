package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.ChangePasswordActivity;

public final class ChangePasswordLayout extends RelativeLayout {
	final ChangePasswordActivity activity;

	public ChangePasswordLayout(ChangePasswordActivity activity0, Context context) {
		super(context);
		this.activity = activity0;
		this.inflate(context, 2130903063, this);
		final EditText oldPasswordInput = (EditText) findViewById(2131361880);
		final EditText newPasswordInput = (EditText) findViewById(2131361881);

		((TextView) findViewById(2131361882)).setOnClickListener(
				new ChangePasswordClickListener(this, activity, oldPasswordInput, newPasswordInput));
		activity0.showTitle(getResources().getString(2131165350), null);
	}
}
