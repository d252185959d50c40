/*
 * Shows PaylistActivity's payItems, each with a drawable named paylogo_ plus its type number and
 * with its name, and attaches a PaylistItemClickListener for the row position. Every getView call
 * inflates a new row instead of reusing the recycled view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.PaylistActivity;
import cn.ralrotra.client3063901.R;

import java.util.ArrayList;

public final class PaylistAdapter extends BaseAdapter {
	final PaylistActivity activity;
	ArrayList items;
	Context context;
	private LayoutInflater inflater;
	public PaylistAdapter(PaylistActivity paramActivity, Context paramContext) {
		activity = paramActivity;
		// Holds the activity's own list object, so the count and the rows follow later changes to
		// it.
		items = activity.payItems;
		context = paramContext;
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
		localImageView.setImageResource(activity.getResources().getIdentifier(
				"paylogo_" + ((PaylistItem) items.get(paramInt)).type, "drawable", activity.getPackageName()));
		localTextView.setText(((PaylistItem) items.get(paramInt)).name);
		localView.setOnClickListener(new PaylistItemClickListener(this, paramInt));
		return localView;
	}
}
