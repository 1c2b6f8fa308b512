package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * The server's formatting of a typed phone number: whether it is valid, its country code and the
 * cellphone number.
 */
public class PhoneFormatResponse extends ServerMessage {

    @SerializedName("is_valid")
    private boolean valid;

    @SerializedName("country_code")
    private int countryCode;

    @SerializedName("cellphone")
    private String cellphone;

    public boolean isSuccessfull() {
        return isSucessful();
    }

    public boolean isValid() {
        return valid;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getCellphone() {
        return cellphone;
    }
}
