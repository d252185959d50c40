/*
 * Gives a city row pressed feedback. On press it paints the selected background, and when the
 * gesture ends it restores the level- and index-dependent color that CityListAdapter.getView
 * assigns. Returning false leaves the event unconsumed, so the row's click listener still fires.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener {

	/**
	 * 父适配器
	 */
	private CityListAdapter adapter;

	/**
	 * 索引
	 */
	private int position;

	CityItemTouchListener(CityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(R.color.weshop_selected_bg));
		} else if (event.getAction()!=MotionEvent.ACTION_MOVE){
			switch(WeShopSelectCityView.getLevel(adapter.cityView)){
                case 1:
                    if (position == 0) {
                        v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.weshop_city_light_theme_color)));
                    }else {
                        v.setBackgroundColor(Color.WHITE);
                    }
                    break;
                case 2:
                    if (position == 0) {
                        v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.weshop_city_light_theme_color)));
                    }else if(position == 1){
                        // Replacing the leading "#ff" with "#7f" lowers the alpha of the theme
                        // color, giving row 1 a lighter tint than row 0. A string that does not
                        // start with "#ff" is used unchanged.
                        v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.weshop_city_light_theme_color).replace("#ff","#7f")));
                    }else {
                        v.setBackgroundColor(Color.WHITE);
                    }
                    break;
                default:
                    v.setBackgroundColor(Color.WHITE);
                    break;
			}
		} 
		return false;
	}
}
