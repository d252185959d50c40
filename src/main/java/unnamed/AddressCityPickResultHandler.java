package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

public final class AddressCityPickResultHandler implements ActivityResultCallback {
    private WeShopReceiverAddressAddView view;

    public AddressCityPickResultHandler(WeShopReceiverAddressAddView view2) {
        this.view = view2;
    }

    @Override
    public final void a(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 10000) {
            WeShopReceiverAddressAddView.a(this.view, data.getParcelableArrayListExtra("preCity"));
            // Up to three levels are filled in list order: index 0 sets d, index 1 sets e and
            // index 2 sets f. With two entries, d and e change and f keeps its old value.
            if (WeShopReceiverAddressAddView.c(this.view) != null && WeShopReceiverAddressAddView.c(this.view).size() > 0) {
                WeShopReceiverAddressAddView.d(this.view).setText(((CityItem) WeShopReceiverAddressAddView.c(this.view).get(0)).b);
                WeShopReceiverAddressAddView.e(this.view).d = ((CityItem) WeShopReceiverAddressAddView.c(this.view).get(0)).a;
                if (WeShopReceiverAddressAddView.c(this.view).size() > 1) {
                    WeShopReceiverAddressAddView.f(this.view).setText(((CityItem) WeShopReceiverAddressAddView.c(this.view).get(1)).b);
                    WeShopReceiverAddressAddView.e(this.view).e = ((CityItem) WeShopReceiverAddressAddView.c(this.view).get(1)).a;
                    if (WeShopReceiverAddressAddView.c(this.view).size() > 2) {
                        WeShopReceiverAddressAddView.g(this.view).setText(((CityItem) WeShopReceiverAddressAddView.c(this.view).get(2)).b);
                        WeShopReceiverAddressAddView.e(this.view).f = ((CityItem) WeShopReceiverAddressAddView.c(this.view).get(2)).a;
                    }
                }
            }
        }
    }
}
