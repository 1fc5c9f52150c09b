/*
 * Lets an AV user be asked to stop, with TUNE or RESORCE_WITHDRAWN as the reason.
 */
package com.fenrovex.multisource;

public interface AVRequestor
{

    public abstract void requestAVStop(int i);

    public static final int TUNE = 1;
    public static final int RESORCE_WITHDRAWN = 0;
}
