/*
 * A dialog click listener whose onClick does nothing. The view passed to its constructor is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

public final class EmptyDialogClickListener3 implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener3(WeShopReceiverAddressAddView weShopReceiverAddressAddView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
