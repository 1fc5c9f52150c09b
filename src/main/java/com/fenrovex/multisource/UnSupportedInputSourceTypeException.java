package com.fenrovex.multisource;

/*
 *This class extends java.lang.Exception class
 *It signals an input source type that is not supported
*/

public class UnSupportedInputSourceTypeException extends Exception
{
  //Constructor that takes a string argument
  protected UnSupportedInputSourceTypeException(String msg)
  {
    super(msg);
  }
}
