/*
 * Receives one boolean answer through onResult; there is no failure path.
 */
package listener;

public interface BooleanListener {
    void onResult(boolean value);
}
