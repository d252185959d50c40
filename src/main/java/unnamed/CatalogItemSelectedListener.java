/*
 * Links two form fields. The selected position picks a value from the second field's options, and
 * the server's Catalog action returns new options for the first field. Each selection starts a new
 * thread for the request, and every UI change is posted through the view's handler. A failed
 * status or any exception shows a long toast. On success, the first field's option list is
 * replaced in place and its spinner gets a fresh adapter of labels.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ActionView;

import java.util.ArrayList;

public final class CatalogItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActionView view;
	/**
	 * Field whose options and spinner are replaced by the response.
	 */
	private FormField firstField;
	/**
	 * Field whose options give the value for the selected position.
	 */
	private FormField secondField;

	public CatalogItemSelectedListener(ActionView parent, FormField firstField, FormField secondField) {
		super();
		this.view = parent;
		this.firstField = firstField;
		this.secondField = secondField;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View selectedView, final int position, long id) {
		// The catalogue is asked for off the UI thread; the spinner is refilled on it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final BaseActivity activity = view.activity;
					final int zid = view.actionItem.zid;
					final int actionId = view.actionItem.actionId;
					final String catalogId = firstField.item.catalogId;
					// A position past the end of the options list throws, and the catch below
					// turns that into a toast.
					final String catalogValue = ((ListOption)secondField.options.get(position)).value;
					final String sourceId = view.actionItem.sourceId;
					final String actionParam = view.actionItem.actionParam;
					final String server = ServerConfig.getServerUrl(activity, view.actionItem.serverType);
					// For example, actionId 5, zid 2 and catalogId "c" give the server, then
					// "/action/Catalog.", the extension, "?ActionID=5&ZID=2&CataLogID=c" and the
					// common parameters, followed by the optional parts below.
					String path = server + "/action/Catalog." + ServerConfig.extension + "?ActionID="
							+ actionId + "&ZID=" + zid + "&CataLogID=" + catalogId + ServerConfig.getCommonParams(activity);
					if(sourceId != null) {
						path = path + "&SourceID=" + sourceId;
					}
					if(catalogValue != null) {
						path = path + "&CataValue=" + catalogValue;
					}
					// Appended as is, with no separator added in front.
					if(actionParam != null) {
						path = path + actionParam;
					}
					// The fourth argument is true only when the item's cacheTime is zero or more.
					final OptionResult optionResult = new OptionResult(HttpClient.request(activity, path, view.actionItem.cacheTime, view.actionItem.cacheTime >= 0, false));
					if(!optionResult.status.success) {
						String message = optionResult.status.message;
						view.handler.post(new ToastMessageRunnable(CatalogItemSelectedListener.this, message));
					}
					else {
						// If the first field is not a spinner, the response is left unused.
						if(!(firstField.view instanceof Spinner)) {
							return;
						}
						final Spinner spinner = (Spinner)firstField.view;
						view.handler.post(new Runnable() {
							@Override
							public void run() {
								int count = optionResult.options.size();
								ArrayList options = firstField.options;
								// The list is cleared and refilled, so it stays index-aligned with
								// the labels given to the adapter.
								options.clear();
								ArrayList<String> optionStrings = new ArrayList<String>();
								for(int i = 0; i < count; ++i) {
									options.add(optionResult.options.get(i));
									optionStrings.add(((ListOption)optionResult.options.get(i)).label);
								}
								String[] optionStringsArray = optionStrings.toArray(new String[0]);
								ArrayAdapter adapter = new ArrayAdapter(view.activity, R.layout.option_item, optionStringsArray);
								adapter.setDropDownViewResource(R.layout.option_item);
								spinner.setAdapter(adapter);
							}
						});
					}
				}
				catch(Exception e) {
					view.handler.post(new ErrorToastRunnable(CatalogItemSelectedListener.this, e));
				}
			}
		}).start();
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
