/*
 * UI-thread step after a successful detail page load that appends the fetched feed items to the
 * comment list or the retweet list, chosen by the page view's mode. It drops the list's trailing
 * entry and adds the new items. It adds a loading footer back only when another page exists, then
 * refreshes the adapter and resizes the list view to fit its children. The progress dialog is
 * dismissed afterwards in every case.
 */
package unnamed;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeiboDetailPageView;

import java.util.Iterator;

final class WeiboDetailListUpdater implements Runnable {
    private WeiboDetailLoader loader;

    WeiboDetailListUpdater(WeiboDetailLoader weiboDetailLoader) {
        this.loader = weiboDetailLoader;
    }

    @Override
    public final void run() {
        // Mode 1 updates the comment adapter and page counter, and mode 2 the retweet ones. Any
        // other mode only dismisses the dialog.
        switch (WeiboDetailPageView.getMode(this.loader.pageView)) {
            case 1:
                // An empty page changes nothing, so the existing footer stays in place.
                if (WeiboDetailPageView.getListPage(this.loader.pageView).detail.items.size() > 0) {
                    try {
                        // replace the trailing "load more" entry with the new page
                        WeiboDetailPageView.getCommentAdapter(this.loader.pageView).items.remove(WeiboDetailPageView.getCommentAdapter(this.loader.pageView).getCount() - 1);
                        Iterator<FeedItem> it = WeiboDetailPageView.getListPage(this.loader.pageView).detail.items.iterator();
                        while (it.hasNext()) {
                            // Items are appended in the order the page returned them, after the
                            // entries already shown.
                            WeiboDetailPageView.getCommentAdapter(this.loader.pageView).items.add(it.next());
                        }
                        // A next page adds the loading footer back and stores the returned page + 1,
                        // so returned page 3 gives 4. Otherwise the list ends without a footer.
                        if (WeiboDetailPageView.getListPage(this.loader.pageView).detail.nextPage != null) {
                            WeiboDetailPageView.getCommentAdapter(this.loader.pageView).items.add(new LoadingFooterItem(WeiboDetailPageView.getContext(this.loader.pageView).getString(R.string.xlistview_footer_hint_normal)));
                            WeiboDetailPageView.setCommentPage(this.loader.pageView, WeiboDetailPageView.getListPage(this.loader.pageView).page + 1);
                        }
                        // Notifying after all additions makes the list redraw once with the
                        // removed footer, the new items and any new footer.
                        WeiboDetailPageView.getCommentAdapter(this.loader.pageView).notifyDataSetChanged();
                        // The height is recomputed after the adapter change, so it reflects the
                        // new number of children.
                        this.loader.pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.pageView));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case 2:
                // The retweet branch follows the same empty-page rule as the comment branch.
                if (WeiboDetailPageView.getListPage(this.loader.pageView).detail.items.size() > 0) {
                    try {
                        // Same steps as mode 1, but on the retweet adapter and the retweet page counter.
                        WeiboDetailPageView.getRetweetAdapter(this.loader.pageView).items.remove(WeiboDetailPageView.getRetweetAdapter(this.loader.pageView).getCount() - 1);
                        Iterator<FeedItem> it = WeiboDetailPageView.getListPage(this.loader.pageView).detail.items.iterator();
                        while (it.hasNext()) {
                            WeiboDetailPageView.getRetweetAdapter(this.loader.pageView).items.add(it.next());
                        }
                        if (WeiboDetailPageView.getListPage(this.loader.pageView).detail.nextPage != null) {
                            WeiboDetailPageView.getRetweetAdapter(this.loader.pageView).items.add(new LoadingFooterItem(WeiboDetailPageView.getContext(this.loader.pageView).getString(R.string.xlistview_footer_hint_normal)));
                            // Returned page 2 stores 3 as the next retweet page to request.
                            WeiboDetailPageView.setRetweetPage(this.loader.pageView, WeiboDetailPageView.getListPage(this.loader.pageView).page + 1);
                        }
                        WeiboDetailPageView.getRetweetAdapter(this.loader.pageView).notifyDataSetChanged();
                        this.loader.pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.pageView));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
        }
        // Dismissal sits after the switch, so it runs for both modes, for any other mode, and
        // after a caught exception.
        WeiboDetailPageView.getProgressDialog(this.loader.pageView).dismiss();
    }
}
