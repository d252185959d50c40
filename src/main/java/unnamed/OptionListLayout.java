/*
 * Inflates optionlist_layout into this RelativeLayout and stores its ListView in the activity's
 * optionList field with a 1-pixel divider. It then calls OptionListActivity.initOptionList so the
 * activity fills the list.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.OptionListActivity;
import cn.ralrotra.client3063901.R;

public final class OptionListLayout extends RelativeLayout {
	  public OptionListLayout(
	    final OptionListActivity activity,
	    Context context
	  ) {
	    super(context);
	    inflate(context, R.layout.optionlist_layout, this);
	    activity.optionList = ((ListView) findViewById(R.id.optionlist));
	    activity.optionList.setDividerHeight(1);
	    OptionListActivity.initOptionList(activity);
	  } 
}
