/*
 * Keeps a list of listeners for changes to an in-band Program Association Table and builds in-band
 * PAT requests, both keyed by an OcapLocator that must carry a frequency. The in-band add and
 * remove methods maintain the list, and notifyListeners passes an SIChangeEvent to each listener
 * in the order added.
 */
package com.fenrovex.ocap.si;

import com.sun.tv.si.SIRequestImpl;

import java.util.Vector;

import javax.tv.locator.Locator;
import javax.tv.service.SIChangeEvent;
import javax.tv.service.SIRequest;
import javax.tv.service.SIRequestor;

import org.davic.net.InvalidLocatorException;
import org.selvalix.net.OcapLocator;
import org.selvalix.si.ProgramAssociationTableManager;
import org.selvalix.si.TableChangeListener;

public class ProgramAssociationTableManagerImpl extends
        ProgramAssociationTableManager {
    private Vector patListeners = new Vector();

    public ProgramAssociationTableManagerImpl() {

    }

    /*
     * Registers a TableChangeListener to be notified when the PAT of the
     * transport stream identified by the locator changes. The locator must
     * carry a frequency.
     */
    public void addInBandChangeListener(TableChangeListener listener,
            Locator locator) throws InvalidLocatorException {
        // A locator that is not an OcapLocator fails this cast with ClassCastException, while a
        // null locator passes the cast and is rejected below.
        OcapLocator l = ((OcapLocator) locator);
        if (null != l && -1 != l.getFrequency()) {
            // The listener is checked only after the locator, so a null listener with a bad
            // locator gets InvalidLocatorException rather than NullPointerException.
            if (null == listener) {
                throw new NullPointerException();
            }

            // Because contains uses equals, adding a listener already present is ignored, so it is
            // called once per event.
            if (null != patListeners && false == patListeners.contains(listener)) {
                patListeners.add(listener);
                return;
            }
        } else {
            throw new InvalidLocatorException("Locator is Invalid");
        }
    }

    /**
     * This method is used to remove a TableChange Listener previously registered
     * with the SI Database.
     * 
     * @param listener -
     *          The listener to the remove.
     */
    public void removeInBandChangeListener(TableChangeListener listener) {
        if (null == listener) {
            throw new NullPointerException();
        }

        if (null != patListeners) {
            // Removing a listener that was never added changes nothing.
            patListeners.remove(listener);
        }

    }

    public SIRequest retrieveInBand(SIRequestor requestor, Locator locator)
            throws InvalidLocatorException {
        OcapLocator l = ((OcapLocator) locator);

        if (null != l && -1 != l.getFrequency()) {
            // Built from the requestor, the locator and the fixed value 11, and returned without
            // further checks here.
            SIRequestImpl siRequestImpl = new SIRequestImpl(requestor, locator,
                    11);
            return siRequestImpl;
        } else {
            throw new InvalidLocatorException("Locator is Invalid");
        }

    }

    /**
     * Out-of-band PAT change listeners are not supported; this does nothing.
     */
    public void addOutOfBandChangeListener(TableChangeListener listener)
            throws InvalidLocatorException {

    }

    public void removeOutOfBandChangeListener(TableChangeListener listener) {
    }

    public SIRequest retrieveOutOfBand(SIRequestor requestor) {

        // Out-of-band PAT retrieval is not provided, so callers get null instead of a request.
        return null;
    }

    public void notifyListeners(SIChangeEvent e) {
        Vector patListeners = this.patListeners;

        if (null != patListeners) {
            // Listeners run one after another on the caller's thread; size() is read on each pass,
            // so a listener added during a callback is also reached.
            for (int i = 0; i < patListeners.size(); i++) {
                TableChangeListener l = (TableChangeListener) patListeners
                        .elementAt(i);
                if (null != l) {
                    l.notifyChange(e);
                }
            }
        }
    }

}
