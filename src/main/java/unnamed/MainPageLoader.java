/*
 * Builds the main screen from the content main has loaded, and touches views, so it must run on
 * the UI thread. Plain content, with no html and no module page, becomes a grid or a list through
 * SimpleAdapter; html goes to the web view; otherwise the module page is added to the module
 * layout. The bottom bar is then sized and, the first time only, given its adapter and its cart
 * count and login check tasks. Loading ends with the content marked shown and the loading state
 * off.
 */
package unnamed;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.main;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MainPageLoader implements Runnable {
    private main activity;

    public MainPageLoader(main main)
    {
        this.activity = main;
    }

    public final void run()
    {
        boolean pageShown = false;
        // html is compared with equals, so it must not be null; an empty string means there is no
        // html page.
        if (main.getContent(activity).html.equals("") && main.getContent(activity).modulePage == null)
        {
            // listStyle 0 picks the grid and any other value picks the list.
            if (main.getContent(activity).listStyle == 0)
            {
                // Both adapters map the list data keys to the item layout's views by their
                // position in the two arrays; only the list also shows ItemComment.
                SimpleAdapter adapter = new SimpleAdapter(activity, main.getListData(activity), R.layout.grid_item,
                        new String[] { "ItemImage", "ItemText" }, new int[] { R.id.gridItemImage, R.id.gridItemText });
                main.getListView(activity).setVisibility(View.GONE);
                main.getGridView(activity).setVisibility(View.VISIBLE);
                main.getGridView(activity).setAdapter(adapter);
                main.getGridView(activity).setOnItemClickListener(new ItemClickListener(activity));
            }
            else
            {
                SimpleAdapter adapter = new SimpleAdapter(activity, main.getListData(activity), R.layout.list_item,
                        new String[] { "ItemImage", "ItemText", "ItemComment" },
                        new int[] { R.id.listItemImage, R.id.listItemText, R.id.listItemComment });
                main.getGridView(activity).setVisibility(View.GONE);
                main.getListView(activity).setVisibility(View.VISIBLE);
                main.getListView(activity).setAdapter(adapter);
                main.getListView(activity).setOnItemClickListener(new ItemClickListener(activity));
            }
        }
        else
        {
            ((TextView)activity.findViewById(R.id.main_title)).setText(R.string.home_title);
            if (!main.getContent(activity).html.equals(""))
            {
                main.showWebView(activity);
                // The server URL serves as the base URL, so relative links in the html resolve
                // against the server.
                main.getWebView(activity).loadDataWithBaseURL(ServerConfig.getServerUrl(activity, ""), main.getContent(activity).html, "text/html", "utf-8", "");
            }
            else
            {
                if (main.getContent(activity).modulePage.backgroundColor != 0)
                    main.getModuleView(activity).setBackgroundColor(main.getContent(activity).modulePage.backgroundColor);
                // The background image loads asynchronously in ImageLoadTask2; a null or empty
                // value skips it.
                if ((main.getContent(activity).modulePage.backgroundImage != null) && (!main.getContent(activity).modulePage.backgroundImage.equals("")))
                    new ImageLoadTask2(activity, main.getModuleView(activity), main.getContent(activity).modulePage.backgroundImage).execute();
                ApiClient.log("addModulePage           2");
                // Only when addModulePage returns true are the module view, header and footer
                // shown and the loading and list panels hidden; on false they stay as they were.
                if (main.getModuleLayout(activity).addModulePage(main.getContent(activity).modulePage, null))
                {
                    main.getModuleView(activity).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.main_loading).setVisibility(View.GONE);
                    activity.findViewById(R.id.main_list_panel).setVisibility(View.GONE);
                    activity.findViewById(R.id.main_header).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.main_footer).setVisibility(View.VISIBLE);
                    main.setContentShown(true);
                    main.setLoading(activity, false);
                }
            }
            // pageShown stays false only for the grid or list case, which gets its background and
            // header at the end.
            pageShown = true;
        }
        if (main.getBottomItems(activity).size() > 0)
        {
            // There is one column per bottom item, and the column width depends on the screen
            // width: for example, 400 pixels gives (400 - 40) / 4 = 90, up to 320 gives 60, and
            // above 480 gives 120.
            main.getBottomBar(activity).setNumColumns(main.getBottomItems(activity).size());
            // column width by screen width
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
            int columnWidth;
            if (localDisplayMetrics.widthPixels <= 320)
                columnWidth = 60;
            else if (localDisplayMetrics.widthPixels <= 480)
                columnWidth = (localDisplayMetrics.widthPixels - 40) / 4;
            else
                columnWidth = 120;
            main.getBottomBar(activity).setColumnWidth(columnWidth);
            // The null check makes the adapter, the listener and both background tasks a one-time
            // setup; later runs only resize the bar.
            if (main.getBottomAdapter(activity) == null)
            {
                main.setBottomAdapter(activity, new GridAdapter(activity, activity, main.getBottomItems(activity)));
                main.getBottomBar(activity).setAdapter(main.getBottomAdapter(activity));
                main.getBottomBar(activity).setOnItemClickListener(new ItemClickListener(activity));
                if (main.needsCartCount(activity))
                {
                    main.setCartCountTask(activity, new CartCountTask(activity, null, main.getBottomAdapter(activity), false));
                    // From Honeycomb on, a private pool runs the task instead of the default
                    // serial executor; with an unbounded LinkedBlockingQueue it never grows past
                    // its 3 core threads.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        main.getCartCountTask(activity).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
                    else
                        main.getCartCountTask(activity).execute();
                }
                // The login check is skipped while MyApplication.loginChecked is true.
                if (!MyApplication.loginChecked)
                {
                    main.setLoginCheckTask(activity, new LoginCheckTask(activity));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        main.getLoginCheckTask(activity).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
                    else
                        main.getLoginCheckTask(activity).execute();
                }
            }
        }
        else
        {
            main.getBottomBar(activity).setVisibility(View.GONE);
        }
        if (!pageShown)
        {
            activity.findViewById(R.id.main_bg).setBackgroundResource(R.drawable.main_bg);
            activity.findViewById(R.id.main_loading).setVisibility(View.GONE);
            activity.findViewById(R.id.main_header).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.main_footer).setVisibility(View.VISIBLE);
        }
        // These two calls run in every case, also after a failed addModulePage.
        main.setContentShown(true);
        main.setLoading(activity, false);
    }
}
