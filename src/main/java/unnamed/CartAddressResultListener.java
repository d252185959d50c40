/*
 * Applies the address chosen or edited in the activity opened with request code 60234. For result
 * code 10002 or 10003 with a "ReceiverInfo" extra, it shows the name and address views, hides the
 * no-receiver view and fills in the labels. It also stores the address, its id and hasReceiver in
 * the cart state. When the id differs from the last one seen, a CartYunfeiFetchTask on a new
 * thread fetches freight for the new address.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * [购物车]处理收货地址选择或者修改结果
 */
public final class CartAddressResultListener implements ActivityResultCallback {
    /**
     * Package-visible so CartYunfeiFetchTask can reach the cart view through this listener.
     */
    final WeShopOrderCartView cartView;

    public CartAddressResultListener(WeShopOrderCartView view) {
        this.cartView = view;
    }

	/*
     * (non-Javadoc)
	 * @see unnamed.ActivityResultCallback#onActivityResult(int, int, android.content.Intent)
	 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code leaves the view and the cart state unchanged.
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            ReceiverAddressData addData = (ReceiverAddressData) data.getSerializableExtra("ReceiverInfo");
            if (addData != null) {
                WeShopOrderCartView.getReceiverNameView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getNoReceiverView(this.cartView).setVisibility(View.GONE);
                String receiverLabel = WeShopOrderCartView.getActivity(this.cartView).getResources().getString(R.string.WeShopUserInfoGetAddressList_street);
                // The mobile number is preferred, and phone is used only when mobile is empty.
                // When both are empty, the name label keeps its previous text. mobile and phone
                // must not be null, since equals is called on them.
                if (!addData.mobile.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(receiverLabel + " " + addData.name + "  " + addData.mobile);
                } else {
                    if (!addData.phone.equals("")) {
                        WeShopOrderCartView.getReceiverNameView(this.cartView).setText(receiverLabel + " " + addData.name + "  " + addData.phone);
                    }
                }
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setText(addData.address);
                // Setting receiver here is what lets CartSubmitClickListener go on to submit, and
                // hasReceiver sends the next address tap down the fetch-and-edit path.
                WeShopOrderCartView.getCartData(this.cartView).receiver = addData;
                WeShopOrderCartView.getCartData(this.cartView).hasReceiver = true;
                // This receiver id is the one later sent by CartYunfeiFetchTask and
                // CartSubmitTask.
                WeShopOrderCartView.setReceiverId(this.cartView, (long) addData.id);
                // Freight is fetched only when the address actually changes. For example, with
                // last id 5, choosing 5 again does nothing more, while choosing 7 sets the last id
                // to 7 and starts a fetch.
                if (WeShopOrderCartView.getLastReceiverId(this.cartView) != addData.id) {
                    WeShopOrderCartView.setLastReceiverId(this.cartView, addData.id);
                    new Thread(new CartYunfeiFetchTask(this, addData)).start();
                }
            }
        }
    }

}
