/*
 * Opens the zoom panel for the card attached to a tapped history message. It finds the card in the
 * view's card list by cardId, sizes the zoom image to a square and loads the card's image, title
 * and detail into the panel. It then slides the panel in while ZoomAnimationListener turns the
 * arrow, and gives the close button a ZoomHideClickListener.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

/**
 * 点击图片后显示放大卡片的处理事件
 * 
 * 
 */
final class ImageZoomClickListener implements View.OnClickListener {

	final MessageHistoryAdapter adapter;
	private HistoryMessage message;

	ImageZoomClickListener(MessageHistoryAdapter adapter, HistoryMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View v) {
		// If no card list is loaded, or no card id matches, the tap shows nothing.
		if (WeShopMessageHistroyListView.getCards(adapter.view) == null) {
			return;
		}

		for (MessageCard card : WeShopMessageHistroyListView.getCards(adapter.view)) {
			if (card.id == message.cardId) {

				// Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen
				// gives 1080 * 3 / 5 = 648.
				final int zoomWH = adapter.activity.screenWidth * 3 / 5;

				WeShopMessageHistroyListView.getZoomImage(adapter.view)
						.getLayoutParams().width = zoomWH;
				WeShopMessageHistroyListView.getZoomImage(adapter.view).getLayoutParams().height = zoomWH;

				WeShopMessageHistroyListView.getZoomImage(adapter.view)
						.setScaleType(ImageView.ScaleType.FIT_XY);

				adapter.activity.imageLoader.loadImage(adapter.activity,
						ApiClient.buildImageUrl(adapter.activity,
								card.imageUrl, zoomWH, zoomWH),
						WeShopMessageHistroyListView.getZoomImage(adapter.view), adapter.activity.defaultImage,
						zoomWH, zoomWH, null, 0);

				WeShopMessageHistroyListView.getZoomTitle(adapter.view).setText(card.title);

				WeShopMessageHistroyListView.getZoomDetail(adapter.view).setText(
						card.detail.getText());

				WeShopMessageHistroyListView.getZoomPanel(adapter.view)
						.setVisibility(View.VISIBLE);

				// 显示页面
				TranslateAnimation anim = new TranslateAnimation(0, 0, adapter.activity.screenHeight * -1, 0);
				anim.setAnimationListener(new ZoomAnimationListener(this));
				// The panel starts one screen height above its place and slides down over 500 ms.
				anim.setDuration(500);
				WeShopMessageHistroyListView.getZoomPanel(adapter.view).startAnimation(anim);

				WeShopMessageHistroyListView.getZoomCloseButton(adapter.view)
						.setOnClickListener(new ZoomHideClickListener(this));
				break;
			}
		}

	}
}
