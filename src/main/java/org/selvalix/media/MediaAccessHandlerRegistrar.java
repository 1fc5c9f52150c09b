package org.selvalix.media;

import com.fenrovex.ocap.media.MediaAccessHandlerRegistrarImpl;

/**
 * {@code MediaAccessHandlerRegistrar} keeps the {@link MediaAccessHandler} of the monitor application; the single
 * instance is a {@link MediaAccessHandlerRegistrarImpl}.
 * 
 */
public abstract class MediaAccessHandlerRegistrar {

    /**
     * The single registrar, created on first use.
     */
    private static MediaAccessHandlerRegistrar instance = null;

    /**
     * Returns the registrar.
     * 
     * @return the single registrar, a {@link MediaAccessHandlerRegistrarImpl}
     */
    public static synchronized MediaAccessHandlerRegistrar getInstance() {
        if (instance == null) {
            instance = new MediaAccessHandlerRegistrarImpl();
        }
        return instance;
    }

    /**
     * Registers the application's handler, which then decides on media access instead of the ratings; null
     * removes it.
     * 
     * @param handler the handler, or null
     */
    public abstract void registerMediaAccessHandler(MediaAccessHandler handler);
}
