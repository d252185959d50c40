/*
 * Handles a tap on a city picker row, using the row's index and the picker's current level to
 * choose one of three outcomes: load the next level, return the chosen chain to the caller, or
 * close the page. The loading dialog is shown while this runs.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener {

	/**
	 * 父容器
	 */
	final CityListAdapter adapter;

	/**
	 * 索引
	 */
	final int position;

	CityItemClickListener(CityListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		
		WeShopSelectCityView.getLoadingDialog(adapter.cityView).show();
		// The first `level` rows are header rows, so only indexes at or above the level are
		// selectable cities. For example, at level 2, tapping row 5 appends that city to the chain
		// and returns result 10000 with the chain under "preCity".
		if (position>=WeShopSelectCityView.getLevel(adapter.cityView)) {
			if(WeShopSelectCityView.getLevel(adapter.cityView)<2){
				new Thread(new CityLoadTask(this)).start();
			}else{
				WeShopSelectCityView.getPreCities(adapter.cityView).add(adapter.cities.get(position));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.cityView));
                intent.putExtras(bundle);
                WeShopSelectCityView.getActivity(adapter.cityView).setResult(10000, intent);
                WeShopSelectCityView.getActivity(adapter.cityView).finish();
			}
		}else if(position==1){
			WeShopSelectCityView.getActivity(adapter.cityView).finish();
		}else if(position==0){
			// Result 10001 makes the parent picker's result callback close that page too.
			if(WeShopSelectCityView.getLevel(adapter.cityView)==2){
                WeShopSelectCityView.getActivity(adapter.cityView).setResult(10001);
			}
			WeShopSelectCityView.getActivity(adapter.cityView).finish();
		}
		WeShopSelectCityView.getLoadingDialog(adapter.cityView).dismiss();
	}
}
