package unnamed;

import cn.ralrotra.client3063901.MapCardActivity;

public final class MapCardInitTask implements Runnable {
	final MapCardActivity activity;

	public MapCardInitTask(MapCardActivity activity0) {
		super();
		activity = activity0;
	}

	@Override
	public final void run() {
		activity.mapHelper.show(activity,
				ApiClient.getStaticMapUrl(activity, MapCardActivity.getInfo(activity).imageUrl,
					MapCardActivity.getLatitude(activity), MapCardActivity.getLongitude(activity)),
				MapCardActivity.getZoomLevel(activity), activity.markerIcon, MapCardActivity.getLatitude(activity),
				MapCardActivity.getLongitude(activity), null, 0);
		MapCardActivity.getTitleView(activity).setText(MapCardActivity.getInfo(activity).title);
		MapCardActivity.getAddressView(activity).setText(MapCardActivity.getInfo(activity).address);
		MapCardActivity.getDescriptionView(activity).setText(MapCardActivity.getInfo(activity).description);
		MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getInfo(activity).phone);
		MapCardActivity.getCallButton(activity).setOnClickListener(new MapCardDialClickListener(this));
		activity.showTitle(MapCardActivity.getInfo(activity).title, null);
	}
}
