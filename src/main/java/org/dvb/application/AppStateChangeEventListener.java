package org.dvb.application;

import java.util.EventListener;

/**
 * {@code AppStateChangeEventListener} is registered with a {@link DVBJProxy} to follow the state changes of that
 * application.
 * 
 */
public interface AppStateChangeEventListener extends EventListener {
}
