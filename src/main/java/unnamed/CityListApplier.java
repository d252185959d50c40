package unnamed;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

final class CityListApplier implements Runnable {
    private CityListLoader loader;
    private CityListResult cityList;

    CityListApplier(CityListLoader loader2, CityListResult result) {
        this.loader = loader2;
        this.cityList = result;
    }

    @Override
    public final void run() {
        // Runs on the UI thread. It passes cityList.status.message to the same view helper that the error
        // posters use.
        WeShopReceiverAddressAddView.showMessage(this.loader.parent.view, WeShopReceiverAddressAddView.getActivity(this.loader.parent.view), this.cityList.status.message);
    }
}
