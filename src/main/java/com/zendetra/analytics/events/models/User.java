package com.zendetra.analytics.events.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Analytics payload for the user. Each JSON key carries a type prefix that matches the field: s_
 * for String, i_ for Integer or Long, b_ for Boolean. All fields are boxed, so null means the
 * value was never set. Gson leaves null fields out unless it is configured to serialize nulls.
 */
public class User {
    @Expose
    @SerializedName("s_authy_id")
    private String authyId;

    @Expose
    @SerializedName("s_country_code")
    private String countryCode;

    @Expose
    @SerializedName("s_locale")
    private String locale;

    @Expose
    @SerializedName("i_number_of_devices")
    private Integer numberOfDevices;

    @Expose
    @SerializedName("i_number_of_authy_accounts")
    private Integer numberOfAuthyAccounts;

    @Expose
    @SerializedName("i_number_of_accounts")
    private Integer numberOfAccounts;

    /**
     * The key is b_new_user. The accessors are named getNew and setNew, not isNew.
     */
    @Expose
    @SerializedName("b_new_user")
    private Boolean isNew;

    @Expose
    @SerializedName("b_started_from_reminder")
    private Boolean hasStartedFromReminder;

    /**
     * The JSON key is "i_resend_email_count", not the field name. Renaming the field does not
     * change what is sent.
     */
    @Expose
    @SerializedName("i_resend_email_count")
    private Integer resendEmailOtpCount;

    @Expose
    @SerializedName("i_email_reminder_shown_count")
    private Integer emailReminderShownCount;

    /**
     * This is a Long, but it still uses the i_ prefix. The unit is seconds, while
     * registrationTimeFromInstallInMinutes is in minutes.
     */
    @Expose
    @SerializedName("i_registration_session_time_in_seconds")
    private Long registrationSessionTimeInSeconds;

    @Expose
    @SerializedName("i_registration_time_from_install_in_minutes")
    private Long registrationTimeFromInstallInMinutes;

    @Expose
    @SerializedName("i_unuploaded_authenticator_tokens_count")
    private Integer unuploadedAuthenticatorTokensCount;

    /**
     * The key is b_login_with_same_account. The accessors drop the "is" prefix.
     */
    @Expose
    @SerializedName("b_login_with_same_account")
    private Boolean isLoggedInWithSameAccount;

    @Expose
    @SerializedName("i_restored_authenticator_tokens_count")
    private Integer restoredAuthenticatorTokensCount;

    /**
     * Returns the user identification.
     *
     * @return authy id
     */
    public String getAuthyId() {
        return authyId;
    }

    /**
     * Sets the user identification.
     *
     * @param authyId authy id
     */
    public void setAuthyId(String authyId) {
        this.authyId = authyId;
    }

    /**
     * Returns the country code.
     *
     * @return country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Sets the country code.
     *
     * @param countryCode country code
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Returns the locale this app is running.
     *
     * @return locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the locale this app is running.
     *
     * @param locale locale
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Sets current registered number of devices.
     *
     * @param numberOfDevices number of devices
     */
    public void setNumberOfDevices(int numberOfDevices) {
        // Unlike the other setters, this one takes a primitive int and autoboxes it. It therefore
        // cannot clear the value back to null.
        this.numberOfDevices = numberOfDevices;
    }

    /**
     * Returns current registered number of devices.
     *
     * @return number of devices
     */
    public Integer getNumberOfDevices() {
        // Returns null if setNumberOfDevices was never called. Unboxing that null into an int
        // throws NullPointerException.
        return numberOfDevices;
    }

    /**
     * Sets current registered number of authy accounts.
     *
     * @param numberOfAuthyAccounts number of authy accounts
     */
    public void setNumberOfAuthyAccounts(Integer numberOfAuthyAccounts) {
        this.numberOfAuthyAccounts = numberOfAuthyAccounts;
    }

    /**
     * Returns the current registered number of authy accounts.
     *
     * @return number of authy accounts
     */
    public Integer getNumberOfAuthyAccounts() {
        return numberOfAuthyAccounts;
    }

    /**
     * Sets current number of accounts.
     *
     * @param numberOfAccounts number of accounts
     */
    public void setNumberOfAccounts(Integer numberOfAccounts) {
        this.numberOfAccounts = numberOfAccounts;
    }

    /**
     * Returns the current number of accounts.
     *
     * @return number of accounts
     */
    public Integer getNumberOfAccounts() {
        return numberOfAccounts;
    }

    /**
     * Returns if it's a new user.
     *
     * @return boolean is new
     */
    public Boolean getNew() {
        // Returns null when unset, so check for null before using the result as a primitive
        // boolean.
        return isNew;
    }

    /**
     * Sets if it's a new user.
     *
     * @param aNew is new or not
     */
    public void setNew(Boolean aNew) {
        isNew = aNew;
    }

    /**
     * Returns if the registration was started from a reminder.
     *
     * @return boolean
     */
    public Boolean getHasStartedFromReminder() {
        return hasStartedFromReminder;
    }

    /**
     * Sets if the registration was started from a reminder.
     *
     * @param hasStartedFromReminder has started from a reminder
     */
    public void setHasStartedFromReminder(Boolean hasStartedFromReminder) {
        this.hasStartedFromReminder = hasStartedFromReminder;
    }

    /**
     * Returns the number of times we resend email verification code.
     *
     * @return count
     */
    public Integer getResendEmailOtpCount() {
        return resendEmailOtpCount;
    }

    /**
     * Sets the number of times we resend email verification code.
     *
     * @param resendEmailOtpCount count
     */
    public void setResendEmailOtpCount(Integer resendEmailOtpCount) {
        this.resendEmailOtpCount = resendEmailOtpCount;
    }

    /**
     * Returns the number of times new email reminder is being shown.
     *
     * @return count
     */
    public Integer getEmailReminderShownCount() {
        return emailReminderShownCount;
    }

    /**
     * Sets the number of times new email reminder is being shown.
     *
     * @param emailReminderShownCount count
     */
    public void setEmailReminderShownCount(Integer emailReminderShownCount) {
        this.emailReminderShownCount = emailReminderShownCount;
    }

    /**
     * Returns the time spent in registration at its first session, in seconds.
     *
     * @return count
     */
    public Long getRegistrationSessionTimeInSeconds() {
        return registrationSessionTimeInSeconds;
    }

    /**
     * Sets the time spent in registration at its first session, in seconds.
     *
     * @param registrationSessionTimeInSeconds count
     */
    public void setRegistrationSessionTimeInSeconds(Long registrationSessionTimeInSeconds) {
        this.registrationSessionTimeInSeconds = registrationSessionTimeInSeconds;
    }

    /**
     * Returns the time from installation to registration, in minutes.
     *
     * @return count
     */
    public Long getRegistrationTimeFromInstallInMinutes() {
        return registrationTimeFromInstallInMinutes;
    }

    /**
     * Sets the time from installation to registration, in minutes.
     *
     * @param registrationTimeFromInstallInMinutes count
     */
    public void setRegistrationTimeFromInstallInMinutes(Long registrationTimeFromInstallInMinutes) {
        this.registrationTimeFromInstallInMinutes = registrationTimeFromInstallInMinutes;
    }

    /**
     * Returns the number of authenticator tokens which are not uploaded yet.
     *
     * @return count
     */
    public Integer getUnuploadedAuthenticatorTokensCount() {
        return unuploadedAuthenticatorTokensCount;
    }

    /**
     * Sets the number of authenticator tokens which are not uploaded yet.
     *
     * @param unuploadedAuthenticatorTokensCount count
     */
    public void setUnuploadedAuthenticatorTokensCount(Integer unuploadedAuthenticatorTokensCount) {
        this.unuploadedAuthenticatorTokensCount = unuploadedAuthenticatorTokensCount;
    }

    /**
     * Returns if user is logged in with same account used last time.
     *
     * @return boolean isSame
     */
    public Boolean getLoggedInWithSameAccount() {
        return isLoggedInWithSameAccount;
    }

    /**
     * Sets if user is logged in with same account used last time.
     *
     * @param loggedInWithSameAccount if user is logged in with same account used last time
     */
    public void setLoggedInWithSameAccount(Boolean loggedInWithSameAccount) {
        isLoggedInWithSameAccount = loggedInWithSameAccount;
    }

    /**
     * Returns the number of authenticator tokens restored.
     *
     * @return count restored tokens
     */
    public Integer getRestoredAuthenticatorTokensCount() {
        return restoredAuthenticatorTokensCount;
    }

    /**
     * Sets the number of authenticator tokens restored.
     *
     * @param restoredAuthenticatorTokensCount restored tokens
     */
    public void setRestoredAuthenticatorTokensCount(Integer restoredAuthenticatorTokensCount) {
        this.restoredAuthenticatorTokensCount = restoredAuthenticatorTokensCount;
    }
}
