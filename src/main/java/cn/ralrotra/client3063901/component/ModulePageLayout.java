package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3063901.R;
import unnamed.ApiClient;
import unnamed.ArticleListAdapter;
import unnamed.FeedItem2;
import unnamed.FrameImageLayout;
import unnamed.GalleryLayout;
import unnamed.ImageGridAdapter;
import unnamed.ImageLoader;
import unnamed.ListViewLayout;
import unnamed.ListViewLayoutDup;
import unnamed.ModuleAdapter;
import unnamed.ModuleConfig;
import unnamed.ModuleInfo;
import unnamed.ModuleItemClickListener;
import unnamed.RollerLayout;
import unnamed.TextItemLayout;
import unnamed.TextItemLayoutAlt;
import unnamed.TextListAdapter;

/**
 * Lays out the modules of a module page, one under another: article and text lists, galleries
 * that turn by themselves while untouched, rollers, tiles, image grids, text items and images.
 */
public class ModulePageLayout extends LinearLayout {
	private static final int TURN_DELAY = 4000;

	private final ImageLoader imageLoader;
	private final Bitmap defaultImage;
	private final ColorScheme colorScheme = new ColorScheme();
	private final int contentWidth;
	/** For each gallery, in the order of the page: whether it is touched, and whether it turns. */
	private final ArrayList galleryTouchStates = new ArrayList();
	private final ArrayList galleryScrollStates = new ArrayList();
	private final ArrayList galleries = new ArrayList();
	private final Handler handler = new Handler();
	private final Runnable galleryTurner = new Runnable() {
		@Override
		public void run() {
			for (int i = 0; i < galleries.size(); i++) {
				MyGallery gallery = ((GalleryLayout) galleries.get(i)).gallery;
				if (!((Boolean) galleryTouchStates.get(i)).booleanValue() && ((Boolean) galleryScrollStates.get(i)).booleanValue()) {
					gallery.setSelection((gallery.getSelectedItemPosition() + 1) % gallery.getCount());
				}
			}
			handler.postDelayed(this, TURN_DELAY);
		}
	};

	public ModulePageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageLoader = new ImageLoader(context);
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		contentWidth = getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Shows the page's modules in place of those shown before; false when it has none.
	 */
	public boolean addModulePage(ModuleInfo page, Object parent) {
		removeAllViews();
		galleries.clear();
		galleryTouchStates.clear();
		galleryScrollStates.clear();
		handler.removeCallbacks(galleryTurner);
		for (Object module : page.modules) {
			addModule((ModuleConfig) module);
		}
		handler.postDelayed(galleryTurner, TURN_DELAY);
		return getChildCount() > 0;
	}

	private void addModule(ModuleConfig config) {
		Context context = getContext();
		if (!config.title.equals("")) {
			TextItemLayoutAlt heading = new TextItemLayoutAlt(this, context);
			heading.textView.setText(config.title);
			addView(heading);
		}
		ArrayList cells = new ArrayList();
		switch (config.moduleType) {
		case ModuleConfig.ARTICLE_LIST:
			ListViewLayout articles = new ListViewLayout(this, context);
			articles.listView.setAdapter(new ArticleListAdapter(this, context, config.items, config));
			addView(articles);
			break;
		case ModuleConfig.TEXT_LIST:
			ListViewLayoutDup texts = new ListViewLayoutDup(this, context);
			texts.list.setAdapter(new TextListAdapter(this, context, config.items, config));
			texts.list.setOnItemClickListener(new ModuleItemClickListener(null));
			addView(texts);
			break;
		case ModuleConfig.GALLERY:
			final GalleryLayout gallery = new GalleryLayout(this, context);
			gallery.gallery.setAdapter(new ImageGridAdapter(this, context, config.items, 2, config));
			gallery.gallery.setOnItemClickListener(new ModuleItemClickListener(null));
			gallery.gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView parent, View view, int position, long id) {
					gallery.setPageIndex(position);
				}

				@Override
				public void onNothingSelected(AdapterView parent) {
				}
			});
			gallery.pageIndicator.setPageCount(config.items.size());
			// a single image does not turn
			galleryScrollStates.set(galleryScrollStates.size() - 1, Boolean.valueOf(config.items.size() > 1));
			galleries.add(gallery);
			addView(gallery);
			break;
		case ModuleConfig.ROLLER:
			RollerLayout roller = new RollerLayout(this, context);
			roller.roller.setItems(config.items);
			addView(roller);
			break;
		case ModuleConfig.TILES:
			// tiles in columns are compact: an image over its title
			ModuleAdapter tiles = new ModuleAdapter(this, context, config.items, config, config.titleColor, config.columnCount > 1);
			for (int i = 0; i < tiles.getCount(); i++) {
				cells.add(tiles.getView(i, null, this));
			}
			break;
		case ModuleConfig.IMAGE_GRID:
			ImageGridAdapter images = new ImageGridAdapter(this, context, config.items, 0, config);
			for (int i = 0; i < images.getCount(); i++) {
				View cell = images.getView(i, null, this);
				cell.setOnClickListener(new ModuleItemClickListener((FeedItem2) config.items.get(i)));
				cells.add(cell);
			}
			break;
		case ModuleConfig.TEXT_ITEMS:
			for (Object each : config.items) {
				FeedItem2 item = (FeedItem2) each;
				// an item without a title shows its detail, styled as detail
				TextItemLayout cell = new TextItemLayout(this, context, config, item.title.equals(""));
				cell.textView.setText(item.title.equals("") ? item.detail : item.title);
				cell.setOnClickListener(new ModuleItemClickListener(item));
				cells.add(cell);
			}
			break;
		case ModuleConfig.IMAGES:
			for (Object each : config.items) {
				FeedItem2 item = (FeedItem2) each;
				FrameImageLayout image = new FrameImageLayout(this, context);
				imageLoader.loadImage(context, ApiClient.buildImageUrl(context, item.imageUrl, contentWidth, 0), image.imageView, defaultImage, contentWidth, 0, null, 0);
				image.setOnClickListener(new ModuleItemClickListener(item));
				addView(image);
			}
			break;
		}
		// cells stand in rows of the module's columns, or one a row
		int columns = config.columnCount > 0 ? config.columnCount : 1;
		LinearLayout row = null;
		for (int i = 0; i < cells.size(); i++) {
			if (i % columns == 0) {
				row = new LinearLayout(context);
				row.setWeightSum(columns);
				addView(row);
			}
			row.addView((View) cells.get(i), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(galleryTurner);
	}

	/**
	 * Gives the view the background of the item style (1 to 7 box it in the page's colour) and
	 * returns the text colour that goes with it.
	 */
	public static int applyItemStyle(ModulePageLayout layout, View view, int itemStyle) {
		if (itemStyle >= 1 && itemStyle <= 7) {
			view.setBackgroundColor(layout.colorScheme.boxColor);
			return layout.colorScheme.boxTextColor;
		}
		return layout.colorScheme.textColor;
	}

	public static ColorScheme getColorScheme(ModulePageLayout layout) {
		return layout.colorScheme;
	}

	public static ImageLoader getImageLoader(ModulePageLayout layout) {
		return layout.imageLoader;
	}

	/** Shown in place of an image until it is loaded. */
	public static Bitmap getDefaultImage(ModulePageLayout layout) {
		return layout.defaultImage;
	}

	public static int getContentWidth(ModulePageLayout layout) {
		return layout.contentWidth;
	}

	public static ArrayList getGalleryTouchStates(ModulePageLayout layout) {
		return layout.galleryTouchStates;
	}

	public static ArrayList getGalleryScrollStates(ModulePageLayout layout) {
		return layout.galleryScrollStates;
	}

	/** The colours of the page's items. */
	public static final class ColorScheme {
		public final int textColor = 0xFF333333;
		public final int boxColor = 0xFF1E5FA8;
		public final int boxTextColor = 0xFFFFFFFF;
		/** Rows of style 8, then of style 9. */
		public final int rowColorEven = 0xFFFFFFFF;
		public final int rowColorOdd = 0xFFF2F2F2;
		public final int altRowColorEven = 0xFFEAF2FB;
		public final int altRowColorOdd = 0xFFD6E6F7;
		public final int dividerColor = 0xFFDDDDDD;
		public final int dividerColorAlt = 0xFF1E5FA8;
	}
}
