/*
 * Empty marker interface that only extends the RMI Remote interface.
 */
package com.fenrovex.basictv;

import java.rmi.Remote;

public interface Analog  extends Remote {
}
