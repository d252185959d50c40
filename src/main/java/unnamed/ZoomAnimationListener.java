/*
 * Turns the zoom panel's arrow while the panel slides in: rotation 180 when the animation starts
 * and 360 when it ends. setRotation needs API 11 (Honeycomb), so older devices skip it.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

/**
 * 放大显示动画的监听器
 * 
 * 
 */
final class ZoomAnimationListener implements Animation.AnimationListener {

	/**
	 * This is kept only to reach the adapter's view and its arrow.
	 */
	private ImageZoomClickListener clickListener;

	ZoomAnimationListener(ImageZoomClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			WeShopMessageHistroyListView.getZoomArrow(clickListener.adapter.view).setRotation(360);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			WeShopMessageHistroyListView.getZoomArrow(clickListener.adapter.view).setRotation(180);
		}
	}

}
