/*
 * Builds the manage-account screen. It inflates the layout and stores its list on
 * activity.listView. It fills the list with four strings (change username, password management,
 * switch account and user info) and sets the title. ManageAccountItemClickListener relies on that
 * string order to choose which screen to open.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.ManageAccountActivity;
import cn.ralrotra.client3063901.R;

public final class ManageAccountLayout extends RelativeLayout {
	final ManageAccountActivity activity;

	public ManageAccountLayout(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.inflate(context, R.layout.manage_account, this);
		activity.listView = (ListView) findViewById(R.id.manage_account_list);
		activity.listView.setDividerHeight(1);
		// The array order defines the positions 0 to 3 that the item click listener switches on.
		activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1,
			new String[] { activity.getString(R.string.change_username), activity.getString(R.string.manage_password), activity.getString(R.string.switch_account),
				activity.getString(R.string.user_info) }));
		activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
		activity.showTitle(getResources().getString(R.string.manage_account), null);
	}
}
