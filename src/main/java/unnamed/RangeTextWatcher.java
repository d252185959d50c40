/*
 * Keeps a range's text field to at most five characters and no more than maxValue. After each
 * change, it passes the value to the value listener when the text parses as an integer.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3063901.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;

	public RangeTextWatcher(MyRange range) {
		this.range = range;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		try {
			// Empty or non-numeric text fails to parse and is skipped without notifying the
			// listener.
			if(this.range.valueListener != null) {
				this.range.valueListener.onValueChanged(Integer.parseInt(this.range.textField.getText().toString()));
			}
		}
		catch(NumberFormatException e) {
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		if(text.length() > 5) {
			// setText here fires this watcher again; the nested pass sees the shortened text, and so
			// does the check below.
			this.range.textField.setText(text.subSequence(0, 5));
			text = this.range.textField.getText();
		}

		// For example, with maxValue 50, typing "75" replaces the text with "50". An empty field
		// is left alone.
		if((text.length() != 0) && (Integer.parseInt(text.toString()) > this.range.maxValue)) {
			this.range.textField.setText("" + this.range.maxValue);
		}

		// The cursor goes back to the end after any rewrite above.
		this.range.textField.setSelection(this.range.textField.getText().length());
	}
}
