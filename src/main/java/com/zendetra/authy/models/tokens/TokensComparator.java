/*
 * Orders tokens by the positions saved in TokensPositionStorage. When two tokens share a position
 * and differ in encryption, the unencrypted one is placed first.
 */
package com.zendetra.authy.models.tokens;

import java.util.Comparator;

public class TokensComparator implements Comparator<Token> {

    private TokensPositionStorage storage;

    public TokensComparator(TokensPositionStorage storage) {
        this.storage = storage;
    }

    @Override
    public int compare(Token token1, Token token2) {
        // A token that was never saved reads as Integer.MAX_VALUE, so it sorts after every saved
        // token.
        int pos1 = storage.getPosition(token1);
        int pos2 = storage.getPosition(token2);

        if (pos1 == pos2 && token1.isEncrypted() != token2.isEncrypted()) {
            // same position and different encryption, compare and return the result of the encryption comparison.
            return compare(token1.isEncrypted(), token2.isEncrypted());
        }

        return compare(pos1, pos2);
    }

    /**
     * Uses comparisons rather than subtraction: with a = Integer.MAX_VALUE and b = -1, a - b would
     * overflow to a negative number.
     */
    public static int compare(int a, int b) {
        if (a < b) return -1;
        if (a == b) return 0;
        return 1;
    }

    /**
     * false sorts before true; for example, compare(false, true) is -1.
     */
    public static int compare(boolean x, boolean y) {
        return (x == y) ? 0 : (x) ? 1 : -1;
    }
}
