/*
 * Checks how SIManager resolves locators by source id and by name, that unknown locators throw
 * InvalidLocatorException, and how SI requests end: DATA_UNAVAILABLE for unknown data, CANCELED
 * after a cancel. Results are waited for through SIManagerImplTest.Answer.
 */
package com.sun.tv.si;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrovex.tv.TvTestBox;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.service.SIManager;
import javax.tv.service.SIRequest;
import javax.tv.service.SIRequestFailureType;
import javax.tv.service.navigation.ServiceDetails;

import org.junit.BeforeClass;
import org.junit.Test;
import org.selvalix.net.OcapLocator;

/**
 * How SIManager looks services up (frequency and program, source id, name)
 * and how SI requests fail or are canceled.
 */
public class SIRequestRulesTest
{
    @BeforeClass
    public static void scan() throws Exception
    {
        TvTestBox.boot("si-rules-test");
        TvTestBox.scan(TvTestBox.FREQUENCIES);
    }

    @Test
    public void servicesAreFoundBySourceIdAndNameAndUnknownOnesAreInvalid() throws Exception
    {
        SIManager manager = SIManager.createInstance();
        assertEquals("KFVX-SD", manager.getService(new OcapLocator("ocap://0x66")).getName());
        assertEquals("WRVN", manager.getService(new OcapLocator("ocap://n=WRVN")).getName());
        // One unknown program on a known frequency, one unknown source id and one unknown name.
        // Each must throw, and the loop goes on to the next after the catch.
        String[] unknown = { "ocap://f=0x83978.0x4", "ocap://0x99", "ocap://n=NONE" };
        for (int i = 0; i < unknown.length; i++)
        {
            try
            {
                manager.getService(new OcapLocator(unknown[i]));
                fail("found " + unknown[i]);
            }
            catch (InvalidLocatorException expected)
            {
            }
        }
    }

    @Test
    public void requestsForUnknownSIFailAndAPendingRequestCanBeCanceled() throws Exception
    {
        SIManager manager = SIManager.createInstance();
        SIManagerImplTest.Answer answer = new SIManagerImplTest.Answer();
        manager.retrieveSIElement(new OcapLocator("ocap://f=0x83978.0x4"), answer);
        // The request must fail with DATA_UNAVAILABLE. A timeout would return null from get and
        // fail this equality too.
        assertEquals(SIRequestFailureType.DATA_UNAVAILABLE, answer.get());

        answer = new SIManagerImplTest.Answer();
        manager.retrieveSIElement(new OcapLocator("ocap://f=0x83978.0x9"), answer);
        // The details of this service are retrieved; its components request is then expected to
        // stay pending.
        ServiceDetails gone = (ServiceDetails) SIManagerImplTest.retrieved(answer)[0];
        answer = new SIManagerImplTest.Answer();
        SIRequest request = gone.retrieveComponents(answer);
        // The sleep lets the request get under way. cancel must still find it pending and return
        // true, after which the requestor is told CANCELED.
        Thread.sleep(200);
        assertTrue(request.cancel());
        assertEquals(SIRequestFailureType.CANCELED, answer.get());

        answer = new SIManagerImplTest.Answer();
        gone.retrieveServiceDescription(answer);
        // The description of the same service must fail with DATA_UNAVAILABLE rather than time
        // out.
        assertEquals(SIRequestFailureType.DATA_UNAVAILABLE, answer.get());
    }
}
