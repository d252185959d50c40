/*
 * UI step after a message is sent successfully: decides whether the new message shows its time,
 * appends it to the history list, creates or refreshes the list adapter and clears the input bar.
 * The time is blanked when it falls under 20 minutes after the view's last recorded time, and that
 * recorded time then moves to this message.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageAppendTask implements Runnable {

    private SendMessageTask task;
    private MessageResponse response;

    MessageAppendTask(SendMessageTask task, MessageResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            long lastTime = 0;
            // With no recorded last time, lastTime stays 0, so the span is very large and the time
            // is shown.
            if(WeShopMessageHistroyListView.getLastTime(task.sender.listView) != null && !WeShopMessageHistroyListView.getLastTime(task.sender.listView).equals("")) {
                lastTime = WeShopMessageHistroyListView.getDateFormat(task.sender.listView).parse(WeShopMessageHistroyListView.getLastTime(task.sender.listView)).getTime();
            }
            long currentTime = WeShopMessageHistroyListView.getDateFormat(task.sender.listView).parse(response.message.time).getTime();
            // The span is in whole minutes: 19 min 59 s gives 19, which blanks the time, while 20
            // min gives 20 and keeps it.
            long timeSpan = (currentTime - lastTime) / 1000 / 60;
            // Stored before the time may be blanked, so the next comparison still uses this
            // message's real time.
            WeShopMessageHistroyListView.setLastTime(task.sender.listView, response.message.time);
            if (timeSpan < 20) {
                response.message.time = "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages(task.sender.listView).add(response.message);
        // The first message creates and attaches the adapter; later ones refresh it and scroll to
        // the newest row.
        if (task.sender.listView.adapter == null) {
            task.sender.listView.adapter = new MessageHistoryAdapter(task.sender.listView, WeShopMessageHistroyListView.getHostActivity(task.sender.listView), WeShopMessageHistroyListView.getMessages(task.sender.listView));
            WeShopMessageHistroyListView.getListView(task.sender.listView).setAdapter(task.sender.listView.adapter);
        } else {
            task.sender.listView.adapter.notifyDataSetChanged();
            WeShopMessageHistroyListView.getListView(task.sender.listView).setSelection(WeShopMessageHistroyListView.getMessages(task.sender.listView).size() - 1);
        }
        WeShopMessageHistroyListView.getInputBar(task.sender.listView).setMessage("");
    }

}
