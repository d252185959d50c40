/*
 * Lowers the range's number by one, but never below 1, then reports the current value to the
 * decrement listener if one is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.component.MyRange;

public final class DecrementClickListener implements android.view.View.OnClickListener {
	private MyRange range;

	public DecrementClickListener(MyRange range) {
		this.range = range;
	}

	@Override
	public final void onClick(View view) {
		try {
			// Text that is not an integer, such as an empty field, is reset to "1", and no
			// listener is told.
			int value = Integer.parseInt(this.range.textField.getText().toString());
			if(value > 1) {
				this.range.textField.setText("" + (value - 1));
				// At 1 the text stays, but the listener below is still called with 1.
				this.range.textField.setSelection(this.range.textField.getText().length());
			}

			if(this.range.decrementListener != null) {
				this.range.decrementListener.onValueChanged(Integer.parseInt(this.range.textField.getText().toString()));
				return;
			}
			else {
				return;
			}
		}
		catch(NumberFormatException e) {
			this.range.textField.setText("1");
			this.range.textField.setSelection(this.range.textField.getText().length());
		}
	}
}
