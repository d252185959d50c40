/*
 * Completes address selection: the address at the stored index is returned to the calling page as
 * the "ReceiverInfo" extra with result code 10002, and this page finishes. The index is resolved
 * at click time, so it refers to whatever the address data holds then.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressSelectListener implements View.OnClickListener {

	/**
	 * 父容器
	 */
	private ReceiverAddressAdapter adapter;

	/**
	 * 索引
	 */
	private int position;

	ReceiverAddressSelectListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getLoadingDialog(this.adapter.addressView).show();
		Intent intent = new Intent();
		intent.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getAddressData(this.adapter.addressView).addresses.get(this.position));
		this.adapter.activity.setResult(10002,intent);
		this.adapter.activity.finish();
		WeShopReceiverAddressMgtView.getLoadingDialog(this.adapter.addressView).dismiss();
	}
}
