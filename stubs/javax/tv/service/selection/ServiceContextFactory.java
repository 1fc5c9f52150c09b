// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

import java.util.Vector;

import com.sun.tv.ServiceContextImpl;

/**
 * Creates the service contexts of the receiver. Each context is a
 * <code>com.sun.tv.ServiceContextImpl</code>; the factory keeps the contexts
 * it created.
 */
public class ServiceContextFactory {

    private static ServiceContextFactory instance = null;

    /** The contexts created so far, in order of creation. */
    private final Vector contexts = new Vector();

    /**
     * Creates the factory; use {@link #getInstance()}.
     */
    protected ServiceContextFactory() {
    }

    /**
     * Returns the factory of the receiver.
     *
     * @return the single factory
     */
    public static synchronized ServiceContextFactory getInstance() {
        if (instance == null) {
            instance = new ServiceContextFactory();
        }
        return instance;
    }

    /**
     * Creates a new service context and keeps it.
     *
     * @return the new service context
     * @throws InsufficientResourcesException if the context's selection
     *             thread cannot be started
     */
    public ServiceContext createServiceContext() throws InsufficientResourcesException {
        ServiceContextImpl context;
        try {
            context = new ServiceContextImpl();
        } catch (OutOfMemoryError e) {
            // raised by Thread.start() when no more threads can be created
            throw new InsufficientResourcesException("cannot create a service context: "
                    + e.getMessage());
        }
        contexts.addElement(context);
        return context;
    }
}
