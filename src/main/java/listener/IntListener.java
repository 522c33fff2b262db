/*
 * Receives one int answer through onResult; there is no failure path.
 */
package listener;

public interface IntListener {
    void onResult(int value);
}
