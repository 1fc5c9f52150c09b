package com.fenrovex.applications.ixctest;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.dvb.io.ixc.IxcRegistry;

/**
 * A test xlet that looks the other xlet's Greeter up when it starts and records
 * the greeting in the system property "ixctest.result".
 */
public class LookerXlet implements Xlet
{
    private XletContext context;

    public void initXlet(XletContext context)
    {
        this.context = context;
    }

    public void startXlet()
    {
        // Any failure, a missing binding or a failed cast to this loader's Greeter, is recorded in
        // place of the greeting.
        try
        {
            Greeter greeter = (Greeter) IxcRegistry.lookup(context, "ixctest.greeter");
            System.setProperty("ixctest.result", greeter.greet("looker"));
        }
        catch (Exception e)
        {
            System.setProperty("ixctest.result", "lookup failed: " + e);
        }
    }

    public void pauseXlet()
    {
    }

    public void destroyXlet(boolean unconditional)
    {
    }
}
