package com.fenrovex.closedcaption;

/**
 *This interface defines the listener which the application can use to listen to 
 *various Closed Caption attribute changes. <br> 
 *The parameters are passed as integers and objects 
 *and hence the ClosedCaption factory class defines the integer keys used to represent all the paramaters in different versions of the Closed Caption spec. Please check the ClosedCaption interface for more comments on this. 
 */
public interface CCAttributeListener {
    /**This method is called whenever there is a change in an attribute of Closed Caption. This can happen either if there was a change in the closed caption attribute, which the user changed, or if the program in the current stream no longer specifies the caption attribute (like OCAP ad scenario), in which case, the setting goes back to the default user defined setting. The application can either call the changeCCAttribute method to reset the setting, or if it wants, the application can ignore the call, depending upon the UI of the aplication. 
     * @param keys CC attributes which are listed as integers according to the spec version.
     * @param values The values for the attributes as objects.
     * @param size The number of attributes in the call.
     */
    void notifyAttributeChange(int[] keys, java.lang.Object[] values, int size);
    /** This function is called whenever the original CC settings are required to be restored. Multiple calls to this method does not have any side 
    effects.*/
    void notifyResetClosedCaptioning();
}
