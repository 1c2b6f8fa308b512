/*
 * Holds the display look of a token, read by Gson through the serialized names: hex color strings,
 * an assets group, a token label and three bitmaps. Each color getter returns the stored string
 * unless it is null or blank, in which case it returns a fixed default. The Int getters parse that
 * string with Color.parseColor and fall back to the same default when parsing fails. The bitmap
 * fields are transient, so Gson skips them, and each image getter decodes a bundled drawable while
 * its field is null.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.zendetra.authy.R;
import com.google.gson.annotations.SerializedName;

public class AssetData {
  @SerializedName("assets_group")
  String assetsGroup;
  @SerializedName("timer_color")
  String timerColor = "#0088c7";
  @SerializedName("background_color")
  String backgroundColor = "#FFFFFF";
  @SerializedName("labels_color")
  String labelsColor = "#B2B2B2";
  @SerializedName("token_color")
  String tokenColor = "#000000";
  @SerializedName("labels_shadow_color")
  String labelShadowColor = "#FFFFFF";
  @SerializedName("circle_color")
  String circleColor = "#C2C2C2";
  @SerializedName("circle_background")
  String circleBackground = "#F9F9F9";
  @SerializedName("token_label")
  String tokenLabel = "unknown";

  /**
   * transient keeps these out of Gson reading and writing. While a field is null, its getter
   * decodes a resource on every call instead of caching the result.
   */
  transient Bitmap copyIcon, logoImage, menuImage;

  /**
   * An explicit no-arg constructor lets Gson create the object through it, so the field defaults
   * above apply to any key absent from the JSON.
   */
  public AssetData() {

  }

  public Bitmap getCopyIcon(Context context) {
    return copyIcon == null ? getBitmap(context, R.drawable.copy_icon) : copyIcon;
  }

  public Bitmap getLogoImage(Context context) {
    return logoImage == null ? getBitmap(context, R.drawable.authenticator_logo) : logoImage;
  }

  public Bitmap getMenuImageV2(Context context) {
    return logoImage == null ? getBitmap(context, R.drawable.authenticator_blue_menu_v2) : logoImage;
  }

  public Bitmap getMenuImage(Context context) {
    return menuImage == null ? getBitmap(context, R.drawable.authenticator_blue_menu) : menuImage;
  }

  public String getTokenLabel() {
    // Returns "unknown" only for null; an empty label is passed through, unlike the color getters,
    // which also treat blank values as missing.
    return tokenLabel == null ? "unknown" : tokenLabel;
  }

  public String getTimerColor() {
    // Example: "  " trims to empty and yields "#0088c7", while "#ff0000" is returned untouched;
    // the string is not checked for being a valid color here.
    return (timerColor == null || timerColor.trim().isEmpty()) ? "#0088c7" : timerColor;
  }

  public String getBackgroundColor() {
    return (backgroundColor == null || backgroundColor.trim().isEmpty()) ? "#FFFFFF" : backgroundColor;
  }

  public String getLabelsColor() {
    return (labelsColor == null || labelsColor.trim().isEmpty()) ? "#B2B2B2" : labelsColor;
  }

  public String getLabelShadowColor() {
    return (labelShadowColor == null || labelShadowColor.trim().isEmpty()) ? "#FFFFFF" : labelShadowColor;
  }

  public String getTokenColor() {
    return (tokenColor == null || tokenColor.trim().isEmpty()) ? "#000000" : tokenColor;
  }

  public String getAssetsGroup() {
    return assetsGroup;
  }

  public String getCircleColor() {
    return (circleColor == null || circleColor.trim().isEmpty()) ? "#C2C2C2" : circleColor;
  }

  public String getCircleBackground() {
    return (circleBackground == null || circleBackground.trim().isEmpty()) ? "#F9F9F9" : circleBackground;
  }

  public int getBackgroundColorInt() {
    // A value like "blue-ish" passes getBackgroundColor because it is not blank, but parseColor
    // throws IllegalArgumentException, so white is used instead.
    try {
      return Color.parseColor(getBackgroundColor());
    } catch (Exception e) {
      return Color.parseColor("#FFFFFF");
    }
  }

  public int getTokenColorInt() {
    try {
      return Color.parseColor(getTokenColor());
    } catch (Exception e) {
      return Color.parseColor("#000000");
    }
  }

  public int getLabelsColorInt() {
    try {
      return Color.parseColor(getLabelsColor());
    } catch (Exception e) {
      return Color.parseColor("#B2B2B2");
    }
  }

  public int getTimerColorInt() {
    try {
      return Color.parseColor(getTimerColor());
    } catch (Exception e) {
      return Color.parseColor("#0088c7");
    }
  }

  /**
   * BitmapFactory decodes the drawable anew each time, so every call returns a separate Bitmap.
   */
  public Bitmap getBitmap(Context context, int resource) {
    return BitmapFactory.decodeResource(context.getResources(), resource);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "{" +
            "assetsGroup='" + assetsGroup + '\'' +
            ", timerColor='" + timerColor + '\'' +
            ", backgroundColor='" + backgroundColor + '\'' +
            ", labelsColor='" + labelsColor + '\'' +
            ", tokenColor='" + tokenColor + '\'' +
            ", labelShadowColor='" + labelShadowColor + '\'' +
            ", circleColor='" + circleColor + '\'' +
            ", circleBackground='" + circleBackground + '\'' +
            ", copyIcon=" + copyIcon +
            ", logoImage=" + logoImage +
            ", menuImage=" + menuImage +
            '}';
  }

}
