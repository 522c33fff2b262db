/*
 * Session processing states; isTerminal treats only success and failure as final.
 */
package com.jalvolia.zoom.sdk;

enum ProcessingState {
  ZOOM_CLOSE,
  ZOOM_FAR,
  PROCESSING_COMPLETE_TIMED_OUT,
  PROCESSING_COMPLETE_SUCCESS,
  PROCESSING_COMPLETE_FAILURE,
  PROCESSING_COMPLETE_STILL_COMPUTING;

  /**
   * Timed-out, still-computing and both zoom states all return false.
   */
  final boolean isTerminal() {
    return this == PROCESSING_COMPLETE_FAILURE
        || this == PROCESSING_COMPLETE_SUCCESS;
  }
}
