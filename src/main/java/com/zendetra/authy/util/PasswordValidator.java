/*
 * Checks a backups password: it must be non-null and at least six characters long, and the
 * two-argument form also requires it to equal the confirmation.
 */
package com.zendetra.authy.util;

@SuppressWarnings("unused")
public class PasswordValidator {
    static public final boolean isBackupsPasswordValid(String password) {
        if (password == null)
            return false;

        // "abcde" fails and "abcdef" passes; only the length counts, not the content.
        return (password.length() >= 6);
    }

    static public final boolean isBackupsPasswordValid(String password, String confirmation) {
        // The first check runs first, so a null password returns false before equals is called; a
        // null confirmation also returns false.
        return isBackupsPasswordValid(password) && password.equals(confirmation);
    }
}
