package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeiboDetailPageView;

/**
 * Each press starts a new Thread with the view's load task, then shows its progress dialog again.
 */
final class RetryLoadListener2 implements DialogInterface.OnClickListener {
    private ErrorDialogShower parent;

    RetryLoadListener2(ErrorDialogShower errorDialogShower) {
        this.parent = errorDialogShower;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        new Thread(WeiboDetailPageView.getLoadTask(this.parent.outer.weiboDetailPageView)).start();
        WeiboDetailPageView.getProgressDialog(this.parent.outer.weiboDetailPageView).show();
    }
}
