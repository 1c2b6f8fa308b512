/*
 * Holds one app's display colours, name, identifiers and secret seed as read by Gson from JSON
 * whose keys are given by the @SerializedName annotations. The getters only return the stored
 * fields, and nothing in the class changes them after deserialization. toJson sends the object
 * back through Gson under the same keys, and toString hands the object to
 * LogHelper.getLogAttributes.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.util.LogHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDataObject {
  @SerializedName ("token_color")
  String tokenColor;
  
  @SerializedName ("labels_color")
  String labelsColor;
  
  @SerializedName ("circle_background")
  String circleBackground;
  
  @SerializedName ("circle_color")
  String circleColor;
  
  @SerializedName ("timer_color")
  String timerColor;
  
  @SerializedName ("version")
  int version;
  
  /**
   * Marked for LogHelper, which toString relies on; the plain Gson built in toJson does not use
   * this annotation, so the seed still appears in that JSON.
   */
  @LogHelper.DontLogThis
  @SerializedName ("secret_seed")
  String secretSeed;
  
  @SerializedName ("assets_group")
  String assetsGroup;
  
  @SerializedName ("labels_shadow_color")
  String labelsShadowColor;
  
  @SerializedName ("background_color")
  String backgroundColor;
  
  @SerializedName ("_id")
  String id;
  
  @SerializedName ("serial_id")
  int serialId;
  
  @SerializedName ("authy_id")
  int authyId;
  
  @SerializedName ("name")
  String name;
  
  public String getTokenColor(){
    return tokenColor;
  }
  
  public String getLabelsColor(){
    return labelsColor;
  }
  
  public String getCircleBackground(){
    return circleBackground;
  }
  
  public String getCircleColor(){
    return circleColor;
  }
  
  public String getTimerColor(){
    return timerColor;
  }
  
  public String getSecretSeed(){
    return secretSeed;
  }
  
  public String getAssetsGroup(){
    return assetsGroup;
  }
  
  public String getLabelsShadowColor(){
    return labelsShadowColor;
  }
  
  public String getBackgroundColor(){
    return backgroundColor;
  }
  
  public int getAuthyId(){
    return authyId;
  }
  
  public int getVersion(){
    return version;
  }
  
  public int getSerialId(){
    return serialId;
  }
  
  public String getId(){
    return id;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    // The log text is whatever LogHelper.getLogAttributes builds from this object's fields and
    // their annotations.
    return LogHelper.getLogAttributes(this);
  }
  
  /**
   * Throws JSONException if org.json cannot parse the string Gson produced.
   */
  public JSONObject toJson() throws JSONException {
    Gson gson = new Gson();
    // A default Gson leaves out null String fields, while unset int fields such as version or
    // serialId are written as 0.
    String json = gson.toJson(this, AppDataObject.class);
    return new JSONObject (json);
  }
}
