package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.main;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstStartRegistersAndShowsHomeGrid() throws Exception {
		AppTestSupport.startServer();
		final main activity = Robolectric.buildActivity(main.class).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.main_grid);
		AppTestSupport.waitFor(() -> grid.getVisibility() == View.VISIBLE);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Ralrotra Home", ((TextView) activity.findViewById(R.id.main_title)).getText().toString());
		String loginStr = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("loginstr", "");
		assertTrue(AppTestSupport.server.users.containsKey(loginStr));
	}
}
