package unnamed;

/**
 * Shows the content that the loading thread brought.
 */
final class LoadSuccessRunnable implements Runnable {
	private LoadContentRunnable loader;

	LoadSuccessRunnable(LoadContentRunnable loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// The content view is reached through the loader when this runs.
		loader.contentView.showContent();
	}
}
