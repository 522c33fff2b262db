package com.jalvolia.zoom.sdk;

/**
 * Enum denoting the type of document to capture during the session.
 */
public enum DocumentType {
	/**
	 * Identity card
	 */
	ID_CARD,
	/**
	 * Passport
	 */
	PASSPORT,
	/**
	 * Not selected capture
	 */
	NOT_SELECTED
}
