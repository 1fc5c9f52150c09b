package org.davic.net;

public abstract class Locator implements javax.tv.locator.Locator {
	String url = null;

	protected Locator() {
		// The no-argument form stores a single space, so toString and toExternalForm never return
		// null for it.
		url = " ";
	}

	protected Locator(String sURL) {
		url = sURL;
	}

	/**
	 * String identifier for this object. This method will return a string that
	 * is a serialized form of the current Locator. This can be passed to the
	 * Locator constructor to create a new instance that is a copy of the
	 * original instance.
	 *
	 * @return a string identifier for this object.
	 */
	public String toString() {
		// A locator built with a null string makes this call throw NullPointerException, while
		// toExternalForm returns the null.
		return url.toString();
	}

	/**
	 * Is this Locator capable of being transformed into multiple Locators.
	 *
	 * @return true if this Locator can be transformed into multiple Locators
	 * false otherwise.
	 */
	public boolean hasMultipleTransformations() {
		return false;
	}

	/**
	 * String identifier for this object. This method will return a string that
	 * is a serialized form of the current Locator. This can be passed to the
	 * Locator constructor to create a new instance that is a copy of the
	 * original instance.
	 *
	 * @return a string identifier for this object.
	 */
	public String toExternalForm() {
		// Returns the exact string given to the constructor.
		return url;
	}
}
