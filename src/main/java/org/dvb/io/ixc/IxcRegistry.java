package org.dvb.io.ixc;

import java.rmi.AccessException;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.microedition.xlet.ixc.StubException;
import javax.tv.xlet.XletContext;

/**
 * Utility class for static methods to maintain the client side of a binding
 * between a name string and an {@link <code>Remote</code>}value.
 */
public class IxcRegistry
{
    /**
     * Private constructor. Registry operations are done using static methods
     * only, hence IxcRegistry does not need an instance.
     */
    private IxcRegistry()
    {
    }

    /**
     * Returns the remote reference bound in the IxcRegistry with the specified
     * name.
     * 
     * @param ctx
     *            Context of the caller Xlet.
     * @param name
     *            The name of the remote reference to look up.
     * @return The remote reference bound with name <code>name</code>, or null
     *         if the lookup could not be performed.
     * @exception java.rmi.NotBoundException
     *                No remote reference was exported under name in the
     *                registry.
     * @exception java.rmi.RemoteException
     *                Propagated from the underlying registry.
     * @exception java.lang.NullPointerException
     *                If <code>ctx</code> or <code>name</code> is null.
     */
    public static Remote lookup(XletContext ctx, String name)
            throws NotBoundException, RemoteException
    {
        Remote ret = null;
        if (ctx == null || name == null)
        {
            throw new NullPointerException();
        }
        else
        {
            try
            {
                ret = javax.microedition.xlet.ixc.IxcRegistry
                        .getRegistry((javax.microedition.xlet.XletContext) ctx)
                        .lookup(name);
            }
            catch (StubException sex)
            {
                sex.printStackTrace();
            }
            catch (SecurityException sem)
            {
                sem.printStackTrace();
            }
            catch (RemoteException rem)
            {
                throw rem;
            }
            catch (NotBoundException nbex)
            {
                throw nbex;
            }
            catch (NullPointerException nullex)
            {
                nullex.printStackTrace();
            }
            return ret;
        }
    }

    /**
     * Binds a remote reference to the specified name in this IxcRegistry.
     * 
     * @param ctx
     *            Context of the caller Xlet.
     * @param name
     *            The name for the remote reference.
     * @param obj
     *            The remote reference for the name.
     * @exception java.rmi.AlreadyBoundException
     *                Thrown if name is already bound.
     * @exception java.lang.NullPointerException
     *                If <code>ctx<code>, <code>name</code> or 
     *                <code>obj</code> is null.
     */
    public static void bind(XletContext ctx, String name, Remote obj)
            throws AlreadyBoundException
    {
        if (ctx == null || name == null || obj == null)
        {
            throw new NullPointerException();
        }
        else
        {
            try
            {
                javax.microedition.xlet.ixc.IxcRegistry.getRegistry(
                        (javax.microedition.xlet.XletContext) ctx).bind(
                        name, obj);
            }
            catch (SecurityException sem)
            {
                sem.printStackTrace();
            }
            catch (StubException stex)
            {
                stex.printStackTrace();
            }
            catch (AlreadyBoundException abex)
            {
                throw abex;
            }
            catch (NullPointerException nullex)
            {
                nullex.printStackTrace();
            }
        }
    }

    /**
     * Removes the binding for the specified name in this IxcRegistry.
     * 
     * @param ctx
     *            Context of the caller Xlet.
     * @param name
     *            The name of the binding to remove.
     * @exception java.rmi.NotBoundException
     *                Thrown if name is not currently bound.
     * @exception java.lang.NullPointerException
     *                 If <code>ctx</code> or <code>name</code> is null.
     */
    public static void unbind(XletContext ctx, String name)
            throws NotBoundException
    {
        if (ctx == null || name == null)
        {
            throw new NullPointerException();
        }
        else
        {
            try
            {
                javax.microedition.xlet.ixc.IxcRegistry
                        .getRegistry((javax.microedition.xlet.XletContext) ctx)
                        .unbind(name);
            }
            catch (AccessException accessex)
            {
                accessex.printStackTrace();
            }
            catch (SecurityException sem)
            {
                sem.printStackTrace();
            }
            catch (NotBoundException nbex)
            {
                throw nbex;
            }
            catch (NullPointerException nullex)
            {
                nullex.printStackTrace();
            }
        }

    }

    /**
     * Replaces the binding for the specified name in this IxcRegistry with the
     * supplied remote reference. If there is a mapping in the current IxcRegistry
     * for name, it is replaced by the specified remote reference.
     * 
     * @param ctx
     *            Context of the caller Xlet.
     * @param name
     *            The name for the remote reference.
     * @param obj
     *            The remote reference for the name.
     * @exception java.lang.NullPointerException
     *                If <code>ctx<code>, <code>name</code> or <code>obj</code> 
     *                is null.
     */
    public static void rebind(XletContext ctx, String name, Remote obj)
    {
        if (ctx == null || name == null || obj == null)
        {
            throw new NullPointerException();
        }
        else
        {
            try
            {
                javax.microedition.xlet.ixc.IxcRegistry.getRegistry(
                        (javax.microedition.xlet.XletContext) ctx).rebind(
                        name, obj);
            }
            catch (StubException sex)
            {
                sex.printStackTrace();
            }
            catch (AccessException aex)
            {
                aex.printStackTrace();
            }
            catch (SecurityException sem)
            {
                sem.printStackTrace();
            }
            catch (NullPointerException nullex)
            {
                nullex.printStackTrace();
            }
        }
    }

    /**
     * Returns an array of the names bound in this IxcRegistry.
     * 
     * @param ctx
     *            Context of the caller Xlet.
     * @return An array of the names bound in this <code>IxcRegistry</code>,
     *         or null if no registry is available.
     */
    public static String[] list(XletContext ctx)
    {
        javax.microedition.xlet.ixc.IxcRegistry registry = null;
        try
        {
            registry = javax.microedition.xlet.ixc.IxcRegistry
                    .getRegistry((javax.microedition.xlet.XletContext) ctx);
        }
        catch (NullPointerException nullex)
        {
            nullex.printStackTrace();
        }
        if (null != registry)
        {
            return registry.list();
        }
        else
        {
            return null;
        }
    }
}
