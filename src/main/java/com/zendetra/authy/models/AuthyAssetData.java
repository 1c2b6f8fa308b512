/*
 * Carries the colour and label theme of one token, plus the code that turns it into logo and menu
 * bitmaps. Each of the three static builders creates an instance, has the app's DI component
 * inject the asset manager and preferences, then copies the theme fields from its source. Each
 * image getter follows the same fallback chain. It first asks the asset manager for the item
 * belonging to this data, then rasterizes a bundled default resource, and last loads the item of
 * the "authy" account group. The result can still be null if all three fail.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.zendetra.authy.Authy;
import com.zendetra.authy.apps.config.ConfigConstantsKt;
import com.zendetra.authy.models.data.AuthyTokenDataObject;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

public class AuthyAssetData extends AssetData {
  //------------------------------------------------------------------------------------------------

  @Inject
  transient AuthyAssetsManager assetManager;

  @Inject
  transient UserPreferencesRepositoryContract userPreferences;

  private transient BitmapFactory.Options options;

  //------------------------------------------------------------------------------------------------
  // Constructors, Initializers and other pre-runtime functions

  public static AuthyAssetData fromData(Context context, String assetsGroup, String timerColor,
                                        String backgroundColor, String labelsColor, String tokenColor,
                                        String labelShadowColor, String circleColor, String circleBackground,
                                        String tokenLabel) {
    AuthyAssetData authyAssetData = new AuthyAssetData();
    // Injection must happen before any image getter runs, because those getters call assetManager
    // without a null check.
    Authy.getDiComponent(context).inject(authyAssetData);
    authyAssetData.assetsGroup = assetsGroup;
    authyAssetData.timerColor = timerColor;
    authyAssetData.backgroundColor = backgroundColor;
    authyAssetData.labelsColor = labelsColor;
    authyAssetData.tokenColor = tokenColor;
    authyAssetData.labelShadowColor = labelShadowColor;
    authyAssetData.circleColor = circleColor;
    authyAssetData.circleBackground = circleBackground;
    authyAssetData.tokenLabel = tokenLabel;
    return authyAssetData;
  }

  public static AuthyAssetData fromAppData(Context context, AuthyTokenDataObject appData) {
    AuthyAssetData authyAssetData = new AuthyAssetData();
    Authy.getDiComponent(context).inject(authyAssetData);
    authyAssetData.assetsGroup = appData.getAssetsGroup();
    authyAssetData.timerColor = appData.getTimerColor();
    authyAssetData.backgroundColor = appData.getBackgroundColor();
    authyAssetData.labelsColor = appData.getLabelsColor();
    authyAssetData.tokenColor = appData.getTokenColor();
    // The label shadow colour comes from getLabelsShadowColor on the data object; every other
    // field maps by matching name.
    authyAssetData.labelShadowColor = appData.getLabelsShadowColor();
    authyAssetData.circleColor = appData.getCircleColor();
    authyAssetData.circleBackground = appData.getCircleBackground();
    // The token label is taken from the account name, not from a separate label field.
    authyAssetData.tokenLabel = appData.getName();
    return authyAssetData;
  }

  @Deprecated
  public static AuthyAssetData fromAuthyApp(Context context, AuthyApp authyApp) {
    AuthyAssetData authyAssetData = new AuthyAssetData();
    Authy.getDiComponent(context).inject(authyAssetData);
    authyAssetData.assetsGroup = authyApp.getAssetsGroup();
    authyAssetData.timerColor = authyApp.getTimerColor();
    authyAssetData.backgroundColor = authyApp.getBackgroundColor();
    authyAssetData.labelsColor = authyApp.getLabelsColor();
    authyAssetData.tokenColor = authyApp.getTokenColor();
    authyAssetData.labelShadowColor = authyApp.getLabelShadowColor();
    authyAssetData.circleColor = authyApp.getCircleColor();
    authyAssetData.circleBackground = authyApp.getCircleBackground();
    authyAssetData.tokenLabel = authyApp.getName();
    return authyAssetData;
  }

  //------------------------------------------------------------------------------------------------
  // Overridden Methods

  @Override
  public Bitmap getLogoImage(Context context) {
    // The first choice is the logo the asset manager holds for this data's assets group.
    Bitmap logo = assetManager.getAssetItem(
            this,
            AuthyAssetsManager.Item.logo_url
    );

    if (logo == null) {
      // When no downloaded logo exists, the bundled default logo resource is rasterized.
      logo = getBitmapFromSVG(
              context,
              ConfigConstantsKt.getAuthy_token_default().getLogo()
      );
    }

    if (logo == null) {
      // As a last resort, the "authy" account logo is used; this may also return null.
      logo = assetManager.loadAccountAsset(
              "authy",
              AuthyAssetsManager.Item.logo_url
      );
    }

    return logo;
  }

  @Override
  public Bitmap getMenuImage(Context context) {
    Bitmap menuItem = assetManager.getAssetItem(
            this,
            AuthyAssetsManager.Item.menu_item_url
    );

    if (menuItem == null) {
      // Same chain as the logo, using the default menu-item resource.
      menuItem = getBitmapFromSVG(
              context,
              ConfigConstantsKt.getAuthy_token_default().getMenuItem()
      );
    }

    if (menuItem == null) {
      menuItem = assetManager.loadAccountAsset(
              "authy",
              AuthyAssetsManager.Item.menu_item_url
      );
    }

    return menuItem;
  }

  @Override
  public Bitmap getMenuImageV2(Context context) {
    Bitmap menuItemV2 = assetManager.getAssetItem(
            this,
            AuthyAssetsManager.Item.menu_item_v2_url
    );

    if(menuItemV2 == null) {
      // Same chain again for the second menu image variant.
      menuItemV2 = getBitmapFromSVG(
              context,
              ConfigConstantsKt.getAuthy_token_default().getMenuItemV2()
      );
    }

    if(menuItemV2 == null) {
      menuItemV2 = assetManager.loadAccountAsset(
              "authy",
              AuthyAssetsManager.Item.menu_item_v2_url
      );
    }

    return menuItemV2;
  }

  //------------------------------------------------------------------------------------------------
  // Private Methods
  private Bitmap getBitmapFromSVG(Context context, int vectorResId) {
    // AppCompatResources can inflate vector resources on every API level this code targets.
    Drawable drawable = AppCompatResources.getDrawable(context, vectorResId);

    // A bitmap drawable already holds pixels, so its bitmap is returned without copying.
    if(drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }

    if(drawable instanceof VectorDrawableCompat || drawable instanceof VectorDrawable) {
      // Vectors are rasterized at their intrinsic pixel size; ARGB_8888 keeps the transparent
      // areas transparent.
      Bitmap bitmap = Bitmap.createBitmap(
              drawable.getIntrinsicWidth(),
              drawable.getIntrinsicHeight(),
              Bitmap.Config.ARGB_8888
      );

      Canvas canvas = new Canvas(bitmap);

      // A drawable's bounds start empty, so without this call draw would paint nothing onto the
      // canvas.
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

      drawable.draw(canvas);

      return bitmap;
    }

    // Any other drawable type gives null, which sends the caller on to its next fallback.
    return null;

  }
}
