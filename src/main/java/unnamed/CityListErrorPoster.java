/*
 * CityListLoader posts this when the city list has no sub-cities. When it runs, it posts a
 * CityListErrorToast to the same handler, so the message is shown in a later handler message.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

final class CityListErrorPoster implements Runnable {
    final CityListLoader loader;

    CityListErrorPoster(CityListLoader cityListLoader) {
        this.loader = cityListLoader;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.getHandler(this.loader.parent.view).post(new CityListErrorToast(this));
    }
}
