package com.fenrovex.applications.boottest;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

/**
 * A test xlet that the application manager loads from its path with its own
 * class loader; it records its lifecycle calls in the system property
 * "boottest.calls" where the test can read them.
 */
public class BootXlet implements Xlet
{
    /**
     * Appends, so the property keeps the order of the calls, as in "init;start;".
     */
    private static void record(String call)
    {
        String calls = System.getProperty("boottest.calls", "");
        System.setProperty("boottest.calls", calls + call + ";");
    }

    public void initXlet(XletContext context)
    {
        record("init");
    }

    public void startXlet()
    {
        record("start");
    }

    public void pauseXlet()
    {
        record("pause");
    }

    public void destroyXlet(boolean unconditional)
    {
        record("destroy");
    }
}
