/*
 * Builds the change-password screen inside this RelativeLayout: it inflates the form, finds the
 * old and new password fields, wires the submit view to a ChangePasswordClickListener and sets the
 * activity title. ChangePasswordTask later reads the activity field to build its request and post
 * results.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.ChangePasswordActivity;
import cn.ralrotra.client3063901.R;

public final class ChangePasswordLayout extends RelativeLayout {
	final ChangePasswordActivity activity;

	public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Inflating must come before the findViewById calls, which search this view's children.
		this.inflate(context, R.layout.change_password, this);
		final EditText oldPasswordInput = (EditText) findViewById(R.id.old_password);
		final EditText newPasswordInput = (EditText) findViewById(R.id.new_password);

		((TextView) findViewById(R.id.password_submit)).setOnClickListener(
				new ChangePasswordClickListener(this, activity, oldPasswordInput, newPasswordInput));
		activity.showTitle(getResources().getString(R.string.change_password), null);
	}
}
