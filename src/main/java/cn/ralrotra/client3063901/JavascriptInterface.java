package cn.ralrotra.client3063901;

/**
 * The object that pages in HTML mode find as "zhuievent".
 */
public class JavascriptInterface {
	/**
	 * Takes the activity of the HTML mode page that finds it.
	 */
	public JavascriptInterface(HtmlModeActivity activity) {
	}
}
