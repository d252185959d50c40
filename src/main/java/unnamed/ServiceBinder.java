package unnamed;

import android.os.Binder;

import cn.ralrotra.client3063901.CheckNewService;

/**
 * Binder of the check service; a bound client only keeps the service running.
 */
public final class ServiceBinder extends Binder {
	/**
	 * The service is not kept; the binder carries no methods of its own.
	 */
	public ServiceBinder(CheckNewService service) {
	}
}
