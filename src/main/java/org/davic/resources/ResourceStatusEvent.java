package org.davic.resources;

import java.util.EventObject;

public class ResourceStatusEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public ResourceStatusEvent(Object source) {
        super(source);
    }

    /**
     * Returns the object on which the Event initially occurred.
     * 
     * @return The object on which the Event initially occurred.
     */
    public Object getSource() {
        return super.getSource();
    }

}
