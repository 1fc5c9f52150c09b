/*
 * A concrete DAVIC elementary stream whose two constructors only forward to the superclass.
 */
package com.fenrovex.davic.mpeg;

import org.davic.mpeg.ElementaryStream;
import org.davic.mpeg.Service;

public class ElementaryStreamImpl extends ElementaryStream {
	public ElementaryStreamImpl()
	{
		super();
	}
	
	public ElementaryStreamImpl(int pid, Service transportStream)
	{
		super(pid, transportStream);
	}
	

}
