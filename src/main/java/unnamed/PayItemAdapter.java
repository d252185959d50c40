/*
 * Shows the activity's payItems as rows with an icon and a name, and gives each row a
 * PayItemClickListener for its position. Every getView call inflates a new row and does not reuse
 * the recycled view. Icons are drawables looked up by name at runtime: type 3 uses paylogo_1, type
 * 4 uses paylogo_2, type 5 uses paylogo_5, and any other type uses paylogo_ followed by its
 * number.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopPayActivity;

import java.util.ArrayList;

public  final class PayItemAdapter extends BaseAdapter {
	final WeShopPayActivity activity;
	ArrayList items;
	Context context;
	private LayoutInflater inflater;

	public PayItemAdapter(WeShopPayActivity pActivity,Context pContext) {
		activity = pActivity;
		// Holds the activity's own list object, so the rows follow later changes to payItems.
		items = activity.payItems;
		context = pContext;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int paramInt) {
		return items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		// The position doubles as the row id.
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View localView = inflater.inflate(R.layout.paylist_item, null);
		ImageView localImageView = (ImageView) localView.findViewById(R.id.ivPaylistIcon);
		TextView localTextView = (TextView) localView.findViewById(R.id.tvPaylistName);
		if (((PayItem) items.get(paramInt)).type == 3){
			localImageView.setImageResource(activity.getResources().getIdentifier("paylogo_1", "drawable", activity.getPackageName()));
		}else if (((PayItem) items.get(paramInt)).type == 4){
			localImageView.setImageResource(activity.getResources().getIdentifier("paylogo_2", "drawable", activity.getPackageName()));
		}else if(((PayItem) items.get(paramInt)).type == 5){
			localImageView.setImageResource(activity.getResources().getIdentifier("paylogo_5", "drawable", activity.getPackageName()));
		}else{
			// getIdentifier returns 0 when no drawable has the name; for example, type 7 looks up
			// paylogo_7.
			localImageView.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PayItem) items.get(paramInt)).type, "drawable", activity.getPackageName()));
		}
		localTextView.setText(((PayItem) items.get(paramInt)).name);
		localView.setOnClickListener(new PayItemClickListener(this, paramInt));
		return localView;
	}
}
