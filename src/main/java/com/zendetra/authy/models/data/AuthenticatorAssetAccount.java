/*
 * Holds one Gson-bound entry of per-account display assets: an identifying name, type, issuer and
 * pattern, plus string values for timer, background, labels, label shadow, token, circle colour,
 * circle background and copy icon. Every getter except the copy-icon one maps both a missing value
 * and the literal "default" to null, so callers can treat null as "use the built-in look". The
 * copy icon instead falls back to an empty string and is never returned as null. Setters store
 * values as given, so a stored "default" still reads back as null.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

public class AuthenticatorAssetAccount {

    /**
     * All fields are plain strings bound from the keys in their annotations, and none has an
     * initializer, so an absent key leaves the field null.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("issuer")
    private String issuer;

    @SerializedName("pattern")
    private String pattern;

    @SerializedName("timer")
    private String timer;

    @SerializedName("background")
    private String background;

    @SerializedName("labels")
    private String labels;

    @SerializedName("labels_shadow")
    private String labelsShadow;

    @SerializedName("token")
    private String token;

    @SerializedName("circle_color")
    private String circleColor;

    @SerializedName("circle_background")
    private String circleBackground;

    @SerializedName("copy_icon")
    private String copyIcon;

    /**
     * Example: JSON "name": "default" reads back as null here, while "name": "Work" reads back as
     * "Work"; the getters down to getCircleBackground apply the same rule to their own fields.
     */
    public String getName() {
        return (name != null && !name.equals("default")) ? name : null;
    }

    public String getType() {
        return (type != null && !type.equals("default")) ? type : null;
    }

    public String getIssuer() {
        return (issuer != null && !issuer.equals("default")) ? issuer : null;
    }

    public String getPattern() {
        return (pattern != null && !pattern.equals("default")) ? pattern : null;
    }

    public String getTimer() {
        return (timer != null && !timer.equals("default")) ? timer : null;
    }

    public String getBackground() {
        return (background != null && !background.equals("default")) ? background : null;
    }

    public String getLabels() {
        return (labels != null && !labels.equals("default")) ? labels : null;
    }

    public String getLabelsShadow() {
        return (labelsShadow != null && !labelsShadow.equals("default")) ? labelsShadow : null;
    }

    public String getToken() {
        return (token != null && !token.equals("default")) ? token : null;
    }

    public String getCircleColor() {
        return (circleColor != null && !circleColor.equals("default")) ? circleColor : null;
    }

    public String getCircleBackground() {
        return (circleBackground != null && !circleBackground.equals("default")) ? circleBackground : null;
    }

    /**
     * Unlike the other getters, "default" is passed through unchanged and only null is replaced,
     * by "".
     */
    public String getCopyIcon() {
        return copyIcon == null ? "" : copyIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLabelsShadow(String labelsShadow) {
        this.labelsShadow = labelsShadow;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCircleColor(String circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleBackground(String circleBackground) {
        this.circleBackground = circleBackground;
    }

    public void setCopyIcon(String copyIcon) {
        this.copyIcon = copyIcon;
    }
}
