/*
 * Lists the receiver addresses held by the management view, reading its address data on every call
 * so the list follows that data's current contents. Each row shows the address, the recipient name
 * and a default marker. Each row also wires a select area, which returns the address to the
 * caller, and an edit button, which opens the editor for it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter {

    /**
     * Owning view; the listeners reach its loading dialog and address data through this field.
     */
    final WeShopReceiverAddressMgtView addressView;

	/**
	 * 主activity
	 */
	BaseActivity activity;

	/**
	 * 布局填充
	 */
	private LayoutInflater inflater;

	public ReceiverAddressAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity) {

		this.addressView = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		return WeShopReceiverAddressMgtView.getAddressData(this.addressView).addresses.size();
	}

	@Override
	public final Object getItem(int position) {
		return WeShopReceiverAddressMgtView.getAddressData(this.addressView).addresses.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ReceiverAddressViewHolder viewHolder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.weshop_receiveraddress_listitem, null);
			viewHolder = new ReceiverAddressViewHolder(this.addressView);
			viewHolder.selectArea = (TextView) convertView.findViewById(R.id.receiver_selectarea);
			viewHolder.editButton = (TextView) convertView.findViewById(R.id.receiver_edit);
			viewHolder.addressText = (TextView) convertView.findViewById(R.id.receiver_city);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.receiver_name);
			// 是否为默认地址
			viewHolder.defaultText = (TextView) convertView.findViewById(R.id.receiver_default_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReceiverAddressViewHolder) convertView.getTag();
		}

		ReceiverAddressData data = (ReceiverAddressData) WeShopReceiverAddressMgtView.getAddressData(this.addressView).addresses.get(position);
		// The default marker is set in both branches because a recycled row may still show it from
		// the address it displayed before.
		if (data.isDefault) {
			viewHolder.defaultText.setVisibility(View.VISIBLE);
		}else{
			viewHolder.defaultText.setVisibility(View.GONE);
		}
		viewHolder.addressText.setText(data.address);
		viewHolder.nameText.setText(data.name);
		// New listeners are built on each bind so they hold this row's index; they look the
		// address up by that index when clicked.
		viewHolder.selectArea.setOnClickListener(new ReceiverAddressSelectListener(this,
				position));
		viewHolder.editButton.setOnClickListener(new ReceiverAddressEditListener(this,
				position));

		return convertView;
	}

}
