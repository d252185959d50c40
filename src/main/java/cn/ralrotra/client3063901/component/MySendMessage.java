package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.R;
import unnamed.SendMessageClickListener;

/**
 * The input bar of a conversation: the text to send and its send button, which hands the text to
 * the sender and hides the keyboard.
 */
public class MySendMessage extends LinearLayout {
	/** Sends the text of the bar. */
	public interface Sender {
		void onSend();
	}

	public Sender sender;
	public final InputMethodManager inputMethodManager;
	public final EditText inputView;

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputView = new EditText(context);
		addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText(R.string.send);
		send.setOnClickListener(new SendMessageClickListener(this));
		addView(send);
	}

	public String getMessage() {
		return inputView.getText().toString();
	}

	public void setMessage(String message) {
		inputView.setText(message);
	}
}
