package com.fenrovex.standby;

/**
 * Placeholder for the Recording Manager; scheduled recordings are simulated
 * through the static fields of this class.
 */
public class RecordingManager{
    public static int RecordingTimeSelector = 0;
    public static boolean recordingStatus = false;

    public static boolean checkForScheduledRecordings(){
	boolean status = false;
	if (recordingStatus == true){
	   status = true; 
	}
	return status;
    }
    
    public static long getEarliestScheduleRecordingTime(){
	long scheduledRecordingTime = 0;
	if (RecordingTimeSelector == 0)
	    scheduledRecordingTime = 300; // 5 mins
	else if (RecordingTimeSelector == 1)
	    scheduledRecordingTime = 2400; // 40 mins
	else if (RecordingTimeSelector == 2)
	    scheduledRecordingTime = 3600; // 60 mins
	
	return scheduledRecordingTime;
    }
}
