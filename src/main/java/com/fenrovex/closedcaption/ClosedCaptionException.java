package com.fenrovex.closedcaption;

/**
 * The class ClosedCaptionException extends java.lang.Exception
 */

public class ClosedCaptionException extends java.lang.Exception {
	
     /** 
      * Constructor for ClosedCaptionException
      */
    
     public ClosedCaptionException() {
     }
     
     /**
      * Constructor ClosedCaptionException
      * @param message the detail message
      */
     public ClosedCaptionException (String message) {
    	 super (message);
     }
     
     public final String toString() {
    	 return super.toString();
     }
}
