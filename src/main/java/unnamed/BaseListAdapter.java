package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter of a list page: its rows come from getItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	/**
	 * Nothing is kept from the arguments; subclasses hold what they need.
	 */
	public BaseListAdapter(Context context, ListConfig config, List items) {
	}

	/**
	 * getView only forwards here.
	 */
	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}
}
