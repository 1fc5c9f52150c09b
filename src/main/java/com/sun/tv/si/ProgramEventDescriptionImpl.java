package com.sun.tv.si;

import java.util.Date;

/**
 * The extended text (ETT) of a program event.
 */
public class ProgramEventDescriptionImpl {

    private String description = null;
    private Date updateTime = null;

    /**
     * Creates a program event description.
     *
     * @param description the extended text
     * @param updateTime the time the text was received
     */
    public ProgramEventDescriptionImpl(String description, long updateTime) {
        this.description = description;
        this.updateTime = new Date(updateTime);
    }

    /**
     * Returns the extended text of the program event.
     */
    public String getProgramDescription() {
        return description;
    }

    /**
     * Returns the time the text was received.
     */
    public Date getUpdateTime() {
        return updateTime;
    }
}
