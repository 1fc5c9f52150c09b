/*
 * Holds one process-wide flag recording whether an ad companion is currently on screen, reached
 * through a lazily created singleton. Callers set the flag with setAdCompDisplaying and read it
 * with isAdCompDisplaying. Debug printing is gated by a static flag that starts false and is not
 * changed anywhere in this class.
 */
package com.fenrovex.applicationmanager;

public class AdCompanionStateManager 
{
    private static AdCompanionStateManager adCompanionStateManager = null;
    /**
     * Starts false and stays false until setAdCompDisplaying is first called.
     */
    private boolean isAdCompDisplaying = false;
    private static boolean enableDebug = false;
        
    private AdCompanionStateManager()
    {
    	if(enableDebug) System.out.println("AdCompanionStateManager :constructor");
    }
    
    public static AdCompanionStateManager getInstance() {
        if(enableDebug) System.out.println("AdCompanionStateManager : getInstance() entry");
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (null == adCompanionStateManager) {
        	adCompanionStateManager = new AdCompanionStateManager();
        }
        if(enableDebug) System.out.println("AdCompanionStateManager : getInstance() exit");
        return adCompanionStateManager;
    }
    
    public boolean isAdCompDisplaying()
    {
    	if(enableDebug) System.out.println("AdCompanionStateManager : isAdCompDisplaying() entry with value : " + isAdCompDisplaying);
    	return isAdCompDisplaying;
    }

    /**
     * @param isAdCompDisplaying the isAdCompDisplaying to set
     */
    public void setAdCompDisplaying(boolean isAdCompDisplaying) 
    {
    	if(enableDebug) System.out.println("AdCompanionStateManager : setAdCompDisplaying() entry with value : " + isAdCompDisplaying);
        this.isAdCompDisplaying = isAdCompDisplaying;
    }
}
