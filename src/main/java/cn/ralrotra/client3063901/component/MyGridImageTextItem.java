package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.GridFocusListener;
import unnamed.GridTouchListener;

/**
 * A cell of an image grid that lights while it is touched or focused.
 */
public class MyGridImageTextItem extends LinearLayout {
	public MyGridImageTextItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnFocusChangeListener(new GridFocusListener(this));
		setOnTouchListener(new GridTouchListener(this));
	}
}
