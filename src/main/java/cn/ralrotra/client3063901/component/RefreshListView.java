package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list loaded a page at a time; it knows whether its last page is shown.
 */
public class RefreshListView extends ListView {
	public boolean isLastPage;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
