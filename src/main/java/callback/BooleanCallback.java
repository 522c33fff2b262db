/*
 * A single-method callback that receives one boolean result.
 */
package callback;

public interface BooleanCallback {
    void onResult(boolean value);
}
