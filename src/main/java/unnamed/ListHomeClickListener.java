/*
 * Home button handler for a list view. It starts the main activity with CLEAR_TOP and SINGLE_TOP,
 * so an existing main instance in the task is reused and the activities above it are closed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.main;
import cn.ralrotra.client3063901.view.CListView;

public final class ListHomeClickListener implements android.view.View.OnClickListener {

    private CListView view;

    public ListHomeClickListener(CListView view) {
        this.view = view;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(CListView.getActivity(view), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CListView.getActivity(view).startActivity(intent);
    }
}
