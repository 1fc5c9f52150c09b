package org.selvalix.media;

/**
 * {@code ClosedCaptioningAttribute} holds the presentation attributes of closed captions (pen, window and font
 * settings); the implementation is {@code com.fenrovex.closedcaption.ClosedCaptioningAttributeImpl}.
 * 
 */
public abstract class ClosedCaptioningAttribute {
}
