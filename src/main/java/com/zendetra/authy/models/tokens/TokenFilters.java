/*
 * Groups BaseCollection filter predicates for tokens, each selecting by one property such as id,
 * name, type, hidden flag, encryption, deletion or upload state. Every include method returns
 * false for a null token. IdFilter throws IllegalArgumentException on a null id, and most other
 * constructors that take a value pass it to ValidationUtils.throwIfNull.
 * DecryptIterationsSyncedFilter treats a null value as no constraint.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BaseCollection;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.commonandroid.internal.util.ValidationUtils;

import java.util.Date;

class TokenFilters{

    /**
     * Holder for the nested filters only; it cannot be instantiated.
     */
    private TokenFilters(){

    }

    static class AccountTypeFilter implements BaseCollection.Filter<Token>{

        private final String accountType;

        AccountTypeFilter(String accountType){
            ValidationUtils.throwIfNull(accountType, "accountType can't be null");
            this.accountType = accountType;
        }

        @Override
        public boolean include(Token token){
            // Only AuthenticatorToken instances can match; the logo type is compared
            // case-insensitively, so "Google" matches "google", and a null logo type never
            // matches.
            return token != null
                    &&
                    (token instanceof AuthenticatorToken)
                    && accountType.equalsIgnoreCase(((AuthenticatorToken) token).getLogoType());
        }
    }

    static class AppIdFilter implements BaseCollection.Filter<AuthyToken>{

        private AuthyToken.AppId appId;

        AppIdFilter(AuthyToken.AppId appId){
            ValidationUtils.throwIfNull(appId, "appId can't be null");
            this.appId = appId;
        }

        @Override
        public boolean include(AuthyToken token){
            // The filter's app id is the receiver of equals, so a token with a null app id does
            // not throw here.
            return token != null && appId.equals(token.getAppId());
        }
    }

    static class DecryptedFilter implements BaseCollection.Filter<Token>{


        @Override
        public boolean include(Token token){
            return token != null && !token.isEncrypted();
        }
    }

    static class DeletionDateFilter implements BaseCollection.Filter<AuthenticatorToken>{

        public DeletionDateFilter(){

        }

        @Override
        public boolean include(AuthenticatorToken token){

            if (token == null){
                return false;
            }

            // Keeps tokens whose deletion date has passed; for a date set by
            // AbstractToken.setDeleted, that is 48 hours after deletion for an unencrypted token
            // and almost at once for an encrypted one.
            boolean markedForDeletion = token.isMarkedForDeletion();

            if (!markedForDeletion){
                return false;
            }else{
                Date deletionDate = token.getDeletionDate();

                // Date.after is strict, so a date equal to the current millisecond is not yet
                // included.
                return new Date().after(deletionDate);
            }
        }
    }

    static class DecryptIterationsSyncedFilter implements BaseCollection.Filter<AuthenticatorToken>{

        private final Integer iterations;

        public DecryptIterationsSyncedFilter(Integer iterations){
            this.iterations = iterations;
        }

        @Override
        public boolean include(AuthenticatorToken token){
            if (token == null){
                return false;
            }

            // No iteration count means no constraint, so every non-null token passes.
            if (iterations == null){
                return true;
            }

            // Decrypted tokens always pass; an encrypted token passes only if its key-derivation
            // iteration count equals the filter's, e.g. a filter of 1000 excludes an encrypted
            // token with 500.
            return !token.isEncrypted() ||
                       iterations.equals(token.getKeyDerivationIteration());
        }
    }

    static class HiddenFilter implements BaseCollection.Filter<Token>{

        private boolean hidden;

        HiddenFilter(boolean hidden){
            this.hidden = hidden;
        }


        @Override
        public boolean include(Token token){
            // true keeps hidden tokens and false keeps shown ones.
            return token != null && hidden == token.isHidden();
        }
    }

    static class IdFilter implements BaseCollection.Filter<Token>{

        private String id;

        IdFilter(String id){
            if (id == null){
                throw new IllegalArgumentException("id == null");
            }
            this.id = id;
        }

        @Override
        public boolean include(Token token){
            // Matches the raw id; LocalIdFilter matches the type-prefixed local id instead.
            return token != null && id.equals(token.getId());
        }
    }

    static class LocalIdFilter implements BaseCollection.Filter<Token>{

        private String id;

        LocalIdFilter(String id){
            ValidationUtils.throwIfNull(id, "id can't be null");
            this.id = id;
        }

        @Override
        public boolean include(Token token){
            // Compares against getLocalId(), which AbstractToken builds as type plus id, e.g.
            // "authy42".
            return token != null && id.equals(token.getLocalId());
        }
    }

    static class MarkedForDeletionFilter implements BaseCollection.Filter<Token>{

        private boolean markedForDeletion;

        public MarkedForDeletionFilter(){
            // The no-argument form selects tokens that are marked for deletion.
            this(true);
        }

        MarkedForDeletionFilter(boolean markedForDeletion){
            this.markedForDeletion = markedForDeletion;
        }

        @Override
        public boolean include(Token token){
            return token != null && token.isMarkedForDeletion() == markedForDeletion;
        }
    }

    static class NameFilter implements BaseCollection.Filter<Token>{

        private final String name;

        NameFilter(String name){
            ValidationUtils.throwIfNull(name, "name can't be null");
            this.name = name;
        }

        @Override
        public boolean include(Token token){
            // Case-insensitive exact match; tokens without a name never match.
            return token != null && token.getName() != null && name.equalsIgnoreCase(token.getName());
        }
    }

    public static class EncryptedFilter implements BaseCollection.Filter<Token>{

        @Override
        public boolean include(Token token){
            return token != null && token.isEncrypted();
        }
    }

    static class SerialIdFilter implements BaseCollection.Filter<AuthyToken>{

        private Long serialId;

        SerialIdFilter(Long serialId){
            ValidationUtils.throwIfNull(serialId, "serialId can't be null");
            this.serialId = serialId;
        }

        @Override
        public boolean include(AuthyToken token){
            // Long.equals compares the boxed values, so a token serial id with the same number
            // matches, and a null serial id on the token never does.
            return token != null && serialId.equals(token.getSerialId());
        }
    }

    static class TypeFilter implements BaseCollection.Filter<Token>{

        private TokenType tokenType;

        TypeFilter(TokenType tokenType){
            ValidationUtils.throwIfNull(tokenType, "tokenType can't be null");
            this.tokenType = tokenType;
        }

        @Override
        public boolean include(Token token){
            return token != null && tokenType.equals(token.getType());
        }
    }

    static class UploadedAuthenticatorTokensFilter implements BaseCollection.Filter<AuthenticatorToken>{

        @Override
        public boolean include(AuthenticatorToken token){
            // Keeps tokens that are already uploaded or waiting to be uploaded.
            return token != null && (token.isUploaded() || token.isPendingToUpload());
        }
    }

}
