/*
 * Close-button listener for the load error dialog: it goes from the dialog shower through its
 * loader task to the page view, and finishes that view's activity instead of just dismissing the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeiboDetailPageView;

/**
 * Close button: finishes the page view's activity, not just the dialog.
 */
final class FinishActivityListener implements DialogInterface.OnClickListener {
    private ErrorDialogShower parent;

    FinishActivityListener(ErrorDialogShower errorDialogShower) {
        this.parent = errorDialogShower;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WeiboDetailPageView.getContext(this.parent.outer.weiboDetailPageView).finish();
    }
}
