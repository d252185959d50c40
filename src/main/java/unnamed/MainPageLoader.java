package unnamed;

import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.main;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Builds the main screen from the loaded content. It touches views throughout, so it must run on
 * the UI thread.
 */
public final class MainPageLoader implements Runnable {
    private main activity;

    public MainPageLoader(main main)
    {
        this.activity = main;
    }

    public final void run()
    {
        // Set to true when HTML or a module page was shown. The background change at the end
        // applies only to the native list or grid path.
        Boolean bool = Boolean.valueOf(false);
        // With no HTML and no module page, the items show as a native grid or list. html must be
        // non-null here.
        if (main.getContent(activity).html.equals("") && main.getContent(activity).modulePage == null)
        {
            // listStyle 0 picks the grid and any other value picks the list. Visibility 8 is GONE
            // and 0 is VISIBLE.
            if (main.getContent(activity).listStyle == 0)
            {
                SimpleAdapter adapter = new SimpleAdapter(activity, main.getListData(activity), 2130903081,
                        new String[] { "ItemImage", "ItemText" }, new int[] { 2131361831, 2131361832 });
                main.getListView(activity).setVisibility(8);
                main.getGridView(activity).setVisibility(0);
                main.getGridView(activity).setAdapter(adapter);
                main.getGridView(activity).setOnItemClickListener(new ItemClickListener(activity));
            }
            else
            {
                SimpleAdapter adapter = new SimpleAdapter(activity, main.getListData(activity), 2130903107,
                        new String[] { "ItemImage", "ItemText", "ItemComment" },
                        new int[] { 2131362041, 2131362008, 2131362044 });
                main.getGridView(activity).setVisibility(8);
                main.getListView(activity).setVisibility(0);
                main.getListView(activity).setAdapter(adapter);
                main.getListView(activity).setOnItemClickListener(new ItemClickListener(activity));
            }
        }
        else
        {
            ((TextView)activity.findViewById(2131362067)).setText(2131165397);
            // HTML takes precedence over a module page when both are set.
            if (!main.getContent(activity).html.equals(""))
            {
                main.showWebView(activity);
                // Relative links in the HTML resolve against the server URL.
                main.getWebView(activity).loadDataWithBaseURL(ServerConfig.getServerUrl(activity, ""), main.getContent(activity).html, "text/html", "utf-8", "");
            }
            else
            {
                if (main.getContent(activity).modulePage.backgroundColor != 0)
                    main.getModuleView(activity).setBackgroundColor(main.getContent(activity).modulePage.backgroundColor);
                // The background image loads asynchronously, and only when its name is non-empty.
                if ((main.getContent(activity).modulePage.backgroundImage != null) && (!main.getContent(activity).modulePage.backgroundImage.equals("")))
                    new ImageLoadTask2(activity, main.getModuleView(activity), main.getContent(activity).modulePage.backgroundImage).execute();
                ApiClient.log("addModulePage           2");
                // The views switch only when the page was added. The loading state is cleared
                // further down either way.
                if (main.getModuleLayout(activity).addModulePage(main.getContent(activity).modulePage, null))
                {
                    main.getModuleView(activity).setVisibility(0);
                    activity.findViewById(2131362066).setVisibility(8);
                    activity.findViewById(2131362073).setVisibility(8);
                    activity.findViewById(2131362070).setVisibility(0);
                    activity.findViewById(2131362072).setVisibility(0);
                    main.setContentShown(true);
                    main.setLoading(activity, false);
                }
            }
            bool = true;
        }
        // An empty bottom item list hides the bar instead.
        if (main.getBottomItems(activity).size() > 0)
        {
            main.getBottomBar(activity).setNumColumns(main.getBottomItems(activity).size());
            activity.getWindowManager().getDefaultDisplay().getWidth();
            main.getBottomItems(activity).size();
            // column width by screen width
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
            int ii;
            if (localDisplayMetrics.widthPixels <= 320)
                ii = 60;
            else if (localDisplayMetrics.widthPixels <= 480)
                ii = (localDisplayMetrics.widthPixels - 40) / 4;
            else
                ii = 120;
            main.getBottomBar(activity).setColumnWidth(ii);
            // The adapter is built only while none is stored. Later runs reuse it, so the
            // cart-count and login-check tasks are not started again.
            if (main.getBottomAdapter(activity) == null)
            {
                main.setBottomAdapter(activity, new GridAdapter(activity, activity, main.getBottomItems(activity)));
                main.getBottomBar(activity).setAdapter(main.getBottomAdapter(activity));
                main.getBottomBar(activity).setOnItemClickListener(new ItemClickListener(activity));
                if (main.needsCartCount(activity))
                {
                    main.setCartCountTask(activity, new CartCountTask(activity, null, main.getBottomAdapter(activity), false));
                    // executeOnExecutor exists only from API 11. Each task gets its own pool, so
                    // it does not wait behind other AsyncTasks on the default serial executor.
                    if (Build.VERSION.SDK_INT >= 11)
                        main.getCartCountTask(activity).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
                    else
                        main.getCartCountTask(activity).execute();
                }
                // Skipped once MyApplication.loginChecked is set.
                if (!MyApplication.loginChecked)
                {
                    main.setLoginCheckTask(activity, new LoginCheckTask(activity));
                    if (Build.VERSION.SDK_INT >= 11)
                        main.getLoginCheckTask(activity).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
                    else
                        main.getLoginCheckTask(activity).execute();
                }
            }
        }
        else
        {
            main.getBottomBar(activity).setVisibility(8);
        }
        if (!bool.booleanValue())
        {
            activity.findViewById(2131362065).setBackgroundResource(2130837784);
            activity.findViewById(2131362066).setVisibility(8);
            activity.findViewById(2131362070).setVisibility(0);
            activity.findViewById(2131362072).setVisibility(0);
        }
        main.setContentShown(true);
        main.setLoading(activity, false);
    }
}
