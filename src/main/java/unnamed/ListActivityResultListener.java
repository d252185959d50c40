/*
 * Reacts to an activity result for a list view. Only for request code 60234, and only when the
 * item's action id is 0x105, does it empty the list adapter, redraw it and reload on a new thread
 * through ListReloadRunnable.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.CListView;

public final class ListActivityResultListener implements ActivityResultCallback {
    public ListActivityResultListener(CListView cListView, ActionItem info) {
        this.listView = cListView;
        this.item = info;
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_MY_MESSAGE_DETAIL) {
        	if (item.actionId == ACTION_ID_MY_MESSAGE_SUBMIT) {
                // Clearing and notifying first shows an empty list while the reload runs.
                CListView.getListAdapter(this.listView).items.clear();
                CListView.getListAdapter(this.listView).notifyDataSetChanged();
                
                new Thread(new ListReloadRunnable(this)).start();
        	}
        }
    }
    
    final CListView listView;
    private ActionItem item;
    
    private static final int REQUEST_CODE_MY_MESSAGE_DETAIL = 60234;
    private static final int ACTION_ID_MY_MESSAGE_SUBMIT   = 0x105;
}
