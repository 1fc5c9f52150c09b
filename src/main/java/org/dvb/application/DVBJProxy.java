package org.dvb.application;

/**
 * {@code DVBJProxy} is the {@link AppProxy} of a DVB-J application; the implementation is
 * {@code com.fenrovex.dvb.application.DVBJProxyImpl}.
 * 
 */
public interface DVBJProxy extends AppProxy {
}
