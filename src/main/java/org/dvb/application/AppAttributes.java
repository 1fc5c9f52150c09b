package org.dvb.application;

/**
 * {@code AppAttributes} holds the signalled attributes of one application of the applications database; the
 * implementations are {@code com.fenrovex.dvb.application.AppAttributesImpl} and the OCAP extension
 * {@code OcapAppAttributes}.
 * 
 */
public interface AppAttributes {
}
