package com.zendetra.authy.models;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.data.AuthenticatorAssetAccount;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

public class AuthenticatorAssetData extends AssetData {

  @Inject
  transient AuthyAssetsManager assetManager;

  @Inject
  transient TokensConfig tokensConfig;


  transient Resources resources;
  transient BitmapFactory.Options options;

  private AuthenticatorAssetData(Context context) {
    Authy.getDiComponent(context).inject(this);
    resources = context.getResources();
    options = AuthyAssetsManager.getDefaultDecodeOptions(context);
  }

  public static AuthenticatorAssetData fromAccountType(Context context, String accountType) {
    AuthenticatorAssetData result = new AuthenticatorAssetData(context);
    result.reload(accountType);
    return result;
  }

  public void reload(String accountType) {
    AuthenticatorAssetAccount asset = tokensConfig.getAccount(accountType);
    assetsGroup = accountType;
    timerColor = asset.getTimer();
    backgroundColor = asset.getBackground();
    labelsColor = asset.getLabels();
    labelShadowColor = asset.getLabelsShadow();
    tokenColor = asset.getToken();
    circleColor = asset.getCircleColor();
    circleBackground = asset.getCircleBackground();
    tokenLabel = asset.getName();
  }

  @Override
  public Bitmap getCopyIcon(Context context) {
    return tokensConfig.getCopyIcon(assetsGroup);
  }

  @Override
  public Bitmap getLogoImage(Context context) {
    // first check the cached asset
    Bitmap logoImage = assetManager.getAssetItem(this, AuthyAssetsManager.Item.logo_url);
    // if asset not available attempt to load the generic authenticator asset
    if (logoImage == null) {
      logoImage = assetManager.loadAccountAsset("authenticator", AuthyAssetsManager.Item.logo_url);
    }
    // if asset is still not available load directly from local resources
    if (logoImage == null) {
      logoImage = BitmapFactory.decodeResource(resources, R.drawable.authenticator_logo, options);
    }
    return logoImage;
  }

  @Override
  public Bitmap getMenuImage(Context context) {
    // first check the cached asset
    Bitmap menuImage = assetManager.getAssetItem(this, AuthyAssetsManager.Item.menu_item_url);
    // if asset not available attempt to load the generic authenticator asset
    if (menuImage == null) {
      menuImage = assetManager.loadAccountAsset("authenticator", AuthyAssetsManager.Item.menu_item_url);
    }
    // if asset is still not available load directly from local resources
    if (menuImage == null) {
      menuImage = BitmapFactory.decodeResource(resources, R.drawable.authenticator_blue_menu, options);
    }
    return menuImage;
  }

  @Override
  public Bitmap getMenuImageV2(Context context) {
    // first check the cached asset
    Bitmap menuImage = assetManager.getAssetItem(this, AuthyAssetsManager.Item.menu_item_v2_url);
    // if asset not available attempt to load the generic authenticator asset
    if (menuImage == null) {
      menuImage = assetManager.loadAccountAsset("authenticator", AuthyAssetsManager.Item.menu_item_v2_url);
    }
    // if asset is still not available load directly from local resources
    if (menuImage == null) {
      menuImage = BitmapFactory.decodeResource(resources, R.drawable.authenticator_black_menu_v2, options);
    }
    return menuImage;
  }
}
