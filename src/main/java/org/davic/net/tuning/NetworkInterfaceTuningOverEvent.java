/*
 * An event that carries an int status code alongside its source; getStatus returns the value given
 * to the constructor, which is not checked against SUCCEEDED or FAILED.
 */
package org.davic.net.tuning;

public class NetworkInterfaceTuningOverEvent extends NetworkInterfaceEvent 
{
    private static final long serialVersionUID = 1L;
    
    public static final int SUCCEEDED 		= 0;
    public static final int FAILED 			= 1;
    private int			statusValue;
    
    public NetworkInterfaceTuningOverEvent(Object source, int statusValue){
       super(source);
       this.statusValue = statusValue;
    }

    public int getStatus(){
        return this.statusValue;
    }       
}
