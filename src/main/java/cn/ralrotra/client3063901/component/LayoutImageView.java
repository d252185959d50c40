package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture as wide as its layout, its height following the picture's proportions.
 */
public class LayoutImageView extends ImageView {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdjustViewBounds(true);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
