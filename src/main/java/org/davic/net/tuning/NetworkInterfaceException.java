package org.davic.net.tuning;

public class NetworkInterfaceException extends Exception {

    /**  Generated serial version UID */
    private static final long serialVersionUID = 1428095700411953267L;

    /**
     * This is a general exception denoting that an operation has 
     * failed on the NetworkInterface for an (almost) unrecoverable reason. 
     * Typically such exceptions would be raised if the NetworkInterface 
     * encounters an error from which it cannot recover. 
     * This exception is general enough to cover all these cases.
     */
    public NetworkInterfaceException() {
        super();
    }

    /**
     * @param detail a detail message
     */    
    public NetworkInterfaceException(String detail) {
        super(detail);
    }

}
