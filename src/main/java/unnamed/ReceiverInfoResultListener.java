/*
 * Handles the result of the address activity started with request code 60234. For result code
 * 10002 or 10003 with a ReceiverInfo extra, it shows the receiver fields, hides the add-receiver
 * view, and stores the receiver, its id and hasReceiver on the view's order info. A change of area
 * id starts ReceiverPriceRunnable on a new thread to reprice the order.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class ReceiverInfoResultListener implements ActivityResultCallback {
    final WeShopOrderSubmitView orderView;

    public ReceiverInfoResultListener(WeShopOrderSubmitView view) {
        this.orderView = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            // For these result codes the data intent must be non-null; a missing ReceiverInfo
            // extra yields null and leaves the view unchanged.
            ReceiverAddressData newData = (ReceiverAddressData) data.getSerializableExtra("ReceiverInfo");
            if (newData != null) {
                WeShopOrderSubmitView.getReceiverLayout(this.orderView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverNameView(this.orderView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverPhoneView(this.orderView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverAddressView(this.orderView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getAddReceiverView(this.orderView).setVisibility(View.GONE);
                WeShopOrderSubmitView.getReceiverNameView(this.orderView).setText(newData.name);
                WeShopOrderSubmitView.getReceiverPhoneView(this.orderView).setText(newData.phone);
                WeShopOrderSubmitView.getReceiverAddressView(this.orderView).setText(newData.address);
                WeShopOrderSubmitView.getOrderInfo(this.orderView).receiver = newData;
                WeShopOrderSubmitView.getOrderInfo(this.orderView).hasReceiver = true;
                // Once this id is above zero, QuantityConfirmClickListener is able to reprice, and
                // OrderSubmitRunnable sends it as ReceiverId.
                WeShopOrderSubmitView.setReceiverId(this.orderView, (long) newData.id);
                // 地区变化时重新请求价格
                if (WeShopOrderSubmitView.getAreaId(this.orderView) != newData.areaId) {
                    // The area is stored before the repricing starts, so a second result for the
                    // same area does not reprice again, and an unchanged area keeps the current
                    // freight and total.
                    WeShopOrderSubmitView.setAreaId(this.orderView, newData.areaId);
                    new Thread(new ReceiverPriceRunnable(this)).start();
                }
            }
        }
    }
}
