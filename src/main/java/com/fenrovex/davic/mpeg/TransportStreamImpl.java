/*
 * A serializable DAVIC transport stream that also records the network interface it was found on,
 * -1 unless the two-argument constructor is used.
 */
package com.fenrovex.davic.mpeg;

import java.io.Serializable;

import org.davic.mpeg.TransportStream;

public class TransportStreamImpl extends TransportStream implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private int networkInterfaceId = -1;
	
	public TransportStreamImpl(int id, int networkId)
	{
		super(id);
		networkInterfaceId = networkId;
		
	}
	
	public TransportStreamImpl(int id)
	{
		super();
		this.transportStreamId = id;
	}

	public TransportStreamImpl() {
		super();
	}

	public int getNetworkInterfaceId(){
		return 	this.networkInterfaceId;
	}
	
	/**
	 * Equality looks only at the transport stream id and ignores the network interface id.
	 */
	public boolean equals(Object obj)
	{
		boolean toRetValue = false;
		if((this.transportStreamId)==(((TransportStreamImpl)obj).transportStreamId))
			toRetValue = true;
		return toRetValue;
	}
	public int hashCode()
	{
		// Hashes the decimal string of the id, so equal ids give equal hashes, as equals requires.
		String value=Integer.toString(this.transportStreamId);
		return value.hashCode();
	}
}
