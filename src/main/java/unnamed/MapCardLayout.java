package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.MapCardActivity;
import cn.ralrotra.client3063901.R;

/**
 * Inflates the map_card layout and stores its image, title, address, description, phone and call
 * views on the activity. It calls initContent only after every view has been stored, so content
 * setup finds them through the activity.
 */
public final class MapCardLayout extends LinearLayout {
	public MapCardLayout(MapCardActivity activity, Context context) {
		super(context);
		this.inflate(context, R.layout.map_card, this);
		MapCardActivity.setImageView(activity, (ImageView) findViewById(R.id.map_card_image));
		MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.listItemText));
		MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.map_card_address));
		MapCardActivity.setDescriptionView(activity, (TextView) findViewById(R.id.map_card_description));
		MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.map_card_phone));
		MapCardActivity.setCallButton(activity, (RelativeLayout) findViewById(R.id.map_card_call));
		MapCardActivity.initContent(activity);
	}
}
