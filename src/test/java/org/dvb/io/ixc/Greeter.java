package org.dvb.io.ixc;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote interface that the IXC test xlets share; it is on the class path, so both xlets' class loaders see
 * the same interface.
 */
public interface Greeter extends Remote
{
    public String greet(String who) throws RemoteException;
}
