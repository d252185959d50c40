/*
 * On click, calls the message view's sender if one is set, then hides the soft keyboard from the
 * input view's window. With no sender, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener {
	private MySendMessage messageView;

	public SendMessageClickListener(MySendMessage messageView) {
		super();
		this.messageView = messageView;
	}

	@Override
	public final void onClick(View view) {
		if(this.messageView.sender != null) {
			this.messageView.sender.onSend();
			this.messageView.inputMethodManager.hideSoftInputFromWindow(this.messageView.inputView.getWindowToken(), 0);
		}
	}
}
