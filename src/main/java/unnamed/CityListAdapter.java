/*
 * Backs the city picker list: each element of `cities` is a CityItem bound into a row that shows
 * its name. Each bound row gets a fresh touch listener and click listener carrying its index. Row
 * backgrounds depend on the picker's level: the first `level` rows use the theme color (at level
 * 2, row 1 uses a lighter variant) and the rest use the normal background, which the touch
 * listener restores after a press.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * 城市列表逻辑类
 */
public final class CityListAdapter extends BaseAdapter{

	/**
	 * 列表主容器
	 */
	public ArrayList cities = new ArrayList();

	/**
	 * 布局加载器
	 */
	private LayoutInflater inflater;
	
	/**
	 * Owning picker view; the listeners read its level, activity, loading dialog and chosen-city
	 * chain through this field.
	 */
	final WeShopSelectCityView cityView;
	
	public CityListAdapter(WeShopSelectCityView view, Context context,
			ArrayList cities) {
		cityView = view;
		this.cities = cities;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.cities.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.cities.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		CityItem item = (CityItem) this.cities.get(position);
		if (item!=null) {
			// A recycled view is reused only if its tag is a CityViewHolder; anything else is
			// inflated anew, so the cast in the else branch cannot fail.
			if (convertView == null || convertView.getTag() == null|| !(convertView.getTag() instanceof CityViewHolder)) { 
				holder = new CityViewHolder(this);
				convertView = this.inflater.inflate(R.layout.weshop_city_list_item, null);
				
				holder.nameText = (TextView) convertView.findViewById(R.id.cityname);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) (convertView.getTag());
			}
			
			// An empty name leaves the label's current text untouched.
			if (!item.name.equals("")) {
				holder.nameText.setText(item.name);
			} 

			// Listeners are rebuilt on every bind so they carry this row's index, not the index of
			// the row the view was recycled from.
			convertView.setOnTouchListener(new CityItemTouchListener(this,position));
			switch(WeShopSelectCityView.getLevel(cityView)){
                case 1:
                    if (position == 0) {
                        convertView.setBackgroundResource(R.color.weshop_city_light_theme_color);
                    }else {
                        convertView.setBackgroundResource(R.color.weshop_full_city_normal_bg);
                    }
                    break;
                case 2:
                    if (position == 0) {
                        convertView.setBackgroundResource(R.color.weshop_city_light_theme_color);
                    }else if(position == 1){
                        convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(cityView).getString(R.color.weshop_city_light_theme_color).replace("#ff","#7f")));
                    }else {
                        convertView.setBackgroundResource(R.color.weshop_full_city_normal_bg);
                    }
                    break;
                default:
                    convertView.setBackgroundResource(R.color.weshop_full_city_normal_bg);
                    break;
			}
			
			convertView.setOnClickListener(new CityItemClickListener(this,position));
		}
		return convertView;
	}
	
}
