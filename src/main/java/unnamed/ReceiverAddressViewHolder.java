/*
 * Caches one row's text views for ReceiverAddressAdapter, which fills these fields after
 * inflating; the constructor ignores its view argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder {

	/**
	 * 收货地址
	 */
	TextView addressText;

	/**
	 * 收货人姓名
	 */
	TextView nameText;

	/**
	 * 是否默认收货地址
	 */
	TextView defaultText;

	/**
	 * 选中本条收货区域
	 */
	TextView selectArea;

	/**
	 * 编辑按钮
	 */
	TextView editButton;

	ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view) {}
}
