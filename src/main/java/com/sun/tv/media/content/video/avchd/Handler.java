package com.sun.tv.media.content.video.avchd;

import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.tv.ElementaryComponent;
import com.fenrovex.tv.ServiceSelector;
import com.sun.tv.media.protocol.BasicPullDataSource;

import java.io.IOException;
import java.util.ArrayList;

import javax.media.Time;
import javax.media.protocol.DataSource;
import javax.media.protocol.Positionable;

import org.dvb.user.GeneralPreference;
import org.dvb.user.Preference;
import org.dvb.user.UserPreferenceManager;

/**
 * The JMF player of transport stream files (AVCHD <code>.mts</code>,
 * <code>.m2ts</code>) read by the media file reader. It plays like the
 * broadcast player, but finds the components in the PAT and PMT of the file
 * itself, through a <code>ServiceSelector</code>, and plays the file's
 * first program.
 */
public class Handler extends com.sun.tv.media.content.video.mpeg.Handler {

    private ServiceSelector serviceSelector = null;

    /**
     * Creates a player; JMF gives it its source with <code>setSource</code>.
     */
    public Handler() {
        super();
    }

    /**
     * Returns the file source this player plays.
     */
    public BasicPullDataSource getDataSource() {
        return (BasicPullDataSource) super.getDataSource();
    }

    /**
     * Tells whether this player plays the given source: the file and http
     * sources of the media file reader.
     */
    protected boolean acceptsSource(DataSource ds) {
        return ds instanceof BasicPullDataSource;
    }

    /**
     * Returns the demultiplexer the file source is connected to.
     */
    protected Demultiplexer findDemux() throws IOException {
        BasicPullDataSource ds = getDataSource();
        if (ds == null) {
            return null;
        }
        if (!ds.isConnected()) {
            ds.connect();
        }
        return ds.getDemultiplexer();
    }

    /**
     * Reads the PAT and PMT of the file and chooses its first video, the
     * preferred (else first) audio and the PCR.
     *
     * @return true if there is something to present
     */
    protected boolean selectComponents() {
        if (serviceSelector == null) {
            serviceSelector = new ServiceSelector(this);
        }
        ArrayList components = serviceSelector.requestElementaryComponents();
        int video = -1;
        int audio = -1;
        int pcr = -1;
        String language = null;
        try {
            Preference preference = new GeneralPreference(UserPreferenceManager.USER_AUDIO_LANG);
            UserPreferenceManager.getInstance().read(preference);
            language = preference.getMostFavourite();
        } catch (RuntimeException e) {
            language = null;
        }
        for (int i = 0; i < components.size(); i++) {
            ElementaryComponent ec = (ElementaryComponent) components.get(i);
            int type = ec.getStreamType();
            if (type == ElementaryComponent.STREAM_TYPE_VIDEO && video == -1) {
                video = ec.getElementaryPid();
            } else if (type == ElementaryComponent.STREAM_TYPE_AUDIO) {
                if (audio == -1 || (language != null
                        && language.equalsIgnoreCase(ec.getLanguageCode()))) {
                    audio = ec.getElementaryPid();
                }
            } else if (type == ElementaryComponent.STREAM_TYPE_PCR && pcr == -1) {
                pcr = ec.getElementaryPid();
            }
        }
        return setPids(video, audio, (pcr > 0) ? pcr : video);
    }

    /**
     * Moves the file reader to the given media time (only while stopped).
     */
    public void setMediaTime(Time now) {
        DataSource ds = getDataSource();
        if (now != null && ds instanceof Positionable && getState() != Started) {
            Time reached = ((Positionable) ds).setPosition(now, Positionable.RoundNearest);
            if (reached != null) {
                super.setMediaTime(reached);
            }
        }
    }

    /**
     * Closes the player and stops waiting for the file's SI.
     */
    public void close() {
        if (serviceSelector != null) {
            serviceSelector.abort();
        }
        super.close();
    }
}
