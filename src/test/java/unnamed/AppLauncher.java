/*
 * Starts the app's main activity under Robolectric with native graphics against the stub server
 * and a stored login, waits until the loading view is gone, then lays the window out at a fixed
 * 480 by 800, prints its visible texts and saves a drawing of it as a PNG.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.main;

/**
 * The start command (see README): runs main against the stub server, prints the texts that the
 * home screen shows and saves the screen as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	@Test
	public void start() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.storedLogin();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		final View loading = activity.findViewById(R.id.main_loading);
		AppTestSupport.waitFor(() -> loading.getVisibility() == View.GONE);
		// After the sleep, a wait whose condition already holds idles the main looper once, so
		// messages posted meanwhile by background work reach the views before they are measured.
		Thread.sleep(500);
		AppTestSupport.waitFor(() -> true);
		View screen = activity.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		printTexts(screen);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: target/home.png");
	}

	/**
	 * Depth-first, each parent before its children; an invisible or gone view ends the walk there,
	 * so nothing below it is printed, and empty texts are skipped.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("screen text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
