/*
 * Dialog button handler that only dismisses the dialog. The activity passed to the constructor is
 * neither stored nor used.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.BaseActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    
    public DismissDialogListener(BaseActivity activity) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
