/*
 * Keeps static hash maps per delivery type (terrestrial, satellite, cable) for transport streams,
 * signal quality and scan data, plus two static lookups. getTransportStreams checks that the
 * locator is a non-null OcapLocator with a non-negative frequency. It then asks each interface
 * from the NetworkInterfaceManager singleton for a matching stream and collects the non-null
 * results. listTransportStreams merges the values of the three transport stream maps and casts
 * each one to OcapLocator, so those maps must hold OcapLocator values. The maps are static, so
 * every caller shares the same contents.
 */
package org.davic.net.tuning;

import com.fenrovex.davic.mpeg.TransportStreamImpl;
import com.fenrovex.davic.net.tuning.NetworkInterfaceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.davic.mpeg.TransportStream;
import org.davic.net.Locator;
import org.selvalix.net.OcapLocator;

public class StreamTable
{
    /*
     * Transport stream tables for each of the delivery types.
     */
    protected static HashMap terrestrialTransportStreamTable = new HashMap();
	protected static HashMap satelliteTransportStreamTable	= new HashMap();
	protected static HashMap cableTransportStreamTable 		= new HashMap();

    //Signal Quality StreamTable
    protected static HashMap terrestrialSignalQualityTable = new HashMap();
	protected static HashMap satelliteSignalQualityTable	= new HashMap();
	protected static HashMap cableSignalQualityTable 		= new HashMap();

    //Scan Data Table for each of the delivery types.
    protected static HashMap terrestrialScanDataTable = new HashMap();
	protected static HashMap satelliteScanDataTable	= new HashMap();
	protected static HashMap cableScanDataTable 		= new HashMap();

    
    /**
     * Every member is static; the constructor is protected, so only this package or subclasses can
     * create an instance.
     */
    protected StreamTable()
    {

    }
    /*----------------------------------------------------------------------
    *  getTransportStreams() 
    *
    *  Scope     :  Public static
    *  Parameter : A locator 
    *  Returns   :  Array of TransportStream objects.
    *  
    *  Description:
    *  Returns the Array of TransportStream objects reachable otherwise using the
    *  reference to the locator supplied. 
    *
    ---------------------------------------------------------------------*/    
    static public TransportStream[] getTransportStreams(Locator locator)
                                                    throws NetworkInterfaceException
    {
        ArrayList transportStreamList = null;
        transportStreamList = null;

        // A null locator is rejected with NullPointerException before the type check and the cast
        // below.
        if(null == locator){
            throw new NullPointerException("either Locator is null or HashTable null");
        }
	    
        if (!(locator instanceof OcapLocator))
        {
            //if the locator is not an instance of OcapLocator
            throw new IncorrectLocatorException("Not an OcapLocator");
        }
	    
        // A negative frequency is taken to mean the locator names no transport stream; for
        // example, a frequency of -1 raises IncorrectLocatorException.
        if (((OcapLocator) locator).getFrequency() < 0)
        {
            throw new IncorrectLocatorException(" locator not reference to TransportStream \n");
        }
        transportStreamList = new ArrayList();
        NetworkInterface [] networkInterfaceArray = 
                new NetworkInterface[NetworkInterfaceManager.getInstance().getNetworkInterfaces().length];

        // The manager's array is fetched once and walked in order, so the results follow the
        // interface order.
        NetworkInterface [] networkInterfaces = NetworkInterfaceManager.getInstance().getNetworkInterfaces();
        
        for (int i=0; i<networkInterfaces.length; i++){
            // Each interface is cast to NetworkInterfaceImpl, so every entry the manager returns
            // must be that class; a null lookup result is skipped on the next line.
            TransportStream stream = (TransportStream)((NetworkInterfaceImpl)networkInterfaces[i]).getTransportStream(locator);
            if(stream != null){
                transportStreamList.add(stream);
            }
        }
        

		// The array is sized to the number of matches, so no match gives an empty array rather
		// than an exception; for example, two interfaces that both return null give length zero.
		TransportStream[] stream = new TransportStream[transportStreamList.size()];

        for (int i = 0; i < transportStreamList.size(); i++)
        {
            // Each element is cast to TransportStreamImpl, so a stream of any other
            // TransportStream class throws ClassCastException here.
            stream[i] = (TransportStreamImpl)transportStreamList.get(i);
        }

        return stream;	 
    }

    /*----------------------------------------------------------------------
    *  listTransportStreams() 
    *
    *  Scope     :  Public 
    *  Parameter : None
    *	Returns   :  Array of locators
    *  
    *  Description:
    *  Method returns the locators of all the streams held in the
	 *  transport stream tables.
    *
    ---------------------------------------------------------------------*/
    static public Locator[] listTransportStreams()
    {
 	    ArrayList transportStreamList = null;
 	    transportStreamList = null;
 	    transportStreamList = new ArrayList();
 	    
 	    // An empty map adds nothing here, and values are appended in HashMap iteration order,
 	    // which has no fixed order.
 	    if (terrestrialTransportStreamTable.size() >= 0)
 	    {
 	        Iterator iterator = terrestrialTransportStreamTable.values().iterator();
 	        while (iterator.hasNext())
 	        {
 	            transportStreamList.add(iterator.next());
 	        }
 	    }
	 
 	    if (satelliteTransportStreamTable.size() >= 0)
 	    {
 	        Iterator iterator = satelliteTransportStreamTable.values().iterator();
 	        while (iterator.hasNext())
 	        {
 	            transportStreamList.add(iterator.next());
 	        }
 	    }
	 
	    if(cableTransportStreamTable.size() >= 0)
        {
	        Iterator iterator = cableTransportStreamTable.values().iterator();
 	        while (iterator.hasNext())
 	        {
 	            transportStreamList.add(iterator.next());
 	        }
	    }
 	    // The list holds the terrestrial values first, then satellite, then cable; the OcapLocator
 	    // array is returned as a Locator array.
 	    OcapLocator[] locator = new OcapLocator[transportStreamList.size()];
 	    for (int i = 0; i < transportStreamList.size(); i++)
        {
            // Any stored value that is not an OcapLocator makes this cast throw
            // ClassCastException.
            locator[i] = (OcapLocator)transportStreamList.get(i);
        }
 	    return locator;
 	 }
}
