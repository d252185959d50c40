package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.ActionView;

import java.util.ArrayList;

public final class CatalogItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActionView view;
	private FormField firstField;
	private FormField secondField;

	public CatalogItemSelectedListener(ActionView parent, FormField firstField, FormField secondField) {
		super();
		this.view = parent;
		this.firstField = firstField;
		this.secondField = secondField;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View selectedView, int position, long id) {
		try {
			final BaseActivity activity = this.view.activity;
			final int zid = this.view.actionItem.zid;
			final int actionId = this.view.actionItem.actionId;
			final String catalogId = this.firstField.item.catalogId;
			final String catalogValue = ((ListOption)this.secondField.options.get(position)).value;
			final String sourceId = this.view.actionItem.sourceId;
			final String actionParam = this.view.actionItem.actionParam;
			final String server = ServerConfig.getServerUrl(activity, this.view.actionItem.serverType);
			// Example: actionId 5, zid 7 and catalogId "c" give "?ActionID=5&ZID=7&CataLogID=c"
			// after the extension, followed by the common params.
			String path = server + "/action/Catalog." + ServerConfig.extension + "?ActionID="
					+ actionId + "&ZID=" + zid + "&CataLogID=" + catalogId + ServerConfig.getCommonParams(activity);
			if(sourceId != null) {
				path = path + "&SourceID=" + sourceId;
			}
			if(catalogValue != null) {
				path = path + "&CataValue=" + catalogValue;
			}
			// actionParam is appended as is, with no separator added.
			if(actionParam != null) {
				path = path + actionParam;
			}
			// A cacheTime of zero or more enables caching for this request.
			OptionResult or = new OptionResult(HttpClient.request(activity, path, this.view.actionItem.cacheTime, this.view.actionItem.cacheTime >= 0, false));
			if(!or.status.success) {
				String message = or.status.message;
				this.view.handler.post(new ToastMessageRunnable(this, message));
			}
			else {
				// Only a Spinner first field is refreshed; other views keep their options.
				if(!(this.firstField.view instanceof Spinner)) {
					return;
				}
				Spinner spinner = (Spinner)this.firstField.view;
				int count = or.options.size();
				ArrayList options = this.firstField.options;
				// options is cleared and refilled in the same order as the labels, so a spinner
				// position indexes the matching option.
				options.clear();
				ArrayList<String> optionStrings = new ArrayList<String>();
				for(int i = 0; i < count; ++i) {
					options.add(or.options.get(i));
					optionStrings.add(((ListOption)or.options.get(i)).label);
				}
				String[] optionStringsArray = optionStrings.toArray(new String[0]);
				ArrayAdapter adapter = new ArrayAdapter(this.view.activity, 2130903215, optionStringsArray);
				adapter.setDropDownViewResource(2130903215);
				spinner.setAdapter(adapter);
			}
		}
		catch(Exception e) {
			this.view.handler.post(new ErrorToastRunnable(this, e));
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
