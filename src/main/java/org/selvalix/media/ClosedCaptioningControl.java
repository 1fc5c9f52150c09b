package org.selvalix.media;

import javax.media.Control;

/**
 * {@code ClosedCaptioningControl} is the JMF control of a player through which closed captions are switched and
 * their service chosen; a player hands it out for the name {@code "org.selvalix.media.ClosedCaptioningControl"}. The
 * implementation is {@code com.fenrovex.ocap.media.ClosedCaptioningControlImpl}.
 * 
 */
public interface ClosedCaptioningControl extends Control {
}
