// Stand-in for the Xlet API (javax.microedition.xlet.ixc), written from the tree's callers.
package javax.microedition.xlet.ixc;

import java.rmi.RemoteException;

/**
 * Thrown when an object cannot be exported to (or imported from) another
 * xlet: it is not a remote object of the form inter-xlet communication
 * needs.
 */
public class StubException extends RemoteException {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception.
     *
     * @param reason a detail message
     */
    public StubException(String reason) {
        // Unlike the Xlet API, no constructor here also takes an Exception.
        super(reason);
    }
}
