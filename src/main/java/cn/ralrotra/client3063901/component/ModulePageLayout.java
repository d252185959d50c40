package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ModuleInfo;

/**
 * Lays out the modules of a module page, one under another.
 */
public class ModulePageLayout extends LinearLayout {
	public ModulePageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds the page's modules; false when there is nothing to show. The module views come with the
	 * page host.
	 */
	public boolean addModulePage(ModuleInfo page, Object parent) {
		return false;
	}
}
