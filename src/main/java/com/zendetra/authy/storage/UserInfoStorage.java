/*
 * JSON storage for UserInfo. When load finds nothing, it rebuilds the record from fields the older
 * KeyStore kept and saves it, so later loads read the JSON copy.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.models.data.UserInfo;
import com.google.gson.reflect.TypeToken;

public class UserInfoStorage extends JsonSerializerStorage<UserInfo> {

    public static final String FIELD_USER_CELLPHONE = "user_cellphone";
    public static final String FIELD_USER_COUNTRY_CODE = "user_country_code";
    public static final String FIELD_USER_EMAIL = "user_email";
    public static final String FIELD_USER_EMAIL_VERIFIED = "user_email_verified";
    public static final String STORAGE_LOCATION = "com.zendetra.authy.storage.UserInfoStorage";

    private final Context context;

    public UserInfoStorage(Context context) {
        super(context, new TypeToken<UserInfo>(){}, STORAGE_LOCATION);
        this.context = context;
    }

    public UserInfo load() {
        UserInfo userInfo = super.load();
        if (userInfo == null) {
            // A separate KeyStore is built here instead of the singleton. Missing fields come back
            // as empty strings, and Boolean.valueOf gives false for anything but "true" in any
            // case. The two leading flags are set to false. A record is built and saved even when
            // the old store is empty, so this method does not return null.
            KeyStore oldKeyStore = new KeyStore(context);
            String countryCode = oldKeyStore.get(FIELD_USER_COUNTRY_CODE);
            String cellphone = oldKeyStore.get(FIELD_USER_CELLPHONE);
            String email = oldKeyStore.get(FIELD_USER_EMAIL);
            String verified = oldKeyStore.get(FIELD_USER_EMAIL_VERIFIED);
            userInfo = new UserInfo(false,false,countryCode,cellphone,email,Boolean.valueOf(verified));
            save(userInfo);
        }
        return userInfo;
    }
}
