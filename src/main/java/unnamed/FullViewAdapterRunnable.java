/*
 * UI-thread task posted when a full-view list load fails: it shows the failure status and replaces
 * the list's adapter with a single row holding the error text.
 */
package unnamed;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListFullView;

import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

final class FullViewAdapterRunnable implements Runnable {
    private FullViewLoadRunnable owner;
    private StatusResponse result;
    private String text;

    FullViewAdapterRunnable(FullViewLoadRunnable loadRunnable, StatusResponse statusResponse, String message) {
        this.owner = loadRunnable;
        this.result = statusResponse;
        this.text = message;
    }

    @Override
    public final void run() {
        this.owner.view.showStatus(this.result);
        // Builds a one-entry list whose only map binds the key "text" to act_text_error inside
        // act_cell_error, so the list shows exactly one error cell.
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        hashMap.put("text", this.text);
        arrayList.add(hashMap);
        SimpleAdapter itemAdapter = new SimpleAdapter(CListFullView.getHostContext(this.owner.view), arrayList, R.layout.act_cell_error, new String[]{"text"}, new int[]{R.id.act_text_error});
        CListFullView.getListView(this.owner.view).setAdapter(itemAdapter);
    }
}
