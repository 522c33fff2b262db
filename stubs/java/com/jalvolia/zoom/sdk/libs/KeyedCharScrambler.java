/*
 * Stands for a runtime routine of the string obfuscator the product was built with (used by
 * SecureKeyCipher's RSA helper to decode its hidden strings). The product's hidden strings stay
 * hidden: this stand-in only lets its caller compile, and it always fails.
 */
package com.jalvolia.zoom.sdk.libs;

public final class KeyedCharScrambler {
    private KeyedCharScrambler() {
    }

    public static char[] scramble(long seed, char[] chars) {
        throw new UnsupportedOperationException("hidden-string decoder is not in the tree");
    }
}
