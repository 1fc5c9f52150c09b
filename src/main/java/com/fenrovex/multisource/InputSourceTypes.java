package com.fenrovex.multisource;

/** Types of input source currently supported
 *  in the current implementation
 */
public interface InputSourceTypes
{
   static final int TUNER = 0 ;
   static final int FILE  = 1 ; 
}
