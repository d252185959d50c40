/*
 * Caches the child views of one list row so a recycled row can be bound again without looking them
 * up.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.MListView;

public final class ListItemHolder
{

	ImageView icon;
	ImageView badge;

	TextView subtitle;
	TextView title;
	TextView note;
	TextView tag;
	TextView price;

	ListItemHolder(MListView listView)
	{
	}
}
