/*
 * Keeps a list of listeners for changes to an in-band Program Map Table and builds in-band PMT
 * requests, keyed by an OcapLocator that must carry both a frequency and a program number. The
 * in-band add and remove methods maintain the list, and notifyListeners passes an SIChangeEvent to
 * each listener in the order added. Out-of-band methods do nothing, and out-of-band retrieval
 * returns null.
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
import org.selvalix.si.ProgramMapTableManager;
import org.selvalix.si.TableChangeListener;

public class ProgramMapTableManagerImpl extends ProgramMapTableManager {
    private Vector pmtListeners = new Vector();

    public ProgramMapTableManagerImpl() {

    }

    /*
     * Registers a TableChangeListener to be notified when the PMT of the
     * program identified by the locator changes. The locator must carry a
     * frequency and a program number.
     */
    public void addInBandChangeListener(TableChangeListener listener,
            Locator locator) throws InvalidLocatorException {
        OcapLocator l = ((OcapLocator) locator);
        // The locator is checked first: a non-OcapLocator throws ClassCastException at the cast,
        // and a null locator, or one whose frequency or program number is -1, throws
        // InvalidLocatorException even if the listener is also null.
        if (null != l && -1 != l.getFrequency() && -1 != l.getProgramNumber()) {

            if (null == listener) {
                throw new NullPointerException();
            }

            // A listener already in the list is left alone, so each listener appears at most once
            // and gets one call per event.
            if (null != pmtListeners
                    && false == pmtListeners.contains(listener)) {
                pmtListeners.add(listener);
                return;
            } else {

                return;
            }
        } else {
            throw new InvalidLocatorException("Locator is Null");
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

        // The contains check makes removing an unregistered listener a no-op.
        if (null != pmtListeners && true == pmtListeners.contains(listener)) {

            pmtListeners.remove(listener);
        }

    }

    public SIRequest retrieveInBand(SIRequestor requestor, Locator locator)
            throws InvalidLocatorException {
        OcapLocator l = ((OcapLocator) locator);
        if (null != l && -1 != l.getFrequency() && -1 != l.getProgramNumber()) {
            // Built from the requestor, the locator and the fixed value 12, and returned without
            // further action here.
            SIRequestImpl siRequestImpl = new SIRequestImpl(requestor, locator,
                    12);
            return siRequestImpl;
        } else {
            throw new InvalidLocatorException("Locator is Invalid");
        }

    }

    /**
     * Out-of-band PMT change listeners are not supported; this does nothing.
     */
    public void addOutOfBandChangeListener(TableChangeListener listener,
            int programNumber) throws InvalidLocatorException {

    }

    public void removeOutOfBandChangeListener(TableChangeListener listener) {

    }

    public SIRequest retrieveOutOfBand(SIRequestor requestor, int programNumber) {

        return null;
    }

    public void notifyListeners(SIChangeEvent e) {

        Vector pmtListeners = this.pmtListeners;

        if (null != pmtListeners) {
            // Listeners are called in turn on the caller's thread; size() is read on each pass, so
            // a listener added during a callback is reached in the same pass.
            for (int i = 0; i < pmtListeners.size(); i++) {
                TableChangeListener l = (TableChangeListener) pmtListeners
                        .elementAt(i);
                if (null != l) {
                    l.notifyChange(e);
                }
            }
        }
    }
}
