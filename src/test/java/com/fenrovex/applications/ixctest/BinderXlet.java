package com.fenrovex.applications.ixctest;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.dvb.io.ixc.IxcRegistry;

/**
 * A test xlet that binds a Greeter in the IXC registry when it is initialised.
 */
public class BinderXlet implements Xlet, Greeter
{
    public void initXlet(XletContext context)
    {
        try
        {
            IxcRegistry.bind(context, "ixctest.greeter", this);
        }
        catch (Exception e)
        {
            // A failure is left in ixctest.result, where LookerXlet's greeting would go, so the
            // test sees why nothing was found.
            System.setProperty("ixctest.result", "bind failed: " + e);
        }
    }

    public String greet(String who)
    {
        return "hello " + who;
    }

    public void startXlet()
    {
    }

    public void pauseXlet()
    {
    }

    public void destroyXlet(boolean unconditional)
    {
    }
}
