package unnamed;

import cn.ralrotra.client3063901.view.CListView;

/**
 * Loads the list of an activity result's page again from its first page.
 */
final class ListReloadRunnable implements Runnable {
	private final ListActivityResultListener owner;

	ListReloadRunnable(ListActivityResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The owner's list view is read when this runs, not when it is built.
		CListView.load(owner.listView, CListView.getActivity(owner.listView));
	}
}
