/*
 * Takes the city picker's result for the around view. The last place in the returned list becomes
 * the selected category and its name is shown. The shop list then starts again from page 1 on a
 * new thread.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;

import cn.ralrotra.client3063901.view.WeShopAroundView;

/**
 * Takes the district chosen in the city picker: the shops of that district load from page 1.
 */
public final class AroundCityResultListener implements ActivityResultCallback {
	private WeShopAroundView view;

	public AroundCityResultListener(WeShopAroundView view) {
		this.view = view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request or result codes are ignored, so the current list stays as it is.
		if (requestCode == 60234 && resultCode == 10000) {
			ArrayList cities = data.getParcelableArrayListExtra("preCity");
			WeShopAroundView.setSelectedCategory(view, (CityItem) cities.get(cities.size() - 1));
			WeShopAroundView.getCategoryText(view).setText(WeShopAroundView.getSelectedCategory(view).name);
			WeShopAroundView.setPage(view, 1);
			// The list is emptied and redrawn before the load, so page 1 does not follow the old
			// shops.
			WeShopAroundView.getShops(view).clear();
			WeShopAroundView.getShopAdapter(view).notifyDataSetChanged();
			new Thread(WeShopAroundView.getLoadRunnable(view)).start();
		}
	}
}
