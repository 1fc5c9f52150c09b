package org.selvalix.net;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;

public class OcapLocator extends Locator
{

	//PSI data local variables
	private ArrayList componentNamesList = new ArrayList();
	
	private ArrayList componentTagsList = new ArrayList();
	
	private ArrayList indexesList = new ArrayList();

	private ArrayList languageCodesList = new ArrayList();
	
	private ArrayList pidsList = new ArrayList();
	
	private ArrayList streamTypesList = new ArrayList();
	
	private int[] pids = null;

	private int[] componentTags = null;

	private int[] indexes = null;

	private short[] streamTypes ;

	private String[] languageCodes = null;

	private String[] componentNames = null;

	/**
	 * -1 marks an absent value. toString tests each of these int fields against -1 before writing
	 * it.
	 */
	private int eventID = -1; //if its not available = -1

	private int frequency = -1; //frequency is default = -1

	private int modulationFormat = -1; //modulationFormat is default = -1

	private String pathSegments = null;

	private int programNumber = -1;

	private String serviceName = null;

	private int sourceID = -1; //sourceID of the service is default = -1;

	private final int LAST_BACKSLASH = 6; //constant

	private int countS = 0; //Counter for counting the streamType

	private int countI = 0; //Counter for counting index

	private boolean langCodeFound = false; //reset the langCodeFound flag;

	private boolean indexFound = false; //reset the index flag;

	private boolean pathSegflag = false; //reset the pathSegment flag;

	/**
	 * Position of the first stream type that carried an index or language code. toString writes
	 * those suffixes only from this position on, and -1 turns them off.
	 */
	private int indexOfLangIndex = -1; //reset the value of  index indicating that lang index has started

	private boolean langIndexFoundFlag = false;

	/**
	 * Parsed as hex after dropping "0x": 0x010000 = 65536 up to 0xFFFFFF = 16777215. A number in
	 * this range is taken as a service ID, anything else as a source ID.
	 */
	private String serviceIDLowerRange = "0x010000";
	
	private String serviceIDHighestRange = "0xFFFFFF";

	private int serviceID = -1; //serviceID is default = -1;
	
	/**
	 *@param
	 *   frequency frequency of the locator
	 * @param
	 *   modulationFormat stored only if positive
	 * @throws InvalidLocatorException
	 *   If a parameter has an invalid syntax
	 */
	public OcapLocator(int frequency, int modulationFormat) throws InvalidLocatorException
	{
		if (0 > frequency)
			throw new InvalidLocatorException("Frequency passed is less then 0 ");
			// Runs whenever the check above passes; it belongs to no if.
			this.frequency = frequency;
		   if (0 < modulationFormat)
		   this.modulationFormat = modulationFormat;
	}

	/**
	 *@param serviceID value to be stored as serviceID or sourceID
	 * @general
	 *  This method checks whether the sourceID received is a part of the
	 *serviceID range i.e in between 0x010000 and 0xFFFFFF
	 */
	private void validateSourceID(int serviceID)
	{
		// Example: 0x1234 = 4660 is below 65536 and becomes sourceID, while 0x020000 = 131072
		// becomes serviceID. Only one of the two fields is set.
		long lowerLimit = Integer.parseInt(serviceIDLowerRange.substring(2),16);
		long topLimit = Integer.parseInt(serviceIDHighestRange.substring(2),16);
	/**
	 * if the serviceID received is in between lower limit and top limit it means sourceID is actually
	 * a serviceID and hence stored in the variable serviceID.
	 */
		if(lowerLimit <= serviceID && serviceID <= topLimit)
		{
			this.serviceID = serviceID;
		}
	//if value not falling in the range it means value is indeed the sourceID
	//of the service and hence its value is assigned to the object sourceID variable.
		else
		{
			this.sourceID = serviceID;
		}
	}
	
	/**
	 * @param sourceID
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int sourceID) throws InvalidLocatorException
	{
		if (0 > sourceID)
			throw new InvalidLocatorException(" 0 > SourceID ");
			this.validateSourceID(sourceID);
	}

	/**
	 * @param sourceID
	 *  Unique identifier of the service or Transport Stream 
	 * @param pids
	 *    PID or an array of PIDs; stored only if not empty
	 * @param eventID
	 *    event identifier
	 * @param pathSegments
	 *    Associates additional information with this locator.
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int sourceID, int[] pids, int eventID, String pathSegments) throws InvalidLocatorException
	{
		//sourceID and eventId has to be greater then or equal to 0
		if (0 > sourceID || 0 > eventID)
			throw new InvalidLocatorException("SourceID or EventID passed is less than 0");
		// Negative values were rejected above, so validateSourceID only sees values from 0 up.
		this.validateSourceID(sourceID);
		//PIDs are stored only if given
		if(null != pids && pids.length > 0)//if pids are specified store them into the pids array
		this.pids = pids;
		//eventID cant be -ve
		if(0 <= eventID)// eventID is specified store it into the variable
		this.eventID = eventID;
		// path segment
		this.pathSegments = pathSegments;
	}

	/**
	 *@param
	 *   sourceID Unique identifier of the service
	 * @param
	 *   eventID event identifier
	 * @param
	 *   componentTags component tag or an array of component tags; stored only if not empty
	 * @param
	 *   pathSegments Associates additional information with this locator.
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int sourceID, int eventID, int[] componentTags, String pathSegments)
		throws InvalidLocatorException
	{
		if (0 > sourceID || 0 > eventID)
			throw new InvalidLocatorException("SourceID or EventID passed is less than 0");
			this.validateSourceID(sourceID);

		if(null != componentTags && componentTags.length > 0)
		this.componentTags = componentTags;//componentTags not null so store it into the variable
		
		if(0 <= eventID)//eventID  not negative so store into the variable
		this.eventID = eventID;
		
		this.pathSegments = pathSegments;
	}

	/**
	 *@param
	 *   frequency frequency of the locator
	 * @param
	 *   aProgramNumber An MPEG program number
	 * @param
	 *   modulationFormat stored only if positive, otherwise left unspecified
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int frequency, int aProgramNumber, int modulationFormat)
		throws InvalidLocatorException
	{
		//frequency and program number has to be not negative
		if (0 > frequency || 0 > aProgramNumber)
			throw new InvalidLocatorException("Frequency Number or Program Number is less than 0");
		this.frequency = frequency;
		this.programNumber = aProgramNumber;
		if (0 < modulationFormat)
			this.modulationFormat = modulationFormat;
	}

	/**
	 *@param aFrequency
	 *   frequency of the locator
	 * @param aProgramNumber
	 *   An MPEG program number
	 * @param aModulationFormat
	 *   stored only if positive, otherwise left unspecified
	 * @param aPIDs
	 *   PID or an array of PIDs; stored only if not empty
	 * @param aEventID
	 *   event identifier; stored only if not negative
	 * @param aPathSegments
	 *   Associates additional information with this locator.
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int aFrequency, int aProgramNumber,int aModulationFormat, int[] aPIDs, int aEventID, String aPathSegments) throws InvalidLocatorException
	{
		//frequency and programNumber has to be not negative
		if (0 > aFrequency || 0 > aProgramNumber)
			throw new InvalidLocatorException("Frequency Number or Program Number is less than 0");
		this.frequency = aFrequency;
		this.programNumber = aProgramNumber;
		if (0 < aModulationFormat)
			this.modulationFormat = aModulationFormat;
		//PIDs are stored only if given
		if(null != aPIDs && aPIDs.length >0)// piDs not null so store it into its variable
		this.pids = aPIDs;
		//eventID cant be -ve
		if(0 <= aEventID)//eventId not -ve so store it into its variable
		this.eventID = aEventID;
		
		this.pathSegments = aPathSegments;
	}

	/**
	 *@param aFrequency
	 *   frequency of the locator
	 * @param aProgramNumber
	 *   An MPEG program number
	 * @param aModulationFormat
	 *   stored only if positive, otherwise left unspecified
	 * @param aEventID
	 *   event identifier; stored only if not negative
	 * @param aComponentTag
	 *   component tag or an array of component tags; stored only if not empty
	 * @param aPathSegments
	 *   Associates additional information with this locator. 
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int aFrequency, int aProgramNumber,int aModulationFormat, int aEventID, int[] aComponentTag, String aPathSegments) throws InvalidLocatorException
	{
		//frequency and programNumber has to be not negative
		if (0 > aFrequency || 0 > aProgramNumber)
			throw new InvalidLocatorException("Frequency Number or Program Number is less than 0");
		this.frequency = aFrequency;
		this.programNumber = aProgramNumber;
		if (0 < aModulationFormat)
			this.modulationFormat = aModulationFormat;
		//componentTags are stored only if given
		if(null != aComponentTag && aComponentTag.length > 0)
		this.componentTags = aComponentTag;//componentTags not null so store it into the variable
		//eventID cant be -ve
		if(0 <= aEventID)
		this.eventID = aEventID;//eventId not -ve so store it into its variable
		
		this.pathSegments = aPathSegments;
	}

	/**
	 *@param aFrequency
	 *   frequency of the locator
	 * @param aProgramNumber
	 *   An MPEG program number
	 * @param aModulationFormat
	 *   stored only if positive, otherwise left unspecified
	 * @param aStreamType
	 *   stream type or an array of stream types; stored only if not empty
	 * @param aIndex
	 *   (can be null) optional index for each stream type; cannot be
	 * combined with language information.
	 * @param aEventID
	 *   event identifier; stored only if not negative
	 * @param aPathSegments
	 *   Associates additional information with this locator. 
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int aFrequency, int aProgramNumber,int aModulationFormat, short[] aStreamType, int[] aIndex, int aEventID, String aPathSegments) throws InvalidLocatorException
	{
		//frequency and programNumber has to be not negative
		if (0 > aFrequency || 0 > aProgramNumber)
			throw new InvalidLocatorException("Frequency Number or Program Number is less than 0");
		this.frequency = aFrequency;
		this.programNumber = aProgramNumber;
		if (0 < aModulationFormat)
			this.modulationFormat = aModulationFormat;
		//streamTypes are stored only if given
		if(null != aStreamType && aStreamType.length >0)
	    this.streamTypes = aStreamType; //streamType not null so store it into its variable
		//indexes are stored only if given
		if(null != aIndex && aIndex.length >0)
		{
		 // indexOfLangIndex 0 with langCodeFound false makes toString append ",0x<index>" from the
		 // first stream type on.
		 this.indexes = aIndex;//store the indexes into its variable
		 //indicate the value  of the index  indicating the start.
		 this.indexOfLangIndex = 0;
		 //indicate langCodeFound is  false
		 this.langCodeFound = false;
		 }
		//eventID cant be -ve
		if(0 <= aEventID)//eventId not negative so store it into its variable
		this.eventID = aEventID;
		
		this.pathSegments = aPathSegments;
	}

	/**
	 *@param
	 *   aSourceID Unique identifier of the service or Transport Stream
	 * @param
	 *   aStreamType stream type or an array of stream types; stored only if not empty
	 * @param
	 *   aIndex optional index for each stream type; cannot be combined
	 * with language information.
	 * @param
	 *   aEventID event identifier; stored only if not negative
	 * @param
	 *   aPathSegments Associates additional information with this locator. 
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int aSourceID, short[] aStreamType, int[] aIndex, int aEventID, String aPathSegments) throws InvalidLocatorException
	{
		
		//sourceID has to be not negative
		if (0 > aSourceID)
			throw new InvalidLocatorException("SourceID is less then 0");
		this.validateSourceID(aSourceID);
		//streamTypes are stored only if given
		if(null != aStreamType && aStreamType.length > 0)
		  this.streamTypes = aStreamType;//store stream type into its variable
		  //indexes are stored only if given
		if(null != aIndex && aIndex.length >0)
		{
		  this.indexes = aIndex;//store the indexes into its variable
		  //indicate the value of the index  indicating the start.
		  this.indexOfLangIndex = 0;
		  //indicate langCodeFound is  false
		  this.langCodeFound = false;
		}
		//eventId cant be negative
		if(0 <= aEventID)//store eventId into its variable
		this.eventID = aEventID;
		this.pathSegments = aPathSegments;
	}

	/**
	 *@param
	 *   aServiceName service name
	 * @param
	 *   aStreamType stream type or an array of stream types; stored only if not empty
	 * @param
	 *   aIndex optional index for each stream type; cannot be combined
	 * with language information.
	 * @param
	 *   aEventID event identifier; stored only if not negative
	 * @param
	 *   aPathSegments  Associates additional information with this locator.
	 * If the string is null, the pathSegments part of the locator is omitted. 
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(String aServiceName, short[] aStreamType, int[] aIndex,int aEventID, String aPathSegments) throws InvalidLocatorException
	{
		//service name should not be null, otherwise invalid
		if (null == aServiceName)
			throw new InvalidLocatorException("ServiceName is null ");
			// Runs whenever the null check passes; it belongs to no if.
			this.serviceName = aServiceName;
		//streamTypes are stored only if given
		if(null != aStreamType && aStreamType.length > 0)
		 this.streamTypes = aStreamType;//store stream type into its variable
		//indexes are stored only if given
		if(null != aIndex && aIndex.length >0)
		{
	      this.indexes = aIndex;//store indexes into its variable
	      //indicate the value of the index  indicating the start.
		  this.indexOfLangIndex = 0;
		  //indicate langCodeFound is  false
		  this.langCodeFound = false;
		 }
		if(0 <= aEventID)//eventID cant be -ve
		this.eventID = aEventID;//store eventId into its variable
		this.pathSegments = aPathSegments;
	}

	
	/**
	 *@param
	 *   aServiceName service name
	 * @param
	 *   aStreamType stream type or an array of stream types
	 * @param
	 *   aLanguage language code or codes, at most one per stream type;
	 * cannot be combined with index information.
	 * @param
	 *   aEventID event identifier; stored only if not negative
	 * @param
	 *   aPathSegments Associates additional information with this locator. If the 
	 * string is null, the pathSegments part of the locator is omitted.
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(String aServiceName, short[] aStreamType, String[] aLanguage, int aEventID, String aPathSegments) throws InvalidLocatorException
	{
		//service name should not be null
		if (null == aServiceName)
			throw new InvalidLocatorException("ServiceName is null ");
			this.serviceName = aServiceName;
		//languageCode can come only if streamType comes
		if (null != aLanguage && null == aStreamType)
			throw new InvalidLocatorException(" streamType is null, but LanguageCode is not null");
			//length of languageCode has to be <= length of streamType
			if(null != aLanguage && aLanguage.length > aStreamType.length)
			throw new InvalidLocatorException(" streamType.length < LanguageCode.length");
			//storing the stream and language code in the variables
			if(null != aStreamType && 0< aStreamType.length)
		{
		  // The checks above ensure there are no more codes than stream types. toString pairs code
		  // i with stream type i and skips positions past the end of the codes.
		  this.streamTypes = aStreamType;
		  this.languageCodes = aLanguage;//storing the languageCodes into its variable
		}
		//eventID cant be negative so store into its variable
		if(0 <= aEventID)
		this.eventID = aEventID;
		this.pathSegments = aPathSegments;
		//indicate the value of the index indicating start of languageCodeIndex
		this.indexOfLangIndex = 0;
		//indicate that langCodeFound is  true
		this.langCodeFound = true;
	}

	/**
	 *@param aFrequency
	 *   frequency of the locator
	 * @param aProgramNumber
	 *   An MPEG program number
	 * @param aModulationFormat
	 *   stored only if positive, otherwise left unspecified
	 * @param aStreamType
	 *   stream type or an array of stream types
	 * @param aLanguage
	 *   language code or codes, at most one per stream type; cannot be
	 * combined with index information.
	 * @param
	 *   aEventID event identifier; stored only if not negative
	 * @param
	 *   aPathSegments Associates additional information with this locator.
	 * If the string is null, the pathSegments part of the locator is omitted. 
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int aFrequency, int aProgramNumber,int aModulationFormat, short[] aStreamType, String[] aLanguage, int aEventID, String aPathSegments)throws InvalidLocatorException
	{
		//frequency and program Number should not be negative
		if (0 > aFrequency || 0 > aProgramNumber)	
			throw new InvalidLocatorException("Frequency or Program Number passed is less theb 0");
			//languageCode cant come without streamType
		if (null != aLanguage && null == aStreamType)
			throw new InvalidLocatorException(" streamType is null, but LanguageCode is not null");
			//languageCode length must not exceed streamType length
			if(null != aLanguage && aLanguage.length > aStreamType.length)
			throw new InvalidLocatorException(" streamType.length < LanguageCode.length");
		this.frequency = aFrequency;
		this.programNumber = aProgramNumber;
		//assigning modulation format to its variable
		if (0 < aModulationFormat)
			this.modulationFormat = aModulationFormat;
		//storing the stream type and Language code into their variable
		this.streamTypes = aStreamType;
		// Stored even when null or empty; toString skips empty arrays.
		this.languageCodes = aLanguage;
		if(0 <= aEventID)
		{
		this.eventID = aEventID;
		}
		//indicate that langCodeFound is true
		this.langCodeFound = true;
		//indicate the langIndex indicating start is 0
		this.indexOfLangIndex = 0;
		this.pathSegments = aPathSegments;
	}

	/**
	 *@param
	 *   aSourceID Unique identifier of the service
	 * @param
	 *   aComponentNames component name or an array of component names
	 * @param
	 *   aEventID event identifier; stored only if not negative
	 * @param
	 *   aPathSegments Associates additional information with this locator.
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int aSourceID, String[] aComponentNames, int aEventID,String aPathSegments) throws InvalidLocatorException
	{
		//sourceID  has to be a non negative
		if (0 > aSourceID)
			throw new InvalidLocatorException("Source ID is Less than 0");
		this.validateSourceID(aSourceID);
		//assigning componentName to its variable 
		this.componentNames = aComponentNames;
		//eventID is stored only if not negative
		if(0 <= aEventID)
		this.eventID = aEventID;
		this.pathSegments = aPathSegments;
	}

	/**
	 *@param
	 *   aServiceName service name
	 * @param
	 *   aComponentName array of componentNames
	 * @param
	 *   aEventID event identifier; stored only if not negative
	 * @param
	 *   aPathSegments Associates additional information with this locator. 
	 * If the string is null, the pathSegments part of the locator is omitted.
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(String aServiceName, String[] aComponentName, int aEventID, String aPathSegments)throws InvalidLocatorException
	{
		//service name should be not null
		if (null == aServiceName)
	            throw new InvalidLocatorException("ServiceName is null ");
	            this.serviceName = aServiceName;
	     //componentName can be null or have some string
		this.componentNames = aComponentName;
		//eventID is stored only if not negative
		if(0 <= aEventID)
		this.eventID = aEventID;
		this.pathSegments = aPathSegments;
		
	}

	/**
	 *@param
	 *   aSourceID Unique identifier of the service
	 * @param
	 *   aStreamType stream type or an array of stream types
	 * @param
	 *   aLanguage language code or codes, at most one per stream type;
	 * cannot be combined with index information.
	 * @param
	 *   aEventID event identifier; stored only if not negative
	 * @param
	 *   aPathSegments Associates additional information with this locator.
	 *  If the string is null, the pathSegments part of the locator is omitted. 
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int aSourceID, short[] aStreamType, String[] aLanguage, int aEventID, String aPathSegments)throws InvalidLocatorException
	{
		//sourceID has to be not negative
		if (0 > aSourceID)
			throw new InvalidLocatorException("SourceID passed is less then 0 ");
			//languageCode cant come without streamTypes
		if (null != aLanguage && null == aStreamType)
			throw new InvalidLocatorException(" streamType is null, but LanguageCode is not null");
			if(null != aLanguage && aLanguage.length > aStreamType.length)
			throw new InvalidLocatorException(" streamType.length < LanguageCode.length");
		this.validateSourceID(aSourceID);
		//assigning sourceId, langCodes and streamType to its variable
		this.streamTypes = aStreamType;
		this.languageCodes = aLanguage;
		//eventID is stored only if not negative
		if(0 <= aEventID)
		{
		this.eventID = aEventID;
		}
		//indicate the langCodeFound is true
		this.langCodeFound = true;
		//indicate the langIndex indicating start is 0
		this.indexOfLangIndex = 0;
		this.pathSegments = aPathSegments;
	}

	/**
	 *@param
	 *   aServiceName service name
	 * @param
	 *   aPID PID or an array of PIDs; stored only if not empty
	 * @param
	 *   aEventID event identifier; stored only if not negative
	 * @param
	 *   aPathSegments Associates additional information with this locator. 
	 * If the string is null, the pathSegments part of the locator is omitted. 
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(String aServiceName, int[] aPID, int aEventID, String aPathSegments) throws InvalidLocatorException
	{
		//servicename cant be null
		if (null == aServiceName)
			throw new InvalidLocatorException(" aServiceName is null");
		//PIDs are stored only if given
		if(null != aPID && aPID.length >0)
		this.pids = aPID;//assigning pid to its variable
		this.serviceName = aServiceName;
		if(0 <= aEventID)//eventId cant be -ve
		this.eventID = aEventID;//assigning eventID to its variable
		this.pathSegments = aPathSegments;
	}

	/**
	 *@param
	 *   aServiceName service name
	 * @param
	 *   aEventID event identifier; stored only if not negative
	 * @param
	 *   aComponentTag component tag or an array of component tags; stored only if not empty
	 * @param
	 *   aPathSegments Associates additional information with this locator. If the 
	 * string is null, the pathSegments part of the locator is omitted.
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(String aServiceName, int aEventID, int[] aComponentTag, String aPathSegments) throws InvalidLocatorException
	{
		//servicename cant be null
		if (null == aServiceName)
			throw new InvalidLocatorException(" aServiceName is null");
			//componentTags are stored only if given
		if(null != aComponentTag && aComponentTag.length >0)
		this.componentTags = aComponentTag;//storing the componentTags into its variable
		this.serviceName = aServiceName;//storing serviceName into its variable
		if(0 <= aEventID)//eventID cant be -ve
		this.eventID = aEventID;//eventID is storeed into its variable
		this.pathSegments = aPathSegments;
	}

	/**
	 *@param
	 *   aFrequency frequency of the locator
	 * @param
	 *   aProgramNumber An MPEG program number
	 * @param
	 *   aModulationFormat stored only if positive, otherwise left unspecified
	 * @param
	 *   aComponentNames component name or an array of component names
	 * @param
	 *   aEventID event identifier; stored only if not negative
	 * @param
	 *   aPathSegments Associates additional information with this locator. 
	 * If the string is null, the pathSegments part of the locator is omitted. 
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(int aFrequency, int aProgramNumber,int aModulationFormat, String[] aComponentNames, int aEventID, String aPathSegments)throws InvalidLocatorException
	{
		//frequency and programNumber should not be negative
		if (0 > aFrequency || 0 > aProgramNumber)
			throw new InvalidLocatorException("Frequency or Program Number is less then 0");
		this.frequency = aFrequency;
		this.programNumber = aProgramNumber;
		//storing modulationFormat into its variable
		if (0 < aModulationFormat)
		this.modulationFormat = aModulationFormat;//assigning modulationFormat to the variable
		//storing componentNames into its variable
		this.componentNames = aComponentNames;
		if(0 <= aEventID)
		{
		this.eventID = aEventID;
		this.langCodeFound = true;
		this.indexOfLangIndex = -1;
		}
		this.pathSegments = aPathSegments;
	}

	/**
	 *@param locator <Ocap Service Locator> with
	 *   string version of the locator
	 * @throws InvalidLocatorException
	 * 	If a parameter has an invalid syntex
	 */
	public OcapLocator(String locator) throws InvalidLocatorException
	{
		//locator cant be null
		if (null == locator)
		throw new InvalidLocatorException("Locator passed is null");
		/*locator should contain : */
		if (4 == locator.indexOf(":") && null != locator
		&& LAST_BACKSLASH < locator.length())
		{
			//means locator is of form ocap://
			if (locator.substring(0,LAST_BACKSLASH + 1).equalsIgnoreCase("ocap://"))
			this.checkNextField(locator);
			//that is locator is of form ocap:/ and not ocap://
			else if(locator.substring(0,LAST_BACKSLASH).equals("ocap:/") && '/' != locator.charAt(LAST_BACKSLASH))
			this.pathSegments = locator.substring(locator.indexOf(":/") +2, locator.length());
		}
		else	
			
			{
				//invalid locator throw the exception
			throw new InvalidLocatorException(" ocap:// || ocap:/ not found");
		}
	}

	// Checks if its sourceId, frequency and service Name
	private void checkNextField(String newlocator) throws InvalidLocatorException
	{
		//getting the field after ocap://
		String nextField = newlocator.substring(7);//length(ocap://)=7 and that is why
		//check whether it is sourceId , frequency or serviceName type locator.
		if (2 <= nextField.length() && (nextField.substring(0,2).equalsIgnoreCase("0x")
				|| nextField.substring(0,2).equalsIgnoreCase("f=")
				|| nextField.substring(0,2).equalsIgnoreCase("n=")))
			this.handleSourceID(nextField);
		//check whether it is valid oobfdc locator
		else if(6 <= nextField.length() && nextField.substring(0,6).equalsIgnoreCase("oobfdc"))
					this.handleSourceID(nextField);
		else//not a valid ocaplocator
		throw new InvalidLocatorException("Not a valid Ocap Locator ");

		this.initializeComponentNames();
		this.initializeComponentTags();
		this.initializePidsList();

		this.initializeIndexesList();
		this.initializeLanguageCode();
		this.initializeStreamTypes();
	}

	/*
	 * Updates the SourceID , frequency and Service Name
	 */
	private void updateSrcIDFrqSrvName(String aSrcIDFrqSrvName, String delimiter) throws InvalidLocatorException
	{
		//check for auto selection if delimiter is an empty string
		boolean autoSelection = false;
		/*General rule for auto Selection. If there is no "." & "/" & ";" & "=" & the length
		of the locator is more then 2 (0x)*/
		if(delimiter.equals("") 
				&& -1 == aSrcIDFrqSrvName.indexOf("n=") 
				&& -1 == aSrcIDFrqSrvName.indexOf("f=")
				&& 2 < aSrcIDFrqSrvName.length())
		{
			// Reached only for a bare value with no '.', ';' or '/' (delimiter ""). Example:
			// "0x1234" gives sourceID 4660, and "0x020000" gives serviceID 131072.
			if (false == this.checkHexString(aSrcIDFrqSrvName))
				throw new InvalidLocatorException("Not valid hex string");
			/*locator without . / ; = ,is either of sourceID/SEvice Id */
			//if value not lieing in current range will read it as SourceID
			//if value lieing in current range will read it as Service ID
			long lowerServiceIDRange = Integer.parseInt(serviceIDLowerRange.substring(2),16);
			long highServiceIDRange = Integer.parseInt(serviceIDHighestRange.substring(2),16);
			// Integer.parseInt throws NumberFormatException, not InvalidLocatorException, for
			// digits beyond int range such as 0x100000000.
			long hexValue = Integer.parseInt(aSrcIDFrqSrvName.substring(2),16) ;
			//Service ID within current range hence its a serviceID
			if(lowerServiceIDRange <= hexValue && hexValue <= highServiceIDRange)
			{
				autoSelection = true;
				this.serviceID =Integer.parseInt(aSrcIDFrqSrvName.substring(2),16); 
			}
			// not a ServiceId so read it as sourceID
			else
			{
			autoSelection = true;
			this.sourceID =Integer.parseInt(aSrcIDFrqSrvName.substring(2),16); 
			}
		}//going to check for other cases if its not a case of auto Selection
		// An "oobfdc" head matches none of the branches below, so no source ID, name or frequency
		// is set from it.
		if(!autoSelection)
		{
		StringTokenizer tokenUpdate = new StringTokenizer(aSrcIDFrqSrvName, delimiter);
		if (2 <= aSrcIDFrqSrvName.length() && aSrcIDFrqSrvName.substring(0,2).equals("0x"))
		{
			String srcID = tokenUpdate.nextToken();
			if (false == this.checkHexString(srcID) || 0 == srcID.length())
				throw new InvalidLocatorException("sourceID is not valid hex string");
			long lowerServiceIDRange = Integer.parseInt(serviceIDLowerRange.substring(2),16);
			long highServiceIDRange = Integer.parseInt(serviceIDHighestRange.substring(2),16);
			long hexValue = Integer.parseInt(srcID.substring(2),16) ;
			// When anything follows the ID, a value in the service ID range is rejected. Only the
			// bare form can yield a service ID.
			if(lowerServiceIDRange <= hexValue && hexValue <= highServiceIDRange )
			throw new InvalidLocatorException("the souceID seems to be of serviceID range");
			this.sourceID = Integer.parseInt(srcID.substring(2),16);
		}
		else if (aSrcIDFrqSrvName.length() >= 2 && aSrcIDFrqSrvName.substring(0,2).equals("n="))
		{
			String serviceName = tokenUpdate.nextToken();
			// The token must have at least one character after "n=". "n=" alone is rejected.
			if(2 >= serviceName.length())
			throw new InvalidLocatorException("There is no valid serviceName available");
			serviceName = serviceName.substring(2);
			if (false == this.checkServiceName(serviceName))
				throw new InvalidLocatorException("service name is invalid");
			this.serviceName = serviceName;
		}
		else if (2 <= aSrcIDFrqSrvName.length() && aSrcIDFrqSrvName.substring(0,2).equals("f="))
		{
			String frequency = tokenUpdate.nextToken();
			if (false == this.checkHexString(frequency.substring(2)) || frequency.length()< 5)
				throw new InvalidLocatorException("Frequency number passed is invalid");
			// substring(4) skips "f=0x": "f=0x1234" gives frequency 4660.
			this.frequency = Integer.parseInt(frequency.substring(4),16);
		}
	}
	}

//Counts the number of dot present in a locator

	private int countNoOfDots(String toBeCalculated)
	{
		// Example: "f=0x1234.0x05.0x02" has 2 dots.
		int counter = 0;
		//counts the no of dots present in the aLocator.
		while (-1 != toBeCalculated.indexOf("."))
		{
			counter++;
			toBeCalculated = toBeCalculated.substring(toBeCalculated.indexOf(".")+1,toBeCalculated.length());
		}
		return counter;
	}

	//Handles the locator of f= or oobfdc type
	private String handleFrequencyTypeAndoobfdc(String aLocator) throws InvalidLocatorException
	{
		// Stores the program number, modulation format and, in the one-dot case, the event ID of
		// an f= or oobfdc locator, and returns the rest for handleSourceID. Example:
		// "f=0x1234.0x05;0x10/abc" sets programNumber 5 and eventID 16, and returns
		// "f=0x1234/abc".
		String programNoInParticular = null;
		String temparyStorage = null;
		String eventIDInParticular = null;
		//locator without any dot has no program number, so it cant have an eventId or path_segment
		if (0 == this.countNoOfDots(aLocator) 
				&& (-1 != aLocator.indexOf(";") || -1 != aLocator.indexOf("/")))
		throw new InvalidLocatorException("there is no program Number but eventID or path_segment is found in the locator");
		
		//locator with one dot and m= carries only the modulation format
		else if (1 == this.countNoOfDots(aLocator) && -1 != aLocator.indexOf("m="))
		{
		if (-1 != aLocator.indexOf("/") || -1 != aLocator.indexOf(";"))
				throw new InvalidLocatorException("There is pathSeg/eventID without programNumber");
		// With one dot and m=, that dot must introduce the modulation format, so there is no
		// program number and nothing may follow it.
		programNoInParticular = aLocator.substring(aLocator.indexOf(".") +1, aLocator.length());
		//checks for the validity of the locator ( in this case modulation format )
		if (false == this.checkHexString(programNoInParticular.substring(2)))
				throw new InvalidLocatorException("modulation format passed is invalid");
		// substring(4) skips "m=0x": "m=0x08" gives modulationFormat 8. The check above tests the
		// text after "m=", so the 0x prefix is required.
		this.modulationFormat = Integer.parseInt(programNoInParticular.substring(4),16);
		aLocator = aLocator.substring(0,aLocator.lastIndexOf("."));
		}
		else if (1 == this.countNoOfDots(aLocator) && -1 == aLocator.indexOf("m="))
		{
			programNoInParticular = aLocator.substring(aLocator.indexOf(".") +1, aLocator.length());
			//checking for the eventId
			if (-1 != programNoInParticular.indexOf(";"))
			{
				temparyStorage = programNoInParticular.substring(programNoInParticular.indexOf(";") +1);
				eventIDInParticular = (-1 != temparyStorage.indexOf("/")) ? temparyStorage.substring(0,temparyStorage.indexOf("/")) : temparyStorage;
				if (false == this.checkHexString(eventIDInParticular))
					throw new InvalidLocatorException("Invalid locator format in hexCode for eventID");
				this.eventID = Integer.parseInt(eventIDInParticular.substring(2),16);
				programNoInParticular = programNoInParticular.substring(0,programNoInParticular.indexOf(";"));
			}
			// if any path_segment
			else if (-1 != programNoInParticular.indexOf("/"))
				programNoInParticular= programNoInParticular.substring(0,programNoInParticular.indexOf("/"));
			//checks for the validity of the locator ( in this case Program Number )
			if (false == this.checkHexString(programNoInParticular))
				throw new InvalidLocatorException("Program number passed is invalid");
			this.programNumber = Integer.parseInt(programNoInParticular.substring(2),16);
			// Rebuilds the locator without the program number and event ID but keeps any path
			// segment.
			aLocator = aLocator.substring(0,aLocator.indexOf(".")) + ((-1 != aLocator.indexOf("/")) ? aLocator.substring(aLocator.indexOf("/")) : "");
		}
		// locator with more then one dot carries the program number and possibly the modulation format
		else if (1 < this.countNoOfDots(aLocator))
		// calls for parsing and updating the data.
			aLocator = this.returnWithoutModulationAndFrequency(aLocator);
			// With two or more dots the helper parses and strips both values. With no dot the
			// locator is returned unchanged.
			return aLocator;
	}

	//Returns the part locator having only sourceID, service Name and frequency. Rmove Modulation format, programNumber
	
	private String returnWithoutModulationAndFrequency(String locatorToBecalculated) throws InvalidLocatorException
	{
		// Used when the locator has at least two dots. The text between the first and last dot is
		// the program number, possibly followed by ".m=...". Example: "f=0x1234.0x05.m=0x08.0x02"
		// sets programNumber 5 and modulationFormat 8 and returns "f=0x1234.0x02". Without m=,
		// "f=0x1234.0x05.0x02" also returns "f=0x1234.0x02". A first dot directly followed by 'm'
		// means there is no program number, so a PID, tag or name part after the last dot is
		// rejected.
		String temporary = null;
		int firstPointIndex = 0;
		//removes the programNumber and modulationFormat
		//check if the the program number has @/$/+
		if (locatorToBecalculated.indexOf(".") == locatorToBecalculated.indexOf("m") -1
			&&( locatorToBecalculated.charAt(locatorToBecalculated.lastIndexOf(".") + 1) == '@'
			|| locatorToBecalculated.charAt(locatorToBecalculated.lastIndexOf(".") + 1) == '$'
			|| locatorToBecalculated.charAt(locatorToBecalculated.lastIndexOf(".") + 1) == '+'))
			throw new InvalidLocatorException("Locator without Program number but with @/$/'.+'");
		
		String aTemporaryLocator = locatorToBecalculated.substring(locatorToBecalculated.indexOf(".")+1,locatorToBecalculated.lastIndexOf("."));
		// modulationformat comes some where in the middle
		if (-1 != locatorToBecalculated.indexOf("m="))
		{
		// if filed comes like XXXX.0xY.m=0xZ
		if (-1 == locatorToBecalculated.indexOf(";") 
				&& -1 == locatorToBecalculated.indexOf("/")
				&& -1 == locatorToBecalculated.indexOf("+")
				&& -1 == locatorToBecalculated.indexOf("$")
				&& -1 == locatorToBecalculated.indexOf("@")
				&& locatorToBecalculated.lastIndexOf(".") <= locatorToBecalculated.indexOf("m="))
					{
						// Modulation format is the last part. Setting firstPointIndex to the
						// length makes the final return keep nothing after the source part.
						firstPointIndex = locatorToBecalculated.length();
						aTemporaryLocator = aTemporaryLocator + locatorToBecalculated.substring(locatorToBecalculated.lastIndexOf("."),locatorToBecalculated.length());
		}
		else
		{
		// Otherwise the remainder starts at ';', or at '/' when there is no ';', or at the last
		// dot when that dot follows m= and opens a stream part.
		firstPointIndex = (-1 != locatorToBecalculated.indexOf(";")?locatorToBecalculated.indexOf(";"):locatorToBecalculated.indexOf("/"));
		if(locatorToBecalculated.lastIndexOf(".") > locatorToBecalculated.indexOf("m="))
			firstPointIndex = locatorToBecalculated.lastIndexOf(".");
		aTemporaryLocator = aTemporaryLocator + locatorToBecalculated.substring(locatorToBecalculated.lastIndexOf("."),firstPointIndex);
		}
	}
		if(-1 != aTemporaryLocator.indexOf("m="))
		{
		temporary = aTemporaryLocator.substring(aTemporaryLocator.indexOf(".") +1,aTemporaryLocator.length());
		if (-1 != temporary.indexOf(".") || -1 != temporary.indexOf(";") || - 1 != temporary.indexOf("/"))
			temporary = temporary.substring(0,(-1 != temporary.indexOf(".")?temporary.indexOf("."):(-1 != temporary.indexOf(";")?temporary.indexOf(";"):temporary.indexOf("/"))));
		if (false == this.checkHexString(temporary.substring(2)))
			throw new InvalidLocatorException("modulation format passed is invalid");
		this.modulationFormat = Integer.parseInt(temporary.substring(4),16);
		aTemporaryLocator = aTemporaryLocator.substring(0,aTemporaryLocator.indexOf("."));
		}
		if (false == this.checkHexString(aTemporaryLocator))
			throw new InvalidLocatorException("Program number passed is invalid");
		this.programNumber = Integer.parseInt(aTemporaryLocator.substring(2),16);
		//no modulation format was found in the locator
		if (0 == firstPointIndex)
		{
			// firstPointIndex stays 0 only when no m= occurs. The part after the last dot is then
			// kept as the stream part.
			return locatorToBecalculated.substring(0, locatorToBecalculated.indexOf(".")) + locatorToBecalculated.substring(locatorToBecalculated.lastIndexOf("."),locatorToBecalculated.length());
		}
		else
		{
		return locatorToBecalculated.substring(0, locatorToBecalculated.indexOf(".")) + locatorToBecalculated.substring(firstPointIndex,locatorToBecalculated.length());
		}
	}

	//Handles the sourceID type of locator,
	
	private void handleSourceID(String locator) throws InvalidLocatorException
	{
		//locator ends right after a separator
		if (locator.length() == locator.indexOf(".") +1 || locator.length() == locator.indexOf(";") +1|| locator.length() == locator.indexOf("/") +1 || locator.length() == locator.lastIndexOf(".") +1)
		             throw new InvalidLocatorException("OCAP locator is not valid");
		             //frequency and oobfdc locators carry program number and modulation format
		else if(2 <= locator.length() && locator.substring(0,2).equals("f="))
			locator = this.handleFrequencyTypeAndoobfdc(locator);
		else if(6 <= locator.length() && locator.substring(0,6).equals("oobfdc"))
			locator = this.handleFrequencyTypeAndoobfdc(locator);
		//locator contains stream info
		if (-1 != locator.indexOf("."))
		{
		// The first token is the source, service name or frequency, which updateSrcIDFrqSrvName
		// reads on its own. The loop continues from the following '.'.
		StringTokenizer tokenSourceID = new StringTokenizer(locator,".");
		tokenSourceID.nextToken();
		this.updateSrcIDFrqSrvName(locator,".");
		// pathSegflag ends the loop once ';' or '/' has been handled, because those branches
		// consume the rest of the locator.
		while (tokenSourceID.hasMoreTokens() && false == pathSegflag)//rest of the filed is not pathSeg and there still more tokens
			{
			//eventID is there in the locator
			if (-1 < locator.indexOf(";"))
				{
				this.pathSegflag = true;
				// The tokenizer still stands on the '.' after the first token, so switching the
				// delimiter to ';' returns ".0x02" for "0x1234.0x02;0x10/abc". substring(1) drops
				// that dot.
				String streamType = tokenSourceID.nextToken(";");
				//parse the rest of the filed to update the streamType info
				this.parseStreamType(streamType.substring(1));
				//update the eventId field
				String temperoryEventID = tokenSourceID.nextToken("/");
				String newHexCode = temperoryEventID.substring(1);
				if (false == this.checkHexString(newHexCode) || !newHexCode.substring(0,2).equals("0x"))
					throw new InvalidLocatorException("Invalid locator format in hexCode for eventID");
				this.eventID = Integer.parseInt(newHexCode.substring(2),16);
		}
			// The path segment is everything after the first '/' of the whole locator, so it may
			// contain '.', '&' and further '/'.
			if (-1 < locator.indexOf(";") && -1 < locator.indexOf("/"))
				{
				//update path segment info
				String updatePathSeg = locator.substring(locator.indexOf("/"), locator.length());
				if (false == this.checkPathSeg(updatePathSeg))
					throw new InvalidLocatorException("pathSegment string is not valid");
				this.pathSegments = updatePathSeg.substring(1);//drop the leading '/', i,e path segment starts from 2nd character
		}
			// no eventID but path segment info
			else if (-1 == locator.indexOf(";") && -1 != locator.indexOf("/"))
				{
				this.pathSegflag = true;
				//update the streamType info
				String streamType = tokenSourceID.nextToken("/");
				String newStreamType = streamType.substring(1);
				this.parseStreamType(newStreamType);
				//Updating the path segment state
				String updatePathSeg = locator.substring(locator.indexOf("/"), locator.length());
				if (false == this.checkPathSeg(updatePathSeg))
					throw new InvalidLocatorException("pathSegment string is not valid");//drop the leading '/', read path segment information starting from second character
				this.pathSegments = updatePathSeg.substring(1);
		}
			else if (-1 == locator.indexOf(";") && -1 == locator.indexOf("/"))
				//update the streamType field
				this.parseStreamType(tokenSourceID.nextToken());
		
	}
	}
	else if(-1 != locator.indexOf(";")) // locator containing EventID
	{
		StringTokenizer tokenSourceID = new StringTokenizer(locator,";");
		tokenSourceID.nextToken();
		this.updateSrcIDFrqSrvName(locator,";");
	if (tokenSourceID.hasMoreTokens())
		{
		//query for both eventID and path segments
		if (-1 != locator.indexOf("/") && -1 != locator.indexOf(";"))
		{
		// nextToken("/") also returns the ';' that ended the first token, e.g. ";0x10" from
		// "0x1234;0x10/abc", hence substring(1).
		String newHexCode = tokenSourceID.nextToken("/").substring(1);
		if (false == this.checkHexString(newHexCode) || !newHexCode.substring(0,2).equals("0x"))
		throw new InvalidLocatorException("Invalid locator format in hexCode for eventID");
		this.eventID = Integer.parseInt(newHexCode.substring(2),16);
		//updating the path segment information
		String updatePathSeg = locator.substring(locator.indexOf("/"), locator.length());
		if (false == this.checkPathSeg(updatePathSeg))
	     throw new InvalidLocatorException("pathSegment string is not valid");
		this.pathSegments = updatePathSeg.substring(1);//drop the leading '/', i.e path seg starts from 2nd character
	}
		//query for eventID only
	else if (-1 == locator.indexOf("/") && -1 != locator.indexOf(";"))
	 	{
		// Here the delimiter stays ';', so the token has no leading separator and is used as is.
		String newHexCode = tokenSourceID.nextToken();
		if (false == this.checkHexString(newHexCode) || !newHexCode.substring(0,2).equals("0x"))
			throw new InvalidLocatorException("Invalid locator format in hexCode for eventID");
		this.eventID = Integer.parseInt(newHexCode.substring(2),16);
		}
	}
	}

	else if (-1 != locator.indexOf("/"))//only path segment is available
		{
		StringTokenizer tokenSourceID = new StringTokenizer(locator,"/");
		tokenSourceID.nextToken();
		this.updateSrcIDFrqSrvName(locator,"/");
		if (tokenSourceID.hasMoreTokens())
		{
		String updatePathSeg = locator.substring(locator.indexOf("/"));
		if (false == this.checkPathSeg(updatePathSeg))
		throw new InvalidLocatorException("pathSegment string is not valid");
		this.pathSegments = updatePathSeg.substring(1);
		}
		}
		else//locator without . ; / is invalid if it contains , or &
		{
		if (-1 != locator.indexOf(",") || -1 != locator.indexOf("&"))
		throw new InvalidLocatorException("Locator found without .;/ but with ,/&");
		StringTokenizer tokenSourceID = new StringTokenizer(locator,"/");
		tokenSourceID.nextToken();
		this.updateSrcIDFrqSrvName(locator,"");
		}
	}

	//Parsing the stream Type and index or language codex.
	
	private void parseStreamType(String streamType) throws InvalidLocatorException
	{
		//streamType field has only one character
		if (1 == streamType.length())
			throw new InvalidLocatorException("OCAP locator is complete ");
		else if(-1 != streamType.indexOf("+"))// contains PID information
		{
			// Only the first character may be the marker, and PIDs take no ",index" or ",lang"
			// suffix. E.g. "+0x100&0x101" gives two PIDs.
			if (-1 != streamType.substring(1).indexOf(",") || 0 !=streamType.indexOf("+")) // should not contain any comma
				throw new InvalidLocatorException("Lang code cant come for PID type");
			else
				this.assignStreamType(streamType.substring(1),"pid");//passing the stream type to be assigned
		}
		else if(-1 != streamType.indexOf("@"))
		{
			if (-1 != streamType.substring(1).indexOf(",") || 0 !=streamType.indexOf("@"))
				throw new InvalidLocatorException("Lang code found cant come for componenet tag");
			else
				this.assignStreamType(streamType.substring(1),"component_tag");
		}
		else if(-1 != streamType.indexOf("$"))
		{
			if (-1 != streamType.substring(1).indexOf(",") || 0 !=streamType.indexOf("$"))
		        throw new InvalidLocatorException("Lang code found cant come for componenet name");
		else
			this.assignStreamType(streamType.substring(1),"component_name");
		}
		else if(-1 != streamType.indexOf("0x"))
		{
		// Text before "0x" is rejected. The whole string, with suffixes and '&' lists, goes on as
		// a stream type list.
		if (0 != streamType.indexOf("0x"))
			throw new InvalidLocatorException("stream code is follwed with some extra character ");
		else
			//updating the stream Type. it can be a normal locator with stream type & index & langCode
		this.assignStreamType(streamType,"stype");
		}
		else
			throw new InvalidLocatorException("String doesn't match to neither stream_type nor component tag nor component name");
			
	}

	//assigning the stream type
	private void assignStreamType(String aStreamType, String type) throws InvalidLocatorException
	{
		// Splits the list on '&'. Each pass rebuilds the tokenizer on the remaining text before
		// that text is shortened, and nextToken("&") at the bottom leaves a token only if another
		// piece followed. Example: "0x02&0x03,eng" stores "0x02", then "0x03,eng", then stops.
		StringTokenizer assignStreamType = new StringTokenizer(aStreamType);
		//reading from the stream if there is any more token
		while(assignStreamType.hasMoreTokens())
		{
			// creating the string tokenizer of string
			assignStreamType = new StringTokenizer(aStreamType);
			if (-1 != aStreamType.indexOf("&"))//dealing with files  >  0x0a & 0x0b...etc
				{
				//assign the stream type with stream type and then with index or langCode
				this.storeAndvalidateStreamType(aStreamType.substring(0,aStreamType.indexOf("&")),type);
				aStreamType = aStreamType.substring(aStreamType.indexOf("&") +1);
		}
			else if (-1 == aStreamType.indexOf("&") && aStreamType.length() > 0)//dealing with file >  0x0a or 0x0b
				this.storeAndvalidateStreamType(aStreamType,type);
				// Advances past the current piece so hasMoreTokens reports whether a further '&'
				// piece exists.
				assignStreamType.nextToken("&");
		}
	}

	/* validating and storing the streamType if , is present then indexed info or language info is found
			all these info	are stored in their respective arrays		*/
	private boolean storeAndvalidateStreamType(String aStreamType, String type) throws InvalidLocatorException
	{
		String hexCode = null;
		String alphanumericString = null;
		// the entry starts with a comma, so the stream type is missing
		if(0 == aStreamType.indexOf(","))
			throw new InvalidLocatorException("Invalid locator format ");
			if (-1 != aStreamType.indexOf(","))//some additional info is there
				{
				// A trailing comma with nothing after it is rejected, e.g. "0x02,".
				if (1 == aStreamType.substring(aStreamType.indexOf(",")).length())
			throw new InvalidLocatorException("Invalid locator format in hexCode");
					//extracting the streamtype
		  hexCode = aStreamType.substring(0,aStreamType.indexOf(","));
		  if (false == this.checkHexString(hexCode))
		   throw new InvalidLocatorException("Invalid locator format in hexCode");
		   if(type.equals("stype"))//otherwise its pid or ccomponent name or component tag type
		   {
		   String newHexCode = hexCode.substring(2);
		   // Short.parseShort throws NumberFormatException for values above 0x7fff, so stream
		   // types parsed here are limited to that range.
		   this.streamTypesList.add(new Short(Short.parseShort(newHexCode,16)));
		   alphanumericString = aStreamType.substring(aStreamType.indexOf(",")+1);
		   //means its followed by index other wise it should a normal language code
			if(alphanumericString.substring(0,2).equals("0x"))
			{
			// Text after the comma that starts with "0x" is an index, anything else a language
			// code. Once one kind has been seen in a locator, the other kind throws.
			this.indexFound = true;
			/*so langcode and index cant come together*/
			if(true == this.langCodeFound && true == this.indexFound)
				throw new InvalidLocatorException("Combination of lang code and index found");
				/*checking the index substring*/
				if (false == this.checkHexString(alphanumericString))
					throw new InvalidLocatorException("Invalid locator format in index");
				String newAlphanumericString = alphanumericString.substring(2,alphanumericString.length());
					/*storing the first index reads*/
					if(false == this.langIndexFoundFlag)
				{
			    // countS is the number of entries stored before this one, so indexOfLangIndex
			    // records where the first suffix appeared. For "0x02&0x03,0x01" it is 1.
			    this.indexOfLangIndex = countS; //here counts value shows the value of the stream Types
				this.langIndexFoundFlag = true;
				}
				this.indexesList.add(new Integer(Integer.parseInt(newAlphanumericString,16)));
				countI++;
			}
		else // means its a language code
			{
			this.langCodeFound = true;
			if(true == this.langCodeFound && true == this.indexFound)
				throw new InvalidLocatorException("Combination of lang code and index found");
				if(false == this.langIndexFoundFlag)
			{
			this.indexOfLangIndex = countS;
			this.langIndexFoundFlag = true;		
			}
				if (false == this.checkLanguageCode(alphanumericString))
					throw new InvalidLocatorException("Wrong Language Code");
					this.languageCodesList.add(alphanumericString);	
					countI++;	
				}
		   }
		   }
			else
			{
			if(type.equals("stype"))//its stream type
			{
			//validating and storing the stream Type
				  if (false == this.checkHexString(aStreamType))
					  throw new InvalidLocatorException("Invalid locator format in hexCode");
					String newHexCode = aStreamType.substring(2);
					this.streamTypesList.add(new Short(Short.parseShort(newHexCode,16)));	
					//as no langCode or Index is there , so assing null
					this.languageCodesList.add("NULL");
					this.indexesList.add(new Integer(-1));//not aplicable							
				}
			else if(type.equals("pid"))//its pid type
			{
			if (false == this.checkHexString(aStreamType))
				  throw new InvalidLocatorException("Invalid locator format in hexCode for PID data");
					String newHexCode = aStreamType.substring(2);
					this.pidsList.add(new Integer(Integer.parseInt(newHexCode,16)));
				
				}
			else if(type.equals("component_tag"))//its componentTag Type
				{
			if (false == this.checkHexString(aStreamType))
				  throw new InvalidLocatorException("Invalid locator format in hexCode");
				String newHexCode = aStreamType.substring(2);
				this.componentTagsList.add(new Integer(Integer.parseInt(newHexCode,16)));		
				}
			else if(type.equals("component_name"))//its ComponentName Type
			{

				if (false == this.checkComponentName(aStreamType))
					throw new InvalidLocatorException("component name is wrong");
					this.componentNamesList.add(aStreamType);			
				}
		}
		// Counts every entry, including PIDs, tags and names, so positions match the order of
		// parts in the locator.
		countS++;// increment the count, which indicates the no of streamType arrive
		return true;
	}

	// validating the language code
	
	private boolean checkLanguageCode(String languageCode)
	{
	boolean checkFlag = true;
	// Exactly three letters, A–Z or a–z: "eng" passes, while "en1" and "engl" fail.
	if (3 < languageCode.length() || 3 > languageCode.length())
		return false;
	String s = "";
	char k ='a';
		// k starts above 'Z', so only p ends the loop. That gives 26 passes building "AaBb...Zz".
		for (char p = 'A'; p <= 'Z' || k <= 'Z'; p++, k++)
	{
		s = s + p;
		s = s + k;
	}
		for (int counter = 0; counter < languageCode.length(); counter++)
		{
		if (-1 != s.indexOf(languageCode.charAt(counter)))
			continue;
		else
		{
		checkFlag = false;
		break;
		}
		}
					
	return checkFlag;
	}
		
		//validating the path segment
	private boolean checkPathSeg(String processed)
	{
	
	boolean checkFlag = true;
	char k ='a';
	char d ='0';
	if (1 >= processed.length())
		return false;
		// Skips the leading '/' that callers pass in, so a lone "/" or an empty string is rejected
		// above.
		processed = processed.substring(1);
	String s = "";
		for (char p = 'A'; p <= 'Z' || k <= 'Z' || d <= '9'; p++, k++,d++)
	{
		s = s + p;
		s = s + k;
		if(d <= '9')
		s = s + d;
			
	}
		// Allowed are letters, digits and these marks. ';', '#', '?' and space are not.
		s = s + "~_!*():&-'.@=+$,/";
		for (int counter = 0; counter < processed.length(); counter++)
		{
		if (-1 != s.indexOf(processed.charAt(counter)))
			continue;
		else
		{
		checkFlag = false;
		break;
		}
		}
		return checkFlag;
	}
		
		//check the correctness of the hexcode
	
	private boolean checkHexString(String hexString)
	{
	boolean checkFlag = true;
	// Requires a lowercase "0x" prefix and at least one digit: "0x" and "0X1F" fail, "0x1F"
	// passes.
	if (2 >= hexString.length() || !hexString.substring(0,2).equals("0x"))
		return false;
			//remove 0x part from the locator
		hexString = hexString.substring(2);
	String s = "";
		char k = 'a';char d = '0';
		// s contains all the valid hexcode character
		for (char p = 'A'; p <= 'F' || k <= 'f' || d <= '9'; p++, k++,d++)
		{
		if(p <= 'F' && k <= 'f')
	{
		s = s + p;
		s = s + k;
		}
			s = s + d;
		}
		// for all the character in hexcode check wether it exist ins
	for (int counter = 0; counter < hexString.length(); counter++)
		{
		if (-1 != s.indexOf(hexString.charAt(counter)))
			continue;
		else
		{
		checkFlag = false;
		break;
		}
		}
		return checkFlag;
	}
		
		//check the correctness of the service name
	
	private boolean checkServiceName(String aServiceName)
	{
	boolean checkFlag = true;
	char symbol ='~';
	char k ='a';
	char num = '0';
	String s = "";
		
		//put all the valid character in the string "s"
		for (char p = 'A'; p <= 'Z' || k <= 'Z' || num <= '9'; p++, k++, num++)
	{
		s = s + p;
		s = s + k;
		if(num <= '9')
		s = s + num;
	}
		// Service names allow letters, digits and "_!*()~-". An empty name passes here, but the
		// caller already demands a character after "n=".
		s = s + "_!*()" + symbol + "-";
		// loop for to check whether every character in aservice name exist in s.
		for (int counter = 0; counter < aServiceName.length(); counter++)
		{
		if (-1 != s.indexOf(aServiceName.charAt(counter)))
			continue;
		else
		{
		checkFlag = false;
		break;
		}
		}
		return checkFlag;
	}
		
		//check the correctness of the component name
	
	private boolean checkComponentName(String aComponentName)
	{
	boolean checkFlag = true;
	if (0 == aComponentName.length())
		return false;
	char k ='a';
	char num = '0';
	String s = "";
		// put all the valid character to the string s
		for (char p = 'A'; p <= 'Z' || k <= 'Z' || num <= '9'; p++, k++,num++)
	{
		s = s + p;
		s = s + k;
		if(num <= '9')
			s = s + num;
	}
		// Component names allow letters, digits and "_!*'()~-". The empty name is rejected above.
		s = s + "_!*'()~-";
		// for every character in the component name check wether it is valid
		for (int counter = 0; counter < aComponentName.length(); counter++)
		{
		if (-1 != s.indexOf(aComponentName.charAt(counter)))
			continue;
		else
		{
		checkFlag = false;
		break;
		}
		}
		return checkFlag;
	}
		
		//getting the component names
	
	public String[] getComponentNames()
	{		
		// Returns the stored array itself, so writing to it changes toString, equals and hashCode.
		return componentNames;
	}
		
	//initializing all the variables from the ArrayList
	
	private void initializeComponentNames()
	{		
		//declare componentNameArrays with size of ArrayList
		componentNames = new String[this.componentNamesList.size()];
		for(int counter = 0; counter < this.componentNamesList.size(); counter++)
			componentNames[counter] = (String)(this.componentNamesList.get(counter));//get all the valu at those index
	}
		
	private void initializeComponentTags()
	{
		componentTags = new int[this.componentTagsList.size()];
		for(int counter = 0; counter < this.componentTagsList.size(); counter++)
			componentTags[counter] = ((Integer)(this.componentTagsList.get(counter))).intValue();
	}
		
		//getting the component Tags
	
	public int[] getComponentTags()
	{
	return componentTags;
	}
		
		//getting EventID
	
	public int getEventId()
	{
	return eventID;
	}
	
		//getting frequency
	
	public int getFrequency()
	{
	return frequency;
	}
		
		//getting Index
	
	public int[] getIndexes()
	{
	return indexes;
	}
	
	private void initializeIndexesList()
	{
	     indexes = new int[this.indexesList.size()];
	     for(int counter = 0; counter < this.indexesList.size(); counter++)
		 indexes[counter] = ((Integer)(this.indexesList.get(counter))).intValue();
	}
	
		
		//getting Language
	
	public String[] getLanguageCodes()
	{
	return languageCodes;
	}
		
	private void initializeLanguageCode()
	{
	languageCodes = new String[this.languageCodesList.size()];
	for(int counter = 0; counter < this.languageCodesList.size(); counter++)
		languageCodes[counter] = (String)(this.languageCodesList.get(counter));
	}
	
		//getting modulationFormat
	
	public int getModulationFormat()
	{
	return modulationFormat;
	}
		
		//getting pathSegment
	
	public String getPathSegments()
	{
	return pathSegments;
	}
		
		//getting PID
	
	public int[] getPIDs()
	{
	return pids;
	}
	
	private void initializePidsList()
	{
		pids = new int[this.pidsList.size()];
	    for(int counter = 0; counter < this.pidsList.size(); counter++)
		pids[counter] = ((Integer)(this.pidsList.get(counter))).intValue();
	}
		
		//getting programNumber
	
	public int getProgramNumber()
	{
	return programNumber;
	}
		
		//getting serviceName
	
	public String getServiceName()
	{
	return serviceName;
	}
		
		//getting sourceID
	
	public int getSourceID()
	{
	return sourceID;
	}
		
		//getting Stream Type
	
	public short[] getStreamTypes()
	{
	return streamTypes;
	}
		//initialize streamType
	
	private void initializeStreamTypes()
	{
	     streamTypes = new short[this.streamTypesList.size()];
		 // store all the streamType to the streamTypes array
	     for(int counter = 0; counter < this.streamTypesList.size(); counter++)
		  streamTypes[counter] = ((Short)(this.streamTypesList.get(counter))).shortValue();  
		  
	}
		
		//create the locator as string format
	public String toString()
	{
		//all information are : source ID/service name/frequency/streamType + language/index/component name ; eventid; path seg
		String str = "ocap:/";
		//has the service id or not 
		if(-1 !=  serviceID)
		{
			return str + "/0x" + Integer.toHexString(serviceID);
		}
		// A locator holding only a path segment is written in the single-slash form, e.g.
		// "ocap:/abc", which the string constructor reads back into pathSegments.
		if (null != pathSegments && -1 == sourceID && null == serviceName && -1 == frequency)
				return str + pathSegments;
		// Service name wins over frequency, and frequency over source ID.
		str = str + 
		((null != serviceName) ? ( "/n=" + serviceName) : 
		((frequency != -1) ? ("/f=0x" + Integer.toHexString(frequency)) : 
			((sourceID != -1)? ("/0x" + Integer.toHexString(sourceID)) :" ") ));
		// program number or modulation formatfound i.e. frequency is available
		if(-1 != str.indexOf("f="))
		{
			if (-1 != programNumber)//program number was found.
				str = str + ".0x" + Integer.toHexString(programNumber);
			if (-1 != modulationFormat)//modulation format was found.
				str = str + ".m=0x" + Integer.toHexString(modulationFormat);	
		}
		//update stream types info
		if (null != streamTypes && 0 < streamTypes.length)
		{
			//info about streamtypes are there
				str = str + ".";
				//there is another string type readed other than the first one.
				for(int counter = 0; counter < streamTypes.length; counter++)
				{
					//locator contains more only one streamType
				if(0 != counter)
					str = str + "&";
				//update the streamType
				str = str + "0x" + Integer.toHexString(streamTypes[counter]);
				//langInfo is found in the filed and there are valid langCode
				if(-1 != indexOfLangIndex && counter >= indexOfLangIndex)
			{
		if(true == this.langCodeFound && null != languageCodes 
				&& counter < languageCodes.length && languageCodes[counter] != "NULL")//way for selecting the language code
		{
			if(true == this.langCodeFound)
				str = str + ","+ languageCodes[counter].toLowerCase();//update the language code
		}
			else if(false == this.langCodeFound 
						&& null != indexes && counter < indexes.length && -1 != indexes[counter])
				str = str +  ",0x" + Integer.toHexString(indexes[counter]);//update the Index information
				}//closes of if(-1 != indexOfLangIndex && counter >= indexOfLangIndex)
			 }//closes the for loop
				}
		//componentNames/componentTags/PIDs info are available
		else if((null != componentNames && 0 < componentNames.length) || (null != componentTags && 0 < componentTags.length) || (null != pids && 0 < pids.length))
			{
		// Reached only when there are no stream types. Names win over tags and tags over PIDs, and
		// only one kind is written.
		str = str + ((null != componentNames && 0 < componentNames.length)? (".$" ):
			((null != componentTags && 0 < componentTags.length)? (".@"):
			((null != pids && 0 < pids.length)? (".+"):  "" )));
		if(null != componentNames && 0 !=  componentNames.length)
		{
			for(int counter = 0; counter < componentNames.length; counter++)
			{
						if(counter > 0)
							str = str + "&";
						str = str + "" + componentNames[counter];
			}
		}
	else if(null != componentTags && 0 !=  componentTags.length)
		{
		for(int counter = 0; counter < componentTags.length; counter++)
		{
		if(counter > 0)
			str = str + "&";
		str = str + "0x" + Integer.toHexString(componentTags[counter]);
		}
	}
		else if(null != pids && 0 !=  pids.length)
			{
		for(int counter = 0; counter < pids.length; counter++)
			{
						if(counter > 0)
							str = str + "&";
						str = str + "0x" + Integer.toHexString(pids[counter]);
				}
			}
			}
		if (-1 != eventID)//there is some eventId
	str = str + ";0x" + Integer.toHexString(eventID);
		if(null != pathSegments)//info of path segment is available
	str = str + "/" + pathSegments;
		return str;//return the string version of the locator
	}
		
		//return the string version of the locator
	
	public String toExternalForm() 
	{
		return this.toString();
	}
		
		//checks whether the locator has multiple transformations
	
	public boolean hasMultipleTransformations()
	{
		// Always false for this class.
		return false;
	}
		
		//checks for the equality of the two locator
	
	public boolean equals(Object other)
	{
	if(null == other)
		return false;
	// Equality is by string form, ignoring case, so a locator built from parts and one parsed from
	// the equivalent string compare equal.
	return this.toString().equalsIgnoreCase(((OcapLocator)other).toString());
	}
		//return the hashcode of the String version of the locator
	public int hashCode()
	{
	return (this.toString()).hashCode();
	}
		
		//reset the locator 
	public void resetLocator(int frequency, int programNumber, int modulationFormat, int[] pids, int eventId)
	{
	// Makes this a frequency locator. The given values replace the current ones as passed, with no
	// -1 checks. Source ID, service ID, name, components, stream types, indexes and path are
	// cleared.
	this.frequency = frequency;
	this.programNumber = programNumber;
	this.modulationFormat = modulationFormat;
	this.pids = pids;
	this.eventID = eventId;
		
		//reset the remaining values
	this.sourceID = -1;
	this.serviceID = -1;
	this.serviceName = null;
	this.componentNames = null;
	this.componentTags = null;
	this.streamTypes = null;
	this.indexes = null;
	this.pathSegments = null;
	}
}
