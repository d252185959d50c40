package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

public final class AddressAddClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public AddressAddClickListener(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The loading dialog is shown here. CityListLoader dismisses it on every outcome, including
        // exceptions.
        this.view.loadingDialog.show();
        new Thread(new CityListLoader(this)).start();
    }
}
