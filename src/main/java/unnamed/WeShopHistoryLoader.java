package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

public class WeShopHistoryLoader {
    public final WeShopMessageHistroyListView listView;

    public WeShopHistoryLoader(WeShopMessageHistroyListView listView) {
        super();
        this.listView = listView;
    }

    /**
     * Each call starts a separate thread, and calls are not serialized.
     */
    public void loadHistory() {
        new Thread(new SendMessageTask(this)).start();
    }

}
