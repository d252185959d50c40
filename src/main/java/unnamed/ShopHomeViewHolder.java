/*
 * Caches one row's left and right containers, image layouts, images, names and prices for
 * ShopHomeAdapter, which assigns every field after inflating; the constructor ignores its
 * argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

public final class ShopHomeViewHolder {
	LinearLayout leftContainer;
	LinearLayout rightContainer;
	RelativeLayout leftImageLayout;
	RelativeLayout rightImageLayout;
	ImageView leftImage;
	ImageView rightImage;
	TextView leftName;
	TextView rightName;
	TextView leftPrice;
	TextView rightPrice;

	ShopHomeViewHolder(WeShopShopHomeView view) {}
}
