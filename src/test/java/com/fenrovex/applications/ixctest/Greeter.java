package com.fenrovex.applications.ixctest;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote interface of the IXC test xlets; each xlet's class loader loads its own copy, as the application
 * manager does for com.fenrovex.applications.
 */
public interface Greeter extends Remote
{
    /**
     * Methods of a Remote interface declare RemoteException, as IXC requires.
     */
    public String greet(String who) throws RemoteException;
}
