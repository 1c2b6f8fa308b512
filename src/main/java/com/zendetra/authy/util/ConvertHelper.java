package com.zendetra.authy.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConvertHelper {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";

    /**
     * Lowercase hex, two digits a byte.
     */
    public static StringBuffer bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex;
    }

    /**
     * Null for a null date, as stringToDate gives null back.
     */
    public static String dateToString(Date date) {
        return date == null ? null : new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /**
     * Null when the text is not a date written by dateToString.
     */
    public static Date stringToDate(String text) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static List<String> jsonArrayToList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
