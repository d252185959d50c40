/*
 * Opens the address editor for the tapped row. The address at the stored index goes into the
 * intent as "ReceiverInfo" with action type 200004, and the page starts with request code 60234.
 * The loading dialog is shown before the launch and dismissed right after startActivityForResult
 * returns.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 * 编辑收货地址点击监听器
 */
final class ReceiverAddressEditListener implements View.OnClickListener {

	/**
	 * 父容器
	 */
	private ReceiverAddressAdapter adapter;

	/**
	 * 索引
	 */
	private int position;

	ReceiverAddressEditListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getLoadingDialog(this.adapter.addressView).show();

		Intent intent = new Intent(adapter.activity, BaseActivity.class);
		intent.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getAddressData(this.adapter.addressView).addresses.get(this.position));
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200004;
		intent.putExtra("ActionItem", actionItem);
		this.adapter.activity.startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getLoadingDialog(this.adapter.addressView).dismiss();
	}
	
}
