/*
 * Holds two settings that Gson maps to JSON keys: whether the tutorial is finished, and an app
 * version number. appVersion keeps the sentinel -1234 until setAppVersion stores a real value, and
 * getAppVerions returns it as it is.
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

public class AppSettings {
  @SerializedName("tutorialFinished")
  private boolean tutorialFinished = false;

  @SerializedName("appVersion")
  private int appVersion = -1234; //magic number

  public boolean isTutorialFinished() {
    return tutorialFinished;
  }

  public void setTutorialFinished(boolean tutorialFinished) {
    this.tutorialFinished = tutorialFinished;
  }

  public void setAppVersion(int appVersion) {
    this.appVersion = appVersion;
  }

  public int getAppVerions() {
    return appVersion;
  }

  @Override
  public String toString() {
    return "[ tutorialFinished: " + tutorialFinished + ", appVersion: " + appVersion + " ]";
  }
}
