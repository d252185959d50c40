/*
 * Footer for the list view that inflates its own layout and controls three parts: a content area,
 * a progress bar and a hint text. Callers can collapse or expand the content height and read or
 * set its bottom margin. They switch what it shows through setStatus.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.XListView;

public final class XListViewFooter extends LinearLayout {
	private Context context;
	private View contentView;
	private View progressBar;
	private TextView hintView;

	/**
	 * The listView argument is not kept.
	 */
	public XListViewFooter(XListView listView, Context context) {
		super(context);
		this.context = context;
		// Inflated without a parent, so its layout params are set by hand after it is added.
		LinearLayout layout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		this.addView(layout);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.contentView = layout.findViewById(R.id.xlistview_footer_content);
		this.progressBar = layout.findViewById(R.id.xlistview_footer_progressbar);
		this.hintView = (TextView)layout.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * Height 0 hides the content while the footer itself stays in the list; expand brings back the
	 * wrap-content height.
	 */
	public final void collapse() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
		params.height = 0;
		this.contentView.setLayoutParams(params);
	}

	public final void expand() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		this.contentView.setLayoutParams(params);
	}

	public final int getBottomMargin() {
		return ((LinearLayout.LayoutParams)this.contentView.getLayoutParams()).bottomMargin;
	}

	public final void setBottomMargin(int bottomMargin) {
		// Negative values are ignored, so the margin never goes below zero.
		if(bottomMargin >= 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
			params.bottomMargin = bottomMargin;
			this.contentView.setLayoutParams(params);
		}
	}

	/**
	 * Both views are hidden first. Status 1 then shows the normal hint, and 2 shows the progress
	 * bar with the hint text left as it was. Status 0 removes both from the layout, and any other
	 * value shows the ready hint.
	 */
	public final void setStatus(int status) {
		this.hintView.setVisibility(View.INVISIBLE);
		this.progressBar.setVisibility(View.INVISIBLE);
		if(status == 1) {
			this.hintView.setVisibility(View.VISIBLE);
			this.hintView.setText(R.string.xlistview_footer_hint_normal);
		}
		else if(status == 2) {
			this.progressBar.setVisibility(View.VISIBLE);
			this.hintView.setVisibility(View.VISIBLE);
		}
		else if(status == 0) {
			this.hintView.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.GONE);
		}
		else {
			this.hintView.setVisibility(View.VISIBLE);
			this.hintView.setText(R.string.xlistview_footer_hint_ready);
		}
	}
}
