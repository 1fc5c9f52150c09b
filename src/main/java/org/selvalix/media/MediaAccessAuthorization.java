package org.selvalix.media;

/**
 * {@code MediaAccessAuthorization} is the answer of a {@link MediaAccessHandler}: whether the content may be
 * presented as it is.
 * 
 */
public interface MediaAccessAuthorization {

    /**
     * Tells whether the whole content may be presented normally.
     * 
     * @return true if presentation is fully authorized; false if it must be presented in an alternative way
     */
    public boolean isFullAuthorization();
}
