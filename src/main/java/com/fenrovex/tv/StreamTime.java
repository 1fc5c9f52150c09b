package com.fenrovex.tv;

import com.fenrovex.menuconfiguration.SystemSettings;
import com.fenrovex.multisource.InterfaceManager;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/***************************************************************************************************
 *  This class returns the  value of the Stream Time.
 *
 *
 */

public final  class StreamTime
{
    private static StreamTime streamTime = new StreamTime();

    private StreamTime()
    {
    }

    public static StreamTime getInstance()
    {
        return streamTime;
    }

    /**
     *****************************************************************************************
     * This method retrieves the Stream Time of the demux of the focused plane.
     *
     * @return - the stream time, or null if it is not available
     ***************************************************************************************** */

    public Date getStreamTime()
    {
        int demuxID = InterfaceManager.getInstance().getFocusPlaneDemuxID();
        return getStreamTime(demuxID);
    }
    
    Date getStreamTime(int demuxID)
    {
        SystemTimeTable sttt = null;
        Date sttDate = null;
        try
        {
            sttt = new SystemTimeTable(demuxID);
        } catch (Exception e)
        {
            // no stream time available
            sttt = null;
        }

        if (sttt != null && sttt.refreshTimeInformation() == true)
        {
            // everything OK.. so continue
            long sysTime = 0;
            long gpsUtc = 0;
            long epochDiff = 0;
            long timeDifferenceInSecs = 0;
            Date gpsEpoch;
            Date unixEpoch;
            Calendar gpsCal = new GregorianCalendar(SystemSettings.UTC_TIME_ZONE);
            gpsCal.set(1980, 0, 6, 0, 0, 0);
            Calendar unixCal = new GregorianCalendar(SystemSettings.UTC_TIME_ZONE);
            unixCal.set(1970, 0, 1, 0, 0, 0);
            gpsEpoch = gpsCal.getTime();
            unixEpoch = unixCal.getTime();
            epochDiff = gpsEpoch.getTime() - unixEpoch.getTime();
            // the sysTime is in GPS format - seconds since 6th Jan 1980
            // Convert to mSecs since the standard time.
            // take into account the leaps seconds
            sysTime = sttt.getSysTime();
            gpsUtc = sttt.getGpsUtc();
            timeDifferenceInSecs = (sysTime - gpsUtc);
            if (0 != timeDifferenceInSecs)
            {
                sttDate = new Date(epochDiff + (1000 * timeDifferenceInSecs));
            }
        }
        return sttDate;
    }
}// end of class
