package unnamed;

import android.os.Handler;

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
   * start page. requestWindowFeature must run before content is added to the window. Landscape
   * takes precedence over portrait.
   */
  public final void run()
  {
    //去掉通知bar
    if (main.getContent(this.activity).htmlConfig.fullScreen)
    {
      // 2048 is FLAG_FORCE_NOT_FULLSCREEN and 1024 is FLAG_FULLSCREEN. The force flag is cleared
      // so fullscreen can take effect.
      this.activity.getWindow().clearFlags(2048);
      this.activity.requestWindowFeature(1);
      this.activity.getWindow().setFlags(1024, 1024);
    }
    else
    {
      this.activity.getWindow().setFlags(2048, 2048);
      this.activity.setTitle(2131165327);
    }
    //横屏和竖屏
    if (main.getContent(this.activity).htmlConfig.landscape)
      this.activity.setRequestedOrientation(0);
    else if (main.getContent(this.activity).htmlConfig.portrait)
      this.activity.setRequestedOrientation(1);
    // A splashDelay of zero or less falls back to 3000 ms.
    int i = main.getContent(this.activity).htmlConfig.splashDelay;
    if (i <= 0)
      i = 3000;
    new Handler().postDelayed(new SplashFinisher(this), i);
    this.activity.cordovaWebView = ((CordovaWebView)this.activity.findViewById(2131362069));
    this.activity.cordovaWebView.loadUrl("file:///android_asset/www/" + main.getContent(this.activity).htmlConfig.startPage);
  }
}
