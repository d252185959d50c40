package unnamed;

/**
 * Posted by CartSubmitClickListener: sends the order cart off the UI thread.
 */
public final class CartSubmitLauncher implements Runnable {
	final CartSubmitClickListener listener;

	CartSubmitLauncher(CartSubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Each run starts a new thread, so posting twice sends twice.
		new Thread(new CartSubmitTask(this)).start();
	}
}
