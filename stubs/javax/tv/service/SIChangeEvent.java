// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

import java.util.EventObject;

/**
 * The base of the events that report a change in service information: the
 * kind of change and the element that changed.
 */
public abstract class SIChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final SIChangeType changeType;

    private final SIElement element;

    /**
     * Creates a change event.
     *
     * @param source the object that reports the change
     * @param type the kind of change
     * @param element the element that changed
     */
    public SIChangeEvent(Object source, SIChangeType type, SIElement element) {
        super(source);
        this.changeType = type;
        this.element = element;
    }

    /**
     * Returns the kind of change.
     *
     * @return ADD, REMOVE, MODIFY or a kind of a subclass
     */
    public SIChangeType getChangeType() {
        return changeType;
    }

    /**
     * Returns the element that changed.
     *
     * @return the changed element
     */
    public SIElement getSIElement() {
        return element;
    }
}
