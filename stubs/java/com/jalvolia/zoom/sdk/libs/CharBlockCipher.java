/*
 * Stands for a runtime routine of the string obfuscator the product was built with (used by
 * SecureKeyCipher.decode for its hidden strings). The product's hidden strings stay hidden: this
 * stand-in only lets its caller compile, and it always fails.
 */
package com.jalvolia.zoom.sdk.libs;

public final class CharBlockCipher {
    private CharBlockCipher() {
    }

    public static void apply(char[] block, int[] keys, boolean encrypt) {
        throw new UnsupportedOperationException("hidden-string decoder is not in the tree");
    }
}
