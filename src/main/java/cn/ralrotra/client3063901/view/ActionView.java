/*
 * Builds a form page that the server describes, inside a scrolling column, and sends what the user
 * enters. setup must come first: it stores the activity, item and answer, creates the loading
 * dialog, takes over the activity's result and action callbacks, and posts a builder to the UI
 * handler. addFormItem adds each item's widgets and records a FormField in formFields.
 * submitAction turns those fields and the check values into a query; request then runs on a worker
 * thread and posts showAnswer back to the handler. currentPage and pageIndex carry the last answer
 * forward, so getLoadRunnable can ask for its next page.
 */
package cn.ralrotra.client3063901.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyRange;
import unnamed.ActionCallback2;
import unnamed.ActionClickListener;
import unnamed.ActionClickListener2;
import unnamed.ActionDialogListener;
import unnamed.ActionItem;
import unnamed.ActionItemLayout;
import unnamed.ActionTask;
import unnamed.ActionViewBuilder;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.BundleCollector;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogItemSelectedListener;
import unnamed.CharCountWatcher;
import unnamed.CheckItemLayout;
import unnamed.CheckedChangeListener;
import unnamed.ClearImageClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.FileChooserClickListener;
import unnamed.FormField;
import unnamed.FormItem;
import unnamed.HtmlModeController;
import unnamed.ImageViewClickListener;
import unnamed.InputItemLayout;
import unnamed.KeyValuePair;
import unnamed.ListOption;
import unnamed.LoadingDialog;
import unnamed.MessageLayout;
import unnamed.NoOpEditorActionListener;
import unnamed.NoOpEditorActionListenerThree;
import unnamed.NoOpEditorActionListenerTwo;
import unnamed.OpenImageListener;
import unnamed.ServerConfig;

/**
 * A page that the server describes as a form: its fields, and action buttons that send the
 * entered values; or a message with the action to go on with.
 */
public class ActionView extends LinearLayout {
	/** The preview of the photo taken with the camera. */
	public static final class PhotoPreview {
		/**
		 * The row holding the photo and its clear button; it stays hidden until the camera returns
		 * with request 1.
		 */
		public LinearLayout previewLayout;
		public ImageView imageView;
	}

	public BaseActivity activity;
	public Context context;
	public ActionItem actionItem;
	public ApiResult result;
	public LinearLayout container;
	public Handler handler = new Handler();
	/**
	 * One FormField for each view that addFormItem records, in the order added. submitAction walks
	 * it to build the parameters, and the catalogue link reads its last two entries.
	 */
	public final ArrayList formFields = new ArrayList();
	/** The checked values of the check items, one comma-terminated list per field name. */
	public final ArrayList values = new ArrayList();
	/**
	 * Set from the fixed camera.jpg path when request 1 comes back.
	 */
	public Uri photoUri;
	/**
	 * The data URI of the file chosen with request 3.
	 */
	public Uri imageUri;
	/**
	 * Holds only the preview of the last PHOTO item added; handleActivityResult ignores request 1
	 * while it is null.
	 */
	public PhotoPreview previewHolder;
	public View placeholderView;
	public View previewContainer;
	public Boolean loaded = Boolean.valueOf(false);
	public Boolean resultPending = Boolean.valueOf(false);
	public int requestCode;
	public int resultCode;
	public Intent resultData;
	private LoadingDialog loadingDialog;
	/** The last page the server answered: the form's own, then each submission's. */
	private ApiResult currentPage;
	/**
	 * Page number for the choices of the last answer. getLoadRunnable advances it before asking
	 * and each submission resets it to 1, so the first extra page asked for is page 2.
	 */
	private int pageIndex = 1;

	public ActionView(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
	}

	/**
	 * Nothing that shows the loading dialog may run before this, because the dialog is only
	 * created here. The activity's result and action callbacks are replaced, so they go to the
	 * view set up last. The builder is posted last, so it runs after the container is attached.
	 */
	public void setup(BaseActivity activity, ActionItem actionItem, ApiResult result, int mode) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.result = result;
		this.currentPage = result;
		loadingDialog = LoadingDialog.create(activity);
		activity.setActivityResultCallback(new ActivityResultHandler(this));
		activity.actionCallback = new ActionCallback2(this, result);
		ScrollView scroll = new ScrollView(context);
		container = new LinearLayout(context);
		container.setOrientation(VERTICAL);
		// setPadding takes pixels, not dp.
		container.setPadding(16, 16, 16, 16);
		scroll.addView(container);
		addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		handler.post(new ActionViewBuilder(this));
	}

	/** Adds the view of one form item under its label. */
	public static void addFormItem(ActionView view, LinearLayout container, FormItem item, int index) {
		Context context = view.context;
		// An empty label adds no TextView; equals is called on the label, so it must not be null.
		if (!item.label.equals("")) {
			TextView label = new TextView(context);
			label.setText(item.label);
			container.addView(label);
		}
		View field;
		// Each kind adds its widgets and sets field to the view recorded for the item. An unknown
		// kind returns before recording, so it never enters formFields.
		switch (item.kind) {
		case FormItem.TEXT:
		case FormItem.TEXT_AREA:
			InputItemLayout input = new InputItemLayout(view, context);
			input.input.setText(item.value);
			input.input.setHint(item.title);
			// Single-line text hides the character counter; a text area keeps it and a watcher
			// updates it as the text changes.
			if (item.kind == FormItem.TEXT) {
				input.input.setSingleLine(true);
				input.counter.setVisibility(GONE);
				input.input.setOnEditorActionListener(new NoOpEditorActionListener(view));
			} else {
				input.input.setOnEditorActionListener(new NoOpEditorActionListenerThree(view));
				input.input.addTextChangedListener(new CharCountWatcher(view, input));
			}
			container.addView(input);
			// The EditText itself is recorded, so submitAction and finishForm treat it as text.
			field = input.input;
			break;
		// Each checkbox carries its ListOption as a tag for the change listener. The recorded
		// field is the LinearLayout, so the field loop in submitAction takes nothing from it, and
		// checked values reach the request only through values.
		case FormItem.CHECK:
			LinearLayout checks = new LinearLayout(context);
			checks.setOrientation(VERTICAL);
			for (Object option : item.options) {
				CheckItemLayout check = new CheckItemLayout(view, context);
				check.checkBox.setText(((ListOption) option).label);
				check.checkBox.setTag(option);
				check.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(view, item));
				checks.addView(check);
			}
			container.addView(checks);
			field = checks;
			break;
		case FormItem.CHOICE:
			Spinner spinner = new Spinner(context);
			// The rows show labels in option order, so the selected position indexes the options
			// in submitAction.
			spinner.setAdapter(optionAdapter(context, item.options));
			container.addView(spinner);
			field = spinner;
			break;
		case FormItem.RANGE:
			MyRange range = new MyRange(context);
			range.maxValue = item.maxValue;
			// An empty value leaves the range's text field as MyRange made it.
			if (!item.value.equals("")) {
				range.textField.setText(item.value);
			}
			range.textField.setOnEditorActionListener(new NoOpEditorActionListenerTwo(view));
			container.addView(range);
			// The range's text field is recorded, so it submits like a text input.
			field = range.textField;
			break;
		case FormItem.PHOTO:
			Button take = new Button(context);
			take.setText(R.string.take_photo);
			take.setOnClickListener(new CameraCaptureClickListener(view));
			container.addView(take);
			// Each PHOTO item replaces the earlier preview, so with two photo items only the last
			// one's preview receives the camera result.
			view.previewHolder = new PhotoPreview();
			view.previewHolder.previewLayout = new LinearLayout(context);
			view.previewHolder.imageView = new ImageView(context);
			// 160 by 160 pixels.
			view.previewHolder.previewLayout.addView(view.previewHolder.imageView, new LinearLayout.LayoutParams(160, 160));
			view.previewHolder.previewLayout.addView(clearButton(context, new ClearPhotoClickListener(view)));
			view.previewHolder.previewLayout.setVisibility(GONE);
			container.addView(view.previewHolder.previewLayout);
			// The button is recorded, and it is neither an EditText nor a Spinner, so the photo
			// sends no value through the field loop.
			field = take;
			break;
		case FormItem.IMAGE_FILE:
			Button choose = new Button(context);
			choose.setText(R.string.choose_file);
			choose.setOnClickListener(new FileChooserClickListener(view));
			// When a file comes back with request 3, this button is hidden and the chosen row
			// below is shown.
			view.placeholderView = choose;
			container.addView(choose);
			LinearLayout chosen = new LinearLayout(context);
			TextView name = new TextView(context);
			// Width 0 with weight 1 lets the name fill the room the clear button leaves.
			chosen.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			chosen.addView(clearButton(context, new ClearImageClickListener(view)));
			chosen.setVisibility(GONE);
			view.previewContainer = chosen;
			container.addView(chosen);
			// handleActivityResult sets this name through child 0 of previewContainer.
			field = name;
			break;
		case FormItem.PICTURE:
			ImageView picture = new ImageView(context);
			// Loads item.iconUrl into the ImageView through the activity's shared image loader.
			view.activity.imageLoader.loadImage(context, item.iconUrl, picture, null, 0, 0, null, 0);
			picture.setOnClickListener(new ImageViewClickListener(view, item));
			// Full width, 240 pixels tall.
			container.addView(picture, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 240));
			TextView caption = new TextView(context);
			caption.setText(item.title);
			caption.setOnClickListener(new OpenImageListener(view, item));
			container.addView(caption);
			field = picture;
			break;
		case FormItem.BUTTON:
			ActionItemLayout button = new ActionItemLayout(view, context);
			button.button.setText(item.title);
			button.button.setOnClickListener(new ActionClickListener(view, item));
			container.addView(button);
			field = button.button;
			break;
		default:
			return;
		}
		view.formFields.add(new FormField(item, field));
		// index > 0 keeps the first item from looking for a field before it. Example: a choice at
		// 0 and a catalogue item at 1 give formFields size 2, so entry 0 is the parent and entry 1
		// is the new field.
		if (!item.catalogId.equals("") && index > 0) {
			// A catalogue's options follow the choice before it.
			FormField parent = (FormField) view.formFields.get(view.formFields.size() - 2);
			// Only a Spinner parent gets the listener; after any other field the catalogue keeps
			// the options it was built with.
			if (parent.view instanceof Spinner) {
				((Spinner) parent.view).setOnItemSelectedListener(
						new CatalogItemSelectedListener(view, (FormField) view.formFields.get(view.formFields.size() - 1), parent));
			}
		}
	}

	private static ArrayAdapter optionAdapter(Context context, ArrayList options) {
		ArrayList<String> labels = new ArrayList<String>();
		for (Object option : options) {
			labels.add(((ListOption) option).label);
		}
		// The closed spinner and its dropdown rows use the same layout.
		ArrayAdapter adapter = new ArrayAdapter(context, R.layout.option_item, labels);
		adapter.setDropDownViewResource(R.layout.option_item);
		return adapter;
	}

	private static Button clearButton(Context context, View.OnClickListener listener) {
		Button clear = new Button(context);
		clear.setText(R.string.clear);
		clear.setOnClickListener(listener);
		return clear;
	}

	/**
	 * The form is complete: values kept from before the activity was recreated return to their
	 * fields, and the activity keeps them again when it is saved.
	 */
	public static void finishForm(ActionView view) {
		// savedState is null on a fresh start, and then every field keeps what addFormItem gave
		// it.
		Bundle saved = view.activity.savedState;
		for (Object object : view.formFields) {
			FormField field = (FormField) object;
			// Keys are item names. Text fields get back a string and spinners a position; other
			// field views are skipped.
			if (saved != null && saved.containsKey(field.item.name)) {
				if (field.view instanceof EditText) {
					((EditText) field.view).setText(saved.getString(field.item.name));
				} else if (field.view instanceof Spinner) {
					((Spinner) field.view).setSelection(saved.getInt(field.item.name));
				}
			}
		}
		view.activity.bundleCollector = new BundleCollector(view);
	}

	/** A message page: the text, and a tap on it runs the page's first item. */
	public static void showResultMessage(ActionView view, LinearLayout container, ApiResult result) {
		MessageLayout message = new MessageLayout(view.activity, view.context);
		message.messageText.setText(result.message);
		// With no items there is nothing to run, so the hint is hidden.
		if (result.items.size() > 0) {
			message.hintView.setVisibility(VISIBLE);
			message.hintView.setOnClickListener(new ActionClickListener2(view, result));
		} else {
			message.hintView.setVisibility(GONE);
		}
		container.addView(message);
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ApiResult getCurrentPage(ActionView view) {
		return view.currentPage;
	}

	public static LoadingDialog getLoadingDialog(ActionView view) {
		return view.loadingDialog;
	}

	/** Opens the action's page with the given parameters after its own. */
	public static void runAction(ActionView view, BaseActivity activity, ActionItem item, String param) {
		// From view, only its activity's innerItem is read. The task is built on the activity
		// passed in and started at once.
		new ActionTask(activity, item, param, 0, 0, view.activity.innerItem, null, null).execute();
	}

	/** Asks the server for the next page of the last answer's choices. */
	public static Runnable getLoadRunnable(final ActionView view) {
		// request's own comment says it runs off the UI thread, so this runnable belongs on a
		// worker thread. Example: after a submission it asks with currentPage.param plus
		// "&Page=2".
		return new Runnable() {
			@Override
			public void run() {
				view.pageIndex++;
				view.request(view.currentPage.param + "&Page=" + view.pageIndex);
			}
		};
	}

	/**
	 * Sends the entered values with the button's action. The answer goes back to a page that asked
	 * for it, or offers its choices, or is told.
	 */
	public static void submitAction(ActionView view, Context context, ActionItem action, ArrayList items) {
		// Names go in as they are and values are URL-encoded. Example: action 7 with text field q
		// holding "a b" gives "&Submit=7&q=a+b", then one pair for each entry in values.
		StringBuilder param = new StringBuilder("&Submit=").append(action.actionId);
		for (Object object : view.formFields) {
			FormField field = (FormField) object;
			String value = null;
			if (field.view instanceof EditText) {
				value = ((EditText) field.view).getText().toString();
			} else if (field.view instanceof Spinner && field.options.size() > 0) {
				value = ((ListOption) field.options.get(((Spinner) field.view).getSelectedItemPosition())).value;
			}
			// Fields of every other kind leave value null and are left out.
			if (value != null) {
				param.append('&').append(field.item.name).append('=').append(URLEncoder.encode(value));
			}
		}
		for (Object pair : view.values) {
			param.append('&').append(((KeyValuePair) pair).first).append('=')
					.append(URLEncoder.encode(((KeyValuePair) pair).second));
		}
		view.pageIndex = 1;
		view.loadingDialog.show();
		// The form action's own parameter comes first, with the built values appended to it.
		final String submitted = view.actionItem.actionParam + param;
		// The network call runs on a new thread; request posts back to the handler to dismiss the
		// dialog.
		new Thread(new Runnable() {
			@Override
			public void run() {
				view.request(submitted);
			}
		}).start();
	}

	/** Runs off the UI thread: sends the form's action with its parameters and shows the answer. */
	private void request(final String param) {
		// Any exception is logged and leaves answer null, which showAnswer reports as a load
		// failure.
		ApiResult answer = null;
		try {
			answer = ApiClient.loadAction(activity, actionItem.zid, actionItem.actionId, actionItem.sourceId, param,
					actionItem, true);
		} catch (Exception e) {
			ApiClient.logTagged("ActionView", "submit failed: " + e);
		}
		final ApiResult page = answer;
		// The dialog and the views belong to the UI thread, so the rest is posted to the handler.
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadingDialog.dismiss();
				showAnswer(page);
			}
		});
	}

	private void showAnswer(ApiResult page) {
		if (page == null) {
			HtmlModeController.showMessage(activity, activity.getString(R.string.load_fail), null);
			return;
		}
		if (!page.status.success) {
			HtmlModeController.showMessage(activity, page.status.message, page.status);
			return;
		}
		// Only a successful answer becomes currentPage, so later "more" requests use its param.
		currentPage = page;
		// When the activity was started for a result, the answer goes back in the "Result" extra
		// and the activity closes; any choices are not offered.
		if (activity.getCallingActivity() != null) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("Result", page));
			activity.finish();
		} else if (page.status.actions.size() > 0) {
			ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
			for (Object action : page.status.actions) {
				labels.add(((ActionItem) action).title);
			}
			// The dialog lists the actions' titles, then "more" unless this is the last page, then
			// "close". Example: two actions on a page that is not the last give four entries. The
			// listener receives the same array.
			if (!page.status.lastPage) {
				labels.add(activity.getString(R.string.more));
			}
			labels.add(activity.getString(R.string.close));
			CharSequence[] items = labels.toArray(new CharSequence[0]);
			new AlertDialog.Builder(activity).setTitle(page.status.message)
					.setItems(items, new ActionDialogListener(this, page.status, items)).show();
		} else {
			HtmlModeController.showMessage(activity, page.status.message, page.status);
		}
	}

	/**
	 * A result of an activity that the form started: the camera's photo (request 1) or a chosen
	 * file (request 3) is shown in its preview.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The photo is read from a fixed file under the app's external files folder, not from
		// data, and only when a photo item exists.
		if (requestCode == 1 && previewHolder != null) {
			photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
					+ "Android/data/" + activity.getPackageName() + "/files/camera.jpg"));
			previewHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(photoUri.getPath()));
			previewHolder.previewLayout.setVisibility(VISIBLE);
		} else if (requestCode == 3 && previewContainer != null && data != null) {
			imageUri = data.getData();
			((TextView) ((LinearLayout) previewContainer).getChildAt(0)).setText(imageUri.getLastPathSegment());
			placeholderView.setVisibility(GONE);
			previewContainer.setVisibility(VISIBLE);
		}
	}
}
