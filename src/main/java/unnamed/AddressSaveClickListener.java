package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

/**
 * Checks the address form in a fixed order and stops at the first failure with a toast.
 */
public final class AddressSaveClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public AddressSaveClickListener(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // An id of 0 in d, e or f means that region level was never picked. These ids are set by
        // AddressCityPickResultHandler.
        if (WeShopReceiverAddressAddView.e(this.view).d == 0 || WeShopReceiverAddressAddView.e(this.view).e == 0 || WeShopReceiverAddressAddView.e(this.view).f == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.a(this.view), R.string.weshop_address_addres_city_warning, Toast.LENGTH_SHORT).show();
        } else if (WeShopReceiverAddressAddView.h(this.view).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.a(this.view), R.string.weshop_address_add_address_warning, Toast.LENGTH_SHORT).show();
        } else {
            // Each field is copied into the record only after its own check passes. A later
            // failure leaves the earlier fields already updated.
            WeShopReceiverAddressAddView.e(this.view).g = WeShopReceiverAddressAddView.h(this.view).getText().toString();
            if (WeShopReceiverAddressAddView.i(this.view).getText().length() == 0) {
                Toast.makeText(WeShopReceiverAddressAddView.a(this.view), R.string.weshop_address_add_name_warning, Toast.LENGTH_SHORT).show();
            } else {
                WeShopReceiverAddressAddView.e(this.view).c = WeShopReceiverAddressAddView.i(this.view).getText().toString();
                if (WeShopReceiverAddressAddView.j(this.view).getText().length() == 0) {
                    Toast.makeText(WeShopReceiverAddressAddView.a(this.view), R.string.weshop_address_add_mobile_warning, Toast.LENGTH_SHORT).show();
                } else {
                    WeShopReceiverAddressAddView.e(this.view).i = WeShopReceiverAddressAddView.j(this.view).getText().toString();
                    if (WeShopReceiverAddressAddView.k(this.view).getText().length() == 0) {
                        Toast.makeText(WeShopReceiverAddressAddView.a(this.view), R.string.weshop_address_add_postcode_warning, Toast.LENGTH_SHORT).show();
                    } else {
                        WeShopReceiverAddressAddView.e(this.view).j = WeShopReceiverAddressAddView.k(this.view).getText().toString();
                        // Joins the three region labels and the street with single spaces. For
                        // example, "P", "C", "D" and "1 Main St" become "P C D 1 Main St".
                        WeShopReceiverAddressAddView.e(this.view).h = WeShopReceiverAddressAddView.d(this.view).getText() + " " + WeShopReceiverAddressAddView.f(this.view).getText() + " " + WeShopReceiverAddressAddView.g(this.view).getText() + " " + WeShopReceiverAddressAddView.e(this.view).g;
                        WeShopReceiverAddressAddView.e(this.view).b = WeShopReceiverAddressAddView.l(this.view);
                        // Dialog a is shown here. AddressSaveTask dismisses it on every path.
                        this.view.a.show();
                        new Thread(new AddressSaveTask(this)).start();
                    }
                }
            }
        }
    }
}
