/*
 * Holds a flat set of optional values and maps each field to a fixed JSON key through Gson's
 * SerializedName, so Java field names never appear in the JSON. Callers fill it through setters,
 * and Gson reads or writes the fields directly by reflection rather than through the accessors.
 * Every field is a boxed type that stays null until set. With Gson's default settings, null fields
 * are left out of the output, so only the values a caller set appear.
 */
package com.zendetra.analytics.events.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Key prefixes follow each field's Java type: s_ keys hold a String, b_ keys a Boolean and i_ keys
 * a Long.
 */
public class App {

    /**
     * Expose only has an effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; every field here carries it, so under that setting all
     * of them are still written and read.
     */
    @SerializedName("s_name")
    @Expose
    private String name;

    @SerializedName("s_id")
    @Expose
    private String id;

    @SerializedName("s_request_uuid")
    @Expose
    private String oneTouchRequestUUID;

    @SerializedName("s_view_mode")
    @Expose
    private String viewMode;

    @SerializedName("s_account_column")
    @Expose
    private String accountColumn;

    @SerializedName("s_account_row")
    @Expose
    private String accountRow;

    /**
     * This value has a setter but no getter, so it is read only by Gson's field access under the
     * b_transactional_otp key.
     */
    @SerializedName("b_transactional_otp")
    @Expose
    private Boolean transactionalOtp;

    @SerializedName("s_logo_type")
    @Expose
    private String logoType;

    @SerializedName("s_account_type")
    @Expose
    private String accountType;

    @SerializedName("s_previous_logo")
    @Expose
    private String previousLogo;

    @SerializedName("s_token_id")
    @Expose
    private String tokenId;

    @SerializedName("s_view_type")
    @Expose
    private String viewType;

    @SerializedName("s_data_suffix")
    @Expose
    private String dataSuffix;

    @SerializedName("s_error_name")
    @Expose
    private String errorName;

    /**
     * Unlike the other fields this one is public, so callers can assign it directly as well as
     * through setScheme; Gson treats it the same either way.
     */
    @SerializedName("s_scheme")
    @Expose
    public String scheme;

    // Logo details
    @SerializedName("b_logo_found")
    @Expose
    private Boolean logoFound;

    @SerializedName("b_new")
    @Expose
    private Boolean isNew;

    @SerializedName("b_generic")
    @Expose
    private Boolean isGeneric;

    @SerializedName("s_logo")
    @Expose
    private String logo;

    @SerializedName("s_logo_searched")
    @Expose
    private String logoSearched;

    /**
     * The unit is part of the key and nothing here converts it, so a caller passes seconds; for
     * example, a two-minute span goes in as 120L.
     */
    @SerializedName("i_account_add_time_in_seconds")
    @Expose
    private Long accountAddTimeInSeconds;

    /**
     * Gson writes this key exactly as given, including its double underscore, so a reader of the
     * JSON must match that spelling; the value is in minutes, so two hours is 120L.
     */
    @SerializedName("i_first__authy_account_add_time_in_minutes")
    @Expose
    private Long firstAuthyAccountAddTimeInMinutes;

    /**
     * Uses the same minute unit and double-underscore key spelling as the field above; renaming
     * the Java field leaves the JSON key unchanged.
     */
    @SerializedName("i_first__authenticator_account_add_time_in_minutes")
    @Expose
    private Long firstAuthenticatorAccountAddTimeInMinutes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOneTouchRequestUUID(String oneTouchRequestUUID) {
        this.oneTouchRequestUUID = oneTouchRequestUUID;
    }

    public String getOneTouchRequestUUID() {
        return oneTouchRequestUUID;
    }

    public String getViewMode() {
        return viewMode;
    }

    public void setViewMode(String viewMode) {
        this.viewMode = viewMode;
    }

    public String getAccountColumn() {
        return accountColumn;
    }

    public void setAccountColumn(String accountColumn) {
        this.accountColumn = accountColumn;
    }

    public String getAccountRow() {
        return accountRow;
    }

    public void setAccountRow(String accountRow) {
        this.accountRow = accountRow;
    }

    public void setTransactionalOtp(Boolean transactionalOtp) {
        this.transactionalOtp = transactionalOtp;
    }

    public String getLogoType() {
        return logoType;
    }

    public void setLogoType(String logoType) {
        this.logoType = logoType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getPreviousLogo() {
        return previousLogo;
    }

    public void setPreviousLogo(String previousLogo) {
        this.previousLogo = previousLogo;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getDataSuffix() {
        return dataSuffix;
    }

    public void setDataSuffix(String dataSuffix) {
        this.dataSuffix = dataSuffix;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public Boolean getLogoFound() {
        return logoFound;
    }

    public void setLogoFound(Boolean logoFound) {
        this.logoFound = logoFound;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * The accessors are named getNew and setNew after the b_new value rather than the isNew field,
     * and Gson ignores them either way. The returned Boolean is null when never set, so unboxing
     * it directly would throw a NullPointerException.
     */
    public Boolean getNew() {
        return isNew;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }

    public Boolean getGeneric() {
        return isGeneric;
    }

    public void setGeneric(Boolean generic) {
        isGeneric = generic;
    }

    public String getLogoSearched() {
        return logoSearched;
    }

    public void setLogoSearched(String logoSearched) {
        this.logoSearched = logoSearched;
    }

    public Long getAccountAddTimeInSeconds() {
        return accountAddTimeInSeconds;
    }

    public void setAccountAddTimeInSeconds(Long accountAddTimeInSeconds) {
        this.accountAddTimeInSeconds = accountAddTimeInSeconds;
    }

    public Long getFirstAuthyAccountAddTimeInMinutes() {
        return firstAuthyAccountAddTimeInMinutes;
    }

    public void setFirstAuthyAccountAddTimeInMinutes(Long firstAuthyAccountAddTimeInMinutes) {
        this.firstAuthyAccountAddTimeInMinutes = firstAuthyAccountAddTimeInMinutes;
    }

    public Long getFirstAuthenticatorAccountAddTimeInMinutes() {
        return firstAuthenticatorAccountAddTimeInMinutes;
    }

    public void setFirstAuthenticatorAccountAddTimeInMinutes(Long firstAuthenticatorAccountAddTimeInMinutes) {
        this.firstAuthenticatorAccountAddTimeInMinutes = firstAuthenticatorAccountAddTimeInMinutes;
    }

}
