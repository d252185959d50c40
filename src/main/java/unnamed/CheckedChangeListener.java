package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client3063901.view.ActionView;

public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	private ActionView actionView;
	private FormItem formItem;

	public CheckedChangeListener(ActionView actionView, FormItem formItem) {
		super();
		this.actionView = actionView;
		this.formItem = formItem;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// values holds one comma-terminated list per form name; for example, checking "a" then "b"
		// gives "a,b,".
		int i = 0;
		ListOption option = (ListOption)button.getTag();
		if(isChecked) {
			boolean listed = false;
			if((this.actionView.values != null) && (this.actionView.values.size() > 0)) {
				while(i < this.actionView.values.size()) {
					if(((KeyValuePair)this.actionView.values.get(i)).first.equals(this.formItem.name)) {
						listed = true;
					}
					// Whole entries are compared, so "a" is not taken as present in "ab,".
					if((((KeyValuePair)this.actionView.values.get(i)).first.equals(this.formItem.name))
							&& (("," + ((KeyValuePair)this.actionView.values.get(i)).second).indexOf("," + option.value + ",") < 0)) {
						KeyValuePair pair = ((KeyValuePair)this.actionView.values.get(i));
						pair.second = pair.second + option.value + ",";
					}

					++i;
				}
			}
			if(!listed) {
				// With no entry for this form name yet, a new pair starts its list.
				this.actionView.values.add(new KeyValuePair(this.actionView, this.formItem.name, option.value + ","));
				return;
			}
		}
		else {
			while(i < this.actionView.values.size()) {
				if((((KeyValuePair)this.actionView.values.get(i)).first.equals(this.formItem.name))
						&& (((KeyValuePair)this.actionView.values.get(i)).second.indexOf(option.value) >= 0)) {
					KeyValuePair pair = ((KeyValuePair)this.actionView.values.get(i));
					// Unchecking "a" turns "a,b," into "b,", and "ba,a," into "ba,".
					pair.second = ("," + pair.second).replace("," + option.value + ",", ",").substring(1);
				}

				++i;
			}

			return;
		}
	}
}
