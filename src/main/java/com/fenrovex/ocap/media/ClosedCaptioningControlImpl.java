package com.fenrovex.ocap.media;

import com.fenrovex.applicationmanager.AppsStorage;
import com.fenrovex.closedcaption.CCHandler;
import com.fenrovex.tv.CCAvailabilityInformer;

import java.awt.Component;
import java.util.Vector;

import org.dvb.user.UserPreferenceManager;
import org.selvalix.media.ClosedCaptioningControl;
import org.selvalix.media.ClosedCaptioningEvent;
import org.selvalix.media.ClosedCaptioningListener;

/**
 * Class controlling CC.
 *
 */
public class ClosedCaptioningControlImpl extends CCHandler implements ClosedCaptioningControl {

	private Vector ccListeners = new Vector();
	private int ccCurrentState ;
	private int [] ccService = new int[2];

	public static int CC_BASIC_CONSTANT = 63;


	 /**
	 * CC Control Implementation.
	 *
	 */
	public ClosedCaptioningControlImpl(CCAvailabilityInformer ccAvailabilityInformer)
	{
		super (ccAvailabilityInformer);
		String basic =readPersistentData("CC Basic Service");
		String advanced =readPersistentData("CC Advanced Service");
		if(basic == null)
		{
			ccService[0]=0x40;
		}
		else
		{
			ccService[0]=CC_BASIC_CONSTANT+Integer.parseInt(basic);
		}
		if(advanced == null)
		{
			ccService[1] = 1;
		}
		else
		{
			ccService[1] =Integer.parseInt(advanced);
		}
	}

	/**
     * Gets a Component that represents the display of the ClosedCaption.
     * If there is no control Component, this method returns <code>null</code>.
     * @return the Componebnt that represents the display of the ClosedCaption
     *
     */
	public final Component getControlComponent(){
		return null;
	}
	/**
	 * Adds the listener of the ClosedCaptioning event.
	 * The application can receive new ClosedCaptioning event by registering the listener.
	 *
	 * @param listener the listener of the ClosedCaction event.
	 * @throws SecurityException if the application does not have the appropriate permissions.
	 * @see #removeClosedCaptioningListener
	 *
	 */
	public final void addClosedCaptioningListener(ClosedCaptioningListener listener)
		throws
			SecurityException{
			if(!ccListeners.contains(listener))
			{
				ccListeners.add(listener);
			}
	}
	/**
	 * Gets the CC (Closed Caption) services.
	 * @return int[2] 	int[0]=CC Basic service,int[1]=CC Advanced Service.
	 * @throws SecurityException if the application does not have the appropriate permissions.
	 *
	 */
	public final int[] getClosedCaptioningServiceNumber()
		throws
			SecurityException{
			int [] ret = new int [2];
			ret[0]=ccService[0];
			ret[1]=ccService[1];
			return ret;
	}
	/**
	 * Gets the current CC state.
	 *
	 * @return int CC current state.
	 * @throws SecurityException if the application does not have the appropriate permissions.
	 * @see #setClosedCaptioningState
	 *
	 */
	public final int getClosedCaptioningState()
		 throws
			SecurityException{
			return this.ccCurrentState ;
	}
	/**
	 * Gets the supported CC (Closed Caption) service.
	 *
	 * @return int[] an array indicating the supported CC services.
	 * @throws SecurityException if the application does not have the appropriate permissions.
	 *
	 */
	public final int[] getSupportedClosedCaptioningServiceNumber()
		throws
			SecurityException{
			int [] sup_services = 	new int[14];
			sup_services[0] = 0x01;
			sup_services[1] = 0x02;
			sup_services[2] = 0x03;
			sup_services[3] = 0x04;
			sup_services[4] = 0x05;
			sup_services[5] = 0x06;
			sup_services[6] = 0x40;
			sup_services[7] = 0x41;
			sup_services[8] = 0x42;
			sup_services[9] = 0x43;
			sup_services[10] = 0x44;
			sup_services[11] = 0x45;
			sup_services[12] = 0x46;
			sup_services[13] = 0x47;

		return sup_services ;
	}
	/**
	 * Removes the ClosedCaptioning listener registered to the ClosedCaptioningControl.
	 *
	 * @param listener the ClosedCaptioning listener.
	 * @throws SecurityException if the application does not have the appropriate permissions.
	 * @see #addClosedCaptioningListener
	 *
	 */
	public final void removeClosedCaptioningListener(ClosedCaptioningListener listener)
		throws
			SecurityException{
			if(ccListeners != null)
				ccListeners.remove(listener);
	}
	/**
	 * Sets the CC (Closed Caption) service.
	 * Displays the CC (Closed Caption) caption by selecting the service specified
	 * with the parameters.
	 *
	 * @param basicServiceNumber the Basic service to be used (0x40-0x47)
	 * @param advancedServiceNumber the Advanced service to be used (1-6).
	 * @throws SecurityException if the application does not have the appropriate permissions.
	 * @see #getClosedCaptioningServiceNumber
	 *
	 */
	public final void setClosedCaptioningServiceNumber(int basicServiceNumber,
	   						     int advancedServiceNumber)
		throws
			SecurityException{

			if(basicServiceNumber > 0x47 || basicServiceNumber < 0x40)
				throw new IllegalArgumentException();

			if(advancedServiceNumber > 6 || advancedServiceNumber < 1)
				throw new IllegalArgumentException();

			ccService[0]=basicServiceNumber;
			ccService[1]= advancedServiceNumber;
  			ClosedCaptioningEvent ccEvent = new ClosedCaptioningEvent(this
											,ClosedCaptioningEvent.EVENTID_CLOSED_CAPTIONING_SELECT_NEW_SERVICE );

			for(int i= 0 ; i<ccListeners.size(); i++)
			{
				((ClosedCaptioningListener)(ccListeners.get(i))).ccStatusChanged(ccEvent);
			}

	}
	/**
	 * Sets the CC state.
	 *
	 * @param state the current CC state to be changed.
	 * @throws SecurityException if the application does not have the appropriate permissions.
	 * @see #getClosedCaptioningState
	 *
	 */
	public final void setClosedCaptioningState(int state)
		throws
			SecurityException{


			if(	state == 1
				||state == 0
				||state == 2
			)
			{
				this.ccCurrentState= state;

				if(ccListeners == null) return;

				ClosedCaptioningEvent ccEvent = new ClosedCaptioningEvent(this,state);

				for(int i= 0 ; i<ccListeners.size(); i++)
				{

					((ClosedCaptioningListener)(ccListeners.get(i))).ccStatusChanged(ccEvent);

				}
			}

	}



	private String readPersistentData (String spisDataKey) {
	     final UserPreferenceManager upMngr = UserPreferenceManager.getInstance();

	     final AppsStorage dataObj = new AppsStorage(spisDataKey,null);
	     upMngr.read(dataObj);
	     return dataObj.getMostFavourite();
	}


}
