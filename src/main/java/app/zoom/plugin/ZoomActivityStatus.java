/*
 * Outcome kinds a ZoomActivityResult carries: success, error, or other.
 */
package app.zoom.plugin;

public enum ZoomActivityStatus {
   SUCCESS,
    ERROR,
    OTHER;

    private ZoomActivityStatus() {
    }
}
