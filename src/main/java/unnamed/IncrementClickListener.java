/*
 * Raises the range's number by one while it is below both 99999 and maxValue. It then moves the
 * cursor to the end and reports the current value to the increment listener if one is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.component.MyRange;

public final class IncrementClickListener implements android.view.View.OnClickListener {
	private MyRange range;

	public IncrementClickListener(MyRange range) {
		this.range = range;
	}

	@Override
	public final void onClick(View view) {
		try {
			if((Integer.parseInt(this.range.textField.getText().toString()) < 99999)
					&& (
							Integer.parseInt(this.range.textField.getText().toString()) < this.range.maxValue)) {
				// At the cap, for example maxValue 10 with the text "10", the text stays and the
				// listener still gets 10. Text that does not parse is reset to "1".
				this.range.textField.setText("" + (Integer.parseInt(this.range.textField.getText().toString())
						+ 1));
			}

			this.range.textField.setSelection(this.range.textField.getText().length());
			if(this.range.incrementListener != null) {
				this.range.incrementListener.onValueChanged(Integer.parseInt(this.range.textField.getText().toString()));
			}
		}
		catch(NumberFormatException e) {
			this.range.textField.setText("1");
			this.range.textField.setSelection(this.range.textField.getText().length());
		}
	}
}
