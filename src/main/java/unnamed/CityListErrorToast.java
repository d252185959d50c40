/*
 * Shows the weshop_city_list_error string through the add view's showMessage helper. It reaches
 * the view and its activity through the poster's loader and that loader's click listener.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

final class CityListErrorToast implements Runnable {
    private CityListErrorPoster errorPoster;

    CityListErrorToast(CityListErrorPoster errorPoster2) {
        this.errorPoster = errorPoster2;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showMessage(this.errorPoster.loader.parent.view, WeShopReceiverAddressAddView.getActivity(this.errorPoster.loader.parent.view), this.errorPoster.loader.parent.view.getResources().getString(R.string.weshop_city_list_error));
    }
}
