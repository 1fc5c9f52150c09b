/*
 * Wraps an MPEG player handler as a DAVIC freeze control, forwarding freeze and resume to the
 * handler's video calls; both are synchronized on this control and no control component is
 * offered.
 */
package com.fenrovex.davic.media;

import com.sun.tv.media.content.video.mpeg.Handler;

import java.awt.Component;

import org.davic.media.FreezeControl;
import org.davic.media.MediaFreezeException;

public class FreezeControlImpl implements FreezeControl{
	Handler handler=null;
	public FreezeControlImpl(Handler handler)
	{
		this.handler=handler;
	}
	public synchronized void freeze() throws MediaFreezeException {
		handler.videoFreeze();
	}

	public synchronized void resume() throws MediaFreezeException {
		handler.videoResume();
	}

	public Component getControlComponent() {
		return null;
	}

}
