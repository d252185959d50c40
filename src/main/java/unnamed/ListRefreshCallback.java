/*
 * An action callback that applies the list view's current data to its activity again, without
 * loading anything.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListView;

public final class ListRefreshCallback implements ActionCallback {
	
	public ListRefreshCallback(CListView listView) {
		this.listView = listView;
	}
	
    @Override
    public final void onAction() {
        CListView.getActivity(this.listView).applyData(CListView.getData(this.listView));
    }
    
    private CListView listView;
}
