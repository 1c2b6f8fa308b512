/*
 * Turns an authenticator account's type, name and issuer into two display labels: an account label
 * and a token label. The three-argument format first cleans each input, turning null into empty
 * and trimming it. It then lets formatAccountName and formatTokenName pick pieces around ':'
 * separators, depending on whether the type starts with "authenticator". The Token overloads skip
 * all parsing and just place the token's name on one side of the pair.
 */
package com.zendetra.authy.models;

import android.util.Pair;

import com.zendetra.authy.models.tokens.Token;

import java.util.Locale;

public class AuthenticatorNameFormatter {

    public static final String TYPE_AWS = "Amazon Web Services";
    public static final String DEFAULT_TYPE = "authenticator";

    /**
     * Puts the stored name first and leaves the second label empty.
     */
    public static Pair<String, String> format(AuthenticatorToken token) {
        String tokenName = token.getName();
        return new Pair<>(tokenName, "");
    }

    /**
     * Chooses the overload at run time with instanceof, so an AuthenticatorToken held as a Token
     * still gets its name in the first slot, while other tokens get theirs in the second.
     */
    public static Pair<String, String> format(Token token) {
        String tokenName = token.getName();

        if (token instanceof AuthenticatorToken) {
            return format((AuthenticatorToken)token);
        } else {
            return new Pair<>("", tokenName);
        }
    }

    /**
     * Example: type "authenticator", name "Mail:jane", issuer "Mail" gives the account "Mail" from
     * the part before ':' and the token "Jane" from the part after it.
     */
    public static Pair<String, String> format(String type, String name, String issuer) {
        name = clean(name);
        type = clean(type);
        issuer = clean(issuer);

        String issuerPrincipal = formatAccountName(type, name, issuer);
        String aliasPrincipal = formatTokenName(type, name, issuer);

        // Shorten AWS default name
        if (issuerPrincipal.equalsIgnoreCase(TYPE_AWS)) {
            issuerPrincipal = "AWS";
        }

        return new Pair<>(issuerPrincipal, aliasPrincipal);
    }

    public static String formatAccountName(String type, String name, String issuer) {
        String result;
        // The prefix test is case-sensitive, so a type that starts with "Authenticator" takes the
        // else branch.
        if (type.startsWith(DEFAULT_TYPE)) {
            if (name.length() == 0) {
                result = capitalize(splitFirst(issuer, ":"));
            } else {
                result = capitalize(splitFirst(name, ":"));
            }
        } else {
            // A non-default type that equals its issuer, ignoring case, gets an empty account
            // label.
            if (type.toLowerCase(Locale.US).equals(issuer.toLowerCase(Locale.US))) {
                // Issuer is the same as the account
                result = "";
            } else {
                result = capitalize(type);
            }
        }
        return result;
    }

    public static String formatTokenName(String type, String name, String issuer) {
        String result;
        if (type.startsWith(DEFAULT_TYPE)) {
            if (issuer.equals(name)) {
                result = capitalize(splitLast(issuer, ":"));
            } else if (name.length() == 0) {
                result = capitalize(splitLast(issuer, ":"));
            } else {
                result = capitalize(splitLast(name, ":"));
            }
        } else {
            if (issuer.equals(name)) {
                // Unlike the default-type branch, these results are not capitalized.
                result = splitLast(name, ":");
            } else {
                result = splitLast(issuer, ":");
            }
        }
        return result;
    }

    private static String capitalize(String text) {
        if (text.length() == 0) {
            return "";
        }
        // Changes only the first character and leaves the rest as it is.
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    private static String splitFirst(String text, String separator) {
        // String.split drops trailing empty pieces, so the array is empty only when the text is
        // made of separators alone. For example ":" gives no pieces, and then the whole cleaned
        // text ":" is returned.
        String[] components = text.split(separator);
        if (components.length == 0) {
            return clean(text);
        } else {
            return clean(components[0]);
        }
    }

    private static String splitLast(String text, String separator) {
        String[] components = text.split(separator);
        if (components.length == 0) {
            return clean(text);
        } else {
            // Example: "a:b:" splits into ["a","b"] because the trailing empty piece is dropped,
            // so the result is "b".
            return clean(components[components.length - 1]);
        }
    }

    private static String clean(String text) {
        if (text == null) {
            return "";
        } else {
            return text.trim();
        }
    }
}
