/*
 * Decrypts a list of authenticator tokens in the background with one password and reports whether
 * every token succeeded.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.util.Log;

import java.util.Iterator;
import java.util.List;

public class DecryptTokensTask extends BackgroundTask<Boolean>{

    private String                     password;
    /**
     * This is the caller's list and it is changed in place: tokens that fail to decrypt are
     * removed from it.
     */
    private List<AuthenticatorToken>   authenticatorTokens;

    public DecryptTokensTask(String password, List<AuthenticatorToken> authenticatorTokens,
            DefaultCallback<Boolean> callback){
        super(callback);
        this.password = password;
        this.authenticatorTokens = authenticatorTokens;
    }

    @Override public Boolean run() throws Exception{
        Log.i(getClass().getName(), " executing decryptTokens()");
        boolean foundBadPasswordToken = false;
        Iterator<AuthenticatorToken> it = authenticatorTokens.iterator();
        // Iterator.remove allows removal during iteration without a
        // ConcurrentModificationException.
        while (it.hasNext()){
            Token token = it.next();
            try{
                token.decrypt(password);
                Log.i(getClass().getName(), "app decrypted name: " + token.getName() + " id:" + token.getId());
            } catch (Exception e){
                // Any exception drops that token and makes the result false; the remaining tokens
                // are still tried.
                it.remove();
                foundBadPasswordToken = true;
            }
        }
        // An empty list yields true.
        return !foundBadPasswordToken;
    }
}
