/*
 * Runnable posted by GridLoadTask when the load result has a failed status. On the handler's
 * thread it asks the grid to show that status in its activity.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class GridShowResultTask implements Runnable {
    private GridLoadTask parent;
    private StatusResponse info;

    /**
     * msg is the status message that GridLoadTask passes along with the status itself.
     */
    GridShowResultTask(GridLoadTask parent, StatusResponse info, String msg) {
        this.parent = parent;
        this.info = info;
        this.text = msg;
    }

    private String text;

    @Override
    public final void run() {
        parent.grid.showStatus(CListGridView.getActivity(parent.grid), info);

        List<Map<String, String>> tempList = new ArrayList<Map<String, String>>();
        Map<String, String> temp = new HashMap<String, String>();
        temp.put("text", text);
        tempList.add(temp);
    }
}
