package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.MapCardActivity;

public final class MapCardLayout extends LinearLayout {
	public MapCardLayout(MapCardActivity activity, Context context) {
		super(context);
		this.inflate(context, 2130903109, this);
		MapCardActivity.setImageView(activity, (ImageView) findViewById(2131362080));
		MapCardActivity.setTitleView(activity, (TextView) findViewById(2131362008));
		MapCardActivity.setAddressView(activity, (TextView) findViewById(2131362085));
		MapCardActivity.setDescriptionView(activity, (TextView) findViewById(2131362083));
		MapCardActivity.setPhoneView(activity, (TextView) findViewById(2131362089));
		MapCardActivity.setCallButton(activity, (RelativeLayout) findViewById(2131362087));
		MapCardActivity.initContent(activity);
	}
}
