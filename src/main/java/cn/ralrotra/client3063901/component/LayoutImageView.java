package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client3063901.BaseActivity;
import unnamed.ApiClient;
import unnamed.DensityUtil;

/**
 * A row of small pictures, as a comment carries them.
 */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the pictures at the given addresses, 60dp square each. */
	public void setImageResource(BaseActivity activity, List urls) {
		removeAllViews();
		int size = DensityUtil.dipToPx(activity, 60);
		for (int i = 0; i < urls.size(); i++) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(image, new LinearLayout.LayoutParams(size, size));
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) urls.get(i), size, size), image,
					null, size, size, null, 0);
		}
	}
}
