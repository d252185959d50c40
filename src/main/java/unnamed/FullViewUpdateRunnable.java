/*
 * UI-thread step that merges a freshly loaded page into a CListFullView's card lists and refreshes
 * the list. A refresh clears both lists first; otherwise single-page adapters are re-pointed at
 * the lists. New card infos take priority over card items. Page 1 gets a new adapter and later
 * pages update the existing one, then the refresh ends and the loading flag clears.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CListFullView;

import java.util.Iterator;

public final class FullViewUpdateRunnable implements Runnable {
    private CListFullView view;

    public FullViewUpdateRunnable(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // This hides the loading footer.
        CListFullView.getFooterView(this.view).setVisibility(View.GONE);
        // A refresh drops the earlier rows, so the new page replaces them instead of being
        // appended.
        if (CListFullView.isRefreshing(this.view)) {
            CListFullView.getCardInfos(this.view).clear();
            CListFullView.getCardItems(this.view).clear();
        } else {
            // Only when there is a single page and the last stored entry is a CardInfoRow is the
            // list's adapter, cast to CardInfoAdapter, re-pointed and notified.
            if (CListFullView.getCardInfos(this.view).size() > 0 && (CListFullView.getCardInfos(this.view).get(CListFullView.getCardInfos(this.view).size() - 1) instanceof CardInfoRow) && CListFullView.getPageCount(this.view) == 1) {
                CardInfoAdapter adapter = (CardInfoAdapter) CListFullView.getListView(this.view).getAdapter();
                adapter.items = CListFullView.getCardInfos(this.view);
                adapter.notifyDataSetChanged();
            }
            if (CListFullView.getCardItems(this.view).size() > 0 && (CListFullView.getCardItems(this.view).get(CListFullView.getCardItems(this.view).size() - 1) instanceof CardItemRow) && CListFullView.getPageCount(this.view) == 1) {
                CardItemAdapter adapter = (CardItemAdapter) CListFullView.getListView(this.view).getAdapter();
                adapter.items = CListFullView.getCardItems(this.view);
                adapter.notifyDataSetChanged();
            }
        }
        // Card infos win: card items are read only when the result has no card infos.
        if (CListFullView.getResult(this.view).cardInfos.size() > 0) {
            Iterator it = CListFullView.getResult(this.view).cardInfos.iterator();
            while (it.hasNext()) {
                CListFullView.getCardInfos(this.view).add((CardInfo) it.next());
            }
            // Past page 1 the rows are appended through the adapter already on the list; a failing
            // cast or notify is swallowed, so the view still finishes below.
            if (CListFullView.getPage(this.view) > 1) {
                try {
                    CardInfoAdapter adapter = (CardInfoAdapter) CListFullView.getListView(this.view).getAdapter();
                    adapter.items = CListFullView.getCardInfos(this.view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // Page 1 builds a fresh adapter over the shared cardInfos list, so later appends
                // to that list appear after notifyDataSetChanged.
                CListFullView.getListView(this.view).setAdapter(new CardInfoAdapter(this.view, CListFullView.getHostContext(this.view), CListFullView.getImageLoader(this.view), CListFullView.getCardInfos(this.view)));
            }
        } else if (CListFullView.getResult(this.view).cardItems.size() > 0) {
            Iterator it = CListFullView.getResult(this.view).cardItems.iterator();
            while (it.hasNext()) {
                CListFullView.getCardItems(this.view).add((CardItem) it.next());
            }
            if (CListFullView.getPage(this.view) > 1) {
                try {
                    CardItemAdapter adapter = (CardItemAdapter) CListFullView.getListView(this.view).getAdapter();
                    adapter.items = CListFullView.getCardItems(this.view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListFullView.getListView(this.view).setAdapter(new CardItemAdapter(this.view, CListFullView.getHostContext(this.view), CListFullView.getImageLoader(this.view), CListFullView.getCardItems(this.view)));
            }
        }
        // These run whichever branch was taken, even when the result had no cards.
        CListFullView.finishRefresh(this.view);
        CListFullView.setLoading(this.view, false);
    }
}
