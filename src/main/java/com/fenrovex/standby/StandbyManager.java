/*
 * Tracks the DTV power mode and drives the native standby controller through ActiveStandby.
 * initializeSM is meant to run once at startup: it registers a native timer, reads why the box
 * woke, and picks a starting mode from that reason and the persisted preferences. After that,
 * notifyKeyEvent, goToStandby and notifyRecordingFinished move the mode between on, active standby
 * and passive standby. On each move the code persists the last on/standby state and arms the
 * native timer with the next on-timer or recording time. All persisted values are decimal strings
 * stored through UserPreferenceManager under the keys "DTV state", "StandByModeMenu", "ON_Timer"
 * and "WakeUpReason".
 */
package com.fenrovex.standby;

import com.fenrovex.applicationmanager.XletManager;
import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.dataobjects.ActiveStandby.ActStandbyWakeupReason;
import com.fenrovex.eejni.common.nativeclasses.ActiveStandby;
import com.fenrovex.eejni.common.util.ActiveStandbyException;

import java.io.IOException;
import java.security.InvalidParameterException;

import org.dvb.user.UnsupportedPreferenceException;
import org.dvb.user.UserPreferenceManager;

/**
 * Moves the DTV between the on, active standby and passive standby modes and
 * handles the wake up events from standby.
 */
public class StandbyManager{

    // stores state of DTV: 2 initial, 3 active standby, 4 on, 5 passive standby, 6 fatal error
    private int DTVMode = 2;
    /**
     * Single shared instance, created lazily on the first getInstance call.
     */
    private static StandbyManager standbymanager = null;
    /**
     * Native bridge; every mode change and every timer setting goes through it.
     */
    private ActiveStandby standbyjni;
    /**
     * Handle returned by registerTimer in initializeSM and passed to every setTimer call; until
     * initializeSM runs it holds the int default 0.
     */
    private int timerID;
    /**
     * Holds KEY_PRESS, POWER_ON, TIMER_EXPIRED or REASON_DEFAULT. It is set at startup from the
     * native side and again on each key wake up, and callers read it through queryWakeUPReason.
     */
    private int wakeUPReason;
    /**
     * Key code that caused the last key wake up; 0 when the wake up was not caused by a key.
     */
    private long wakeUPKey;
    UserPreferenceManager userPreferenceManager;
    /**
     * Window in seconds: if a recording or on timer is due within it, auto standby stays active
     * instead of passive. For example, an on timer in 1200 s gives active standby and one in 2000
     * s gives passive.
     */
    public static final long TIMEOUT_INTERVAL = 1800; // 30 mins
    public static final int STANDBY_MODE_AUTO   = 1; // Mode if standby mode menu is set to auto mode
    public static final int STANDBY_MODE_ACTIVE = 0; // Mode if standby mode menu is set to active mode
    public static final int DTV_STATE_ON = 1;
    public static final int DTV_STATE_STANDBY = 0;
    public static final int ON_TIMER = 1; // Timer on ON_Timer reached
    public static final int RECORDING_TIMER = 0; // Timer on RECORDING_TIMER reached
    public static final int POWER_ON = 1;
    public static final int KEY_PRESS = 0; 
    public static final int TIMER_EXPIRED = 2; 
    public static final int REASON_DEFAULT = 3; 
    /**
     * Static, so it is shared by all callers. While it is true in on mode, key presses are
     * reported as consumed until a release clears it, so the key that woke the DTV does not act
     * again.
     */
    public static boolean waitingForRelease = false;
    // Key codes that wake the DTV from active standby; the first one also sends it to standby
    public static final int wakeUPKeyArray[] = { 409, 48,
            49, 50, 51, 52, 53,
            54, 55, 56, 57,
            427, 428, 230 };

    /**
     * Starts as a key press wake up with no key until initializeSM reads the real reason from the
     * native side.
     */
    private StandbyManager() {
        standbyjni = new ActiveStandby();
        wakeUPReason   = KEY_PRESS;
        wakeUPKey = 0;
        userPreferenceManager = UserPreferenceManager.getInstance();
    }

    public static StandbyManager getInstance() {
        if (standbymanager == null) {
            standbymanager = new StandbyManager();
        }
        return standbymanager;
    }

    /**
     * POWER_ON restores the persisted on/standby state, and TIMER_EXPIRED uses the timer reason
     * stored before passive standby. Any other reason, or an exception from registerTimer, leaves
     * DTVMode at 2 because the exception is only printed. Nothing here calls setMode on the native
     * side.
     */
    public void initializeSM() {
        try {
            this.timerID = standbyjni.registerTimer();
            ActStandbyWakeupReason w = standbyjni.getwakeUpReason();
            wakeUPReason = w.getWakeupReason();
            wakeUPKey = w.getKey();
            switch (wakeUPReason) {
            case KEY_PRESS:
                DTVMode = 4;
                storeDTVState(4);
                break;
            case POWER_ON:
                // Values stored outside 0..1 are rewritten as on, so one of these two branches
                // always applies; each check reads the preference again.
                if (getPreviousStateOfDTV() == DTV_STATE_ON)
                    DTVMode = 4;
                else
                    if (getPreviousStateOfDTV() == DTV_STATE_STANDBY)
                        determineDTVStandbyMode();
                break;
            case TIMER_EXPIRED:
                // The reason written by setEarliestTimerToSBC says which timer fired. An on-timer
                // wake goes to on, and a recording wake stays in active standby. A missing value
                // gives -1, which leaves the mode at 2.
                int timerReason = readTimerReasonFromPersistence();
                if (timerReason == ON_TIMER) {
                    DTVMode = 4;
                    storeDTVState(4);
                } else
                    if (timerReason == RECORDING_TIMER)
                       DTVMode = 3;
                break;
            }
            // Active standby re-arms only the on timer, while passive standby arms whichever of
            // the on timer and the next recording comes first.
            if (DTVMode == 3)
                setPendingOnTimerToSBC();
            else
                if (DTVMode == 5) {
                    setEarliestTimerToSBC();
                }

        } catch (ActiveStandbyException ase) {
            ase.printStackTrace();
        }
    }

    /**
     * An active menu setting always gives 3. Auto gives 3 when a recording or the on timer is due
     * within TIMEOUT_INTERVAL, and 5 otherwise. Other menu values leave DTVMode unchanged. For
     * example, with no recording and an on timer 600 s away the result is 3; with no on timer (-1)
     * it is 5.
     */
    private void determineDTVStandbyMode() {
        int standbyModeMenuState = getStandbyMode();
        if (standbyModeMenuState == STANDBY_MODE_ACTIVE)
            DTVMode = 3;
        else
            if (standbyModeMenuState == STANDBY_MODE_AUTO) {
                /* If Recordings are present */
                if (RecordingManager.checkForScheduledRecordings()) {
                    // The recording time is compared directly against TIMEOUT_INTERVAL, the same
                    // way as the on-timer countdown below.
                    if (RecordingManager.getEarliestScheduleRecordingTime() <= TIMEOUT_INTERVAL) {
                        DTVMode = 3;
                        return;
                    }
                }
                long timeLeftForONTimer = getOnTime();
                if ((timeLeftForONTimer > 0)&& (timeLeftForONTimer <= TIMEOUT_INTERVAL)) {
                    DTVMode = 3;
                }
                else {
                    DTVMode = 5;
                } 
            }
    }

    /**
     * Only 3, 4 and 5 reach the native side; other values are ignored. Error code -3 sets fatal
     * mode 6, after which notifyKeyEvent swallows every key. Other errors are only logged and
     * leave DTVMode as it was.
     */
    public void intimateSBCAboutState(int state) {
        try {
            if (state == 4)
                standbyjni.setMode(4);
            else
                if (state == 3) {
                    standbyjni.setMode(3);
                } else
                    if (state == 5) {
                        System.out.println("DTV going to Passive Standby");
                        standbyjni.setMode(5);
                    }
        } catch (com.fenrovex.eejni.common.util.ActiveStandbyException ase) {
            if (ase.getErrorCode() == -3) {
               Trace.debugLog(8,2,"!!!!!!!!!FATAL ERROR!!!!!!!!SET MODE COMMAND FAILED!!!!!!!!!!!");
                DTVMode = 6;
            } else {
                Trace.debugLog(8,2,"Standby Manager:Caught ActiveStandby Exception");
                System.out.println("Errror Code " + ase.getErrorCode());
                ase.printStackTrace();
            }
        }
    }

    /**
     * The standby state is persisted first, so a restart lands in getPreviousStateOfDTV's standby
     * branch. The mode is then decided and timers armed before the native side is told. Only a
     * move to active standby is reported to XletManager.
     */
    private void onToStandby() {
        storeDTVState(DTV_STATE_STANDBY);
        determineDTVStandbyMode();
        if (DTVMode == 3) {
            /* Tell the Application Manager about the transition to active standby */
            XletManager.getInstance().setModeOnToActive();
            setPendingOnTimerToSBC();
        } else
            if (DTVMode == 5)
                setEarliestTimerToSBC();

        // If determineDTVStandbyMode left the mode unchanged because the menu value was invalid,
        // this sends the current mode again.
        intimateSBCAboutState(getMode());
    }

    public int getMode() {
        return DTVMode;
    }

    /**
     * Persists the on state before notifying the native side, so a restart after this point comes
     * back on.
     */
    private void activeStandbyToOn() {
        DTVMode = 4;
        /* Tell the Application Manager about the transition from active standby to on */
        XletManager.getInstance().setModeActiveToOn();
        storeDTVState(DTV_STATE_ON);
        intimateSBCAboutState(4);
    }

    
    /**
     * Returns true when the key should not be passed on. In active standby every key is consumed,
     * and a press of a listed key wakes the DTV. For example, pressing 49 in mode 3 sets reason
     * KEY_PRESS and key 49, switches to mode 4 and sets waitingForRelease. The last array entry
     * instead wakes with reason TIMER_EXPIRED and no key, and does not wait for a release. Modes 2
     * and 5 consume nothing.
     */
    public boolean notifyKeyEvent(int key, int type) {
        boolean eventConsumed = false;
        // type 401 is a key press, 402 a key release
        if (DTVMode == 3) {
            eventConsumed = true;
           for (int i =  0; i < StandbyManager.wakeUPKeyArray.length ; i++)
                if (key == StandbyManager.wakeUPKeyArray[i] && type == 401) {
                    // The last index is the only wake key that is not recorded as a key press.
                    if (i != StandbyManager.wakeUPKeyArray.length - 1) {
                        wakeUPReason = KEY_PRESS;
                        wakeUPKey = StandbyManager.wakeUPKeyArray[i];
                    } else {
                        wakeUPReason = TIMER_EXPIRED;
                        wakeUPKey = 0;
                    }
                    activeStandbyToOn();
                    if(wakeUPReason == KEY_PRESS)
                        waitingForRelease = true;
                    return eventConsumed;
                }
        } else if (DTVMode == 4) {
            // While waiting for a release, presses of any key are consumed, and only a release
            // (402) ends the wait.
            if (waitingForRelease == true && type == 401)
            {
                eventConsumed = true;
               
            }
            else if (waitingForRelease == true && type == 402)
            {
                waitingForRelease = false;
                eventConsumed = true;
            }
            else if (waitingForRelease == false && key == StandbyManager.wakeUPKeyArray[0] && type == 401) {
                onToStandby();
                eventConsumed = true;
                return eventConsumed;           
            }
        }else if (DTVMode == 6) { // fatal error
            eventConsumed = true;
            return eventConsumed;
        }
        return eventConsumed;
    }

    /**
     * Only 0 and 1 are accepted. A write failure is printed and not rethrown, so the setting may
     * silently not persist.
     */
    public void setStandbyMode(int mode) throws InvalidParameterException {
        if (mode != STANDBY_MODE_ACTIVE && mode != STANDBY_MODE_AUTO)
            throw new InvalidParameterException("Invalid StandbyMode Entry");
        String standbyModeValue = String.valueOf(mode);
        StandbyManagerPreference pref = new StandbyManagerPreference("StandByModeMenu", standbyModeValue);
        try {
            userPreferenceManager.write(pref);
        } catch (UnsupportedPreferenceException upso) {
            upso.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Arms the timer with the seconds left until the on timer, and arms nothing when there is none
     * or it has passed. It does not write WakeUpReason.
     */
    private void setPendingOnTimerToSBC() {
        long earliestTimeOut = getOnTime();
        if (earliestTimeOut > 0)
            try {
                standbyjni.setTimer(timerID, earliestTimeOut);
            } catch (com.fenrovex.eejni.common.util.ActiveStandbyException ase) {
                ase.printStackTrace();
            }
    } 

    /**
     * Picks the earlier of the on timer and the next recording, and records which one in
     * "WakeUpReason" before arming so initializeSM can tell after the wake. For example, an on
     * timer at 3000 and a recording at 5000 store ON_TIMER and arm 3000. With neither, nothing is
     * written or armed.
     */
    private void setEarliestTimerToSBC() {
        boolean onTimerAvailable = false;
        boolean recordingTimerAvailable = false;
        long earliestRecordingEventTime = 0;
        long onTimerTime = getOnTime();

        if (onTimerTime > 0)
            onTimerAvailable = true;
        recordingTimerAvailable = RecordingManager.checkForScheduledRecordings();

        if (recordingTimerAvailable)
            earliestRecordingEventTime = RecordingManager.getEarliestScheduleRecordingTime();

        try {

            if (onTimerAvailable) {
                if (recordingTimerAvailable) {
                    // A tie goes to the on timer.
                    if (onTimerTime <= earliestRecordingEventTime) {
                        writeTimerReasonToPersistence(ON_TIMER);
                        standbyjni.setTimer(timerID, onTimerTime);
                    } else {
                        writeTimerReasonToPersistence(RECORDING_TIMER);
                        standbyjni.setTimer(timerID, earliestRecordingEventTime);
                    }
                } else {
                    writeTimerReasonToPersistence(ON_TIMER);
                    standbyjni.setTimer(timerID, onTimerTime);
                }
            } else if (recordingTimerAvailable) {
                writeTimerReasonToPersistence(RECORDING_TIMER);
                standbyjni.setTimer(timerID, earliestRecordingEventTime);
            }
        } catch (com.fenrovex.eejni.common.util.ActiveStandbyException ase) {
            ase.printStackTrace();
        } catch (UnsupportedPreferenceException upso) {
            upso.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Runs the on-to-standby transition whatever the current mode is.
     */
    public void goToStandby() {
        onToStandby();
    }

    public int queryWakeUPReason() {
        return wakeUPReason;
    }

    public long queryWakeUPKey() {
        return wakeUPKey;
    }
    /**
     * Marks the wake up as handled so later queries do not report it again.
     */
    public void resetWakeUPReason()
    {
   	 wakeUPReason = REASON_DEFAULT;
   	 wakeUPKey = 0;
    }

    /**
     * Returns 0 or 1. A missing, unparsable or out-of-range stored value is rewritten as on, and
     * on is returned.
     */
    private int getPreviousStateOfDTV() {
       int previousStateDTV = DTV_STATE_ON; // On State is default
       StandbyManagerPreference preference = new StandbyManagerPreference("DTV state");
       userPreferenceManager.read(preference);
       if (preference.getMostFavourite() == null) {
            storeDTVState(DTV_STATE_ON);
            previousStateDTV = DTV_STATE_ON;
        }
        else
        {
            String result = preference.getMostFavourite();
            try{
               previousStateDTV = Integer.parseInt(result);
            }
            catch (NumberFormatException nfe) {
               Trace.debugLog(8,2,"Standby Manager:getPreviousStateOfDTV:Caught Number Format Exception");
               previousStateDTV = DTV_STATE_ON;
               storeDTVState(DTV_STATE_ON);
            }
            if((previousStateDTV < DTV_STATE_STANDBY) || (previousStateDTV > DTV_STATE_ON))
            {
               previousStateDTV = DTV_STATE_ON;
               storeDTVState(DTV_STATE_ON);
            }
        }
       return previousStateDTV;
    }

    /**
     * When nothing is stored, writes auto and returns it.
     */
    public int getStandbyMode() {
        int standbyMode = STANDBY_MODE_AUTO;
         StandbyManagerPreference preference = new StandbyManagerPreference("StandByModeMenu");
         userPreferenceManager.read(preference);
         if (preference.getMostFavourite() == null) {
             setStandbyMode(STANDBY_MODE_AUTO);
         }
         else
            standbyMode = Integer.parseInt(preference.getMostFavourite());
         /** Get The Standby Mode From Persistence */
         return standbyMode;
    }

    private void storeDTVState(int DTVState) {
        String standbyModeValue = String.valueOf(DTVState);
        StandbyManagerPreference pref = new StandbyManagerPreference("DTV state", standbyModeValue);
        try {
            userPreferenceManager.write(pref);
        } catch (UnsupportedPreferenceException upso) {
            upso.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * ON_Timer holds an absolute time in milliseconds, compared with currentTimeMillis. The result
     * is the seconds remaining, truncated by integer division before the round, or -1 if unset or
     * not in the future. For example, 90,500 ms ahead gives 90.
     */
    private long getOnTime() {
        long onTime = -1;
        StandbyManagerPreference preference = new StandbyManagerPreference("ON_Timer");
        userPreferenceManager.read(preference);

        if (preference.getMostFavourite() != null) {
            String result = preference.getMostFavourite();
            onTime = Long.parseLong(result);
            long currentDate = System.currentTimeMillis();
            if (onTime > currentDate) {
                onTime = Math.round((onTime - currentDate) / 1000);
            } else {
                onTime = -1;
            }
        }
        return onTime;
    }

    /**
     * Exceptions propagate, so setEarliestTimerToSBC skips arming the timer when the reason could
     * not be stored.
     */
    private void writeTimerReasonToPersistence(int timerReason) throws UnsupportedPreferenceException, IOException, SecurityException {
        String timerReasonToStore = String.valueOf(timerReason);
        StandbyManagerPreference pref = new StandbyManagerPreference("WakeUpReason", timerReasonToStore);
        userPreferenceManager.write(pref);
    }

    /**
     * Returns -1 when no reason is stored; initializeSM then matches neither timer branch.
     */
    private int readTimerReasonFromPersistence() {
        int wakeUPReason = -1;
        StandbyManagerPreference pref = new StandbyManagerPreference("WakeUpReason");
        userPreferenceManager.read(pref);
        if (pref.getMostFavourite() != null) {
            String wakeReason = pref.getMostFavourite();
            wakeUPReason = Integer.parseInt(wakeReason);
        }
        return wakeUPReason;
    }

    /**
     * Re-decides the standby mode, and only a passive result arms the next timer and tells the
     * native side; otherwise only DTVMode is updated.
     */
    public void notifyRecordingFinished() {
        determineDTVStandbyMode();
        if (DTVMode == 5) {
            setEarliestTimerToSBC();
            intimateSBCAboutState(5);
        }
    }

}
