package com.jalvolia.zoom.sdk;

/**
 * enum denoting the side or sides of a document to capture
 */
public enum CaptureSide {
	/**
	 * FRONT capture only
	 */
	FRONT,
	/**
	 * BACK capture only
	 */
	BACK,
	/**
	 * FRONT and BACK capture
	 */
	FRONT_AND_BACK;
}
