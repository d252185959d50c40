/*
 * Closes the zoom panel opened by ImageZoomClickListener, sliding it up one screen height over 500
 * ms and marking it GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

/**
 * 缩小画面按钮的按下处理事件
 * 
 * 
 */
final class ZoomHideClickListener implements View.OnClickListener {

	private ImageZoomClickListener clickListener;

	ZoomHideClickListener(ImageZoomClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onClick(View v) {
		// The slide reverses the opening one: it moves from the panel's place to one screen height
		// above.
		TranslateAnimation anim2 = new TranslateAnimation(
				0, 0, 0, clickListener.adapter.activity.screenHeight
						* -1);
		anim2.setDuration(500);
		WeShopMessageHistroyListView.getZoomPanel(clickListener.adapter.view)
				.startAnimation(anim2);
		WeShopMessageHistroyListView.getZoomPanel(clickListener.adapter.view)
				.setVisibility(View.GONE);
	}

}
