/*
 * The input-side contract a Demultiplexer uses: it reads the native source, ID and type when
 * connecting, and calls notifyRelease when disconnecting.
 */
package com.fenrovex.multisource;

public interface InputSource
{

    public abstract void notifyRelease();

    public abstract boolean requestConnectOutput(int i);

    public abstract boolean isThisDataSourceConnected(Object obj);

    public abstract Object getConnectedJniSource();

    public abstract int getInputSourceType();

    public abstract int getInputSourceID();
}
