/*
 * Click handler that asks its list view to load more items each time the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.component.XListView;

public final class XListViewClickListener implements android.view.View.OnClickListener {
	private XListView listView;

	public XListViewClickListener(XListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public final void onClick(View view) {
		this.listView.loadMore();
	}
}
