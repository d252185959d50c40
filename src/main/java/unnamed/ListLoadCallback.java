/*
 * A retry callback that loads the list view again, using the activity that the list view belongs
 * to.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListView;

public final class ListLoadCallback implements RetryCallback {
	
	public ListLoadCallback(CListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onReload() {
    	CListView.load(this.listView, CListView.getActivity(this.listView));
	}
	
	private CListView listView;
}
