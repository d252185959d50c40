package unnamed;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.main;

import org.apache.cordova.CordovaWebView;

public final class SplashStarter
  implements Runnable
{
  final main activity;

  public SplashStarter(main mainActivity)
  {
    this.activity = mainActivity;
  }

  /**
   * Applies the window settings from htmlConfig, schedules the end of the splash and loads the
   * start page. main has already added its content, so the title bar is hidden, not requested
   * away. Landscape takes precedence over portrait.
   */
  public final void run()
  {
    //去掉通知bar
    if (main.getContent(this.activity).htmlConfig.fullScreen)
    {
      // The force flag is cleared so fullscreen can take effect.
      this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      ((View)this.activity.findViewById(android.R.id.title).getParent()).setVisibility(View.GONE);
      this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    else
    {
      this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      this.activity.setTitle(R.string.app_title);
    }
    //横屏和竖屏
    if (main.getContent(this.activity).htmlConfig.landscape)
      this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    else if (main.getContent(this.activity).htmlConfig.portrait)
      this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // A splashDelay of zero or less falls back to 3000 ms.
    int delay = main.getContent(this.activity).htmlConfig.splashDelay;
    if (delay <= 0)
      delay = 3000;
    new Handler().postDelayed(new SplashFinisher(this), delay);
    this.activity.cordovaWebView = ((CordovaWebView)this.activity.findViewById(R.id.cordova_view));
    this.activity.cordovaWebView.loadUrl("file:///android_asset/www/" + main.getContent(this.activity).htmlConfig.startPage);
  }
}
