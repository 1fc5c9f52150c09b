// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

import javax.tv.locator.Locator;

/**
 * Thrown when a service component cannot be presented, or cannot be
 * presented together with the other components asked for.
 */
public class InvalidServiceComponentException extends Exception {

    private static final long serialVersionUID = 1L;

    /** The component that was refused. */
    private final Locator component;

    /**
     * Creates the exception for a refused component.
     *
     * @param component the locator of the component
     */
    public InvalidServiceComponentException(Locator component) {
        super();
        this.component = component;
    }

    /**
     * Creates the exception for a refused component, with a reason.
     *
     * @param component the locator of the component
     * @param reason a detail message
     */
    public InvalidServiceComponentException(Locator component, String reason) {
        super(reason);
        this.component = component;
    }
}
