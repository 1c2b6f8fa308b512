package com.zendetra.authy.models;

import android.graphics.Bitmap;

import com.zendetra.authy.models.data.AuthenticatorAssetAccount;

import java.util.List;

/**
 * A {@link TokensConfig} manages 3rd party authenticator configuration information. A configuration
 * file is structure as follows:
 *
 * Addon's Config File
 * ----------------------
 *
 * {"version": ... , "sites" : [addon objects]}
 *
 * Single 3rd party addon config
 * ------------------------------
 *
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *      | Attribute   | Type          | Usage                           | Example                                     |
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *      | app_name    | String        | Localized name for authy app    |"Prueba"                                     |
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *      | title       | String        | Localized name for DB setup     |"My Token"                                   |
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *      | account_type| String        | Authy Account type              |"token"                                      |
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *      | logo        | String        | Location for authy logo         |"cf82f2.png"                                 |
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *      | copy.icon   | Base64 String | Base64 encoded copy icon.       |"iVBORw0KGgoAAAANSUhEUgAAANEAAAA0CAYAAADWx8jDAAAgAE..."                            |
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *      | copy.text   | String        | Text to be used on confirmation | "Click to add! Optional series code: %s"   |
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *      | add.text    | Boolean       | Text to be used on confirmation. | true                                        |
 *      |             |               | TODO redundant with copy.text!  |                                             |
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *      | name        | String        | Accounts name.                  |"Prueba"                                     |
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *      | domains     | Array[String] | List of domains.                | [...]                                       |
 *      +-------------+---------------+---------------------------------+---------------------------------------------+
 *
 * Example configuration file:
 *
 *  {"version": 4, "sites": [{"name": "Prueba", "account_type": "token", "title": "My Token", "logo": "cf82f2.png", "add": {"text": true}, "copy": {"text": "Click to add! Optional series code: %s", "icon": "iVBORw0KGgoAAAANSUhEUgAAANEAAAA0CAYAAADWx8jDAAAgAE..."}, "domains": [...], "app_name": "Prueba"}]}
 *
 */
public interface TokensConfig {

    /**
     * Default account type that corresponds to token authenticators
     */
    String DEFAULT_AUTHENTICATOR_ACCOUNT_TYPE = "authenticator";

    /**
     * Returns the required account type for given account name and domain
     * @param name account name we're adding the token to
     * @param domain domain where we're adding the account
     * @return an account type
     */
    String getAccountType(String name, String domain);

    /**
     * Returns an account config based on the account type value
     */
    AuthenticatorAssetAccount getAccount(String accountType);

    /**
     * Gets a copy icon for a given account type
     */
    Bitmap getCopyIcon(String accountType);

    /**
     * Returns the currently set addon's config version
     * @return a number representing the addon's config version
     */
    int getVersion();

    /**
     * Sets a new addon config version.
     *
     * @param version new version that corresponds to the config file
     */
    void setVersion(int version);

    /**
     * Returns every account config held by this store.
     */
    List<AuthenticatorAssetAccount> getAccounts();

    /**
     * Stores the given account configs. The version is kept separately and is set through
     * setVersion.
     */
    void save(List<AuthenticatorAssetAccount> accounts);
}
