package com.fenrovex.applications.lifetest;

import com.fenrovex.applicationmanager.XletContextImpl;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

/**
 * A test xlet for the lifecycle and standby tests: the application manager
 * loads it from its path with its own class loader for each application that
 * names it; it records each lifecycle call with its application's AID in the
 * system property "lifetest.calls" ("aid:call;") where the tests read them,
 * and refuses to start when its AID is the system property "lifetest.refuse".
 */
public class LifeXlet implements Xlet
{
    private int aid;

    private void record(String call)
    {
        String calls = System.getProperty("lifetest.calls", "");
        System.setProperty("lifetest.calls", calls + aid + ":" + call + ";");
    }

    public void initXlet(XletContext context)
    {
        // The cast ties this xlet to this application manager's context, which gives the AID.
        aid = ((XletContextImpl) context).getAppID().getAID();
        record("init");
    }

    public void startXlet() throws XletStateChangeException
    {
        // Recorded before the refusal, so a refused start still shows in "lifetest.calls".
        record("start");
        // The AID is compared as a decimal string, e.g. 940 with "940".
        if (String.valueOf(aid).equals(System.getProperty("lifetest.refuse")))
            throw new XletStateChangeException();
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
