package org.havi.ui;

/**
 * 
 * The generic exception signalling an exceptional condition when
 * manipulating HAVi components.  This is a root class for all HAVi
 * UI component exceptions.
 * 
 **/
public class HUIException extends java.lang.Exception {

	 
	public HUIException()
	{
		super();
	}

	 
	public HUIException(String s)
	{
		super(s);
	}
}
