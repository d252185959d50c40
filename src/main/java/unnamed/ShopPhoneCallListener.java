/*
 * Opens the dialer with the shop's phone number when tapped, and an empty number does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopAroundDetailView;

public final class ShopPhoneCallListener
    implements View.OnClickListener
{
    public ShopPhoneCallListener(WeShopAroundDetailView detailView, ShopInfo shop)
    {
        detail = detailView;
        this.shop = shop;
    }

    @Override
    public final void onClick(View view)
    {
        if(!shop.phone.equals(""))
        {
            // ACTION_DIAL only fills in the number, and the user still places the call. For 12345
            // the URI is tel:12345.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse((new StringBuilder()).append("tel:").append(shop.phone).toString()));
            // NEW_TASK lets the dialer start even when the context passed is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(detail).startActivity(intent);
        }
    }

    private WeShopAroundDetailView detail;
    private ShopInfo shop;
}
