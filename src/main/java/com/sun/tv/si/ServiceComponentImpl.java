/*
 * Holds the description of one elementary stream of a service: its language, name, packet
 * identifier, stream type and format, all filled in by setters after construction. The service
 * details and service it belongs to are not stored here but looked up on each call through the
 * shared SI data store, using this component's locator. getName derives a name from the stream
 * type when none was set, and equals compares locator, type, PID and name.
 */
package com.sun.tv.si;

import com.fenrovex.tv.DTVSIDataStore;

import java.util.Date;

import javax.tv.service.Service;
import javax.tv.service.ServiceInformationType;
import javax.tv.service.navigation.ServiceComponent;
import javax.tv.service.navigation.StreamType;

import org.selvalix.net.OcapLocator;

public class ServiceComponentImpl extends SIElementAdapter
        implements ServiceComponent,
        com.fenrovex.tv.navigation.ServiceComponent {

    private String language = null;
    private String name = null;
    /**
     * -1 is what getComponentPid returns until setComponentPid is called.
     */
    private int componentPid = -1;
    private StreamType streamType = null;
    short streamFormat = -1; // -1 means undefined

    public ServiceComponentImpl(OcapLocator loc, long updateTime, ServiceInformationType servType) {
        super(loc, new Date(updateTime), servType);

    }

    public void setAssociatedLanguage(String lang) {
        language = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setComponentPid(int componentPid) {
        this.componentPid = componentPid;
    }

    public int getComponentPid() {
        return componentPid;
    }

    /**
     * Returns null when the locator is null or the data store has no entry for it, and getService
     * passes that null through.
     */
    public ServiceDetailsImpl getServiceDetails() {
        ServiceDetailsImpl service = null;
        OcapLocator locator = (OcapLocator) getLocator();
        if (locator != null) {
            service = DTVSIDataStore.getInstance().getServiceDetails(locator);
        }
        return service;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    @Override
    public String getAssociatedLanguage() {
        return language;
    }

    @Override
    public String getName() {
        // A null or empty name is replaced by a word for the stream type and stored in the field,
        // so later calls keep that word even if setStreamType changes the type afterwards; a null
        // or unmatched type gives "unknown".
        if ((null == name) || (0 == name.length())) {
            //make up the name from the streamType
            if (streamType == StreamType.AUDIO) {
                name = "audio";
            } else if (streamType == StreamType.VIDEO) {
                name = "video";
            } else if (streamType == StreamType.DATA) {
                name = "data";
            } else if (streamType == StreamType.SUBTITLES) {
                name = "subtitles";
            } else if (streamType == StreamType.SECTIONS) {
                name = "sections";
            } else if (streamType == StreamType.UNKNOWN) {
                name = "unknown";
            } else {
                name = "unknown";
            }
        }
        return name;
    }

    @Override
    public Service getService() {
        ServiceImpl srvc = null;
        ServiceDetailsImpl sr = getServiceDetails();
        if (sr != null) {
            srvc = (ServiceImpl) sr.getService();
        }
        return srvc;
    }

    @Override
    public StreamType getStreamType() {
        return streamType;
    }

    public boolean equals(Object o) {
        if (o instanceof ServiceComponentImpl) {
            ServiceComponentImpl s = (ServiceComponentImpl) o;
            // getName is used instead of the field, so two components with no set name but the
            // same stream type compare equal; the call also stores the derived name on both
            // objects.
            if (getLocator().equals(s.getLocator())
                    && (streamType == s.streamType)
                    && (componentPid == s.getComponentPid())
                    && (getName().equals(s.getName())))
                return true;
        }

        return false;
    }

    public short getStreamFormat() {
        return streamFormat;
    }

    public void setStreamFormat(short streamFormat) {
        this.streamFormat = streamFormat;
    }

}
