/*
 * A menu that slides up over a page. Once inflation finishes it finds the grid and handles taps on
 * its own background through MenuBarClickListener; setItems fills the grid through MenuAdapter.
 * showMenu and hideMenu start a 250 ms slide of the grid with a listener, and they do nothing
 * while animating is set or when the menu is already in the wanted state. Both flags change only
 * through the static setters; showMenu and hideMenu read them but never set them.
 */
package cn.ralrotra.client3063901.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.R;
import unnamed.ImageLoader;
import unnamed.MenuAdapter;
import unnamed.MenuBarClickListener;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuShowAnimationListener;

/**
 * The menu that slides up over a page: a grid of the page's menu entries on a dimmed background
 * that hides the menu when touched.
 */
public class BaseMenuBar extends FrameLayout {
	/** What the page does for the menu's search and release entries. */
	public interface MenuHandler {
		void search();

		void release();
	}

	private final ImageLoader imageLoader;
	private GridView grid;
	private MenuHandler handler;
	private boolean menuShown;
	private boolean animating;

	public BaseMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageLoader = new ImageLoader(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// grid stays null until inflation finishes, so setItems and the slides must not run before
		// it.
		grid = (GridView) findViewById(R.id.menuGrid);
		setOnClickListener(new MenuBarClickListener(this));
	}

	public void setItems(Activity activity, ArrayList items, String title) {
		grid.setAdapter(new MenuAdapter(this, activity, items, title));
	}

	public boolean isMenuShown() {
		return menuShown;
	}

	public void showMenu() {
		if (animating || menuShown) {
			return;
		}
		// The bar becomes visible before the slide, so the grid can be seen moving in; it is only
		// hidden again by setMenuShown(false).
		setVisibility(View.VISIBLE);
		slide(0, 1, new MenuShowAnimationListener(this));
	}

	public void hideMenu() {
		if (animating || !menuShown) {
			return;
		}
		slide(1, 0, new MenuHideAnimationListener(this));
	}

	private void slide(float fromShown, float toShown, Animation.AnimationListener listener) {
		// Y offsets are fractions of the grid's own height, taken as 1 minus the shown amount:
		// showing slides from 1 (a full height down) to 0 (in place), and hiding slides from 0 to
		// 1.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1 - fromShown, Animation.RELATIVE_TO_SELF, 1 - toShown);
		animation.setDuration(250);
		animation.setAnimationListener(listener);
		grid.startAnimation(animation);
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.imageLoader;
	}

	public static MenuHandler getMenuHandler(BaseMenuBar bar) {
		return bar.handler;
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	/** The bar leaves the screen once the menu counts as hidden. */
	public static void setMenuShown(BaseMenuBar bar, boolean shown) {
		bar.menuShown = shown;
		if (!shown) {
			bar.setVisibility(View.GONE);
		}
	}
}
