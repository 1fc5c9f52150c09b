package com.sun.tv.si;

import java.util.Date;

import javax.tv.service.ServiceInformationType;
import javax.tv.service.guide.ContentRatingAdvisory;
import javax.tv.service.guide.ProgramEvent;

import org.selvalix.net.OcapLocator;

/**
 * A program event (EIT entry) of a service: name, start and end time,
 * genre, audio channels, captions, content advisory and extended text.
 * Its locator carries the frequency, program number and event id.
 */
public class ProgramEventImpl extends SIElementAdapter implements ProgramEvent,
        com.fenrovex.tv.guide.ProgramEvent {

    private String name = null;
    private Date startTime = null;
    private Date endTime = null;
    private short[] genre = null;
    private short numberOfChannels = -1;
    private boolean ccAvailable = false;
    private ClosedCaptionInfo closeCaptionInfo = null;
    private ContentRatingAdvisory rating = null;
    private ProgramEventDescriptionImpl description = null;

    /**
     * Creates a program event.
     *
     * @param locator the locator of the event (frequency, program, event id)
     * @param updateTime the time the event was received
     * @param siType the kind of SI the event comes from
     */
    public ProgramEventImpl(OcapLocator locator, long updateTime,
            ServiceInformationType siType) {
        super(locator, new Date(updateTime), siType);
    }

    /**
     * Compares this event with a point in time.
     *
     * @param time the time in milliseconds since the epoch
     * @return 0 if the event is on at that time, the milliseconds until its
     *         start (&gt;0) if it is in the future, a negative value if it is
     *         over or its times are unknown
     */
    public long compareWithTime(long time) {
        if (startTime == null || endTime == null) {
            return Long.MIN_VALUE;
        }
        if (time < startTime.getTime()) {
            return startTime.getTime() - time;
        }
        long left = endTime.getTime() - time;
        if (left > 0) {
            return 0;
        }
        return (left < 0) ? left : -1;
    }

    /** Returns the name of the event. */
    public String getName() {
        return name;
    }

    /** Sets the name of the event. */
    public void setName(String name) {
        this.name = name;
    }

    /** Returns the start time, or null if unknown. */
    public Date getStartTime() {
        return startTime;
    }

    /** Sets the start time. */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /** Returns the end time, or null if unknown. */
    public Date getEndTime() {
        return endTime;
    }

    /** Sets the end time. */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the duration of the event in seconds, 0 if its times are
     * unknown.
     */
    public long getDuration() {
        if (startTime == null || endTime == null) {
            return 0;
        }
        return (endTime.getTime() - startTime.getTime()) / 1000L;
    }

    /** Returns the genre codes of the event, or null. */
    public short[] getGenreCode() {
        return genre;
    }

    /** Sets the genre codes of the event. */
    public void setGenre(short[] genre) {
        this.genre = genre;
    }

    /** Returns the number of audio channels, -1 if unknown. */
    public short getNoOfAudioChannels() {
        return numberOfChannels;
    }

    /** Sets the number of audio channels. */
    public void setNumberOfChannels(short numberOfChannels) {
        this.numberOfChannels = numberOfChannels;
    }

    /** Returns whether the event carries closed captions. */
    public boolean isClosedCaptionAvailable() {
        return ccAvailable;
    }

    /** Sets whether the event carries closed captions. */
    public void setCCStatus(boolean available) {
        ccAvailable = available;
    }

    /** Returns the caption services of the event, or null. */
    public ClosedCaptionInfo getCloseCaptionInfo() {
        return closeCaptionInfo;
    }

    /** Sets the caption services of the event. */
    public void setCloseCaptionInfo(ClosedCaptionInfo info) {
        closeCaptionInfo = info;
    }

    /** Returns the content advisory of the event, or null. */
    public ContentRatingAdvisory getRating() {
        return rating;
    }

    /** Sets the content advisory of the event. */
    public void setContentRating(ContentRatingAdvisory rating) {
        this.rating = rating;
    }

    /** Returns the extended text of the event, or null. */
    public ProgramEventDescriptionImpl getDescription() {
        return description;
    }

    /** Sets the extended text of the event. */
    public void setDescription(ProgramEventDescriptionImpl description) {
        this.description = description;
    }
}
