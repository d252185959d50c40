/*
 * Runs on the thread started by CityItemClickListener to fetch the children of the tapped city
 * and, if there are any, open the next picker level. The tapped city is pushed onto the
 * chosen-city chain, and the chain is copied into the new page's extras along with the fetched
 * list (prefixed by that chain) and level+1. The city is then popped again, so this page's chain
 * stays as it was. A failure status or a city without children ends in a warning dialog posted to
 * the UI thread, and the loading dialog is dismissed in both the normal and the exception path.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadTask implements Runnable {

	/**
	 * 父监听器
	 */
	private CityItemClickListener listener;

	CityLoadTask(CityItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			CityListResult data = ApiClient.getCityList(WeShopSelectCityView.getActivity(this.listener.adapter.cityView),
					((CityItem) this.listener.adapter.cities.get(this.listener.position)).cityId);
			if (data.status.success) {
				if (data.hasSubCities) {
					WeShopSelectCityView.getPreCities(listener.adapter.cityView).add(this.listener.adapter.cities.get(this.listener.position));
					Intent intent = new Intent(WeShopSelectCityView.getActivity(this.listener.adapter.cityView), BaseActivity.class);
					Bundle bundle = new Bundle();
					// Prepending the chain places the ancestor cities in the first rows of the
					// next page, which is why the click listener treats indexes below the level as
					// headers. For example, with chain [A] and tapped city B, the new list starts
					// A, B, followed by B's children.
					data.items.addAll(0, WeShopSelectCityView.getPreCities(listener.adapter.cityView));
					bundle.putSerializable("cityListInfo", data);
					bundle.putInt("level", WeShopSelectCityView.getLevel(listener.adapter.cityView)+1);
					// A clone is stored because the live list is shortened on the next line.
					bundle.putParcelableArrayList("preCity", (ArrayList) WeShopSelectCityView.getPreCities(listener.adapter.cityView).clone());
					WeShopSelectCityView.getPreCities(listener.adapter.cityView).remove(WeShopSelectCityView.getPreCities(listener.adapter.cityView).size()-1);
					intent.putExtras(bundle);
					ActionItem actionItem = new ActionItem();
					// Request code 60234 below is the value CitySelectActivityResultListener
					// matches when the child page returns.
					actionItem.actionType = 200005;
					intent.putExtra("ActionItem", actionItem);
					WeShopSelectCityView.getActivity(this.listener.adapter.cityView)
							.startActivityForResult(intent, 60234);				    
				}else {
					// When there are no sub-cities, a warning is shown (on the UI thread) and no page
					// is opened.
					WeShopSelectCityView.getActivity(this.listener.adapter.cityView).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new AlertDialog.Builder(
									WeShopSelectCityView.getActivity(listener.adapter.cityView))
									.setIcon(R.drawable.weshop_alert_warn)
									.setTitle(R.string.weshop_error_alert)
									.setMessage(R.string.weshop_city_alert)
									.setNeutralButton(R.string.weshop_textview_dialog_confirm,
											new DismissDialogListener(WeShopSelectCityView.getActivity(listener.adapter.cityView))).show();
						}
					});
				}
			} else {
				WeShopSelectCityView.getActivity(this.listener.adapter.cityView).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new AlertDialog.Builder(
								WeShopSelectCityView.getActivity(listener.adapter.cityView))
								.setIcon(R.drawable.weshop_alert_warn)
								.setTitle(R.string.weshop_error_alert)
								.setMessage(data.status.message)
								.setNeutralButton(R.string.weshop_textview_dialog_confirm,
										new DismissDialogListener(WeShopSelectCityView.getActivity(listener.adapter.cityView))).show();
					}
				});
			}
			WeShopSelectCityView.getLoadingDialog(this.listener.adapter.cityView).dismiss();
		} catch (Exception e) {
			WeShopSelectCityView.getLoadingDialog(this.listener.adapter.cityView).dismiss();
			e.printStackTrace();
		} 
	}		
}
