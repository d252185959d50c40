/*
 * Holds the two products shown in one ShopHomeAdapter row; right may be null.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

/**
 * 列表一行数据项（每行两个商品：左右侧）
 */
public final class ShopHomeItemPair {

	/**
	 * 左侧项
	 */
	public PersonalCenterItem left;

	/**
	 * 右侧项
	 */
	public PersonalCenterItem right;

	public ShopHomeItemPair(WeShopShopHomeView view) {}
}
