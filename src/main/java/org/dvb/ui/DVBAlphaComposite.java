/*
 * Pairs one of eight numbered compositing rules with an alpha value from 0 to 1. Callers get
 * instances through the getInstance factories. A fully opaque request returns one of eight shared
 * constants, while any other alpha builds a new object. The private constructor checks the rule
 * and alpha ranges, and equals compares both fields.
 */
package org.dvb.ui;

public class DVBAlphaComposite {
	public static final int CLEAR = 1;
	public static final int SRC = 2;
	public static final int SRC_OVER = 3;
	public static final int DST_OVER = 4;
	public static final int SRC_IN = 5;
	public static final int DST_IN = 6;
	public static final int SRC_OUT = 7;
	public static final int DST_OUT = 8;
	public static final DVBAlphaComposite Clear = new DVBAlphaComposite(CLEAR);
	public static final DVBAlphaComposite Src = new DVBAlphaComposite(SRC);
	public static final DVBAlphaComposite SrcOver = new DVBAlphaComposite(
			SRC_OVER);
	public static final DVBAlphaComposite DstOver = new DVBAlphaComposite(
			DST_OVER);
	public static final DVBAlphaComposite SrcIn = new DVBAlphaComposite(SRC_IN);
	public static final DVBAlphaComposite DstIn = new DVBAlphaComposite(DST_IN);
	public static final DVBAlphaComposite SrcOut = new DVBAlphaComposite(
			SRC_OUT);
	public static final DVBAlphaComposite DstOut = new DVBAlphaComposite(
			DST_OUT);
	/**
	 * These two bounds give the valid rule range of 1 to 8 that the constructor checks against.
	 */
	private static final int MAXRULE = DST_OUT;
	private static final int MINRULE = CLEAR;
	private static final float MINALPHA = 0.0F;
	private static final float MAXALPHA = 1.0F;
	float alpha;
	int rule;

	private DVBAlphaComposite(int rule) {
		this(rule, MAXALPHA);
	}

	/**
	 * Alpha is checked before rule, so a call where both are out of range reports the alpha
	 * message.
	 */
	private DVBAlphaComposite(int rule, float alpha) {

		if (alpha < MINALPHA || alpha > MAXALPHA) {
			throw new IllegalArgumentException("alpha value out of range");
		}
		if (rule < MINRULE || rule > MAXRULE) {
			throw new IllegalArgumentException("unknown composite rule");
		}
		this.rule = rule;
		this.alpha = alpha;
	}

	/**
	 * Alpha is compared with exact float equality, so two separate getInstance(SRC_IN, 0.5f)
	 * objects are equal, but 0.5f and 0.50001f are not.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof DVBAlphaComposite)) {
			return false;
		}
		DVBAlphaComposite localAlphaComposite = (DVBAlphaComposite) other;
		if (rule != localAlphaComposite.rule) {
			return false;
		}
		if (alpha == localAlphaComposite.alpha) {
			return true;
		}
		return false;
	}

	public float getAlpha() {

		return alpha;
	}

	/**
	 * Each valid rule maps to its single shared constant, so getInstance(3) returns the same
	 * SrcOver object on every call.
	 */
	public static DVBAlphaComposite getInstance(int rule) {
		switch (rule) {
		case CLEAR:
			return Clear;
		case SRC:
			return Src;
		case SRC_OVER:
			return SrcOver;
		case DST_OVER:
			return DstOver;
		case SRC_IN:
			return SrcIn;
		case DST_IN:
			return DstIn;
		case SRC_OUT:
			return SrcOut;
		case DST_OUT:
			return DstOut;
		default:
			throw new IllegalArgumentException("unknown composite rule");

		}
	}

	public static DVBAlphaComposite getInstance(int rule, float alpha) {
		// Fully opaque composites are shared instances.
		if (alpha == MAXALPHA) {
			// An opaque request with a bad rule still fails, through the default branch of the
			// one-argument factory.
			return getInstance(rule);
		}
		// For example, getInstance(SRC_IN, 0.5f) creates a new object, while an alpha such as 1.5f
		// throws from the constructor.
		return new DVBAlphaComposite(rule, alpha);
	}

	public int getRule() {

		return rule;
	}
}
