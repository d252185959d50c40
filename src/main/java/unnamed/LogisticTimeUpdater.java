/*
 * Applies loaded logistic data to the logistic view. On success it gives an entry a date label
 * only where its day differs from the entry before, tracked through the view's last year, month
 * and day fields, swaps in the Today string or the FirstDate string for entries dated today or the
 * day before, hands the entries to the adapter, and writes how long ago the last entry was sent.
 * On a failed status it posts LogisticRefusedTask to the UI handler instead.
 */
package unnamed;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticTimeUpdater implements Runnable {
    final LogisticLoadRunnable owner;

    final LogisticInfo data;

    LogisticTimeUpdater(LogisticLoadRunnable owner, LogisticInfo data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        if (data.status.success) {
            for (int i = 0; i < data.logistic.entries.size(); i++) {
                try {
                    LogisticEntry entry = (LogisticEntry) data.logistic.entries.get(i);
                    Date date = WeShopLogisticView.getDateFormat(owner.outer.view).parse(entry.time);
                    // The first entry always gets a label and seeds the last-day fields that later
                    // entries are compared against.
                    if (i == 0) {
                        WeShopLogisticView.setLastYear(owner.outer.view, date.getYear());
                        WeShopLogisticView.setLastMonth(owner.outer.view, date.getMonth());
                        WeShopLogisticView.setLastDay(owner.outer.view, date.getDate());
                        // The label is the text between the first hyphen and the first space, e.g.
                        // "aa-bb-cc dd" gives "bb-cc".
                        entry.dateLabel = entry.time.substring(entry.time.indexOf("-") + 1, entry.time.indexOf(" "));
                    } else {
                        // An entry on the same calendar day as the last labelled one gets an empty
                        // label, which the adapter hides.
                        if (WeShopLogisticView.getLastYear(owner.outer.view) == date.getYear()
                                && WeShopLogisticView.getLastMonth(owner.outer.view) == date.getMonth()
                                && WeShopLogisticView.getLastDay(owner.outer.view) == date.getDate()) {
                            entry.dateLabel = "";
                        } else {
                            WeShopLogisticView.setLastYear(owner.outer.view, date.getYear());
                            WeShopLogisticView.setLastMonth(owner.outer.view, date.getMonth());
                            WeShopLogisticView.setLastDay(owner.outer.view, date.getDate());
                            entry.dateLabel = entry.time.substring(entry.time.indexOf("-") + 1, entry.time.indexOf(" "));
                        }
                        // Only labelled entries from the second onward reach this check.
                        if (!entry.dateLabel.equals("")) {
                            Date now = new Date();
                            if (date.getYear() == now.getYear()
                                    && date.getMonth() == now.getMonth()
                                    && date.getDate() == now.getDate()) {
                                entry.dateLabel = WeShopLogisticView.getActivity(owner.outer.view).getString(R.string.Today);
                            }
                            // If the entry's day plus one matches today, the entry is from the day
                            // before and gets the FirstDate string.
                            CalendarDate nextDay = new CalendarDate(date);
                            nextDay.addDays(1);
                            if (nextDay.getYear() == now.getYear()
                                    && nextDay.getMonth() == now.getMonth()
                                    && nextDay.getDay() == now.getDate()) {
                                entry.dateLabel = WeShopLogisticView.getActivity(owner.outer.view).getString(R.string.FirstDate);
                            }
                        }

                    }
                } catch (ParseException e) {
                    // A parse failure skips only this entry, so its label keeps whatever value it
                    // already had.
                    e.printStackTrace();
                }
            }
            // The adapter gets the whole list, including any entry whose time failed to parse.
            WeShopLogisticView.getAdapter(owner.outer.view).setItems(data.logistic.entries);
            WeShopLogisticView.getAdapter(owner.outer.view).notifyDataSetChanged();
            try {
                if (data.logistic.entries.size() > 0) {
                    Date now = new Date();
                    WeShopLogisticView.setLastYear(owner.outer.view, now.getYear());
                    WeShopLogisticView.setLastMonth(owner.outer.view, now.getMonth());
                    WeShopLogisticView.setLastDay(owner.outer.view, now.getDate());
                    // The last entry in the list is the one measured against the current time.
                    Date lastDate = WeShopLogisticView.getDateFormat(owner.outer.view).parse(((LogisticEntry) data.logistic.entries.get(data.logistic.entries.size() - 1)).time);
                    // Whole days between now and that entry; a gap of 50 hours gives 2.
                    long diffDate = (now.getTime() - lastDate.getTime()) / 1000 / 24 / 60 / 60;// 天
                    // Hours left after the whole days: 50 hours minus 2 × 24 gives 2.
                    long diffHour = (now.getTime() - lastDate.getTime()) / 1000 / 60 / 60 - diffDate * 24;// 小时
                    // The template's "#" becomes the day count and "*" the hour count, so a
                    // 50-hour gap fills in 2 and 2.
                    WeShopLogisticView.getSentInfoView(owner.outer.view).setText(WeShopLogisticView.getActivity(owner.outer.view).getString(R.string.info_sent_before).replace("#", String.valueOf(diffDate)).replace("*", String.valueOf(diffHour)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            WeShopLogisticView.getUiHandler(owner.outer.view).post(new LogisticRefusedTask(this));
        }
    }
}
