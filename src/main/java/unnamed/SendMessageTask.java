/*
 * Background send of the text in the history view's input bar. It builds a request URL from the
 * server base URL, the customer's query string, the URL-encoded message and the common parameters,
 * makes the request, and posts MessageAppendTask on success or MessageSendFailTask on failure to
 * the view's handler. An exception is printed and nothing is posted.
 */
package unnamed;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class SendMessageTask implements Runnable {
    final WeShopMessageSender sender;

    public SendMessageTask(WeShopMessageSender sender) {
        this.sender = sender;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopMessageHistroyListView.getHostActivity(sender.listView);
            String currentToken = WeShopMessageHistroyListView.getCustomer(sender.listView).queryString;
            // The customer query string comes right after "?", so it supplies the first parameters
            // and Msg follows with "&".
            String urlString = ServerConfig.getServerUrl(activity, "") + "/weshop/user/WsMsgAdd."
                               + ServerConfig.extension + "?" + currentToken + "&Msg="
                               + URLEncoder.encode(WeShopMessageHistroyListView.getInputBar(sender.listView).getMessage())
                               + ServerConfig.getCommonParams(activity);
            MessageResponse response = new MessageResponse(HttpClient.request(activity, urlString, 0, true, false));
            // Only the status decides which UI task runs; both tasks carry the same response.
            if (!response.status.success) {
                WeShopMessageHistroyListView.getHandler(sender.listView).post(new MessageSendFailTask(this, response));
            } else {
                WeShopMessageHistroyListView.getHandler(sender.listView).post(new MessageAppendTask(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
