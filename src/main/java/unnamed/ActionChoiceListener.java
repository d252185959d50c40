package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeiboDetailPageView;

/**
 * Choice indexes below the action count map to action items; the index right after them reloads
 * unless the status is the last page.
 */
public final class ActionChoiceListener implements DialogInterface.OnClickListener {
    private CharSequence[] choices;
    private StatusResponse item;
    private Context context;
    private WeiboDetailPageView pageView;

    public ActionChoiceListener(WeiboDetailPageView weiboDetailPageView, StatusResponse statusResponse, Context context, CharSequence[] choices) {
        this.pageView = weiboDetailPageView;
        this.item = statusResponse;
        this.context = context;
        this.choices = choices;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // For example, with 3 actions, choices 0 to 2 open the matching action.
        if (i < this.item.actions.size()) {
            HtmlModeController.open(this.context, (ActionItem) this.item.actions.get(i), null);
            return;
        }
        // The index equal to the action count is the extra entry after the actions and starts the
        // loader thread only when the status is not the last page.
        if (i == this.item.actions.size() && !this.item.lastPage) {
            new Thread(WeiboDetailPageView.getLoadTask(this.pageView)).start();
            return;
        } else {
            CharSequence[] choices = this.choices;
            return;
        }
    }
}
