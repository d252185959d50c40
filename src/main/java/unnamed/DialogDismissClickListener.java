/*
 * Closes the dialog it was built with when the clicked view is tapped; the submit view argument is
 * not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements View.OnClickListener {
    private Dialog dialog;

    public DialogDismissClickListener(WeShopOrderSubmitView view, Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View clickedView) {
        this.dialog.dismiss();
    }
}
