/*
 * Token kinds, with a parser that returns the given default for a null or unmatched name.
 */
package com.zendetra.authy.models;

public enum TokenType {
    authenticator, authy, debug;

    public static TokenType parse(String tokenType, TokenType defaultVal){
        try{
            defaultVal = TokenType.valueOf(tokenType);
        }
        catch(Exception ignored){}
        return defaultVal;
    }
}
