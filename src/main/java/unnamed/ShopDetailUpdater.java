/*
 * Fills the shop detail screen from the view's shop data. Each field is written only when
 * non-empty, with fallbacks for the title, the opening hours and the phone, and the discount badge
 * is set from discountType. Every string field must be non-null, because each one is compared with
 * equals.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopAroundDetailView;

public final class ShopDetailUpdater
    implements Runnable
{
    public ShopDetailUpdater(WeShopAroundDetailView detailView)
    {
        detail = detailView;
    }

    @Override
    public final void run()
    {
        // With a null shop, the method returns without touching any view.
        if(WeShopAroundDetailView.getShop(detail) == null)
            return;
        // An empty name leaves the name view unchanged and uses the fixed shop_detail title
        // instead.
        if(!WeShopAroundDetailView.getShop(detail).name.equals(""))
        {
            WeShopAroundDetailView.getNameView(detail).setText(WeShopAroundDetailView.getShop(detail).name);
            WeShopAroundDetailView.getActivity(detail).showTitle(WeShopAroundDetailView.getShop(detail).name, null);
        } else
        {
            WeShopAroundDetailView.getActivity(detail).setTitle(cn.ralrotra.client3063901.R.string.shop_detail);
        }
        // The image is requested at 70 by 70.
        if(!WeShopAroundDetailView.getShop(detail).imageUrl.equals(""))
            WeShopAroundDetailView.getActivity(detail).imageLoader.loadImage(WeShopAroundDetailView.getActivity(detail), WeShopAroundDetailView.getShop(detail).imageUrl, WeShopAroundDetailView.getImageView(detail), 70, 70, "", 0);
        // The hours always get a fixed label prefix, and empty hours get a fixed placeholder text
        // after it instead.
        if(!WeShopAroundDetailView.getShop(detail).businessHours.equals(""))
            WeShopAroundDetailView.getHoursView(detail).setText((new StringBuilder()).append("\u8425\u4E1A\u65F6\u95F4: ").append(WeShopAroundDetailView.getShop(detail).businessHours).toString());
        else
            WeShopAroundDetailView.getHoursView(detail).setText((new StringBuilder()).append("\u8425\u4E1A\u65F6\u95F4: ").append("\u6682\u65E0").toString());
        // An empty district or address leaves the text already in that view.
        if(!WeShopAroundDetailView.getShop(detail).district.equals(""))
            WeShopAroundDetailView.getDistrictView(detail).setText(WeShopAroundDetailView.getShop(detail).district);
        if(!WeShopAroundDetailView.getShop(detail).address.equals(""))
            WeShopAroundDetailView.getAddressView(detail).setText(WeShopAroundDetailView.getShop(detail).address);
        if(!WeShopAroundDetailView.getShop(detail).phone.equals(""))
            WeShopAroundDetailView.getPhoneView(detail).setText(WeShopAroundDetailView.getShop(detail).phone);
        else
            WeShopAroundDetailView.getPhoneView(detail).setText(cn.ralrotra.client3063901.R.string.nophone);
        if(!WeShopAroundDetailView.getShop(detail).webUrl.equals(""))
            WeShopAroundDetailView.getWebView(detail).loadUrl(WeShopAroundDetailView.getShop(detail).webUrl);
        if(!WeShopAroundDetailView.getShop(detail).discountText.equals(""))
            WeShopAroundDetailView.getDescriptionView(detail).setText(WeShopAroundDetailView.getShop(detail).discountText);
        // Only type 1 shows the badge, with a fixed label on light orange. Any other value, 0
        // included, makes the badge INVISIBLE, so it keeps its layout space.
        switch(WeShopAroundDetailView.getShop(detail).discountType)
        {
        default:
            WeShopAroundDetailView.getDiscountView(detail).setVisibility(View.INVISIBLE);
            break;

        case 1: // '\001'
            WeShopAroundDetailView.getDiscountView(detail).setText("\u6298");
            WeShopAroundDetailView.getDiscountView(detail).setBackgroundColor(detail.getResources().getColor(cn.ralrotra.client3063901.R.color.lightorange));
            break;
        }
    }

    private WeShopAroundDetailView detail;
}
