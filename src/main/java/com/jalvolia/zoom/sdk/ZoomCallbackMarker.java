/*
 * Empty interface with no methods; implementing types are only marked by it.
 */
package com.jalvolia.zoom.sdk;

interface ZoomCallbackMarker {
}
