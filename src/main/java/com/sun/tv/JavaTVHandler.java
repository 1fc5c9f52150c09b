package com.sun.tv;

import com.sun.tv.media.content.video.mpeg.Handler;

import java.awt.Component;
import java.io.IOException;
import java.util.Vector;

import javax.media.ClockStoppedException;
import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.GainControl;
import javax.media.IncompatibleSourceException;
import javax.media.IncompatibleTimeBaseException;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.Time;
import javax.media.TimeBase;
import javax.media.protocol.DataSource;
import javax.tv.locator.Locator;
import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceMediaHandler;

import org.selvalix.media.AlternativeMediaPresentationEvent;
import org.selvalix.media.NormalMediaPresentationEvent;
import org.selvalix.net.OcapLocator;

/**
 * The service media handler of a service context: it presents the service
 * through the JMF player that <code>Manager</code> makes for the service
 * locator (the <code>com.sun.tv</code> mpeg handler) and hands the player's
 * events on to its own listeners.
 */
public class JavaTVHandler implements ServiceMediaHandler, Player, ControllerListener {

    private OcapLocator serviceLocator = null;
    private Player player = null;
    private Vector listeners = new Vector();
    private boolean blocked = false;

    /**
     * Creates the handler and its player for a tuned service.
     *
     * @param serviceLocator the locator of the service
     * @throws IOException if the service's source cannot be connected
     * @throws NoPlayerException if JMF has no player for it
     */
    public JavaTVHandler(OcapLocator serviceLocator) throws IOException, NoPlayerException {
        // the SI manager joins the platform (JMF prefixes, SI routing) once
        SIManager.createInstance();
        this.serviceLocator = serviceLocator;
        player = Manager.createPlayer(new MediaLocator(serviceLocator.toString()));
        player.addControllerListener(this);
    }

    /**
     * Hands the player's events on to the listeners, noting whether the
     * presentation is blocked.
     */
    public void controllerUpdate(ControllerEvent event) {
        if (event instanceof AlternativeMediaPresentationEvent) {
            blocked = true;
        } else if (event instanceof NormalMediaPresentationEvent) {
            blocked = false;
        }
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((ControllerListener) copy.get(i)).controllerUpdate(event);
        }
    }

    /**
     * Makes the player present a new source: another service, or other
     * components of the same one.
     */
    public void setSource(DataSource source) throws IOException, IncompatibleSourceException {
        try {
            serviceLocator = new OcapLocator(source.getLocator().toExternalForm());
        } catch (org.davic.net.InvalidLocatorException e) {
            throw new IncompatibleSourceException("not a service locator: " + source.getLocator());
        }
        player.setSource(source);
    }

    /**
     * Tells whether the current program is blocked (alternative content is
     * presented).
     */
    public boolean isCurrentProgramBlocked() {
        return blocked;
    }

    /**
     * Tells the player that the signal of the service is lost (true) or back
     * (false).
     */
    public void notifyBlueScreenStatus(boolean noSignal) {
        if (player instanceof Handler) {
            ((Handler) player).notifyBlueScreenStatus(noSignal);
        }
    }

    /**
     * Returns the locators of the components being presented (a
     * <code>Locator[]</code>).
     */
    public Object getServiceContentLocators() {
        if (player instanceof Handler) {
            return ((Handler) player).getContentLocators();
        }
        return new Locator[] {serviceLocator};
    }

    public void addControllerListener(ControllerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeControllerListener(ControllerListener listener) {
        listeners.remove(listener);
    }

    public void prefetch() {
        player.prefetch();
    }

    public void start() {
        player.start();
    }

    public void stop() {
        player.stop();
    }

    public void close() {
        player.close();
    }

    public int getState() {
        return player.getState();
    }

    public int getTargetState() {
        return player.getTargetState();
    }

    public void realize() {
        player.realize();
    }

    public void deallocate() {
        player.deallocate();
    }

    public Time getStartLatency() {
        return player.getStartLatency();
    }

    public Control[] getControls() {
        return player.getControls();
    }

    public Control getControl(String forName) {
        return player.getControl(forName);
    }

    public Time getDuration() {
        return player.getDuration();
    }

    public void setTimeBase(TimeBase master) throws IncompatibleTimeBaseException {
        player.setTimeBase(master);
    }

    public TimeBase getTimeBase() {
        return player.getTimeBase();
    }

    public void syncStart(Time at) {
        player.syncStart(at);
    }

    public void setStopTime(Time stopTime) {
        player.setStopTime(stopTime);
    }

    public Time getStopTime() {
        return player.getStopTime();
    }

    public void setMediaTime(Time now) {
        player.setMediaTime(now);
    }

    public Time getMediaTime() {
        return player.getMediaTime();
    }

    public long getMediaNanoseconds() {
        return player.getMediaNanoseconds();
    }

    public Time getSyncTime() {
        return player.getSyncTime();
    }

    public Time mapToTimeBase(Time t) throws ClockStoppedException {
        return player.mapToTimeBase(t);
    }

    public float getRate() {
        return player.getRate();
    }

    public float setRate(float factor) {
        return player.setRate(factor);
    }

    public Component getVisualComponent() {
        return player.getVisualComponent();
    }

    public Component getControlPanelComponent() {
        return player.getControlPanelComponent();
    }

    public GainControl getGainControl() {
        return player.getGainControl();
    }

    public void addController(Controller newController) throws IncompatibleTimeBaseException {
        player.addController(newController);
    }

    public void removeController(Controller oldController) {
        player.removeController(oldController);
    }
}
