package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.ChangeUsernameActivity;

public final class ChangeUsernameLayout extends RelativeLayout {
	final ChangeUsernameActivity activity;

	public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.inflate(context, 2130903057, this);
		final EditText newUsernameInput = (EditText) findViewById(2131361864);
		final EditText passwordInput = (EditText) findViewById(2131361865);

		((TextView) findViewById(2131361867)).setOnClickListener(
				new ChangeUsernameClickListener(this, activity, newUsernameInput, passwordInput));
		activity.showTitle(getResources().getString(2131165349), null);
	}
}
