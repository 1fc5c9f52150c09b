package org.dvb.application;

/**
 * {@code AppAttributes} holds the signalled attributes of one application of the applications database; the
 * implementations are {@code com.fenrovex.dvb.application.AppAttributesImpl} and the OCAP extension
 * {@code OcapAppAttributes}.
 * 
 */
public interface AppAttributes {

    /**
     * Returns the type of the application.
     * 
     * @return the application type
     */
    public int getType();

    /**
     * Returns the name of the application.
     * 
     * @return the name
     */
    public String getName();

    /**
     * Returns the identifier of the application.
     * 
     * @return the AppID
     */
    public AppID getIdentifier();

    /**
     * Returns the priority of the application.
     * 
     * @return the priority
     */
    public int getPriority();

    /**
     * Returns whether the application may be started.
     * 
     * @return true if it may be started
     */
    public boolean isStartable();
}
