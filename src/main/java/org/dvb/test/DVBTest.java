/*
 * Records test results as text lines in a file named "testfile", which is opened once when the
 * class loads. log writes a message with a result, and terminate first turns a known result code
 * into its name. Both share one stream and write with writeBytes, which keeps only the low byte of
 * each char. prompt prints to standard output instead.
 */
package org.dvb.test;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DVBTest {
   private static FileOutputStream fout;
   private static DataOutputStream dataOutputStream;
   private static String lineSeparator = System.getProperty("line.separator");

   /**
    * terminate writes lines only for these six result codes.
    */
   public final static int PASS = 0;
   public final static int FAIL = -1;
   public final static int OPTION_UNSUPPORTED = -2;
   public final static int HUMAN_INTERVENTION = -3;
   public final static int UNRESOLVED = -4;
   public final static int UNTESTED = -5;
   
   private DVBTest()
   {
   }

   /**
    * If the file cannot be opened, the error is printed and both streams stay null, so later
    * writes throw NullPointerException.
    */
   static 
   {
	      try {
	      fout = new FileOutputStream("testfile");		   
	      dataOutputStream = new DataOutputStream(fout);
	      } catch (Exception e)
	      {
	    	   System.out.println ("DVB :DVBTest :" + e.getMessage());	  
	      }
   }
   
   public static void log (String msg, String result)
		   throws IOException
		  {
		      // For example, log("init", "ok") writes "init : ok" followed by the platform line
		      // separator.
		      dataOutputStream.writeBytes (msg + " : " + result);
		      dataOutputStream.writeBytes (lineSeparator);	      
		}

	public static void log(String msg, int result)
			throws IOException
	{

		// The int is written in decimal, so log("x", FAIL) gives "x : -1", while terminate would
		// write the name "FAIL".
		dataOutputStream.writeBytes (msg + " : " + result);
		dataOutputStream.writeBytes (lineSeparator);
	}
	
	public static void terminate (String msg, int result)
	   throws IOException
	{
	boolean break_out = false;
	
	String resultStr = "";
	switch (result)
	{
	case PASS:
	    resultStr = "PASS";
	    break;
	case FAIL:
	    resultStr = "FAIL";
	    break;
	case OPTION_UNSUPPORTED:
	    resultStr = "OPTION_UNSUPPORTED";
	    break;
	case HUMAN_INTERVENTION:
	    resultStr = "HUMAN_INTERVENTION";
	    break;
	case UNRESOLVED:
	    resultStr = "UNRESOLVED";
	    break;
	case UNTESTED:
	    resultStr = "UNTESTED";
	    break;
	// An unknown code such as 7 sets break_out, so nothing is written and the call returns without
	// error.
	default: 
		break_out = true;
		break;
	}
	if ( !break_out)
	{
	    dataOutputStream.writeBytes (msg + " : " + resultStr);
	    dataOutputStream.writeBytes (lineSeparator);
	}
}
	
	public static void  prompt (String tid, int opId, String msg) throws IOException
	{
		// Only tid and msg appear in the printed line, and nothing goes to the file.
		System.out.println (tid +" : " +msg);		
	}

}
