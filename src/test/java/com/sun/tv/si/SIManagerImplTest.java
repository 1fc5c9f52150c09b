/*
 * Checks SIManager on the services of a scan: filtering by service type, lookup by locator, and
 * asynchronous retrieval of service details, components and description. Answer turns the
 * requestor callbacks into a blocking get. retrieved adds the rule that anything but an
 * SIRetrievable array fails the test. Both are package visible and are used by the other SI tests
 * here. scan boots, scans and tunes once before any test.
 */
package com.sun.tv.si;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fenrovex.tv.TvTestBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.service.SIManager;
import javax.tv.service.SIRequestFailureType;
import javax.tv.service.SIRequestor;
import javax.tv.service.SIRetrievable;
import javax.tv.service.ServiceType;
import javax.tv.service.navigation.ServiceComponent;
import javax.tv.service.navigation.ServiceDescription;
import javax.tv.service.navigation.ServiceDetails;
import javax.tv.service.navigation.ServiceList;
import javax.tv.service.navigation.ServiceTypeFilter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.selvalix.net.OcapLocator;

/**
 * The service list and its SI through SIManager, on the services of a scan:
 * filtering, lookup by locator, service details, components and description.
 */
public class SIManagerImplTest
{
    @BeforeClass
    public static void scan() throws Exception
    {
        TvTestBox.boot("si-test");
        TvTestBox.scan(TvTestBox.FREQUENCIES);
        // Reserves a network interface and tunes it to 539000 before any test runs.
        TvTestBox.tune(TvTestBox.reserve(), 539000);
    }

    /** Collects the answer of one asynchronous SI request. */
    static class Answer implements SIRequestor
    {
        /**
         * Null until a callback arrives, then either an SIRetrievable array or an
         * SIRequestFailureType. A later callback replaces an earlier one.
         */
        private Object answer;

        public synchronized void notifySuccess(SIRetrievable[] result)
        {
            answer = result;
            notifyAll();
        }

        public synchronized void notifyFailure(SIRequestFailureType reason)
        {
            answer = reason;
            notifyAll();
        }

        /**
         * Waits at most once, for up to 5000 ms, and only while nothing has arrived. A result
         * delivered before the call is returned at once. A timeout, or a wakeup with nothing set,
         * returns null.
         */
        synchronized Object get() throws InterruptedException
        {
            if (answer == null)
                wait(5000);
            return answer;
        }
    }

    /**
     * A null from a timeout also fails, with the message "SI request failed: null". The cast is
     * valid because arrays are covariant.
     */
    static Object[] retrieved(Answer answer) throws InterruptedException
    {
        Object result = answer.get();
        if (!(result instanceof SIRetrievable[]))
            throw new AssertionError("SI request failed: " + result);
        return (Object[]) result;
    }

    /**
     * Sorting makes the assertion independent of the order the list holds its services in.
     */
    private static String names(ServiceList services)
    {
        List names = new ArrayList();
        for (int i = 0; i < services.size(); i++)
            names.add(services.getService(i).getName());
        Collections.sort(names);
        return names.toString();
    }

    @Test
    public void servicesComponentsAndDescriptionOfTheScannedSI() throws Exception
    {
        SIManager manager = SIManager.createInstance();
        assertEquals("[KFVX-GONE, KFVX-HD, KFVX-SD, WRVN]",
                names(manager.filterServices(new ServiceTypeFilter(ServiceType.DIGITAL_TV))));
        assertEquals("[WRVN-FM]", names(manager.filterServices(new ServiceTypeFilter(ServiceType.DIGITAL_RADIO))));
        assertEquals("KFVX-HD", manager.getService(new OcapLocator("ocap://f=0x83978.0x1")).getName());

        Answer answer = new Answer();
        manager.retrieveSIElement(new OcapLocator("ocap://f=0x83978.0x1"), answer);
        ServiceDetails details = (ServiceDetails) retrieved(answer)[0];
        assertEquals("Seven HD", details.getLongName());

        answer = new Answer();
        details.retrieveComponents(answer);
        List components = new ArrayList();
        Object[] found = retrieved(answer);
        for (int i = 0; i < found.length; i++)
        {
            ServiceComponent component = (ServiceComponent) found[i];
            // Each component is written as its first PID, stream type, language and name, so all
            // three can be compared in one sorted string.
            components.add(((OcapLocator) component.getLocator()).getPIDs()[0] + " " + component.getStreamType()
                    + " " + component.getAssociatedLanguage() + " " + component.getName());
        }
        Collections.sort(components);
        assertEquals("[49 VIDEO null video, 52 AUDIO eng Main audio, 53 AUDIO spa audio]", components.toString());

        answer = new Answer();
        details.retrieveServiceDescription(answer);
        // Each retry needs a new request and a new Answer, because an Answer keeps its first
        // result. There are up to 50 rounds of 100 ms, plus any get wait.
        for (int i = 0; i < 50 && !(answer.get() instanceof SIRetrievable[]); i++)
        {
            Thread.sleep(100);
            answer = new Answer();
            details.retrieveServiceDescription(answer);
        }
        assertEquals("Local news.", ((ServiceDescription) retrieved(answer)[0]).getServiceDescription());
    }
}
