/*
 * Fills the map card screen from the activity's info object. It loads the card image at the
 * activity's image width and height through the image loader, sets the title, address, description
 * and phone texts, wires the call button to the dialer and shows the title. It reads views through
 * the activity's getters, so those views must already be stored there.
 */
package unnamed;

import cn.ralrotra.client3063901.MapCardActivity;

public final class MapCardInitTask implements Runnable {
	final MapCardActivity activity;

	public MapCardInitTask(MapCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The same width and height are used both to build the image URL and as the display size.
		activity.imageLoader.loadImage(activity,
				ApiClient.buildImageUrl(activity, MapCardActivity.getInfo(activity).imageUrl,
					MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity)),
				MapCardActivity.getImageView(activity), activity.defaultImage, MapCardActivity.getImageWidth(activity),
				MapCardActivity.getImageHeight(activity), null, 0);
		MapCardActivity.getTitleView(activity).setText(MapCardActivity.getInfo(activity).title);
		MapCardActivity.getAddressView(activity).setText(MapCardActivity.getInfo(activity).address);
		MapCardActivity.getDescriptionView(activity).setText(MapCardActivity.getInfo(activity).description);
		MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getInfo(activity).phone);
		MapCardActivity.getCallButton(activity).setOnClickListener(new MapCardDialClickListener(this));
		activity.showTitle(MapCardActivity.getInfo(activity).title, null);
	}
}
