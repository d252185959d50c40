/*
 * Validates the add-address form and starts the save. The checks run in a fixed order: the picked
 * region ids, then street, name, mobile and post code. The first empty one shows its warning toast
 * and stops. Each field that passes is copied onto the receiver before the next field is checked,
 * so a failed check can leave earlier fields already updated. When every check passes, the
 * combined address and the default flag are set and AddressSaveTask runs on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public AddressSaveClickListener(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // A province, city or district id of 0 means that level was never picked. These ids are set by
        // AddressCityPickResultHandler.
        if (WeShopReceiverAddressAddView.getReceiver(this.view).provinceId == 0 || WeShopReceiverAddressAddView.getReceiver(this.view).cityId == 0 || WeShopReceiverAddressAddView.getReceiver(this.view).areaId == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.weshop_address_addres_city_warning, Toast.LENGTH_SHORT).show();
        } else if (WeShopReceiverAddressAddView.getStreetInput(this.view).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.weshop_address_add_address_warning, Toast.LENGTH_SHORT).show();
        } else {
            WeShopReceiverAddressAddView.getReceiver(this.view).street = WeShopReceiverAddressAddView.getStreetInput(this.view).getText().toString();
            if (WeShopReceiverAddressAddView.getNameInput(this.view).getText().length() == 0) {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.weshop_address_add_name_warning, Toast.LENGTH_SHORT).show();
            } else {
                WeShopReceiverAddressAddView.getReceiver(this.view).name = WeShopReceiverAddressAddView.getNameInput(this.view).getText().toString();
                if (WeShopReceiverAddressAddView.getMobileInput(this.view).getText().length() == 0) {
                    Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.weshop_address_add_mobile_warning, Toast.LENGTH_SHORT).show();
                } else {
                    WeShopReceiverAddressAddView.getReceiver(this.view).mobile = WeShopReceiverAddressAddView.getMobileInput(this.view).getText().toString();
                    if (WeShopReceiverAddressAddView.getPostCodeInput(this.view).getText().length() == 0) {
                        Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.weshop_address_add_postcode_warning, Toast.LENGTH_SHORT).show();
                    } else {
                        WeShopReceiverAddressAddView.getReceiver(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeInput(this.view).getText().toString();
                        // address joins the three region labels and the street with single spaces.
                        // For example, province P, city C, district D and street S give "P C D S".
                        WeShopReceiverAddressAddView.getReceiver(this.view).address = WeShopReceiverAddressAddView.getProvinceText(this.view).getText() + " " + WeShopReceiverAddressAddView.getCityText(this.view).getText() + " " + WeShopReceiverAddressAddView.getDistrictText(this.view).getText() + " " + WeShopReceiverAddressAddView.getReceiver(this.view).street;
                        // getDefaultChoice supplies the flag that AddressSaveTask sends as
                        // IsDefault when adding.
                        WeShopReceiverAddressAddView.getReceiver(this.view).isDefault = WeShopReceiverAddressAddView.getDefaultChoice(this.view);
                        // The loading dialog is shown here. AddressSaveTask dismisses it on every path.
                        this.view.loadingDialog.show();
                        // The save runs on its own thread, and AddressSaveTask posts any failure
                        // message back through the view's handler.
                        new Thread(new AddressSaveTask(this)).start();
                    }
                }
            }
        }
    }
}
