package com.fenrovex.menuconfiguration;

import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.dataobjects.General.RealTimeData;
import com.fenrovex.eejni.common.nativeclasses.General;
import com.fenrovex.eejni.common.nativeclasses.PersistentData;
import com.fenrovex.eejni.common.util.RTCException;
import com.fenrovex.util.threadpool.ThreadPool;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import org.dvb.user.Preference;
import org.dvb.user.UnsupportedPreferenceException;
import org.dvb.user.UserPreferenceManager;

/**
 * This class managing the time related stuffs like time change event, setting and getting of time.
 *
 */

public class SystemSettings 
{
	public static final int ERRORVALUE = -1;
	public static final int SUCCESS = 0;
	public static final int POWER_STATE_LOW = 0;
	public static final int POWER_STATE_HIGH = 1;
	public static final int POWER_STATE_REBOOT = 2;
	public static final int POWER_STATE_TOTAL = 3;

	private RealTimeData rtcObject = null;

	private static SystemSettings systemSettings;
	private VideoSettings videoSettings;
	private AudioSettings audioSettings;
	
	private static General rtcGeneral = null;
	private static PersistentData persistentData = null;

	private Vector timeListener = null;
	private static ThreadPool pool = ThreadPool.getInstance();

	public static final int TIME_MODE_AUTO = 1;
	public static final int TIME_MODE_MANUAL = 2;
	private int timeMode = TIME_MODE_MANUAL;
	public static final TimeZone UTC_TIME_ZONE = TimeZone.getTimeZone("UTC");

	/**
	 * Constructs the System setting singletone class and initializes the 
	 * only object of JNI General class
	 * @throws MenuConfigException If PersistentData can not be returned. 
	 */
	private SystemSettings() throws MenuConfigException
	{
		videoSettings = VideoSettings.createInstance();
		audioSettings = AudioSettings.createInstance();
		rtcGeneral = new General();
		rtcObject = new RealTimeData();
		persistentData = PersistentData.getInstance();
		timeListener = new Vector();
	}

	/**
	 * Creates the sigleton object for the System setting class
	 * @return Singleton Object of the class
	 * @throws MenuConfigException If the object can not be created
	 */
	public synchronized static SystemSettings createInstance() throws MenuConfigException
	{
		if(null == systemSettings)
		{
			systemSettings = new SystemSettings();
		}
		return systemSettings;
	}

	/**
	 * Sets or initializes on first run, the default value
	 * @return SUCCESS on successful operation
	 * ERRORVALUE for other error
	 * @throws  MenuConfigException The object of persistent data is null, 
	 * in the constructor call
	 */
	public int setDefaultSettingKeys() throws MenuConfigException
	{
		if (persistentData == null)
		{
			throw new MenuConfigException("SystemSettings:setDefaultSettingKeys:object of persistentData is null");
		}
		return persistentData.setDefaultSettingKeys();
	}

	/**
	 * Sets the time zone
	 * @param timeZone  Input time zone
	 * @throws MenuConfigException RTCException, Couldn't set the timezone. 
	 * And object of general is not initialized.
	 */
	public void setTimeZone(int timeZone) throws MenuConfigException
	{
		synchronized(rtcGeneral) //this synchronized statement only prohibit race condition between other methods
		{
			if (rtcGeneral == null)
			{
				throw new MenuConfigException("SystemSettings:setTimeZone:object for setting the the time zone is null");
			}
			try
			{
				//Get the old time before time zone setting.
				Calendar oldTime = Calendar.getInstance();
				rtcGeneral.setTimeZone(timeZone);
				
				//Reset java time zone in order to take effect new time zone
				TimeZone.setDefault(null);
				System.setProperty("user.timezone", "");
				// Time zone changes so send the event with difference as zero 
				// and old time before time zone setting.
				sendEvent(new TimeChangedEvent(0, oldTime));
			}
			catch (RTCException e)
			{
				throw new MenuConfigException("SystemSettings:setTimeZone():RTCException"+e.toString());
			}
		}
	}

	/**
	 * Gets the time zone
	 * @return Returns the time zone
	 * @throws MenuConfigException RTCException, Couldn't get the timezone. 
	 * And object of general is not initialized.
	 */
	public int getTimeZone() throws MenuConfigException
	{
		synchronized(rtcGeneral) //this synchronized statement only prohibit race condition between other methods
		{
			int timeZone = 0;
			if (rtcGeneral == null)
			{
				throw new MenuConfigException("SystemSettings:getTimeZone:object for getting the the time zone is null");
			}
			try
			{
				timeZone = rtcGeneral.getTimeZone();
			}
			catch (RTCException e)
			{
				throw new MenuConfigException("SystemSettings:getTimeZone():RTCException"+e.toString());
			}
			return timeZone;
		}
	}

	/**
	 * add event if it is not already present
	 */
	public void addTimeChangedEventListener(SystemTimeListener aListener)
	{
		if(!timeListener.contains(aListener))
		{
			timeListener.add(aListener);
		}
	}

	public void removeTimeChangedEventListener(SystemTimeListener aListener)
	{
		timeListener.remove(aListener);
	}

	/**
	 * Sets UTC time
	 * @param calendar The Calendar object 
	 */
	public void setUTCTime(Calendar calendar) throws MenuConfigException
	{
		if(calendar == null)
			throw new MenuConfigException("Null value for calendar is given");

		//Get Calendar object for UTC time zone
		Calendar utcTime = Calendar.getInstance(UTC_TIME_ZONE);

		//This sets the UTC time to the Calendar object utcTime.
		utcTime.setTime(calendar.getTime());
		long time = 0;

		//this synchronized statement only prohibit race condition between other methods
		synchronized (rtcGeneral)
		{
			try
			{
				rtcObject.setHours(utcTime.get(Calendar.HOUR_OF_DAY));
				rtcObject.setMins(utcTime.get(Calendar.MINUTE));
				rtcObject.setSecs(utcTime.get(Calendar.SECOND));
				rtcObject.setDayOfMonth(utcTime.get(Calendar.DAY_OF_MONTH));

				//Note: Month value is 0-based. e.g., 0 for January.
				rtcObject.setMonth(utcTime.get(Calendar.MONTH) + 1);
				rtcObject.setYear(utcTime.get(Calendar.YEAR));

				//Daylight saving offset in milliseconds.
				rtcObject.setDST(utcTime.get(Calendar.DST_OFFSET));

				// Old time before time setting.
				Calendar oldTime = Calendar.getInstance();
				long startTime = System.currentTimeMillis();
				rtcGeneral.setUTCTime(rtcObject);
				long endTime = System.currentTimeMillis();

				// Getting possible time drift due to setting of time.
				time = (endTime - startTime);
				sendEvent(new TimeChangedEvent(time, oldTime));
			}
			catch (RTCException e)
			{
				throw new MenuConfigException("SystemSettings:setUTCTime():RTCException"+e.toString());
			}
		}
	}

	/**
	 * Sets the new time
	 * @param calendar The calendar object 
	 */
	public void setLocalTime(Calendar calendar) throws MenuConfigException
	{

		//this synchronized statement only prohibit race condition between other methods
		synchronized (rtcGeneral)
		{
			try
			{
				rtcObject.setHours(calendar.get(Calendar.HOUR_OF_DAY));
				rtcObject.setMins(calendar.get(Calendar.MINUTE));
				rtcObject.setSecs(calendar.get(Calendar.SECOND));
				rtcObject.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));

				//Note: Month value is 0-based. e.g., 0 for January.
				rtcObject.setMonth(calendar.get(Calendar.MONTH) + 1);
				rtcObject.setYear(calendar.get(Calendar.YEAR));
				//Daylight saving offset in milliseconds.
				rtcObject.setDST(calendar.get(Calendar.DST_OFFSET));

				Calendar oldTime = Calendar.getInstance();
				long startTime = System.currentTimeMillis();
				rtcGeneral.setLocalTime(rtcObject);
				long endTime = System.currentTimeMillis();
				long time = (endTime - startTime);
				sendEvent(new TimeChangedEvent(time, oldTime));
			}
			catch (RTCException e)
			{
				throw new MenuConfigException("SystemSettings:setLocalTime():RTCException"+e.toString());
			}
		}
	}

	/**
	 * This function lets you set displayed time mode from outside.
	 * TIME_MODE_AUTO = 1
	 * TIME_MODE_MANUAL = 2
	 * @param mode The mode to be set
	 * 
	 */
	public void setTimeMode(int mode)
	{
		if(mode == TIME_MODE_AUTO || mode == TIME_MODE_MANUAL)
		{
			timeMode = mode;
			writeTimeModeToPersistance();
		}
		return;
	}

	/**
	 * This function lets you get displayed time mode information from outside.
	 * TIME_MODE_AUTO = 1
	 * TIME_MODE_MANUAL = 2
	 * @return The time mode
	 */
	public int getTimeMode()
	{
		return timeMode;
	}

	/**
	 * This function writes timeMode to persistance
	 */
	private void writeTimeModeToPersistance()
	{
		String timeModeString = String.valueOf(timeMode);
		TimeModePreference timeModePreference = new TimeModePreference("help", timeModeString);
		UserPreferenceManager mgr = UserPreferenceManager.getInstance();
		try
		{
			mgr.write(timeModePreference);
		}
		catch(SecurityException se)
		{
			se.printStackTrace();
		}
		catch(UnsupportedPreferenceException pe)
		{
			pe.printStackTrace();
		}
		catch(IOException re)
		{
			re.printStackTrace();
		}
	}

	/**
	 * Extends Preference class. This is an internal class
	 * of SystemSettings to store Time Mode.
	 */
	class TimeModePreference extends Preference
	{
		/**
		 * Calls Preference constructor with specified name and value.
		 */
		public TimeModePreference(String name, String value)
		{
			super(name, value);
		}

		/**
		 * Calls Preference constructor with specified name. This method
		 * is used while retreiving preference.
		 */
		public TimeModePreference(String name)
		{
			super(name);
		}
	}

	/**
	 * Populates the timeMode value
	 * retrived from persistance.
	 */
	public void populateTimeModeFromPersistence()
	{
		Preference readTimeModePref = new TimeModePreference("help");
		UserPreferenceManager mgr = UserPreferenceManager.getInstance();
		mgr.read(readTimeModePref);
		String timeModeString = readTimeModePref.getMostFavourite();
		if(timeModeString != null)
		{
			try
			{
				int timeMode = Integer.parseInt(timeModeString);
				if(timeMode == TIME_MODE_AUTO || timeMode == TIME_MODE_MANUAL)
				{
					this.timeMode = timeMode;
				}
			}
			catch (Exception e) 
			{
				Trace.debugLog(8, 2, "MENUCONFIG:SYSTEMSETTINGS :Exception populateTimeModeFromPersistence "+e.getMessage());
				e.printStackTrace();
			}
		}
	}

	private void sendEvent(TimeChangedEvent timeChangedEvent)
	{
		Vector tempListener = (Vector) timeListener.clone();
		int count = tempListener.size();
		for(int i = 0; i < count; ++i)
		{
			SystemTimeListener listener = (SystemTimeListener) tempListener.elementAt(i);

			if(timeListener.contains(listener))
			{
				notifyAsyncListener(timeChangedEvent, listener);
			}
		}
		tempListener.clear();
		tempListener = null;

	}

	private void notifyAsyncListener(TimeChangedEvent timeChangedEvent, SystemTimeListener listener)
	{
		if(listener == null || timeChangedEvent == null) {
			return;
		}
		Runnable theThread = new NotifyTimeChangedThread(timeChangedEvent, listener);
		pool.addToPool(listener, theThread);
	}

	class NotifyTimeChangedThread implements Runnable
	{
		SystemTimeListener listener = null;
		TimeChangedEvent timeChangedEvent = null; 

		public NotifyTimeChangedThread(TimeChangedEvent timeChangedEvent, SystemTimeListener listener)
		{
			this.listener = listener;
			this.timeChangedEvent = timeChangedEvent;
		}

		/*
		 * (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run()
		{
			if(listener == null || timeChangedEvent == null) {
				return;
			}

			// Use the listener's class loader as context class loader while
			// the listener is notified.
			Thread.currentThread().setContextClassLoader(listener.getClass().getClassLoader());

			listener.receiveTimeChangedEvent(timeChangedEvent);
		}
	}

	/**
	 * Restores values to factory default
	 */
	public void restoreFactorySettings() throws MenuConfigException
	{
		if (persistentData == null)
			throw new MenuConfigException("SystemSettings:restoreFactorySettings():object of persistentData is null");
		persistentData.setFactorySettingKeys();
	}
}
