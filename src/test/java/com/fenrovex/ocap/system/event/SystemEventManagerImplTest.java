/*
 * Checks that the system event manager singleton routes each logged event only to the listener
 * currently set for its type and refuses unknown types. The helper's listeners append their name
 * and the event's simple class name to one vector, so a run is compared as one string.
 */
package com.fenrovex.ocap.system.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;
import org.selvalix.system.event.ErrorEvent;
import org.selvalix.system.event.RebootEvent;
import org.selvalix.system.event.SystemEvent;
import org.selvalix.system.event.SystemEventListener;
import org.selvalix.system.event.SystemEventManager;

/**
 * Logged system events reach the listener set for their type (1 deferred
 * download, 2 error, 3 reboot, 4 resource depletion).
 */
public class SystemEventManagerImplTest
{
    private static SystemEventListener recorder(final String name, final Vector told)
    {
        return new SystemEventListener() {
            public void notifyEvent(SystemEvent event)
            {
                String type = event.getClass().getName();
                // An ErrorEvent seen by "errors" is recorded as "errors ErrorEvent".
                told.add(name + " " + type.substring(type.lastIndexOf('.') + 1));
            }
        };
    }

    @Test
    public void loggedEventReachesTheListenerOfItsType()
    {
        Vector told = new Vector();
        SystemEventManager manager = SystemEventManagerImpl.getInstance();
        manager.setEventListener(2, recorder("first", told));
        // A second listener for type 2 replaces the first, so "first" never appears.
        manager.setEventListener(2, recorder("errors", told));
        manager.setEventListener(3, recorder("reboots", told));
        manager.log(new ErrorEvent());
        manager.log(new RebootEvent());
        manager.unsetEventListener(3);
        // Type 3 has no listener now, so this reboot adds no entry.
        manager.log(new RebootEvent());
        assertEquals("[errors ErrorEvent, reboots RebootEvent]", told.toString());
    }

    @Test
    public void unknownTypesAreRefused()
    {
        SystemEventManager manager = SystemEventManagerImpl.getInstance();
        try
        {
            manager.setEventListener(0, recorder("none", new Vector()));
            fail("type 0 taken");
        }
        catch (IllegalArgumentException expected)
        {
        }
        try
        {
            // An anonymous SystemEvent subclass matches no known type, so logging it throws.
            manager.log(new SystemEvent() {
            });
            fail("event of no known type logged");
        }
        catch (IllegalArgumentException expected)
        {
        }
    }
}
