/*
 * Builds the change-username screen inside this RelativeLayout: it inflates the form, finds the
 * new-username and password fields, wires the submit view to a ChangeUsernameClickListener and
 * sets the title. The activity field gives that listener's work a way back to the screen.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.ChangeUsernameActivity;
import cn.ralrotra.client3063901.R;

public final class ChangeUsernameLayout extends RelativeLayout {
	final ChangeUsernameActivity activity;

	public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Inflating first is required, since the findViewById calls below search this view's
		// children.
		this.inflate(context, R.layout.change_username, this);
		final EditText newUsernameInput = (EditText) findViewById(R.id.new_username);
		final EditText passwordInput = (EditText) findViewById(R.id.username_password);

		((TextView) findViewById(R.id.username_submit)).setOnClickListener(
				new ChangeUsernameClickListener(this, activity, newUsernameInput, passwordInput));
		activity.showTitle(getResources().getString(R.string.change_username), null);
	}
}
