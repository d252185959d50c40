/*
 * Handles the result of the city picker that uses request code 60234. When the picker returns
 * result 10000, the "preCity" list is stored on the add-address view. That list is then copied
 * into the view's province, city and district labels and into the receiver's provinceId, cityId
 * and areaId. AddressSaveClickListener later reads those ids and refuses to save while any of them
 * is 0.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

public final class AddressCityPickResultHandler implements ActivityResultCallback {
    private WeShopReceiverAddressAddView view;

    public AddressCityPickResultHandler(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code, such as a cancelled pick, leaves the view and the
        // receiver unchanged, and data is read only on this path.
        if (requestCode == 60234 && resultCode == 10000) {
            // Every step below reads the list back through getPreCities, so the labels and ids
            // come from the list just stored.
            WeShopReceiverAddressAddView.setPreCities(this.view, data.getParcelableArrayListExtra("preCity"));
            // Up to three levels are filled in list order: index 0 sets the province, index 1 the
            // city and index 2 the district. A level the pick does not reach is cleared first, so with two
            // entries no earlier district stays.
            if (WeShopReceiverAddressAddView.getPreCities(this.view) != null && WeShopReceiverAddressAddView.getPreCities(this.view).size() > 0) {
                WeShopReceiverAddressAddView.getCityText(this.view).setText("");
                WeShopReceiverAddressAddView.getReceiver(this.view).cityId = 0;
                WeShopReceiverAddressAddView.getDistrictText(this.view).setText("");
                WeShopReceiverAddressAddView.getReceiver(this.view).areaId = 0;
                // Each CityItem's cityId becomes the id for its level. With the entries [A, B],
                // provinceId gets A's cityId, cityId gets B's cityId, and areaId stays 0.
                WeShopReceiverAddressAddView.getProvinceText(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getPreCities(this.view).get(0)).name);
                WeShopReceiverAddressAddView.getReceiver(this.view).provinceId = ((CityItem) WeShopReceiverAddressAddView.getPreCities(this.view).get(0)).cityId;
                if (WeShopReceiverAddressAddView.getPreCities(this.view).size() > 1) {
                    WeShopReceiverAddressAddView.getCityText(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getPreCities(this.view).get(1)).name);
                    WeShopReceiverAddressAddView.getReceiver(this.view).cityId = ((CityItem) WeShopReceiverAddressAddView.getPreCities(this.view).get(1)).cityId;
                    if (WeShopReceiverAddressAddView.getPreCities(this.view).size() > 2) {
                        WeShopReceiverAddressAddView.getDistrictText(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getPreCities(this.view).get(2)).name);
                        WeShopReceiverAddressAddView.getReceiver(this.view).areaId = ((CityItem) WeShopReceiverAddressAddView.getPreCities(this.view).get(2)).cityId;
                    }
                }
            }
        }
    }
}
