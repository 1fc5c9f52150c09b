package com.sun.tv.media.content.video.mpeg;

import com.fenrovex.closedcaption.ClosedCaptionException;
import com.fenrovex.davic.media.AudioLanguageControlImpl;
import com.fenrovex.davic.media.FreezeControlImpl;
import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.util.AVException;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.multisource.AVChannels;
import com.fenrovex.multisource.AVRequestor;
import com.fenrovex.multisource.AVSourceTypes;
import com.fenrovex.multisource.AudioChannel;
import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.TunerDemuxInfo;
import com.fenrovex.multisource.VideoChannel;
import com.fenrovex.ocap.media.AlternativeMediaPresentationEventImpl;
import com.fenrovex.ocap.media.ClosedCaptioningControlImpl;
import com.fenrovex.ocap.media.MediaAccessConditionControlImpl;
import com.fenrovex.ocap.media.NormalMediaPresentationEventImpl;
import com.fenrovex.tv.CCAvailabilityInformer;
import com.fenrovex.tv.DTVSIDataManager;
import com.fenrovex.tv.DTVSIDataStore;
import com.fenrovex.tv.PmtListener;
import com.fenrovex.tv.ProgramEventMonitor;
import com.fenrovex.tv.TransportDetails;
import com.sun.tv.media.content.video.external.ExternalInputConstants;
import com.sun.tv.media.util.AbstractHandler;
import com.sun.tv.media.util.MediaThread;
import com.sun.tv.si.ProgramEventImpl;
import com.sun.tv.si.ProgramScheduleImpl;
import com.sun.tv.si.ServiceComponentImpl;
import com.sun.tv.si.ServiceDetailsImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.media.ClockStartedError;
import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerClosedEvent;
import javax.media.ControllerEvent;
import javax.media.DataStarvedEvent;
import javax.media.DeallocateEvent;
import javax.media.Duration;
import javax.media.IncompatibleSourceException;
import javax.media.IncompatibleTimeBaseException;
import javax.media.NotRealizedError;
import javax.media.PrefetchCompleteEvent;
import javax.media.StartEvent;
import javax.media.StopByRequestEvent;
import javax.media.Time;
import javax.media.TimeBase;
import javax.media.protocol.DataSource;
import javax.tv.locator.Locator;
import javax.tv.service.guide.ProgramScheduleChangeType;
import javax.tv.service.guide.ProgramScheduleEvent;
import javax.tv.service.guide.ProgramScheduleListener;
import javax.tv.service.navigation.StreamType;

import org.davic.media.MediaFreezeException;
import org.davic.media.ResourceWithdrawnEvent;
import org.davic.net.InvalidLocatorException;
import org.dvb.user.GeneralPreference;
import org.dvb.user.Preference;
import org.dvb.user.UserPreferenceManager;
import org.selvalix.media.MediaPresentationEvaluationTrigger;
import org.selvalix.net.OcapLocator;

/**
 * The JMF player of broadcast services (<code>ocap://</code> locators).
 * <p>
 * Prefetching reads the service's components from the SI data store (waiting
 * for the PMT when it has not been received yet), sets the video, audio and
 * PCR PIDs on the demultiplexer that plays the service and connects the AV
 * decoders and the video plane through the <code>InterfaceManager</code>.
 * Starting waits for the guide of the service when none of it is received
 * yet, evaluates the media access conditions (ratings, media access
 * handler), which posts a normal or an alternative media presentation event,
 * and then starts the decoders unless the presentation is blocked. The components presented are the ones the
 * source locator names by PID, else the first video and the preferred audio.
 */
public class Handler extends AbstractHandler implements AVRequestor, CCAvailabilityInformer {

    /** How long prefetching waits for the PMT of the service (ms). */
    private static final int PMT_WAIT = 3000;

    /** How long starting waits for the guide of the service (ms). */
    private static final int GUIDE_WAIT = 1000;

    private DataSource source = null;
    private OcapLocator serviceLocator = null;
    private int[] requestedPids = null;

    private Demultiplexer demux = null;
    private VideoChannel videoChannel = null;
    private AudioChannel audioChannel = null;

    private int videoPid = -1;
    private int audioPid = -1;
    private int pcrPid = -1;
    private Locator[] contentLocators = new Locator[0];

    private boolean blocked = false;
    private boolean frozen = false;
    private boolean signalLost = false;

    private final Object tableLock = new Object();
    private boolean tableReceived = false;

    private ProgramEventMonitor programEventMonitor = null;
    private MediaAccessConditionControlImpl mediaAccessControl = null;
    private ClosedCaptioningControlImpl closedCaptioningControl = null;
    private Control[] controls = null;

    /**
     * Creates a player; JMF gives it its source with <code>setSource</code>.
     */
    public Handler() {
        super("mpeg.Handler events");
        programEventMonitor = new ProgramEventMonitor(this);
        mediaAccessControl = new MediaAccessConditionControlImpl(this);
        closedCaptioningControl = new ClosedCaptioningControlImpl(this);
        controls = new Control[] {
            mediaAccessControl,
            closedCaptioningControl,
            new AudioLanguageControlImpl(this),
            new FreezeControlImpl(this),
            programEventMonitor
        };
    }

    // ------------------------------------------------------------------
    // source

    /**
     * Sets the source to play. A prefetched player gives up its components;
     * a started one presents those of the new source at once.
     *
     * @throws IncompatibleSourceException if the source is not one this
     *         player plays
     */
    public void setSource(DataSource newSource) throws IOException, IncompatibleSourceException {
        // The source is checked before anything changes, so a rejected source leaves the current
        // source, PIDs and state as they were.
        if (!acceptsSource(newSource)) {
            throw new IncompatibleSourceException("not a source of " + getClass().getName());
        }
        OcapLocator locator = null;
        try {
            // The source locator is parsed again as an OcapLocator to get its PIDs and its
            // service. A parse failure is an error only for the ocap DataSource. Other accepted
            // sources go on with no service locator, so selectComponents finds nothing and
            // prefetching posts a DataStarvedEvent.
            locator = new OcapLocator(newSource.getLocator().toExternalForm());
        } catch (InvalidLocatorException e) {
            if (newSource instanceof com.sun.tv.media.protocol.ocap.DataSource) {
                throw new IncompatibleSourceException("bad locator " + newSource.getLocator());
            }
        }
        boolean restart = false;
        synchronized (stateLock) {
            int previous = state;
            // A started player stops its decoders and source first, which saves the media time in
            // mediaStartNanos for the restart below.
            if (previous == Started) {
                stopPresentation();
            }
            // Only a different source gives up PIDs and decoders; setting the same source again
            // keeps them until doPrefetch selects anew.
            if (source != null && source != newSource && previous >= Prefetched) {
                releaseComponents();
                state = Realized;
            }
            source = newSource;
            requestedPids = null;
            serviceLocator = null;
            if (locator != null) {
                requestedPids = locator.getPIDs();
                try {
                    // The service locator keeps only frequency and program number, so SI lookups
                    // and the demultiplexer see the whole service. The PIDs the source names stay
                    // in requestedPids and narrow the choice later.
                    serviceLocator = new OcapLocator(locator.getFrequency(),
                            locator.getProgramNumber(), -1);
                } catch (InvalidLocatorException e) {
                    serviceLocator = null;
                }
            }
            // Prefetching runs here under the lock; starting runs after the lock is released,
            // because start waits for the guide outside the lock. If prefetching fails, the player
            // stays Realized and is not restarted.
            if (previous == Started && doPrefetch()) {
                restart = true;
            }
        }
        if (restart) {
            start();
        }
    }

    /**
     * Returns the source this player plays.
     */
    public DataSource getDataSource() {
        return source;
    }

    /**
     * Tells whether this player plays the given source: the ocap sources.
     */
    protected boolean acceptsSource(DataSource ds) {
        return ds instanceof com.sun.tv.media.protocol.ocap.DataSource;
    }

    /**
     * Returns the demultiplexer that plays the source.
     */
    protected Demultiplexer findDemux() throws IOException {
        try {
            // Any failure becomes an IOException, which doPrefetch catches and turns into a
            // DataStarvedEvent.
            return InterfaceManager.getInstance().getDemuxToAVPlay(serviceLocator);
        } catch (Exception e) {
            throw new IOException("no demultiplexer for " + serviceLocator + ": " + e);
        }
    }

    /**
     * Reads the components of the service from the SI data store, waiting for
     * the PMT if none are known, and chooses the PIDs to present.
     *
     * @return true if there is something to present
     */
    protected boolean selectComponents() {
        if (serviceLocator == null) {
            return false;
        }
        DTVSIDataStore store = DTVSIDataStore.getInstance();
        ServiceDetailsImpl details = store.getServiceDetails(serviceLocator);
        ArrayList components = (details == null) ? null : details.getServiceComponents();
        // Waits for the PMT at most once, up to PMT_WAIT (3000 ms). The caller holds the state
        // lock, so setSource, start and stop on other threads block for that long.
        if (components == null || components.isEmpty()) {
            waitForPmt();
            details = store.getServiceDetails(serviceLocator);
            components = (details == null) ? null : details.getServiceComponents();
        }
        if (components == null || components.isEmpty()) {
            return false;
        }
        ArrayList video = new ArrayList();
        ArrayList audio = new ArrayList();
        for (int i = 0; i < components.size(); i++) {
            ServiceComponentImpl sc = (ServiceComponentImpl) components.get(i);
            if (sc == null || !isRequested(sc.getComponentPid())) {
                continue;
            }
            // Only the first requested video component is presented (see newVideo).
            if (StreamType.VIDEO.equals(sc.getStreamType())) {
                video.add(new int[] {sc.getComponentPid()});
            } else if (StreamType.AUDIO.equals(sc.getStreamType())) {
                audio.add(sc);
            }
        }
        int newVideo = video.isEmpty() ? -1 : ((int[]) video.get(0))[0];
        int newAudio = -1;
        String language = preferredAudioLanguage();
        // Takes the first audio whose language equals the preferred one, ignoring case, else the
        // first requested audio. Example: with preference "eng" and audio in languages "spa" then
        // "ENG", the second one's PID is chosen.
        for (int i = 0; i < audio.size() && newAudio == -1; i++) {
            ServiceComponentImpl sc = (ServiceComponentImpl) audio.get(i);
            if (language != null && language.equalsIgnoreCase(sc.getAssociatedLanguage())) {
                newAudio = sc.getComponentPid();
            }
        }
        if (newAudio == -1 && !audio.isEmpty()) {
            newAudio = ((ServiceComponentImpl) audio.get(0)).getComponentPid();
        }
        // details is not null here, since components came from it. A PCR PID of 0 or less falls
        // back to the video PID: PCR 0 and video 0x31 give 0x31. An audio-only service then passes
        // -1.
        int newPcr = details.getPcrPid();
        // False when the source's PIDs match no video and no audio component.
        return setPids(newVideo, newAudio, (newPcr > 0) ? newPcr : newVideo);
    }

    /**
     * Records the PIDs to present and builds the content locators.
     *
     * @return true if there is a video or an audio PID
     */
    protected boolean setPids(int video, int audio, int pcr) {
        // releaseComponents passes -1 for all three, which also empties contentLocators.
        videoPid = video;
        audioPid = audio;
        pcrPid = pcr;
        ArrayList locators = new ArrayList();
        int[] pids = new int[] {video, audio};
        for (int i = 0; i < pids.length; i++) {
            // An absent PID or service locator adds no locator, so contentLocators can be empty. A
            // locator that fails to build is printed and skipped.
            if (pids[i] == -1 || serviceLocator == null) {
                continue;
            }
            try {
                // Each content locator names the service plus just that one component PID.
                locators.add(new OcapLocator(serviceLocator.getFrequency(),
                        serviceLocator.getProgramNumber(), -1, new int[] {pids[i]}, -1, null));
            } catch (InvalidLocatorException e) {
                e.printStackTrace();
            }
        }
        contentLocators = (Locator[]) locators.toArray(new Locator[locators.size()]);
        return video != -1 || audio != -1;
    }

    private boolean isRequested(int pid) {
        // A source that names no PIDs selects every component.
        if (requestedPids == null || requestedPids.length == 0) {
            return true;
        }
        for (int i = 0; i < requestedPids.length; i++) {
            if (requestedPids[i] == pid) {
                return true;
            }
        }
        return false;
    }

    private String preferredAudioLanguage() {
        // Any runtime failure reading the preference gives null; then the first audio is chosen.
        try {
            Preference preference = new GeneralPreference(UserPreferenceManager.USER_AUDIO_LANG);
            UserPreferenceManager.getInstance().read(preference);
            return preference.getMostFavourite();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Asks the demultiplexer for the PMT of the service (when its PID is
     * known from the PAT) and waits until the SI data manager has processed
     * it, or the wait times out.
     */
    private void waitForPmt() {
        PmtListener listener = new PmtListener() {
            // Runs on the SI data manager's thread; it only sets the flag and wakes the waiter.
            public void notifyPmtChange(Locator locator, TunerDemuxInfo info) {
                tableReceived();
            }
        };
        DTVSIDataManager manager = DTVSIDataManager.getInstance();
        // The flag is cleared before registering and requesting. A PMT processed between
        // registration and the wait is not lost, and one from an earlier wait is not taken for
        // this one.
        synchronized (tableLock) {
            tableReceived = false;
        }
        manager.addPmtProcessedListener(listener, serviceLocator);
        try {
            requestPmt();
            awaitTable(PMT_WAIT);
        } finally {
            // The listener is removed even when the request or the wait throws.
            manager.removePmtProcessedListener(listener, serviceLocator);
        }
    }

    /**
     * Waits, when no program event of the service is received yet, until its
     * current program event is, or the wait times out: the media access
     * conditions are evaluated on the program that is on.
     */
    private void waitForGuide() {
        ServiceDetailsImpl details = DTVSIDataStore.getInstance().getServiceDetails(serviceLocator);
        // A service without a guide is not waited for.
        ProgramScheduleImpl schedule = (details == null) ? null
                : (ProgramScheduleImpl) details.getProgramSchedule();
        if (schedule == null) {
            return;
        }
        ProgramScheduleListener listener = new ProgramScheduleListener() {
            public void notifyChange(ProgramScheduleEvent event) {
                // Only a change of the current program event ends the wait.
                if (event.getChangeType() == ProgramScheduleChangeType.CURRENT_PROGRAM_EVENT) {
                    tableReceived();
                }
            }
        };
        synchronized (tableLock) {
            tableReceived = false;
        }
        // Registered before the emptiness check, so an event arriving between the check and the
        // wait still sets the flag.
        schedule.addListener(listener);
        try {
            // Waits only while the schedule holds no program events, at most GUIDE_WAIT (1000 ms).
            if (schedule.getProgramEvents().isEmpty()) {
                awaitTable(GUIDE_WAIT);
            }
        } finally {
            schedule.removeListener(listener);
        }
    }

    private void tableReceived() {
        synchronized (tableLock) {
            tableReceived = true;
            tableLock.notifyAll();
        }
    }

    private void awaitTable(int wait) {
        synchronized (tableLock) {
            // The deadline is fixed once, so spurious wake-ups do not extend the wait. Example: a
            // 3000 ms wait woken at 1200 ms with no table waits another 1800 ms.
            long end = System.currentTimeMillis() + wait;
            while (!tableReceived) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    tableLock.wait(left);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early; the caller goes on as on a timeout.
                    break;
                }
            }
        }
    }

    private void requestPmt() {
        DTVSIDataStore store = DTVSIDataStore.getInstance();
        TransportDetails details = store.getTransportDetails(serviceLocator.getFrequency());
        // Nothing is requested without transport details for the frequency or without a
        // demultiplexer (the one findDemux just set).
        if (details == null || demux == null) {
            return;
        }
        short pmtPid = details.getPmtPid(serviceLocator.getProgramNumber());
        // A PMT PID of 0 or less is taken as unknown, and the wait then relies on the PMT arriving
        // by itself.
        if (pmtPid > 0) {
            try {
                demux.setDataPid(new int[] {pmtPid}, 2);
            } catch (DemuxException e) {
                e.printStackTrace();
            }
        }
    }

    // ------------------------------------------------------------------
    // state transitions

    /**
     * Prefetches asynchronously: components, PIDs and AV decoders. Posts a
     * <code>PrefetchCompleteEvent</code>, or a <code>DataStarvedEvent</code>
     * if the service has nothing to present.
     */
    public void prefetch() {
        synchronized (stateLock) {
            // The target is only raised, never lowered, by prefetch.
            if (targetState < Prefetched) {
                targetState = Prefetched;
            }
            // A prefetched or started player posts PrefetchCompleteEvent at once, with the current
            // state as both previous and new state.
            if (state >= Prefetched) {
                postEvent(new PrefetchCompleteEvent(this, state, state, targetState));
                return;
            }
        }
        MediaThread prefetcher = new MediaThread("mpeg.Handler prefetch") {
            public void run() {
                synchronized (stateLock) {
                    // Checked again under the lock: another prefetch, start or setSource may have
                    // prefetched meanwhile.
                    if (state < Prefetched) {
                        doPrefetch();
                    }
                }
            }
        };
        prefetcher.useControlPriority();
        prefetcher.start();
    }

    /**
     * Does the work of prefetching; called holding the state lock.
     *
     * @return true if the player is prefetched
     */
    private boolean doPrefetch() {
        if (state < Realized) {
            realize();
        }
        // Recorded after realizing, so the event reports the state prefetching began from.
        int previous = state;
        state = Prefetching;
        boolean ok = false;
        try {
            demux = findDemux();
            if (demux != null && selectComponents()) {
                // Demultiplexer slots: 0 video, 1 audio, 2 PCR, the same slots releaseComponents
                // clears. An absent component passes -1.
                demux.setAVPid(videoPid, 0);
                demux.setAVPid(audioPid, 1);
                demux.setAVPid(pcrPid, 2);
                // The decoders are connected only after the PIDs are set, with this player as the
                // AVRequestor.
                AVChannels channels = InterfaceManager.getInstance().connectAVChannels(demux,
                        this, AVSourceTypes.DEMUX, AVSourceTypes.DEMUX);
                if (channels != null) {
                    videoChannel = channels.getVideoChannel();
                    audioChannel = channels.getAudioChannel();
                    ok = true;
                }
            }
        } catch (Exception e) {
            Trace.debugLog(8, 2, "JAVATV: mpeg.Handler: prefetch failed: " + e);
        }
        // Any failure, including a thrown exception, drops state and target to Realized; a pending
        // start then returns without a StartEvent.
        if (!ok) {
            state = Realized;
            targetState = Realized;
            postEvent(new DataStarvedEvent(this, Prefetching, Realized, Realized, getMediaTime()));
            return false;
        }
        state = Prefetched;
        postEvent(new PrefetchCompleteEvent(this, previous, Prefetched, targetState));
        return true;
    }

    /**
     * Starts presenting: prefetches if needed, evaluates the media access
     * conditions of the new service on its current program, then starts the source and the decoders,
     * unless the evaluation blocked the presentation.
     */
    public void start() {
        synchronized (stateLock) {
            targetState = Started;
            if (state == Started) {
                return;
            }
            // Prefetching happens synchronously on the caller's thread when needed. On failure
            // doPrefetch has already posted DataStarvedEvent.
            if (state < Prefetched && !doPrefetch()) {
                return;
            }
        }
        // The guide wait and the access evaluation run without the state lock, so stop, deallocate
        // or setSource may run meanwhile.
        if (serviceLocator != null) {
            waitForGuide();
            mediaAccessControl.conditionHasChanged(
                    MediaPresentationEvaluationTrigger.NEW_SELECTED_SERVICE);
        }
        synchronized (stateLock) {
            // Starts only if nothing stopped, deallocated or changed the target during the
            // evaluation.
            if (state == Prefetched && targetState == Started) {
                doStart();
            }
        }
    }

    private boolean doStart() {
        try {
            // The source and clock start even when blocked or without signal. The player is then
            // Started with its decoders stopped until playMedia or notifyBlueScreenStatus starts
            // them.
            if (!signalLost && !blocked) {
                startDecoders();
            }
            source.start();
        } catch (Exception e) {
            Trace.debugLog(8, 2, "JAVATV: mpeg.Handler: start failed: " + e);
            // On failure the player stays Prefetched and reports it in all three states.
            postEvent(new DataStarvedEvent(this, Prefetched, Prefetched, Prefetched,
                    getMediaTime()));
            return false;
        }
        // Read after the decoders and source started. Media time continues from mediaStartNanos,
        // which stopPresentation saved.
        timeBaseStartNanos = timeBase.getNanoseconds();
        state = Started;
        postEvent(new StartEvent(this, Prefetched, Started, Started,
                new Time(mediaStartNanos), new Time(timeBaseStartNanos)));
        return true;
    }

    /**
     * Stops presenting; the player stays prefetched.
     */
    public void stop() {
        synchronized (stateLock) {
            // A player that is not started only has its target lowered. This cancels a pending
            // start (start checks targetState), and no event is posted.
            if (state != Started) {
                if (targetState > state) {
                    targetState = state;
                }
                return;
            }
            stopPresentation();
            state = Prefetched;
            targetState = Prefetched;
        }
        // The timer is cancelled and the event posted after the lock is released.
        programEventMonitor.cancelTimer();
        postEvent(new StopByRequestEvent(this, Started, Prefetched, Prefetched, getMediaTime()));
    }

    private void stopPresentation() {
        // Saved before stopping, so a later start resumes the media time from here.
        mediaStartNanos = getMediaNanoseconds();
        try {
            stopDecoders();
            if (source != null) {
                source.stop();
            }
        } catch (Exception e) {
            Trace.debugLog(8, 2, "JAVATV: mpeg.Handler: stop: " + e);
        }
        // Stopped decoders are no longer frozen; videoResume then throws until videoFreeze is
        // called again.
        frozen = false;
    }

    /**
     * Gives up the PIDs and the AV decoders.
     *
     * @throws ClockStartedError if the player is started
     */
    public void deallocate() {
        int previous;
        synchronized (stateLock) {
            if (state == Started) {
                // JMF does not allow deallocating a started controller.
                throw new ClockStartedError("deallocate cannot be used on a started controller.");
            }
            previous = state;
            if (state >= Prefetching) {
                releaseComponents();
                state = Realized;
            }
            // The target follows the state, so a start waiting for the guide does not go on.
            targetState = state;
        }
        try {
            // Closed captions are disconnected on every deallocate; a failure is only logged and
            // DeallocateEvent is still posted.
            closedCaptioningControl.disconnect();
        } catch (ClosedCaptionException e) {
            Trace.debugLog(8, 3, "JAVATV: mpeg.Handler: closed captions: " + e.getMessage());
        }
        postEvent(new DeallocateEvent(this, previous, state, state, getMediaTime()));
    }

    private void releaseComponents() {
        try {
            // Decoders stop before their PIDs are cleared. A failure is logged, and the fields are
            // reset anyway.
            stopDecoders();
            if (demux != null) {
                demux.clearAVPid(0);
                demux.clearAVPid(1);
                demux.clearAVPid(2);
            }
        } catch (Exception e) {
            Trace.debugLog(8, 2, "JAVATV: mpeg.Handler: release: " + e);
        }
        videoChannel = null;
        audioChannel = null;
        setPids(-1, -1, -1);
    }

    /**
     * Stops, deallocates and disconnects the source; the player cannot be
     * used afterwards.
     */
    public void close() {
        // Stopping first keeps deallocate from throwing ClockStartedError for a started player.
        stop();
        deallocate();
        programEventMonitor.cancelTimer();
        synchronized (stateLock) {
            if (source != null) {
                source.disconnect();
            }
            state = Unrealized;
            targetState = Unrealized;
        }
        postEvent(new ControllerClosedEvent(this));
        // The queue is killed after ControllerClosedEvent is posted, so that event is the last one
        // queued.
        eventQueue.kill();
    }

    private void startDecoders() throws AVException {
        // A decoder starts only when it has a PID to play; stopDecoders stops both regardless.
        if (videoChannel != null && videoPid != -1) {
            videoChannel.start();
        }
        if (audioChannel != null && audioPid != -1) {
            audioChannel.start();
        }
    }

    private void stopDecoders() throws AVException {
        if (videoChannel != null) {
            videoChannel.stop();
        }
        if (audioChannel != null) {
            audioChannel.stop();
        }
    }

    // ------------------------------------------------------------------
    // presentation control

    /**
     * Presents or blocks the service after its media access conditions were
     * evaluated, and posts a normal or an alternative media presentation
     * event.
     *
     * @param isBlur true to block the presentation
     * @param trigger what caused the evaluation
     */
    public void playMedia(boolean isBlur, MediaPresentationEvaluationTrigger trigger) {
        ControllerEvent event = null;
        synchronized (stateLock) {
            // Recorded even when not started, so doStart later keeps a blocked service dark.
            blocked = isBlur;
            try {
                if (state == Started) {
                    if (isBlur) {
                        stopDecoders();
                    } else if (!signalLost && !frozen) {
                        startDecoders();
                    }
                }
            } catch (AVException e) {
                Trace.debugLog(8, 2, "JAVATV: mpeg.Handler: playMedia: " + e);
            }
            Vector presented = new Vector();
            // A blocked presentation reports no presented components.
            for (int i = 0; i < contentLocators.length && !isBlur; i++) {
                presented.add(contentLocators[i]);
            }
            OcapLocator sourceLocator = null;
            try {
                // The event names the full source locator, PIDs included; an unparsable one falls
                // back to the service locator.
                sourceLocator = new OcapLocator(source.getLocator().toExternalForm());
            } catch (InvalidLocatorException e) {
                sourceLocator = serviceLocator;
            }
            if (isBlur) {
                event = new AlternativeMediaPresentationEventImpl(this, state, state, targetState,
                        new Vector(), new Vector(), presented, sourceLocator, trigger, true);
            } else {
                event = new NormalMediaPresentationEventImpl(this, state, state, targetState,
                        presented, sourceLocator, trigger, false);
            }
        }
        // Posted outside the lock.
        postEvent(event);
    }

    /**
     * Tells whether the presentation is blocked by the media access
     * conditions.
     */
    public boolean isCurrentProgramBlocked() {
        return blocked;
    }

    /**
     * Told when the signal of the service is lost (true) or back (false):
     * without signal the decoders are stopped, so the plane shows no stale
     * picture; when it is back they run again.
     */
    public void notifyBlueScreenStatus(boolean noSignal) {
        synchronized (stateLock) {
            // Recorded even when not started; doStart checks it.
            signalLost = noSignal;
            if (state != Started) {
                return;
            }
            try {
                if (noSignal) {
                    stopDecoders();
                } else if (!blocked && !frozen) {
                    if (videoChannel != null) {
                        // The video decoder is reset before running again once the signal is back.
                        videoChannel.resetDecoder();
                    }
                    startDecoders();
                }
            } catch (AVException e) {
                Trace.debugLog(8, 2, "JAVATV: mpeg.Handler: blue screen: " + e);
            }
        }
    }

    /**
     * Freezes the video on its current picture.
     *
     * @throws MediaFreezeException if the player is not presenting video
     */
    public void videoFreeze() throws MediaFreezeException {
        synchronized (stateLock) {
            // Only a started player presenting video can freeze.
            if (state != Started || videoChannel == null || videoPid == -1) {
                throw new MediaFreezeException();
            }
            try {
                videoChannel.freeze();
                frozen = true;
            } catch (AVException e) {
                throw new MediaFreezeException();
            }
        }
    }

    /**
     * Resumes the video frozen by <code>videoFreeze</code>.
     *
     * @throws MediaFreezeException if the video is not frozen
     */
    public void videoResume() throws MediaFreezeException {
        synchronized (stateLock) {
            // Only video frozen by videoFreeze can resume; stopping the presentation clears the
            // freeze.
            if (!frozen || videoChannel == null) {
                throw new MediaFreezeException();
            }
            try {
                videoChannel.resume();
                frozen = false;
            } catch (AVException e) {
                throw new MediaFreezeException();
            }
        }
    }

    /**
     * Brings the current program event of the service up to date.
     */
    public void updateCurrentProgramEvent() {
        if (serviceLocator != null) {
            programEventMonitor.updateProgramEvent(serviceLocator);
        }
    }

    /**
     * Returns the current program event of the service, or null.
     */
    public Object getCurrentProgramEvent() {
        return programEventMonitor.getCurrentProgramEvent();
    }

    /**
     * Returns the locators of the components being presented.
     */
    public Locator[] getContentLocators() {
        // A copy, so callers cannot change the player's array.
        Locator[] copy = new Locator[contentLocators.length];
        System.arraycopy(contentLocators, 0, copy, 0, copy.length);
        return copy;
    }

    /**
     * Told by the AV decoders when they stop for another user
     * (<code>RESORCE_WITHDRAWN</code>) or for tuning (<code>TUNE</code>).
     */
    public void requestAVStop(int reason) {
        boolean withdrawn = false;
        synchronized (stateLock) {
            // Ignored before prefetching, when no decoders are held.
            if (state < Prefetching) {
                return;
            }
            // Only a withdrawn resource posts an event; for TUNE the player drops to Realized
            // silently.
            if (reason == RESORCE_WITHDRAWN) {
                withdrawn = true;
            }
            if (state == Started) {
                mediaStartNanos = getMediaNanoseconds();
            }
            // The channels are dropped without stopping them. Demultiplexer PIDs and content
            // locators are kept.
            videoChannel = null;
            audioChannel = null;
            state = Realized;
            targetState = Realized;
        }
        if (withdrawn) {
            postEvent(new ResourceWithdrawnEvent(this));
        }
    }

    // ------------------------------------------------------------------
    // closed captions

    /**
     * Tells whether the current program carries closed captions; without
     * guide data they are taken to be available, as line 21 captions need
     * no announcement.
     */
    public boolean isCCAvailable() {
        Object event = getCurrentProgramEvent();
        // Without a ProgramEventImpl (none received, or another kind), captions are taken as
        // available.
        if (event instanceof ProgramEventImpl) {
            return ((ProgramEventImpl) event).isClosedCaptionAvailable();
        }
        return true;
    }

    /**
     * Tells whether the given program carries closed captions: only the
     * program this player presents is known.
     */
    public boolean isCCAvailable(int elementaryPid, int programNumber) {
        // Only the program this player presents is answered; any other is false.
        if (serviceLocator == null || serviceLocator.getProgramNumber() != programNumber) {
            return false;
        }
        return isCCAvailable();
    }

    /**
     * Returns the video decoder of this player, or null.
     */
    public VideoChannel getVideoChannel() {
        return videoChannel;
    }

    /**
     * Returns the source id of the decoder path: AV1 for the first
     * demultiplexer, AV2 for the second, ...
     */
    public int getSourceID() {
        if (demux == null) {
            return -1;
        }
        // Example: getAVSourceID 0 gives SOURCE_ID_AV1, and 1 gives the next id.
        return ExternalInputConstants.SOURCE_ID_AV1 + demux.getAVSourceID();
    }

    // ------------------------------------------------------------------
    // controls and events

    /**
     * Returns the controls: media access condition, closed captioning, audio
     * language, freeze and current program event monitor.
     */
    public Control[] getControls() {
        Control[] copy = new Control[controls.length];
        System.arraycopy(controls, 0, copy, 0, copy.length);
        return copy;
    }

    /**
     * Returns the control of the named class or interface, or null.
     */
    public Control getControl(String forName) {
        if (forName == null) {
            return null;
        }
        Class type = null;
        try {
            // A name that does not load gives null rather than an exception.
            type = Class.forName(forName);
        } catch (ClassNotFoundException e) {
            return null;
        }
        for (int i = 0; i < controls.length; i++) {
            // The first control in array order that is an instance of the named class or interface
            // wins.
            if (type.isInstance(controls[i])) {
                return controls[i];
            }
        }
        return null;
    }

    // ------------------------------------------------------------------
    // Controller, Clock, Duration, Player

    public Time getDuration() {
        // Duration comes from the source only if the source implements Duration.
        if (source instanceof Duration) {
            return ((Duration) source).getDuration();
        }
        return DURATION_UNKNOWN;
    }

    /**
     * Sets the time base of the clock.
     *
     * @throws NotRealizedError if the player is not realized
     */
    public void setTimeBase(TimeBase master) throws IncompatibleTimeBaseException {
        if (state < Realized) {
            throw new NotRealizedError("setTimeBase cannot be used on an unrealized player.");
        }
        super.setTimeBase(master);
    }

    public void addController(Controller newController) throws IncompatibleTimeBaseException {
        // Every call throws: this player never drives other controllers.
        throw new IncompatibleTimeBaseException("a broadcast player cannot drive other controllers");
    }
}
