/*
 * Enumerates the token types; parse maps a name to a constant and falls back to the given default
 * for unknown, differently cased or null names.
 */
package com.zendetra.authy.models.tokens;

/**
 * Type of the token
 */
public enum TokenType{
    authenticator, authy, debug;

    public static TokenType parse(String typeString, TokenType defaultValue){
        try{
            return TokenType.valueOf(typeString);
        } catch (Exception ex){
        }
        return defaultValue;
    }
}
