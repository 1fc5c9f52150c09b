package org.havi.ui;

/* This class defines a two-dimensional size, 
 expressed in float. 
 Negative values are replaced by 0. */
public class HScreenDimension {

	public float width;

	public float height;

	public HScreenDimension(float width, float height) {
		this.width = width;
		this.height = height;
		authorize();
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
		authorize();
	}

	/**
	 * Commutes to 0 if value is negative.
	 */
	private void authorize() {
		if (this.width < 0) {
			this.width = 0;
		}
		if (this.height < 0) {
			this.height = 0;
		}
	}
}
