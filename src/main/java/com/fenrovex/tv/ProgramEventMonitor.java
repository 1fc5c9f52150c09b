package com.fenrovex.tv;

import com.fenrovex.closedcaption.CCHandler;
import com.fenrovex.ocap.media.ClosedCaptioningControlImpl;
import com.fenrovex.util.threadpool.ThreadPool;
import com.sun.tv.media.content.video.mpeg.Handler;
import com.sun.tv.si.ProgramEventImpl;
import com.sun.tv.si.ProgramScheduleImpl;
import com.sun.tv.si.ServiceDetailsImpl;

import java.awt.Component;
import java.util.Date;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.tv.service.guide.ContentRatingAdvisory;
import javax.tv.service.guide.ProgramEvent;
import javax.tv.service.guide.ProgramScheduleChangeType;
import javax.tv.service.guide.ProgramScheduleEvent;
import javax.tv.service.guide.ProgramScheduleListener;

import org.davic.net.InvalidLocatorException;
import org.selvalix.media.MediaAccessConditionControl;
import org.selvalix.media.MediaPresentationEvaluationTrigger;
import org.selvalix.net.OcapLocator;

public class ProgramEventMonitor implements ProgramScheduleListener, STTListener, CurrentProgramEventMonitorControl
{

    private Handler handler = null;

    private DTVSIDataStore dataStore = DTVSIDataStore.getInstance();

    private ProgramEventImpl currentProgramEvent = null;

    /**
     * One static Timer, and so one timer thread, is shared by every monitor.
     */
    private static Timer timer = new Timer();

    private TimerTask timerTask = null;

    OcapLocator serviceLocator = null;

    private ProgramScheduleImpl programSchedule = null;

    private Vector listeners = new Vector(3);

    private static ThreadPool pool = ThreadPool.getInstance();

    public ProgramEventMonitor(Handler h)
    {
        handler = h;
    }

    /*
     * Updates the current program event for the given service and schedules a timer
     * for the end of the current event or the start of the next one.
     */
    public void updateProgramEvent(OcapLocator serviceLoc)
    {
        // recreate without the event ID
        try
        {
            // The event ID of -1 rebuilds the locator without an event ID, so the data store is
            // looked up by frequency and program number only. If that fails, the locator becomes
            // null and the lookup below runs with null.
            this.serviceLocator = new OcapLocator(serviceLoc.getFrequency(), serviceLoc.getProgramNumber(),
                    -1);
        } catch (InvalidLocatorException e)
        {
            this.serviceLocator = null;
            e.printStackTrace();
        }

        // Set the current ProgramEvent
        // and build the event list.
        long nearestDelta = Long.MAX_VALUE;
        ProgramEventImpl nextProgEvent = null;
        long timeDifference = -1;
        Date streamTimeDate = null;
        // This must run before the schedule is reassigned. It unregisters from the previous
        // schedule and the stream time source and clears currentProgramEvent, so the search starts
        // with no current event.
        cancelTimer();

        ServiceDetailsImpl serviceDetails = null;
        serviceDetails = dataStore.getServiceDetails(serviceLocator);

        programSchedule = null;
        if (serviceDetails != null)
        {
            programSchedule = (ProgramScheduleImpl) serviceDetails.getProgramSchedule();
        }
        if (programSchedule != null)
        {

            // get the list of ProgramEventImpl
            Enumeration progEnum = programSchedule.getProgramEvents().elements();

            // now find the current one
            // while looking for the next one too...
            streamTimeDate = (StreamTime.getInstance()).getStreamTime();
            if (streamTimeDate != null)
            {
                timeDifference = streamTimeDate.getTime();
            }
            // A missing stream time, or one at or before the epoch, skips the search, so there is
            // no current event and no timer.
            if (progEnum != null && timeDifference > 0)
            {
                while (progEnum.hasMoreElements())
                {
                    ProgramEventImpl tempProgEvent = (ProgramEventImpl) progEnum.nextElement();
                    // A delta of 0 is treated as the event containing the stream time, and a
                    // positive delta as an event still to start.
                    long timeDelta = tempProgEvent.compareWithTime(timeDifference);
                    if (timeDelta == 0)
                    {
                        // its the right one!
                        currentProgramEvent = tempProgEvent;
                        // A current event wins, so any nextProgEvent found earlier is ignored.
                        break;
                    }
                    if (timeDelta > 0 && timeDelta < nearestDelta)
                    {
                        // gives us the nearest start time
                        // that is greater than us
                        nearestDelta = timeDelta;
                        nextProgEvent = tempProgEvent;
                    }
                }
            }
            // at this point we have either the current, or the next starting one..
            // and both are good to us.
            programSchedule.addListener(this);
            DTVSIDataManager.getInstance().addStreamTimeChangedListener(this);
        }
        // With neither a current nor a future event, no timer runs. Only a schedule change or a
        // timer set by a later call brings the monitor back here.
        if (currentProgramEvent == null)
        {
            // no current
            if (nextProgEvent != null)
            {
                // we have something in the future
                // so do the timer for this
                updateTimer(nextProgEvent, false);
            }// else do nothing as we have no timer to set.
        }
        else
        {
            // we have a current one, so do the timer for this
            updateTimer(currentProgramEvent, true);
        }

    }// end of updateProgramEvent()

    public synchronized void cancelTimer()
    {
        if (timerTask != null)
        {
            timerTask.cancel();
            timerTask = null;
        }
        if (programSchedule != null)
        {
            programSchedule.removeListener(this);
        }
        DTVSIDataManager.getInstance().removeStreamTimeChangedListener(this);
        if (currentProgramEvent != null)
        {
            currentProgramEvent = null;
        }
    }

    private synchronized void updateTimer(ProgramEventImpl progEvent, boolean isCurrentEvent)
    {
        // do new timer
        // expires at end of progEvents
        // or if progEvent is in future, then start of progEvent
        // first get the delay as a long.
        if (progEvent == null)
            return;
        Date timeToSet = null;
        long timeDifference = -1;
        Date streamTimeDate = (StreamTime.getInstance()).getStreamTime();
        if (null != streamTimeDate)
        {
            timeDifference = streamTimeDate.getTime();
        }

        if (timeDifference != -1)
        {
            if (isCurrentEvent)
            {
                // its all relative to now
                timeToSet = progEvent.getEndTime();

                timeDifference = timeToSet.getTime() - timeDifference;

            }
            else
            {
                // not current event, so deal with the start time
                timeToSet = progEvent.getStartTime();
                // now get the duration from now to then.
                timeDifference = timeToSet.getTime() - timeDifference;

            }
            // A fresh task is needed each time because a TimerTask cannot be scheduled again once
            // scheduled or cancelled.
            timerTask = new ProgramEventTimer(this);
            // Timer.schedule rejects negative delays. An end or start time already passed
            // therefore fires at once. For example, a stream time of 10:00:00 and an end of
            // 10:30:00 give 1,800,000 ms.
            if (timeDifference < 0)
                timeDifference = 0;
            timer.schedule(timerTask, timeDifference);
        }
        // without a stream time no timer is set; we'll come through again later.
    }

    public ProgramEvent getCurrentProgramEvent()
    {
        return currentProgramEvent;
    }

    /***********************************************************************************************
     * Called when a timer has gone off.
     **********************************************************************************************/
    public void taskHasRun()
    {
        // The event is recomputed before notification, so listeners reading getCurrentProgramEvent
        // see the new value.
        updateProgramEvent(serviceLocator);
        programEventHasChanged(MediaPresentationEvaluationTrigger.CURRENT_PROGRAM_EVENT_CHANGED);
    }

    /***********************************************************************************************
     * Informs the access condition control of the given trigger, the closed caption control of
     * the program event change, and the registered listeners.
     **********************************************************************************************/
    private void programEventHasChanged(MediaPresentationEvaluationTrigger trigger)
    {
        // A null trigger skips only the access condition control. Closed captions and listeners
        // are still told.
        if (trigger != null)
        {
            // conditions have changed

            // get the mediaCtl
            int currentHandlerState = handler.getState();
            // Because && binds tighter than ||, this reads (state 500 and target 600) or state
            // 600.
            if (currentHandlerState == 500
                    && handler.getTargetState() == 600
                    || currentHandlerState == 600)
            {

                MediaAccessConditionControl mAC = (MediaAccessConditionControl) handler
                        .getControl("org.selvalix.media.MediaAccessConditionControl");
                if (mAC != null)
                {
                    mAC.conditionHasChanged(trigger);
                }
            }
        }

        // and also do the closed caption
        CCHandler cc = (ClosedCaptioningControlImpl) handler
                .getControl("org.selvalix.media.ClosedCaptioningControl");
        if (cc != null)
        {
            cc.notifyProgramEventChange();
        }
        notifyListeners();
    }

    // /////////////////////////////////////////////////////////////////
    // ProgramScheduleListener method
    // /////////////////////////////////////////////////////////////////
    public void notifyChange(ProgramScheduleEvent programScheduleEvent)
    {
        /*
         * if it relates to the current program event then reevaluate it.
         */
        if (ProgramScheduleChangeType.CURRENT_PROGRAM_EVENT == programScheduleEvent.getChangeType())
        {
            int newVal = 0;
            ContentRatingAdvisory oldAdvisory = null;
            ContentRatingAdvisory newAdvisory = null;
            if (currentProgramEvent != null)
                oldAdvisory = currentProgramEvent.getRating();
            updateProgramEvent(serviceLocator);
            if (currentProgramEvent != null)
                newAdvisory = currentProgramEvent.getRating();

            // An equal, non-null rating counts as unchanged. A null new rating, including null
            // before and after, is reported as a rating change.
            if ((null != newAdvisory) && newAdvisory.equals(oldAdvisory))
            {

                newVal = 1;
            }
            if (newVal == 0)
            {
                programEventHasChanged(MediaPresentationEvaluationTrigger.PROGRAM_EVENT_RATING_CHANGED);
            }
            else
            {
                programEventHasChanged(null);
            }
        }
    }

    public void notifyStreamTimeChange(Date date)
    {
        // A stream time change does not recompute the current event. It only re-evaluates and
        // notifies with the event already held.
        if (date != null)
        {
            programEventHasChanged(MediaPresentationEvaluationTrigger.CURRENT_PROGRAM_EVENT_CHANGED);
        }
    }

    /**
     * Null listeners are rejected, and adding a listener already present does nothing.
     */
    public void addProgramEventChangeListener(ProgramEventChangeListener listener)
    {
        if (listener == null)
        {
            throw new NullPointerException("The Listener is null");
        }
        synchronized (listeners)
        {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }
    }

    public void removeProgramEventChangeListener(ProgramEventChangeListener listener)
    {
        if (listener == null)
        {
            throw new NullPointerException("The Listener is null");
        }
        synchronized (listeners)
        {
            listeners.remove(listener);
        }
    }

    private void notifyListeners()
    {
        ProgramEventChangeListener listener = null;
        int count = 0;
        // Notifying from a snapshot lets listeners add or remove themselves during delivery.
        Vector localListeners = (Vector) listeners.clone();
        count = localListeners.size();
        for (int i = 0; i < count; i++)
        {
            listener = (ProgramEventChangeListener) localListeners.elementAt(i);
            NotifyProgramEventMonitorThread notifier = new NotifyProgramEventMonitorThread(
                    listener);
            // Delivery is handed to the shared pool, keyed by the listener, instead of running on
            // the calling thread.
            pool.addToPool(listener, notifier);
        }
    }

    // no control component is provided
    public Component getControlComponent()
    {
        return null;
    }
}
