/*
 * Stands for a runtime routine of the string obfuscator the product was built with (a table
 * lookup of its hidden-string decoder, used by CryptoHelper.decodeSymbols). The product's hidden
 * strings stay hidden: this stand-in only lets its caller compile, and every lookup fails.
 */
package com.jalvolia.zoom.sdk.libs;

public final class PlayfairTable {
    private PlayfairTable() {
    }

    public static int rowOf(char symbol, int bits) {
        throw hidden();
    }

    public static int columnOf(char symbol, int bits) {
        throw hidden();
    }

    public static int shift(int index, int bits) {
        throw hidden();
    }

    public static int indexAt(int row, int column, int bits) {
        throw hidden();
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("hidden-string decoder is not in the tree");
    }
}
