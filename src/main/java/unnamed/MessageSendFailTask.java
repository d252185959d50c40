/*
 * Posted by SendMessageTask when the server reports a failed send; shows the response's status
 * message through the history view on its host activity, and leaves the list and the input
 * unchanged.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

final class MessageSendFailTask implements Runnable {
    private SendMessageTask task;

    private MessageResponse response;

    MessageSendFailTask(SendMessageTask task, MessageResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(task.sender.listView, WeShopMessageHistroyListView.getHostActivity(task.sender.listView),
                response.status.message);
    }

}
