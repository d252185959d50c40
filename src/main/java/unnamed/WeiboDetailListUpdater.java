package unnamed;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeiboDetailPageView;

import java.util.Iterator;

/**
 * UI-thread step after a successful load: appends the new items to the list for the current mode
 * and refreshes it.
 */
final class WeiboDetailListUpdater implements Runnable {
    private WeiboDetailLoader loader;

    WeiboDetailListUpdater(WeiboDetailLoader weiboDetailLoader) {
        this.loader = weiboDetailLoader;
    }

    @Override
    public final void run() {
        switch (WeiboDetailPageView.h(this.loader.pageView)) {
            case 1:
                // An empty page leaves the list untouched, including its trailing entry.
                if (WeiboDetailPageView.l(this.loader.pageView).c.j.a.size() > 0) {
                    try {
                        // replace the trailing "load more" entry with the new page
                        WeiboDetailPageView.m(this.loader.pageView).b.remove(WeiboDetailPageView.m(this.loader.pageView).getCount() - 1);
                        Iterator<WeiboListItem> it = WeiboDetailPageView.l(this.loader.pageView).c.j.a.iterator();
                        while (it.hasNext()) {
                            WeiboDetailPageView.m(this.loader.pageView).b.add(it.next());
                        }
                        // A non-null j.b adds the loading footer back and stores b.a + 1, so
                        // returned page 3 gives 4. Otherwise the list ends without a footer.
                        if (WeiboDetailPageView.l(this.loader.pageView).c.j.b != null) {
                            WeiboDetailPageView.m(this.loader.pageView).b.add(new LoadingFooterItem(WeiboDetailPageView.b(this.loader.pageView).getString(R.string.status_loading_more)));
                            WeiboDetailPageView.a(this.loader.pageView, WeiboDetailPageView.l(this.loader.pageView).b.a + 1);
                        }
                        WeiboDetailPageView.m(this.loader.pageView).notifyDataSetChanged();
                        // Height is recomputed after the data change because the list is sized to
                        // its children.
                        this.loader.pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.n(this.loader.pageView));
                        break;
                    } catch (Exception e) {
                        // An exception after the removal can leave the footer gone and the items
                        // only partly added.
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case 2:
                if (WeiboDetailPageView.l(this.loader.pageView).c.j.a.size() > 0) {
                    try {
                        // Same steps as mode 1, but on o's adapter and the second stored counter.
                        WeiboDetailPageView.o(this.loader.pageView).b.remove(WeiboDetailPageView.o(this.loader.pageView).getCount() - 1);
                        Iterator<WeiboListItem> it2 = WeiboDetailPageView.l(this.loader.pageView).c.j.a.iterator();
                        while (it2.hasNext()) {
                            WeiboDetailPageView.o(this.loader.pageView).b.add(it2.next());
                        }
                        if (WeiboDetailPageView.l(this.loader.pageView).c.j.b != null) {
                            WeiboDetailPageView.o(this.loader.pageView).b.add(new LoadingFooterItem(WeiboDetailPageView.b(this.loader.pageView).getString(R.string.status_loading_more)));
                            WeiboDetailPageView.b(this.loader.pageView, WeiboDetailPageView.l(this.loader.pageView).b.a + 1);
                        }
                        WeiboDetailPageView.o(this.loader.pageView).notifyDataSetChanged();
                        this.loader.pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.n(this.loader.pageView));
                        break;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        break;
                    }
                }
                break;
        }
        // Dismissed for every mode, including an empty page or a caught exception.
        WeiboDetailPageView.f(this.loader.pageView).dismiss();
    }
}
