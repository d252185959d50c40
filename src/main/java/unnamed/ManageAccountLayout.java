package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.ManageAccountActivity;

public final class ManageAccountLayout extends RelativeLayout {
	final ManageAccountActivity activity;

	public ManageAccountLayout(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.inflate(context, 2130903147, this);
		activity.listView = (ListView) findViewById(2131362149);
		activity.listView.setDividerHeight(1);
		activity.listView.setAdapter(new ArrayAdapter(activity, 17367043,
			new String[] { activity.getString(2131165349), activity.getString(2131165249), activity.getString(2131165351),
				activity.getString(2131165352) }));
		activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
		activity.showTitle(getResources().getString(2131165283), null);
	}
}
