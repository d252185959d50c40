/*
 * Copies the ActionView's form field values into a bundle, keyed by each field item's name. Edit
 * text fields are stored as strings, and spinners are stored as their selected positions, as ints.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client3063901.view.ActionView;

import java.util.Iterator;

public final class BundleCollector implements BundleCollectorInterface {
	private ActionView actionView;

	public BundleCollector(ActionView actionView) {
		super();
		this.actionView = actionView;
	}

	@Override
	public final void collect(Bundle bundle) {
		Iterator iterator = this.actionView.formFields.iterator();
		while(iterator.hasNext()) {
			FormField field = (FormField)iterator.next();
			// Fields of any other view type are skipped. A repeated name keeps the last value
			// written.
			if((field.view instanceof EditText)) {
				bundle.putString(field.item.name, ((EditText)field.view).getText().toString());
			}
			else if((field.view instanceof Spinner)) {
				bundle.putInt(field.item.name, ((Spinner)field.view).getSelectedItemPosition());
			}
		}
	}
}
