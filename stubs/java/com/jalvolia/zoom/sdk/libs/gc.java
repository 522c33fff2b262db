/*
 * Stands for a marker interface that the obfuscator's Gson optimiser put on the adapters it
 * generated. It has no members.
 */
package com.jalvolia.zoom.sdk.libs;

public interface gc {
}
