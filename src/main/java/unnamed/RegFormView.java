/*
 * Inflates the registration form into this layout, finds the name, password, confirmation and
 * phone fields, and wires the register button to a RegSubmitListener that holds them. Building the
 * view also sets the activity's title to the registered-account text.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.RegActivity;

public final class RegFormView extends RelativeLayout {
	final RegActivity activity;
	public RegFormView(RegActivity pActivity,Context context) {
		super(context);
		activity = pActivity;
		// The form must be inflated first; before that the findViewById lookups below find
		// nothing.
		inflate(context, R.layout.regform, this);
		EditText nameText = (EditText) findViewById(R.id.regRecodeName);
		EditText passwordText = (EditText) findViewById(R.id.regPassword);
		EditText confirmText = (EditText) findViewById(R.id.regConPassword);
		EditText phoneText = (EditText) findViewById(R.id.regPhone);
		TextView registerButton = (TextView) findViewById(R.id.regbtn);
		registerButton.setOnClickListener(new RegSubmitListener(this, activity, nameText, passwordText,confirmText, phoneText));
		activity.showTitle(getResources().getString(R.string.Registed_account), null);
	}
}
