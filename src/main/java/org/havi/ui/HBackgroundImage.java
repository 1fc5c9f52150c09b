/*
 * Wraps a background image source (raw bytes, a file name or a URL) with loading on demand,
 * listener notification and display through a media player. load registers a listener, triggers
 * loading while the state is not-loaded, then notifies every registered listener with an event of
 * id 1. displayImage stops the default video device's controller, starts this image's player and
 * reads the picture size from its presentation control. flush stops playback and clears all
 * references and sizes.
 */
package org.havi.ui;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.media.Player;
import javax.media.protocol.DataSource;

import org.dvb.media.VideoPresentationControl;
import org.havi.ui.event.HBackgroundImageEvent;
import org.havi.ui.event.HBackgroundImageListener;

public class HBackgroundImage {
    private int width;
    private int height;
    private DataSource dataSource;
    private Player player;
    private String filename;
    private URL url;
    private Vector listeners;
    private static final int NOT_LOADED = 0;
    private static final int LOADING = 1;
    private int state;
    private byte[] iFrameData;
    
    public HBackgroundImage(byte[] iFrameData) {
        this.state = 0;
        this.listeners = new Vector();
        // Width and height stay -1 until displayImage reads the video size, and flush sets them
        // back to -1.
        this.width = -1;
        this.height = -1;
        this.iFrameData = iFrameData;
        // Byte-array images start loading at construction; file and URL images wait for the first
        // load call.
        this.loadInternal();
    }
    
    public HBackgroundImage(final String filename) {
        this.state = 0;
        this.listeners = new Vector();
        this.width = -1;
        this.height = -1;
        this.filename = filename;
    }
    
    public HBackgroundImage(final URL url) {
        this.state = 0;
        this.listeners = new Vector();
        this.width = -1;
        this.height = -1;
        this.url = url;
    }
    
    public final void load(final HBackgroundImageListener hBackgroundImageListener) {
        // The listener is added before the state check, so later calls to load still notify it.
        this.listeners.add(hBackgroundImageListener);
        synchronized (this) {
            if (this.state == 0) {
                this.loadInternal();
            }
            else if (this.state == 1) {
                return;
            }
        }
        // Each call notifies all listeners registered so far, so an earlier listener receives
        // another event on every later load.
        for (int i = 0; i < this.listeners.size(); ++i) {
            final HBackgroundImageEvent hBackgroundImageEvent = new HBackgroundImageEvent(this, 1);
            ((HBackgroundImageListener)this.listeners.get(i)).imageLoaded(hBackgroundImageEvent);
        }
    }
    
    public final int getHeight() {
        return this.height;
    }
    
    public final int getWidth() {
        return this.width;
    }
    
    public final void flush() {
        if (this.player != null) {
            this.player.stop();
        }
        try {
            if (this.dataSource != null) {
                this.dataSource.stop();
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        this.filename = null;
        this.url = null;
        this.iFrameData = null;
        this.dataSource = null;
        this.player = null;
        this.listeners = null;
        this.height = -1;
        this.width = -1;
    }
    
    final void displayImage() throws HPermissionDeniedException {
        final HScreen defaultHScreen = HScreen.getDefaultHScreen();
        ((Player)defaultHScreen.getDefaultHVideoDevice().getVideoController()).stop();
        // Exceptions from starting the player or reading its size are printed and swallowed,
        // leaving width and height unchanged.
        try {
            this.player.start();
            final Dimension videoSize = ((VideoPresentationControl)this.player.getControl("org.dvb.VideoPresentationControl")).getVideoSize();
            this.width = videoSize.width;
            this.height = videoSize.height;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private synchronized void loadInternal() {
        // Prefetch happens only when a player is present; otherwise loadInternal does nothing.
        if (null != this.player) {
            this.player.prefetch();
        }
    }
}
