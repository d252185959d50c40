package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

/**
 * Runs on a worker thread, so changes to the view go through post on the view's handler.
 */
final class CityListLoader implements Runnable {
    final AddressAddClickListener parent;

    CityListLoader(AddressAddClickListener addressAddClickListener) {
        this.parent = addressAddClickListener;
    }

    @Override
    public final void run() {
        try {
            CityListResult result = ApiClient.getCityList(WeShopReceiverAddressAddView.getActivity(this.parent.view), 1);
            // There are three outcomes. When the status fails, its message is shown. When it succeeds
            // and hasSubCities is true, the picker opens at level 0 with action 200005. Otherwise an
            // error is shown.
            if (!result.status.success) {
                WeShopReceiverAddressAddView.getHandler(this.parent.view).post(new CityListApplier(this, result));
            } else if (result.hasSubCities) {
                Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(this.parent.view), BaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cityListInfo", result);
                bundle.putInt("level", 0);
                intent.putExtras(bundle);
                ActionItem action = new ActionItem();
                action.actionType = 200005;
                intent.putExtra("ActionItem", action);
                // The result comes back under request code 60234 and is handled by
                // AddressCityPickResultHandler.
                WeShopReceiverAddressAddView.getActivity(this.parent.view).startActivityForResult(intent, 60234);
            } else {
                WeShopReceiverAddressAddView.getHandler(this.parent.view).post(new CityListErrorPoster(this));
            }
            // The dialog is dismissed on every branch and in the catch below.
            this.parent.view.loadingDialog.dismiss();
        } catch (Exception e) {
            this.parent.view.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }
}
