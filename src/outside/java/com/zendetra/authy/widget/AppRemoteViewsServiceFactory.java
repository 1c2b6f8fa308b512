/*
 * Supplies the rows of a home-screen widget list as RemoteViews, one per stored account, capped at
 * ten. onDataSetChanged calls reload, which rebuilds the app list from the saved sidebar order and
 * fills a shared LRU cache with name bitmaps and half-size logos. getViewAt then reads that list
 * and cache and builds each row in one of two states. If WidgetMessages marks the row as opened
 * for this widget id, the row shows the current token drawn as a bitmap. Otherwise it shows the
 * cached name and icon. The cache is only filled by reload, so unselected rows depend on reload
 * having run first.
 */
package com.zendetra.authy.widget;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.Toast;

import com.zendetra.authy.R;
import com.zendetra.authy.exceptions.OTPGenerationException;
import com.zendetra.authy.models.App;
import com.zendetra.authy.models.AppManager;
import com.zendetra.authy.storage.SidebarPositionsStorage;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.ColorHelper;
import com.zendetra.authy.util.FontHelper;
import com.zendetra.authy.util.UIHelper;
import com.crittercism.app.Crittercism;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AppRemoteViewsServiceFactory implements RemoteViewsService.RemoteViewsFactory {
	public static final String TAG = "AuthyWidgetService";
	public static final int MAX_NUMBER_OF_APPS = 10;
	public static final String METHOD_NAME_SET_BACKGROUND_COLOR = "setBackgroundColor";

	// The font size of the token in pixels
	private int tokenTextSizeDp; 
	private int tokenBitmapWidth;
	private int tokenBitmapHeight;
	private int tokenBitmapXOffset;
	private int tokenBitmapYOffset;
	
	private int appNameTextSizeDp; 
	private int appNameBitmapWidth;
	private int appNameBitmapHeight;
	private int appNameBitmapYOffset;
	
	private List<App> apps;
	private Context context;
	private int appWidgetId;
	private SidebarPositionsStorage sidebarPositionsStorage;
	private LruCache<String, Bitmap> mMemoryCache;
	private WidgetDimensionsStorage widgetDimensionsStorage;

	public AppRemoteViewsServiceFactory(Context context, int appWidgetId) {
        ActivityHelper.setApplicationContext((Application) context.getApplicationContext());
        apps = new ArrayList<App>();
		this.context = context;
		this.appWidgetId = appWidgetId;

		Resources resources = context.getResources();
		// initialize some resources reused heavily in the code
		this.tokenTextSizeDp = (int)UIHelper.getPixelsFromDp(resources, 20);
		this.tokenBitmapWidth = (int)UIHelper.getPixelsFromDp(resources, 160);
		this.tokenBitmapHeight = (int)UIHelper.getPixelsFromDp(resources, 35);
		this.tokenBitmapXOffset = (int)UIHelper.getPixelsFromDp(resources, 80);
		this.tokenBitmapYOffset = (int)UIHelper.getPixelsFromDp(resources, 24);
		
		this.appNameTextSizeDp = (int)UIHelper.getPixelsFromDp(resources, 15);
		this.appNameBitmapWidth = (int)UIHelper.getPixelsFromDp(resources, 200);
		this.appNameBitmapHeight = (int)UIHelper.getPixelsFromDp(resources, 22);
		this.appNameBitmapYOffset = (int)UIHelper.getPixelsFromDp(resources, 18);
		
		// Runtime memory is converted to KiB and a quarter of it becomes the cache budget; for
		// example, a 256 MiB limit gives 262144 KiB and a 65536 KiB cache.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 4;
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
		    @Override
		    protected int sizeOf(String key, Bitmap bitmap) {
		        // Entries are weighed in KiB so they use the same unit as the budget passed to the
		        // constructor.
		        return bitmap.getByteCount() / 1024;
		    }
		};
		widgetDimensionsStorage = new WidgetDimensionsStorage(context);
		sidebarPositionsStorage = new SidebarPositionsStorage(context);

	}

	@Override
	public RemoteViews getLoadingView() {
		// Returning null lets the widget host show its default loading view.
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean hasStableIds() {
		// Item ids are list positions, which shift whenever the saved order changes, so they
		// cannot be reported as stable.
		return false;
	}

	@Override
	public void onCreate() {
		ActivityHelper.setApplicationContext((Application) context.getApplicationContext());
		AppManager appManager = AppManager.getInstance();
		// This only loads accounts into AppManager; the row list itself stays empty until reload
		// runs through onDataSetChanged.
		appManager.loadAndAddAppsFromConfig();
	}

	@Override
	public void onDataSetChanged() {
		reload();
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public int getCount() {
		// only show upto MAX_NUMBER_OF_APPS
		return Math.min(MAX_NUMBER_OF_APPS, apps.size());
	}

	@Override
	public RemoteViews getViewAt(int position) {
		App app = apps.get(position);
		String appId = app.id;
		String pkgName = context.getPackageName();
		RemoteViews rv;
		// Child 1 of the flipper is the opened state with the token, and child 0 is the closed
		// state with the name and icon.
		if(WidgetMessages.isOpenedApp(appId, appWidgetId)){
			rv = new RemoteViews(pkgName, R.layout.widget_row_no_animation);
			rv.setDisplayedChild(R.id.viewFlipper, 1);
			refreshViewSelected(rv, app);
		}else{
			rv = new RemoteViews(pkgName, R.layout.widget_row_no_animation);
			rv.setDisplayedChild(R.id.viewFlipper, 0);
			refreshViewUnSelected(rv, app);
		}

		return rv;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void reload(){
		try{
			AppManager appManager = AppManager.getInstance();
			
			// The list is rebuilt from scratch in the saved order. Ids that AppManager no longer
			// knows are skipped, so the list can be shorter than the stored order.
			apps.clear();
			String[] order = sidebarPositionsStorage.load();
			for(String appId : order){
				App app = appManager.findById(appId);
				if(app != null){
					apps.add(app);
				}
			}
			
			if(apps.size() > 0){
				int size = Math.min(apps.size(), MAX_NUMBER_OF_APPS);
				
				// The list is replaced by a synchronized copy of its first entries; for example,
				// if 14 apps are found, 10 are kept.
				apps = Collections.synchronizedList(new ArrayList<App>(apps.subList(0, size)));

				
				for(App app : apps){
					// Bitmaps are only rendered when missing. The name key includes the current
					// name, so after a rename the app misses the cache and gets a fresh name
					// bitmap.
					if(getAppNameBitmapFromMemCache(app) == null){
						Bitmap appName = getAppNameAsBitmap(Color.parseColor(app.tokenColor), app);
						addAppNameBitmapToMemoryCache(app, appName);
					}
					if(getAppIconFromMemCache(app) == null){
						// Cache the logo at half its size
						Bitmap origImage = app.getLogoImage();
						// Integer halving means a 96x96 logo is cached at 48x48, and odd sizes
						// round down.
						Bitmap figure = Bitmap.createScaledBitmap(origImage, origImage.getWidth() / 2, origImage.getHeight() /2, true);
						
						addAppIconToMemoryCache(app, figure);						
					}
				}
			}
		}catch(Exception ex){
			Crittercism.logHandledException(ex);
		}
	}
	


	/**
	 * The text is centred on x = 80 dp in a 160 dp wide bitmap, so it sits in the middle, with its
	 * baseline 24 dp down a 35 dp height.
	 */
	public Bitmap getTokenTextAsBitmap(String text, int tokenColor) {
		Bitmap myBitmap = Bitmap.createBitmap(this.tokenBitmapWidth, this.tokenBitmapHeight,
				Bitmap.Config.ARGB_4444);
		Canvas myCanvas = new Canvas(myBitmap);
		Paint paint = getPaint();
		paint.setColor(tokenColor);
		paint.setTextSize(this.tokenTextSizeDp);
		paint.setTextAlign(Paint.Align.CENTER);
		myCanvas.drawText(text, this.tokenBitmapXOffset, this.tokenBitmapYOffset, paint);
		return myBitmap;
	}
	
	public Bitmap getAppNameAsBitmap(int tokenColor, App app) {
		// The stored widget width is used when positive; otherwise the row falls back to 200 dp.
		int rowWidth = widgetDimensionsStorage.getWidth() > 0 ? widgetDimensionsStorage.getWidth() : this.appNameBitmapWidth;
		CharSequence text = app.getName();
		Bitmap myBitmap = Bitmap.createBitmap(rowWidth, this.appNameBitmapHeight,
				Bitmap.Config.ARGB_4444);
		Canvas myCanvas = new Canvas(myBitmap);
        TextPaint paint = new TextPaint();
        Typeface font = FontHelper.getTypeFace(FontHelper.Font.DROID_SANS_BOLD, context.getAssets());
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(font);
        paint.setStyle(Paint.Style.FILL);
		paint.setColor(tokenColor);
		paint.setTextSize(this.appNameTextSizeDp);
		paint.setTextAlign(Paint.Align.LEFT);
		
		// The name is shortened to fit the row width with a trailing ellipsis instead of being cut
		// off at the bitmap edge.
		CharSequence ellipsizedAppName = TextUtils.ellipsize(text, paint, rowWidth, TextUtils.TruncateAt.END);
		
		myCanvas.drawText(ellipsizedAppName.toString(), 0, this.appNameBitmapYOffset, paint);
		// This caches the bitmap under the name-plus-id key, so callers do not need to store it
		// themselves.
		addAppNameBitmapToMemoryCache(app, myBitmap);
		return myBitmap;
	}
	
	private Paint getPaint() {
		  Paint paint = new Paint();
		  Typeface font = FontHelper.getTypeFace(FontHelper.Font.DROID_SANS_BOLD, context.getAssets());
		  paint.setAntiAlias(true);
		  paint.setSubpixelText(true);
		  paint.setTypeface(font);
		  paint.setStyle(Paint.Style.FILL);
		  return paint;
	}
	
	public void refreshViewSelected(RemoteViews rv, App app) {
		String appId = app.id;
		// This placeholder is shown if generating the one-time password throws.
		String appToken = "------";
		try {
			appToken = app.getAppOTP();
		} catch (OTPGenerationException e) {
			Crittercism.logHandledException(e);
			// The error toast is posted to the UI thread through ActivityHelper rather than shown
			// directly from the factory call.
			ActivityHelper.runOnUiThread(new Runnable() {
			@Override
			public void run() {
					Toast.makeText(context, R.string.toast_error_corrupted_account, Toast.LENGTH_SHORT).show();
				}
			});
		}


		int tokenColor = Color.parseColor(app.tokenColor);
		int backgroundColor = Color.parseColor(app.backgroundColor);
		// The arrow button uses the row background darkened by 10 so that it stands apart from the
		// row.
		int buttonBackgroundColor = ColorHelper.darken(Color.parseColor(app.backgroundColor), 10);
		float luminance = ColorHelper.getLuminance(backgroundColor);

		rv.setOnClickFillInIntent(R.id.btnCopyPaste, AuthyWidgetProvider.getCopyPasteIntent(appId));
		rv.setOnClickFillInIntent(R.id.btnRightArrow, AuthyWidgetProvider.getCloseAppIntent(appId));

		rv.setImageViewBitmap(R.id.textViewToken, getTokenTextAsBitmap(appToken, tokenColor));
		rv.setInt(R.id.widgetRowLayoutSelected, METHOD_NAME_SET_BACKGROUND_COLOR, backgroundColor);
		rv.setInt(R.id.btnRightArrow, METHOD_NAME_SET_BACKGROUND_COLOR, buttonBackgroundColor);
		// When the background luminance is below 0.5, the row is treated as dark and gets the
		// white arrow; otherwise it gets the black one.
		if (luminance < 0.5f)
			rv.setImageViewResource(R.id.btnRightArrow, R.drawable.close_arrow_white);
		else
			rv.setImageViewResource(R.id.btnRightArrow, R.drawable.close_arrow_black);
	}

	public void refreshViewUnSelected(RemoteViews rv, App app) {
		String appId = app.id;
		// The icon is only read from the cache filled in reload and is never rendered here, so an
		// evicted entry is not rebuilt.
		Bitmap appIcon = getAppIconFromMemCache(app);

		int backgroundColor = Color.parseColor(app.backgroundColor);
		float luminance = ColorHelper.getLuminance(backgroundColor);

		rv.setOnClickFillInIntent(R.id.btnLeftArrow, AuthyWidgetProvider.getOpenAppIntent(appId));
		rv.setOnClickFillInIntent(R.id.textViewAccountName, AuthyWidgetProvider.getOpenAppIntent(appId));

		// The name bitmap is likewise only looked up, keyed by the current name plus id.
		rv.setImageViewBitmap(R.id.textViewAccountName, getAppNameBitmapFromMemCache(app));
		rv.setImageViewBitmap(R.id.imageViewAccountIcon, appIcon);
		rv.setInt(R.id.widgetRowLayoutUnselected, METHOD_NAME_SET_BACKGROUND_COLOR, backgroundColor);
		if (luminance < 0.5f)
			rv.setImageViewResource(R.id.btnLeftArrow, R.drawable.close_arrow_white);
		else
			rv.setImageViewResource(R.id.btnLeftArrow, R.drawable.close_arrow_black);
		
	}

	public void addAppIconToMemoryCache(App app, Bitmap bitmap) {
		// Icons are keyed by app id alone, while name bitmaps use name plus id, so both can be
		// cached for the same app.
		mMemoryCache.put(app.id, bitmap);
	}

	public Bitmap getAppIconFromMemCache(App app) {
		return mMemoryCache.get(app.id);
	}
	
	public void addAppNameBitmapToMemoryCache(App app, Bitmap bitmap) {
		mMemoryCache.put(app.getName() + app.id, bitmap);
	}

	public Bitmap getAppNameBitmapFromMemCache(App app) {
		return mMemoryCache.get(app.getName() + app.id);
	}
	
}
