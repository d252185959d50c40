/*
 * Requests the pending-order counts from a URL built from the configured server base, this path,
 * the extension and the common query parameters. A successful result goes to
 * OrderCountUpdateRunnable through the view's handler, which changes the badges; a failure status
 * goes to the view's error display, and exceptions are only printed.
 */
package unnamed;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopUserInfoView;

/**
 * 订单数量加载
 */
public final class OrderCountLoader implements Runnable {

	/**
	 * 用户信息视图
	 */
	final WeShopUserInfoView view;

	public OrderCountLoader(WeShopUserInfoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
            BaseActivity activity = WeShopUserInfoView.getActivity(this.view);
			String url = ServerConfig.getServerUrl(activity, "") + "/weshop/order/wsordernumber." + ServerConfig.extension + "?"
					+ ServerConfig.getCommonParams(activity);

			// 访问服务器
			OrderCountResult result = new OrderCountResult(HttpClient.request(activity, url, 0, true, false));
			if (result.status.success) {
                WeShopUserInfoView.getHandler(this.view).post(new OrderCountUpdateRunnable(this, result));
			} else {
                WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getActivity(this.view), result.status.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
