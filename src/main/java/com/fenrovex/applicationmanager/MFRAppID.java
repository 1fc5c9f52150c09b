/*
 * Constants for internal application identifiers: eight consecutive IDs from 180 to 187, 200 for
 * the MHEG application, and an organisation ID of 0.
 */
package com.fenrovex.applicationmanager;

/**
 * Interface to maintain application ids of MFR (Internal Apps). 
 */

public interface MFRAppID {
	
    public final static int EPG_AID             	=   180;
    public final static int OSD_AID             	=   181;
    public final static int CHANNELLIST_AID     	=   182;
    public final static int CHANNELINFO_AID     	=   183;
    public final static int SOURCESELECTION_AID 	=   184;
    public final static int WATCHTV_AID         	=   185;
    public final static int VOLUME_AID          	=   186;
    public final static int AUDIOLANGUAGESELECTION_AID          	=   187;
    public final static int MHEG_AID          		=   200;
    public final static int ORGID             		=      0;
	
}
