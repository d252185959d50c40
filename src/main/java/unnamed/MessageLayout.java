package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;

public final class MessageLayout extends LinearLayout {
	public TextView messageText;
	public View hintView;

	public MessageLayout(BaseActivity activity0, Context context) {
		super(context);
		this.inflate(context, 2130903216, this);
		hintView = findViewById(2131362538);
		messageText = (TextView) findViewById(2131362537);
	}
}
