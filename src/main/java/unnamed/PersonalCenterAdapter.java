/*
 * Gives a list view one header row for the account, then product rows that pair products two by
 * two. Position p > 0 holds products 2p-2 and 2p-1, so the count, getItem and getView all rest on
 * this mapping. The header and product rows use separate view types, which keeps a recycled
 * product row from ever being handed to the header.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.LayoutImageView;
import cn.ralrotra.client3063901.component.RoundImageView;
import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

import java.util.Collections;

/**
 * The rows of a user's home page: first the user (avatar, name, phone, level, score and banner),
 * then the products two to a row, each opening its action.
 */
public final class PersonalCenterAdapter extends BaseAdapter {
	final WeShopPersonalCenterView view;
	final BaseActivity activity;
	private final HomePageInfo page;
	private final LayoutInflater inflater;

	public PersonalCenterAdapter(WeShopPersonalCenterView view, BaseActivity activity, HomePageInfo page) {
		this.view = view;
		this.activity = activity;
		this.page = page;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// One header row plus the products halved and rounded up: 5 products give 1 + 3 = 4 rows,
		// and no products give the header alone.
		return 1 + (page.products.size() + 1) / 2;
	}

	@Override
	public Object getItem(int position) {
		// A product row reports only its left product, e.g. position 3 gives product 4.
		return position == 0 ? page.account : page.products.get(2 * position - 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types match getViewTypeCount; without them a header could be recycled as a
		// product row, and the tag cast would fail.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The header ignores convertView and is inflated anew on each call, filled from the
		// account, with a 60 dp square avatar.
		if (position == 0) {
			PersonalCenterViewHolder holder = new PersonalCenterViewHolder(view);
			convertView = inflater.inflate(R.layout.weshop_personal_center_header, null);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.pc_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.pc_name);
			holder.phoneText = (TextView) convertView.findViewById(R.id.pc_phone);
			holder.levelText = (TextView) convertView.findViewById(R.id.pc_level);
			holder.scoreText = (TextView) convertView.findViewById(R.id.pc_score);
			holder.banner = (LayoutImageView) convertView.findViewById(R.id.pc_banner);
			holder.nameText.setText(page.account.name);
			holder.phoneText.setText(page.account.phone);
			holder.levelText.setText(activity.getString(R.string.weshop_userinfo_level, page.account.level));
			holder.scoreText.setText(activity.getString(R.string.weshop_userinfo_score, page.account.score));
			int size = DensityUtil.dipToPx(activity, 60);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, page.account.avatarUrl, size, size),
					holder.avatar, null, size, size, null, 0);
			holder.banner.setImageResource(activity, Collections.singletonList(page.account.bannerUrl));
			return convertView;
		}
		PersonalCenterLayoutHolder holder;
		// Product rows keep their views in the tag, so a recycled row skips the lookups.
		if (convertView == null) {
			holder = new PersonalCenterLayoutHolder(view);
			convertView = inflater.inflate(R.layout.weshop_personal_center_item, null);
			holder.layoutOne = (LinearLayout) convertView.findViewById(R.id.pc_item_one);
			holder.iconOne = (ImageView) convertView.findViewById(R.id.pc_item_one_icon);
			holder.titleOne = (TextView) convertView.findViewById(R.id.pc_item_one_title);
			holder.priceOne = (TextView) convertView.findViewById(R.id.pc_item_one_price);
			holder.layoutTwo = (LinearLayout) convertView.findViewById(R.id.pc_item_two);
			holder.iconTwo = (ImageView) convertView.findViewById(R.id.pc_item_two_icon);
			holder.titleTwo = (TextView) convertView.findViewById(R.id.pc_item_two_title);
			holder.priceTwo = (TextView) convertView.findViewById(R.id.pc_item_two_price);
			convertView.setTag(holder);
		} else {
			holder = (PersonalCenterLayoutHolder) convertView.getTag();
		}
		// Each of the two cells is half of the screen width less 30 dp, e.g. 1080 px at density 3
		// gives (1080 - 90) / 2 = 495 px square images.
		int size = (activity.screenWidth - DensityUtil.dipToPx(activity, 30)) / 2;
		// Only each product's first image is used, so every product needs at least one.
		PersonalCenterItem one = (PersonalCenterItem) page.products.get(2 * position - 2);
		holder.titleOne.setText(one.title);
		holder.priceOne.setText(one.price.getText());
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) one.images.get(0), size, size), holder.iconOne,
				activity.defaultImage, size, size, null, 0);
		holder.layoutOne.setOnClickListener(new PersonalCenterClickListenerA(this, one));
		// With an odd count the last row has no right product: 5 products on row 3 need index 5,
		// which is past the end, so the right cell is hidden.
		if (2 * position - 1 >= page.products.size()) {
			holder.layoutTwo.setVisibility(View.INVISIBLE);
			return convertView;
		}
		PersonalCenterItem two = (PersonalCenterItem) page.products.get(2 * position - 1);
		// A recycled row may have been hidden as a last odd row, so the right cell is made visible
		// again.
		holder.layoutTwo.setVisibility(View.VISIBLE);
		holder.titleTwo.setText(two.title);
		holder.priceTwo.setText(two.price.getText());
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) two.images.get(0), size, size), holder.iconTwo,
				activity.defaultImage, size, size, null, 0);
		holder.layoutTwo.setOnClickListener(new PersonalCenterClickListenerB(this, two));
		return convertView;
	}
}
