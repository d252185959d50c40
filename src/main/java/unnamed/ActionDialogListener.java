/*
 * Dialog choice handler for a list built from a StatusResponse: an index below the action count
 * opens that action, the slot just past them loads the next page, and the last label closes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.ActionView;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
    private ActionView view;
    private StatusResponse group;
    private CharSequence[] labels;

    public ActionDialogListener(ActionView view, StatusResponse group, CharSequence[] labels) {
        this.view = view;
        this.group = group;
        this.labels = labels;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < this.group.actions.size()) {
            HtmlModeController.open(ActionView.getActivity(this.view), (ActionItem) this.group.actions.get(which), null);
        } else if (which == this.group.actions.size() && !this.group.lastPage) {
            ActionView.getLoadingDialog(this.view).show();
            new Thread(ActionView.getLoadRunnable(this.view)).start();
        } else if (which == this.labels.length - 1) {
            ActionView.getActivity(this.view).finish();
        }
    }
}
