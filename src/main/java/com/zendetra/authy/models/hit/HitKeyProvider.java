/*
 * Contract to get a Key, report whether one is set, check a password, and set the key from a
 * password.
 */
package com.zendetra.authy.models.hit;

import java.security.Key;

public interface HitKeyProvider {
    Key getKey();

    boolean isKeySet();

    boolean isPasswordValid(String password);

    Key setPassword(String password);
}
