package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.DecrementClickListener;
import unnamed.IncrementClickListener;
import unnamed.RangeTextWatcher;

/**
 * A whole number from 1 to maxValue, typed or stepped with its minus and plus buttons.
 */
public class MyRange extends LinearLayout {
	/** Told of each value the range takes. */
	public interface ValueListener {
		void onValueChanged(int value);
	}

	public EditText textField;
	public int maxValue = 99999;
	public ValueListener valueListener;
	public ValueListener incrementListener;
	public ValueListener decrementListener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new DecrementClickListener(this));
		addView(minus);
		textField = new EditText(context);
		textField.setInputType(InputType.TYPE_CLASS_NUMBER);
		textField.setText("1");
		textField.addTextChangedListener(new RangeTextWatcher(this));
		addView(textField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new IncrementClickListener(this));
		addView(plus);
	}

	public void setCount(int count) {
		textField.setText("" + count);
	}

	public void setMax(int max) {
		maxValue = max;
	}

	public void setOnChange(ValueListener listener) {
		valueListener = listener;
	}

	/** The number in the field; 1 while it holds none. */
	public int getValue() {
		try {
			return Integer.parseInt(textField.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}
}
