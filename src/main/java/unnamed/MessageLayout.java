package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;

/**
 * Inflates message_layout and exposes its message text and hint view as public fields for callers
 * to fill or toggle. The activity argument is not kept.
 */
public final class MessageLayout extends LinearLayout {
	public TextView messageText;
	public View hintView;

	public MessageLayout(BaseActivity activity, Context context) {
		super(context);
		this.inflate(context, R.layout.message_layout, this);
		hintView = findViewById(R.id.message_hint);
		messageText = (TextView) findViewById(R.id.message_text);
	}
}
