/*
 * Holds a message history list view. Each sendMessage call starts a new thread that runs a send
 * task built around this sender.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

public class WeShopMessageSender {
    public final WeShopMessageHistroyListView listView;

    public WeShopMessageSender(WeShopMessageHistroyListView listView) {
        super();
        this.listView = listView;
    }

    public void sendMessage() {
        new Thread(new SendMessageTask(this)).start();
    }

}
