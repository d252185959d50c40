package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

import cn.ralrotra.client3063901.BaseActivity;
import unnamed.ApiClient;

/**
 * A picture as wide as its layout, its height following the picture's proportions.
 */
public class LayoutImageView extends ImageView {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdjustViewBounds(true);
		setScaleType(ScaleType.FIT_CENTER);
	}

	/** Shows the first of the pictures at the given addresses, half the screen wide. */
	public void setImageResource(BaseActivity activity, List urls) {
		int size = activity.screenWidth / 2;
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) urls.get(0), size, size), this, null,
				size, size, null, 0);
	}
}
