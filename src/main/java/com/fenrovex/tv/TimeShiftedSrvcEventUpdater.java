/*
 * Mirrors the program events of a base channel onto a time-shifted service, picked by its major
 * and minor channel number, with every start and end time moved by a fixed offset. A caller first
 * passes the base channel locator to identifyTimeShiftedService. That finds and caches the
 * time-shifted service's locator, looking first on the base channel's transport stream and then
 * across all digital TV services. Once registered on a ProgramSchedule, each change event is
 * copied into DTVSIDataStore. Adds and updates create or refresh a shifted ProgramEventImpl, and
 * removals drop the event from the shifted service's schedule.
 */
package com.fenrovex.tv;

import com.sun.tv.si.ProgramEventImpl;
import com.sun.tv.si.ProgramScheduleImpl;
import com.sun.tv.si.ServiceDetailsImpl;
import com.sun.tv.si.ServiceImpl;

import java.util.Date;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.service.SIChangeType;
import javax.tv.service.SIManager;
import javax.tv.service.Service;
import javax.tv.service.ServiceInformationType;
import javax.tv.service.ServiceType;
import javax.tv.service.guide.ProgramSchedule;
import javax.tv.service.guide.ProgramScheduleEvent;
import javax.tv.service.guide.ProgramScheduleListener;
import javax.tv.service.navigation.ServiceList;
import javax.tv.service.navigation.ServiceTypeFilter;
import javax.tv.service.navigation.SortNotAvailableException;

import org.selvalix.net.OcapLocator;

public class TimeShiftedSrvcEventUpdater implements ProgramScheduleListener
{
	private int majorNum = -1;
	private int minorNum = -1;
	private OcapLocator baseChannelLocator = null;
	private int timeShift = 0; //in milli seconds
	private OcapLocator timeShiftedSrvcLocator = null;

	public TimeShiftedSrvcEventUpdater(int major, int minor, int timeShiftInMin)
	{
		this.majorNum = major;
		this.minorNum = minor;
		// Converts minutes to milliseconds in int arithmetic, so 90 minutes gives 5,400,000;
		// shifts above 35791 minutes overflow an int.
		this.timeShift = timeShiftInMin * 60 * 1000 ;
	}

	public void registerForProgramScheduleChange(ProgramSchedule ps)
	{
		if( null != ps)
			ps.addListener(this);
	}

	public void unregisterProgramScheduleChange(ProgramSchedule ps)
	{
		if( null != ps)
			ps.removeListener(this);
	}

	/**
	 * The base locator is stored even when no match is found, and hashCode and toString read it.
	 * The method returns true if a locator is found now or was cached earlier.
	 */
	public boolean identifyTimeShiftedService( OcapLocator baseLoc )
	{
		boolean found = false;
		baseChannelLocator = baseLoc;
		found = checkBaseChannelEquivalence();
		if( !found )
		{
			found = findTimeShftedService();
		}
		return found;
	}

	private boolean checkBaseChannelEquivalence()
	{
		boolean foundAlternate = false;
		ServiceImpl baseChannelService = null;
		// A cached locator skips the search entirely, and nothing in this class clears it once it
		// is set.
		if( null == timeShiftedSrvcLocator)
		{
			try{
				baseChannelService = (ServiceImpl) SIManager.createInstance().getService(baseChannelLocator);
			}catch(SecurityException se)
			{se.printStackTrace();
			}catch(InvalidLocatorException ile)
			{ile.printStackTrace();}
			// A failed lookup has already printed its exception and left the service null, so the
			// result is false.
			if( null == baseChannelService)
				return foundAlternate;
			int tsid = baseChannelService.getTransportStreamId();
			DTVSIDataStore dataStore = DTVSIDataStore.getInstance();
			ServiceImpl[] services = dataStore.getServices(tsid);
			// The first service on the same transport stream whose major and minor numbers both
			// match wins.
			for(int counter =0;counter < services.length ;counter++)
			{
				if( null != services[counter])
				{
					int major = services[counter].getServiceNumber();
					int minor = services[counter].getMinorNumber();
					if( major == majorNum && minor == minorNum)
					{
						foundAlternate = true;
						timeShiftedSrvcLocator = (OcapLocator) services[counter].getLocator();
						break;
					}
				}
			}//end for
		}
		else
			foundAlternate = true;
		return foundAlternate;
	}

	private boolean findTimeShftedService()
	{
		boolean found = false;
		//check if its already there
		if( timeShiftedSrvcLocator  != null)
			found = true;
		else
		{
			ServiceList serviceList = SIManager.createInstance().filterServices(new ServiceTypeFilter(ServiceType.DIGITAL_TV));
			try{
				// If sorting is unavailable, the assignment is skipped and the unsorted list is
				// scanned instead.
				serviceList = serviceList.sortByNumber();
			}catch(SortNotAvailableException sne)
			{sne.printStackTrace();}
			if( serviceList != null)
			{
				Service sid = null;
 				for(int counter=0 ;counter < serviceList.size() ;counter++)
				{
					sid = serviceList.getService(counter);
					if( null != sid)
					{
						// The casts require every listed service to be a ServiceImpl.
						int major = ((ServiceImpl)sid).getServiceNumber();
						int minor = ((ServiceImpl) sid).getMinorNumber();

						if( major == majorNum && minor == minorNum)
						{
							timeShiftedSrvcLocator = (OcapLocator)sid.getLocator();
							found = true;
							break;
						}
					}
				}//end for
			}//end if serviceList != null
		}//end if

		return found;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// The three numbers are joined without separators, so 1,23 and 12,3 build the same string;
		// a collision like this only affects hashing.
		String id = String.valueOf(majorNum) + String.valueOf(minorNum) + String.valueOf(timeShift) ;
		if( null != baseChannelLocator)
			id += baseChannelLocator.toString();
		return id.hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object thatObject)
	{
		boolean equals = false;
		TimeShiftedSrvcEventUpdater that = null;
		if( thatObject instanceof TimeShiftedSrvcEventUpdater )
			that = (TimeShiftedSrvcEventUpdater) thatObject;
		if( null != that)
		{
			// Equality compares major, minor and shift only.
			if( that.majorNum == this.majorNum && that.minorNum == this.minorNum
					&& that.timeShift == this.timeShift)
				equals = true;
		}
		return equals;
	}

	// @inheritDoc
	public void notifyChange(ProgramScheduleEvent evt) {
		OcapLocator timeShiftedProgLoc = null;
		DTVSIDataStore dataStore = DTVSIDataStore.getInstance();


		// Events are ignored until identifyTimeShiftedService has cached a locator.
		if( null != timeShiftedSrvcLocator)
		{
			ProgramEventImpl baseProg = (ProgramEventImpl)evt.getProgramEvent();
			OcapLocator baseProgOcapLoc = (OcapLocator)baseProg.getLocator();
			SIChangeType type = evt.getChangeType();
			if(type != SIChangeType.REMOVE)
			{
				try
				{
					// The new locator reuses the base event's id on the shifted service's
					// frequency, program number and modulation, so both events share one id.
					timeShiftedProgLoc = new OcapLocator(timeShiftedSrvcLocator.getFrequency(),
							timeShiftedSrvcLocator.getProgramNumber(),
							timeShiftedSrvcLocator.getModulationFormat(),
							(int[]) null,
							baseProgOcapLoc.getEventId(),
							null);
				}catch(org.davic.net.InvalidLocatorException ile)
				{ ile.printStackTrace();}
			
				if( null != timeShiftedProgLoc)
				{
					ProgramEventImpl timeShiftedProgram = dataStore.getProgramEvent(timeShiftedProgLoc);
					// An event missing from the data store is created and added to it before its
					// fields are copied.
					if(null == timeShiftedProgram)
					{
						timeShiftedProgram = new ProgramEventImpl(timeShiftedProgLoc, System.currentTimeMillis(),
			      								 ServiceInformationType.SCTE_SI );
						dataStore.putElement(3, timeShiftedProgram);
					}
					timeShiftedProgram.setCCStatus(baseProg.isClosedCaptionAvailable());
					timeShiftedProgram.setCloseCaptionInfo(baseProg.getCloseCaptionInfo());
					timeShiftedProgram.setContentRating(baseProg.getRating());
					timeShiftedProgram.setDescription(baseProg.getDescription());
					timeShiftedProgram.setName(baseProg.getName());
					timeShiftedProgram.setGenre(baseProg.getGenreCode());
					timeShiftedProgram.setNumberOfChannels(baseProg.getNoOfAudioChannels());
					// Start is the base start plus the shift, and end is that plus the duration in
					// seconds. A base event at 20:00 lasting 1800 s with a 3-hour shift becomes
					// 23:00 to 23:30.
					long time = baseProg.getStartTime().getTime();
					time += timeShift;
					timeShiftedProgram.setStartTime(new Date(time));
					time += (baseProg.getDuration() * 1000L);
					timeShiftedProgram.setEndTime(new Date(time));
				}
			}
			else//remove base channel program
			{
				ServiceDetailsImpl details = dataStore.getServiceDetails(timeShiftedSrvcLocator);
				if( details != null)
				{
					ProgramScheduleImpl schedule = (ProgramScheduleImpl) details.getProgramSchedule();
					// The schedule's events are removed by an Integer event id, the same id that
					// the add path gave the shifted locator.
					Integer id = new Integer(baseProgOcapLoc.getEventId());
					schedule.getProgramEvents().remove(id);
				}
			}
		}
			
		
	}

	public String toString()
	{
		// Produces the three numbers and the base locator, if one is set, wrapped in braces on
		// separate lines.
		String details = "{\n";
		details += String.valueOf(majorNum) + ", "+ String.valueOf(minorNum) + ", "
			 + String.valueOf(timeShift) + ", " ;
		if( null != baseChannelLocator)
			details += baseChannelLocator.toString();
		details += "\n}";
		return details;
	}
}
