package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import unnamed.FeedItem2;
import unnamed.ModuleItemClickListener;

/**
 * A line that shows the titles of its items in turn; touching it opens the shown item.
 */
public class MyRoller extends ViewFlipper {
	public MyRoller(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(3000);
		setAutoStart(true);
		setInAnimation(context, android.R.anim.fade_in);
	}

	public void setItems(ArrayList items) {
		for (Object item : items) {
			TextView line = new TextView(getContext());
			line.setSingleLine(true);
			line.setText(((FeedItem2) item).title);
			line.setOnClickListener(new ModuleItemClickListener((FeedItem2) item));
			addView(line);
		}
	}
}
