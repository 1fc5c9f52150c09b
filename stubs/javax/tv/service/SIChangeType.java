// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

/**
 * The kind of a change in service information. Each kind is a single
 * instance, so kinds are compared with <code>==</code>.
 */
public class SIChangeType {

    /** An element was added. */
    public static final SIChangeType ADD = new SIChangeType("ADD");

    /** An element was removed. */
    public static final SIChangeType REMOVE = new SIChangeType("REMOVE");

    /** An element was changed. */
    public static final SIChangeType MODIFY = new SIChangeType("MODIFY");

    private final String name;

    /**
     * Creates a change kind.
     *
     * @param name the name of the kind
     */
    protected SIChangeType(String name) {
        this.name = name;
    }

    /**
     * Returns the name of this change kind.
     *
     * @return the name
     */
    public String toString() {
        return name;
    }
}
