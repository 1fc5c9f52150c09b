// Stand-in for the Xlet API (javax.microedition.xlet.ixc), written from the tree's callers.
package javax.microedition.xlet.ixc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.AccessException;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.xlet.XletContext;

/**
 * The inter-xlet communication registry: an xlet binds a remote object under
 * a name, any other xlet of the receiver looks it up by that name. There is
 * one name space for all xlets (org.dvb.io.ixc.IxcRegistry hands the names on
 * as they are); each xlet gets its own registry object, which records the
 * xlet so that only the xlet that bound a name can unbind or replace it.
 * All xlets run in one virtual machine, each with its own class loader: a
 * lookup answers an object of the looking xlet's own remote interfaces (a
 * proxy in its class loader) whose calls reach the bound object, or the bound
 * object itself where both xlets see the same interfaces.
 */
public class IxcRegistry {

    /** The registry object of each xlet context. */
    private static final Hashtable registries = new Hashtable();

    /** The bound remote objects, by name; shared by all xlets. */
    private static final Hashtable boundObjects = new Hashtable();

    /** The context of the xlet that bound each name. */
    private static final Hashtable boundOwners = new Hashtable();

    /** The xlet this registry object acts for. */
    private final XletContext context;

    private IxcRegistry(XletContext context) {
        this.context = context;
    }

    /**
     * Returns the registry of an xlet.
     *
     * @param xc the context of the xlet
     * @return the registry that acts for that xlet
     * @throws NullPointerException if <code>xc</code> is null
     */
    public static IxcRegistry getRegistry(XletContext xc) {
        if (xc == null) {
            throw new NullPointerException("xlet context is null");
        }
        synchronized (registries) {
            IxcRegistry registry = (IxcRegistry) registries.get(xc);
            if (registry == null) {
                registry = new IxcRegistry(xc);
                registries.put(xc, registry);
            }
            return registry;
        }
    }

    /**
     * Returns the remote object bound under a name, whichever xlet bound it,
     * as an object of this xlet's remote interfaces.
     *
     * @param name the name to look up
     * @return the bound remote object, or a stub of it
     * @throws StubException if this xlet does not have the object's remote
     *             interfaces
     * @throws RemoteException if the registry cannot be reached
     * @throws NotBoundException if nothing is bound under <code>name</code>
     */
    public Remote lookup(String name) throws StubException, RemoteException, NotBoundException {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        Remote obj = (Remote) boundObjects.get(name);
        if (obj == null) {
            throw new NotBoundException(name);
        }
        return stub(obj, context.getClassLoader());
    }

    /**
     * Returns an object of the remote interfaces that a class loader gives
     * to the names of the bound object's remote interfaces, whose calls are
     * handed on to the bound object's method of the same name and parameter
     * types; the object itself where the interfaces are the same.
     *
     * @param obj the bound object
     * @param loader the class loader of the looking xlet, null if unknown
     * @return the object or its stub
     * @throws StubException if the loader does not have an interface
     */
    private static Remote stub(final Remote obj, ClassLoader loader) throws StubException {
        final Vector remoteInterfaces = remoteInterfaces(obj);
        Class[] own = new Class[remoteInterfaces.size()];
        boolean same = true;
        for (int i = 0; i < own.length; i++) {
            Class itf = (Class) remoteInterfaces.elementAt(i);
            try {
                own[i] = (loader == null) ? itf : Class.forName(itf.getName(), false, loader);
            } catch (ClassNotFoundException e) {
                throw new StubException("the looking xlet has no " + itf.getName());
            }
            same = same && own[i] == itf;
        }
        if (same) {
            return obj;
        }
        return (Remote) Proxy.newProxyInstance(loader, own, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Method target = (method.getDeclaringClass() == Object.class) ? method
                        : sameMethod(remoteInterfaces, method);
                try {
                    return target.invoke(obj, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        });
    }

    /**
     * Finds the method of the bound object's remote interfaces that has the
     * name and parameter type names of a method of the looker's interfaces.
     *
     * @throws RemoteException if there is none
     */
    private static Method sameMethod(Vector remoteInterfaces, Method method) throws RemoteException {
        Class[] types = method.getParameterTypes();
        for (int i = 0; i < remoteInterfaces.size(); i++) {
            Method[] methods = ((Class) remoteInterfaces.elementAt(i)).getMethods();
            for (int m = 0; m < methods.length; m++) {
                Class[] candidate = methods[m].getParameterTypes();
                boolean match = methods[m].getName().equals(method.getName()) && candidate.length == types.length;
                for (int t = 0; match && t < types.length; t++) {
                    match = candidate[t].getName().equals(types[t].getName());
                }
                if (match) {
                    return methods[m];
                }
            }
        }
        throw new RemoteException("the bound object has no method " + method.getName());
    }

    /**
     * Binds a remote object under a name that is still free.
     *
     * @param name the name
     * @param obj the remote object
     * @throws StubException if <code>obj</code> implements no interface
     *             that extends <code>Remote</code>, or such an interface has
     *             a method that does not declare <code>RemoteException</code>
     * @throws AlreadyBoundException if <code>name</code> is already bound
     */
    public void bind(String name, Remote obj) throws StubException, AlreadyBoundException {
        if (name == null || obj == null) {
            throw new NullPointerException("name or object is null");
        }
        checkExportable(obj);
        synchronized (boundObjects) {
            if (boundObjects.containsKey(name)) {
                throw new AlreadyBoundException(name);
            }
            boundObjects.put(name, obj);
            boundOwners.put(name, context);
        }
    }

    /**
     * Removes the binding of a name that this xlet bound.
     *
     * @param name the name
     * @throws NotBoundException if nothing is bound under <code>name</code>
     * @throws AccessException if another xlet bound <code>name</code>
     */
    public void unbind(String name) throws NotBoundException, AccessException {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        synchronized (boundObjects) {
            Object owner = boundOwners.get(name);
            if (owner == null) {
                throw new NotBoundException(name);
            }
            if (owner != context) {
                throw new AccessException(name + " is bound by another xlet");
            }
            boundObjects.remove(name);
            boundOwners.remove(name);
        }
    }

    /**
     * Binds a remote object under a name, replacing the object that this
     * xlet bound there before.
     *
     * @param name the name
     * @param obj the remote object
     * @throws StubException if <code>obj</code> implements no interface
     *             that extends <code>Remote</code>, or such an interface has
     *             a method that does not declare <code>RemoteException</code>
     * @throws AccessException if another xlet bound <code>name</code>
     */
    public void rebind(String name, Remote obj) throws StubException, AccessException {
        if (name == null || obj == null) {
            throw new NullPointerException("name or object is null");
        }
        checkExportable(obj);
        synchronized (boundObjects) {
            Object owner = boundOwners.get(name);
            if (owner != null && owner != context) {
                throw new AccessException(name + " is bound by another xlet");
            }
            boundObjects.put(name, obj);
            boundOwners.put(name, context);
        }
    }

    /**
     * Returns the names bound in the registry, by all xlets, sorted.
     *
     * @return the bound names (an empty array if there are none)
     */
    public String[] list() {
        String[] names;
        synchronized (boundObjects) {
            names = (String[]) boundObjects.keySet().toArray(new String[0]);
        }
        Arrays.sort(names);
        return names;
    }

    /**
     * Checks that an object can be called by other xlets: it implements at
     * least one interface that extends <code>Remote</code>, and every method
     * of those interfaces declares <code>RemoteException</code> (or one of
     * its superclasses).
     *
     * @param obj the object to export
     * @throws StubException if it cannot be exported
     */
    private static void checkExportable(Remote obj) throws StubException {
        Vector remoteInterfaces = remoteInterfaces(obj);
        if (remoteInterfaces.isEmpty()) {
            throw new StubException(obj.getClass().getName()
                    + " implements no interface that extends java.rmi.Remote");
        }
        for (int i = 0; i < remoteInterfaces.size(); i++) {
            Class itf = (Class) remoteInterfaces.elementAt(i);
            Method[] methods = itf.getMethods();
            for (int m = 0; m < methods.length; m++) {
                if (!declaresRemoteException(methods[m])) {
                    throw new StubException(itf.getName() + "." + methods[m].getName()
                            + " does not declare java.rmi.RemoteException");
                }
            }
        }
    }

    /**
     * Returns the interfaces of an object that extend <code>Remote</code>.
     */
    private static Vector remoteInterfaces(Remote obj) {
        Vector remoteInterfaces = new Vector();
        for (Class c = obj.getClass(); c != null; c = c.getSuperclass()) {
            collectRemoteInterfaces(c.getInterfaces(), remoteInterfaces);
        }
        return remoteInterfaces;
    }

    /**
     * Adds to <code>found</code> the interfaces (and their super-interfaces)
     * that extend <code>Remote</code>.
     */
    private static void collectRemoteInterfaces(Class[] interfaces, Vector found) {
        for (int i = 0; i < interfaces.length; i++) {
            Class itf = interfaces[i];
            if (itf != Remote.class && Remote.class.isAssignableFrom(itf)
                    && !found.contains(itf)) {
                found.addElement(itf);
            }
            collectRemoteInterfaces(itf.getInterfaces(), found);
        }
    }

    /**
     * Tells whether a method declares <code>RemoteException</code> or one of
     * its superclasses in its throws clause.
     */
    private static boolean declaresRemoteException(Method method) {
        Class[] exceptions = method.getExceptionTypes();
        for (int i = 0; i < exceptions.length; i++) {
            if (exceptions[i].isAssignableFrom(RemoteException.class)) {
                return true;
            }
        }
        return false;
    }
}
