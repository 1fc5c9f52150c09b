package org.davic.net.tuning;

import com.fenrovex.davic.mpeg.TransportStreamImpl;
import com.fenrovex.davic.net.tuning.StreamTableImpl;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerInfoData;
import com.fenrovex.eejni.common.nativeclasses.Tuner;
import com.fenrovex.eejni.common.util.TunerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.davic.mpeg.TransportStream;
import org.davic.net.Locator;

public class NetworkInterface {

	/**
	 * Protected constructor.
	 */
	protected NetworkInterface() {
	}

	/**
	 * Returns a TransportStream based on the delivery type and the nii of the
	 * respective network interface it is tuned to. If the Network interface is
	 * not tuned to valid transport stream, it returns null.
	 */
	public TransportStream getCurrentTransportStream() {
		TransportStream currentlyTunedTransportStream = null;
		if (this.currentlyTunedTransportStream != null) {
			currentlyTunedTransportStream = new TransportStreamImpl(
					this.currentlyTunedTransportStream.getTransportStreamId(),
					networkInterfacId);
		}
		return currentlyTunedTransportStream;
	}

	/**
	 * Returns the Locator that points to the current digital service the
	 * NetworkInterface is tuned to. If the NetworkInterface is not tuned, then
	 * null will be returned.
	 */
	public Locator getLocator() {
		return currentlyTunedLocator;
	}

	/** This call returns true if the NetworkInterface is reserved */
	public synchronized boolean isReserved() {
		return isReserved;
	}

	/**
	 * Returns false, if the underlying network interface is part of the ocap
	 * defined extended network.
	 *
	 * @return boolean true if the OCAP core network is available, false
	 * otherwise
	 */
	public boolean isLocal() {
		return isLocal;
	}

	public TransportStream[] listAccessibleTransportStreams() {
		/**
		 * Get the Hash Table form StreamTable corresponding deliverySystemType,
		 * get all the keys and populate in the TranportStreamImpl List. Returns
		 * null if the Hash table is not found.
		 */

		TransportStream[] TS = null;
		List accessibleTransportStreamList = new ArrayList();
		HashMap TStable = null;

		TStable = StreamTableImpl.getInstance().getTransportStreamTable(
				deliverySystemType);
		if (TStable != null) {
			Set keys = TStable.keySet();
			Iterator key = keys.iterator();
			while (key.hasNext()) {
				int tempTSId = ((TransportStream) key.next())
						.getTransportStreamId();
				TransportStream transportStream = new TransportStreamImpl(
						tempTSId, networkInterfacId);
				accessibleTransportStreamList.add(transportStream);
			}

			TS = new TransportStreamImpl[keys.size()];
			TS = (TransportStreamImpl[]) accessibleTransportStreamList.toArray(TS);

		} else {

			System.out.println(" Error: Unexpected scenario: StreamTable null "
					+ deliverySystemType);

		}

		return TS;
	}

	/**
	 * @return int (DeliverySystemType) this is the delivery system type
	 *         associated with this network interface
	 */
	public int getDeliverySystemType() {
		return deliverySystemType;
	}

	/**
	 * Adds a Listener to the NetworkInterfaces NetworkInterfaceEventListener
	 * list of listeners which are notified for that NetworkInterface.
	 *
	 * @param l
	 */
	public void addNetworkInterfaceListener(NetworkInterfaceListener l) {
		if (!(networkInterfaceEventlisteners.contains(l))) {
			networkInterfaceEventlisteners.add(l);
		}

	}

	/**
	 * Removes a given listener as to receive NetworkInterfaceEvent s from this
	 * NetworkInterface
	 */
	public void removeNetworkInterfaceListener(NetworkInterfaceListener l) {
		if (networkInterfaceEventlisteners.contains(l)) {

			networkInterfaceEventlisteners.remove(l);
		}

	}

	/**
	 * Returns a positive value indicating the signal quality measured as a
	 * percentage, where a value of 0 indicates no signal and a value of 100
	 * indicates perfect signal.
	 *
	 * @return int the signal quality, as a percentage (range [0,100]) if
	 * quality value cannot be obtained, returns -1
	 */
	public int getSignalQuality() {

		int quality = -1;
		Tuner JNITuner = NetworkInterfaceManager.getInstance()
				.getJNITunerInstance(tunerId);
		if (JNITuner != null) {
			try {
				TunerInfoData obj = JNITuner.getSignalInfo();
				quality = obj.getSignalQuality();
			} catch (TunerException e) {
				// quality stays -1
			}
		} else {
			System.out.println("Tuner is not opend.");
			return -1;
		}

		return quality;
	}

	/**
	 * Returns the signal modulation method currently being used by the physical
	 * MPEG transport delivery infrastructure.
	 *
	 * @return int The modulation type, -1 if it cannot be obtained.
	 */
	public int getSignalModulation() {

		Tuner JNITuner = NetworkInterfaceManager.getInstance()
				.getJNITunerInstance(tunerId);
		int modulationfromPlatform = -1;
		TunerInfoData obj = null;

		if (JNITuner != null) {
			try {
				obj = JNITuner.getSignalInfo();

				if (obj != null) {
					modulationfromPlatform = obj.getScanData().getModulation();
				}
			} catch (TunerException e) {
				e.printStackTrace();
			}

		}

		return modulationfromPlatform;

	}

	/**
	 * Returns the bit error rate for the current transport stream. If the bit
	 * error rate cannot be provided by the platform, returns -1;
	 *
	 * @return int the bit error rate, -1 if unable to obtain value
	 */
	public int getBER() {
		int ber = -1;
		Tuner JNITuner = NetworkInterfaceManager.getInstance()
				.getJNITunerInstance(tunerId);
		if (JNITuner != null) {
			try {
				TunerInfoData obj = JNITuner.getSignalInfo();
				ber = obj.getBitErrorRate();
			} catch (TunerException e) {
				ber = -1;
			}
		} else {
			System.out.println("Tuner is not opend.");
		}

		return ber;
	}

	/**
	 * List for the NetWorkInterfaceEventListener, meant to notify events.
	 */
	protected Vector networkInterfaceEventlisteners = new Vector();

	/** The listeners for SignalAvailableEvent. */
	protected Vector signalAvailableEventlisteners = new Vector();
	/** The delivery system type. */
	protected int deliverySystemType = DeliverySystemType.TERRESTRIAL_DELIVERY_SYSTEM;
	/** The TransportStream currently tuned by the associated NetworkInterface */
	protected TransportStream currentlyTunedTransportStream = null;
	/**
	 * The Transport Stream to which this NetworkInterface is tuning to.
	 */
	protected TransportStream currentlyTuningTransportStream = null;

	/**
	 * This member holds the Locator of the transport stream that corresponds to
	 * the digital service this NetworkInterface is tuned to.
	 */
	protected Locator currentlyTunedLocator = null;

	protected boolean isReserved = false;

	protected boolean isLocal = true;
	protected int tunerId = -1;
	protected int networkInterfacId = -1;
	public boolean tuneCalled = false;

}
