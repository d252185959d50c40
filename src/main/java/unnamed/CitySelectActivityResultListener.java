/*
 * Passes a child picker page's outcome upward for request 60234. Result 10000 is forwarded with
 * its data and this page closes, so a final choice unwinds level by level; result 10001 only
 * closes this page, and any other result is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopSelectCityView;

/**
 * 城市选择子页返回结果处理
 */
public final class CitySelectActivityResultListener implements ActivityResultCallback {
	private WeShopSelectCityView cityView;
	
	public CitySelectActivityResultListener(WeShopSelectCityView view){
		cityView = view;
	}
	@Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==60234&&resultCode==10000){
			WeShopSelectCityView.getActivity(cityView).setResult(10000, data);
			WeShopSelectCityView.getActivity(cityView).finish();
		}else if(requestCode==60234&&resultCode==10001){
			WeShopSelectCityView.getActivity(cityView).finish();
		}
    }
}
