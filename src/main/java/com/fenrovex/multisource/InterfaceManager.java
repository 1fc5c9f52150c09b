package com.fenrovex.multisource;

import com.fenrovex.eejni.common.nativeclasses.AVAudioChannel;
import com.fenrovex.eejni.common.nativeclasses.AVVideoChannel;
import com.fenrovex.eejni.common.nativeclasses.Demux;
import com.fenrovex.eejni.common.nativeclasses.OSDAudio;
import com.fenrovex.eejni.common.util.AVException;
import com.fenrovex.eejni.common.util.AudioControllerException;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.eejni.common.util.LMException;
import com.fenrovex.havi.util.VideoPlane;
import com.fenrovex.menuconfiguration.MenuConfigException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;

import org.davic.net.tuning.NetworkInterface;
import org.davic.net.tuning.NetworkInterfaceManager;
import org.havi.ui.HScreen;
import org.havi.ui.HVideoDevice;

/** This class is responsible for managing the interfaces.
 *  It maintains the list of all the established interfaces
 *  e.g. Demux, Video, Audio, Video plane etc.
 *  All the requests to get the interfaces should pass through this class
 *  It is developed on singleton pattern assuring that one instance is available
 *  at a time.
 */

public final class InterfaceManager
{
	
	/** This value is to be assigned to an input source disconnected from
	 *  all available interfaces
	 */
	
	public static final int UNASSIGNED 							= -1;

	private static InterfaceManager interfaceManager            = null;

	/** Error, number of selected video plane exceeds the capabilities
	 *  of the hardware to provide simultaneous video displays
	 */
	public static final   int MAXIMUM_CAPABILITY_REACHED_ERROR  = -1;
	
	/**
	 * Success, when a demanded operation is successfully carried out
	 */
	public static final  int SUCCESS				            =  1;

	/** OSD audio output types
	 */
	public static final int OSD_AUDIO_OUTPUT_MAIN 		 = 0;
	public static final int OSD_AUDIO_OUTPUT_AUX  		 = 1;
	
	/** List of demultiplexer interfaces
	 */
	private    List   demuxes                     = new ArrayList   ();
	
	/** List of Audio interfaces
	 */
	private    List   audioChannels               = new ArrayList   ();

	/** List of Video interfaces
	 */
	private    List   videoChannels               = new ArrayList   ();

	/**
	 * List of Video planes
	 */
	private    List   videoPlanes                 = new ArrayList   ();
	
	/**
	 * Video plane and audio configurations
	 */
	private 	Hashtable 	audioConfiguration      = new Hashtable ();
	
	/** List of event listeners
	 */
	private    List   demuxStatusListeners        = new Vector   ();

	private    List   avChannelStatusListeners    = new Vector   ();

	/** Delivery system type
	 */
	private    int   deliverySystemType            = 3;

	/** Unique id of the Currently activated video plane
	 */
	private    int   focussedVideoPlaneId          = UNASSIGNED; 

	/**
	 * List containing information regarding the total number of activated planes
	 */
	private    List                  totActivePlanes        = new Vector();
	
	
	
	/** OSDAudio for the Audio Controller
	 * 
	 */
	
	private OSDAudio osdAudio                       = new OSDAudio ();

	/**Used for synchronizing the connect/disconnect opeartions.
	 *  
	 */
	private Object connectDisconnectLock = new Object ();
	

	/** It tells whether any hdmi source was playing or selected on screen
	 *  earlier.
	 */
	private boolean hdmiPlaying = false;
	
	/** It holds a reference to the hdmi source currently playing
	 */
	private AVSource hdmiSource =  null;
	
	/** private constructor for implementing singleton pattern
	 */
	private InterfaceManager ()
	{
		initialize();
	}

	/**retrieves the singleton instance of InterfaceManager
	 */

	public static synchronized InterfaceManager getInstance ()
	{
		if ( null == interfaceManager )
		{
			interfaceManager  = new InterfaceManager ();
		}
		return interfaceManager;
	}

	public void addAVChannelStatusChangeEventListener ( ResourceStatusChangeEventListener listener )
	{
		if ( null != listener )
		{
		    avChannelStatusListeners.add ( listener );
		}
	}

	public void addDemuxStatusChangeEventListener ( ResourceStatusChangeEventListener listener )
	{
		if ( null != listener )
		{
			demuxStatusListeners.add ( listener );
		}
	}

	private void checkTuningNeeded ( Locator loc ,NetworkInterfaceToPlay requestedNI ,InputSource prevSource )
	{
		if ( null != prevSource )
		{
			if ( prevSource.isThisDataSourceConnected ( loc ) )
			{
				requestedNI.setTuningNeeded ( false );
			}
			else
			{
				requestedNI.setTuningNeeded ( true  );
			}
		}
	}
	
	
	/** Configure a VideoPlane with the specified Audio configuration 
	 * @throws MenuConfigException
	 */
	public void configureAudio ( VideoPlaneParameters videoPlaneParams 
							    ,int                  audioOutput
							   )throws MenuConfigException 
	{
	    try
	    {  
		    if ( null != videoPlaneParams )
			{
		        int uniquePlaneId = InterfaceManager.getUniquePlaneId ( videoPlaneParams );
			    if ( OSD_AUDIO_OUTPUT_MAIN == audioOutput || OSD_AUDIO_OUTPUT_AUX == audioOutput )
			    {
				    Integer                 audioOutPut   = new Integer         ( audioOutput                      ) ;
				    VideoPlane              videoPlane    = null                                                  ;
				    VideoChannel            videoChannel  = null                                                  ;
					AVSource                connAVSource  = null                                                  ;
					//Update the audioConfiguration for the new VideoPlaneParameters  
					audioConfiguration.put   ( new Integer(uniquePlaneId)
											  ,audioOutPut
											 );
					//If any hdmi source was playing or selected earlier
					//use it directly for the audio routing.
					if ( hdmiPlaying && null != hdmiSource )
					{
						osdAudio.selectAudioOutputPortSet ( hdmiSource.getAudioInputID(), audioOutPut );
						return;
					}
					videoPlane   = getVideoPlane    ( uniquePlaneId                          ) ;
					
					if ( null == videoPlane )
					{
						return;
					}
					videoChannel = getVideoChannel  ( videoPlane.getConnectedVideoChannelID ()) ;
					
					if ( null == videoChannel )
					{
						return;
					}
					connAVSource = videoChannel.getConnectedAVSource();
					if ( null != connAVSource )
					{
						// AV source type 3: route the source's own audio input
						if ( connAVSource.getAVSourceType() == 3 )
						{
							if ( null != audioOutPut )
							{
								osdAudio.selectAudioOutputPortSet ( connAVSource.getAudioInputID(), audioOutPut );
							}
							return;
						}
						int audioPort = UNASSIGNED;
						int audioChannelId = connAVSource.getConnectedAudioChannelID();
						if ( audioChannelId == 0 )
						{ 
							audioPort = OSD_AUDIO_OUTPUT_MAIN;
						}
						else if ( audioChannelId == 1 )
						{
							audioPort = OSD_AUDIO_OUTPUT_AUX;
						}
						osdAudio.selectAudioOutputPortSet ( audioPort, audioOutput );
					}	    
			    }
			}
		}
		catch ( AudioControllerException ace )
		{
			throw new MenuConfigException (" InterfaceManager:configureAudio:AudioController Exception Thrown");
		}
	}
	
	public AVChannels connectAVChannels ( AVSource                      hdmiInputSource  
			                               ,AVRequestor                   requestor        
			                               ,int                           videoOpenType    
			                               ,int                           audioOpenType
	                                     ) throws UnSupportedInputSourceTypeException 
	                                              ,LMException 
	                                              ,AudioControllerException
	                                              ,AVException
	{
		synchronized ( connectDisconnectLock )
		{
			if ( null ==  hdmiInputSource || null == requestor )
			{
		        return null;
			}
			if ( !isThisAVSourceSupported ( hdmiInputSource ) )
		    {
					throw new UnSupportedInputSourceTypeException ("The input source "
																  + hdmiInputSource.getAVSourceType () 
																  + "is not supported"
							                                      );
			}
		    Integer    audioOutPut        = null ;
		    //If any hdmi input is being selected than its audio is to be 
		    //played right away.
		    if ( hdmiInputSource.getAVSourceID() == 11 || hdmiInputSource.getAVSourceID() == 12 )
		    {
		    	audioOutPut = (Integer    )audioConfiguration.get ( new Integer( focussedVideoPlaneId ) ) ;
		    	if ( null != audioOutPut )
		    	{
		    	    //set that audio output on which the audio is to be routed.
		    		osdAudio.selectAudioOutputPortSet ( hdmiInputSource.getAudioInputID() ,audioOutPut ); 
		    		hdmiPlaying = true;
		    		hdmiSource  = hdmiInputSource ;
		    	}
		    	
		    	return null;
		    }
		    else
		    {
		    	 //For any other source the hdmiPlaying flag is reset.
		    	 hdmiPlaying  = false;    
		    }
		    
		    VideoChannel        videoChannel                     = null       ;
		    int                 videoPlaneId                     =-1          ;
		    AudioChannel       selectedAudioChannel              = null       ;
		    int                currentVideoChannelId            = hdmiInputSource.getConnectedVideoChannelID();
		    VideoChannel	   selectedVideoChannel			    = null;
		    
		    int                currentVideoOpenType             = UNASSIGNED ;
		    int				   currentAudioOpenType				= UNASSIGNED ;
		    
		    int                currentAudioChannelId	        = hdmiInputSource.getConnectedAudioChannelID();

		    AVChannels         selectedChannels                  = null       ;
		    
		    int                videoId                           = hdmiInputSource.getVideoPlaneID();
			
		    VideoPlane 		   conVideoPlane				     = null;
		    if ( -1 != currentVideoChannelId )
		    {
		        videoChannel     = getVideoChannel  ( currentVideoChannelId) ;
		        selectedVideoChannel = videoChannel;
		        if ( videoChannel != null )
		        {
		        	currentVideoOpenType = videoChannel.getVideoChannelOpen_Type ();
		        }
		    }
		    if ( UNASSIGNED != currentAudioChannelId )
			{
			   
				selectedAudioChannel = getAudioChannel ( currentAudioChannelId ) ;
				if ( null != selectedAudioChannel )
				{
					currentAudioOpenType = selectedAudioChannel.getAudioChannelOpen_Type();
				}
			}
		    if ( -1 != videoId  )
		    {
		        conVideoPlane = getVideoPlane ( videoId ) ;
		    }
		    
		    if (  ( videoId == focussedVideoPlaneId           )
				 && ( currentVideoOpenType == videoOpenType )
				 && ( currentAudioOpenType == audioOpenType)
		       )
		    {
		    	selectedChannels = new AVChannels ( videoChannel, selectedAudioChannel, conVideoPlane );
		    	return selectedChannels;
		    }
		    
		    if ( currentVideoChannelId == UNASSIGNED )
		    { 
				selectedVideoChannel           = null ;
				for ( int index = 0 ;index < videoChannels.size() ; index++ )
				{
					videoChannel                 = (VideoChannel)videoChannels.get( index );
					videoPlaneId                 = videoChannel.getVideoPlaneID();
					if ( focussedVideoPlaneId != videoPlaneId )
					{
						if (  ( UNASSIGNED == videoPlaneId )
                            &&( null       == selectedVideoChannel)
                           )
						{
						    selectedVideoChannel = videoChannel;
						}
						continue;
					}
					selectedVideoChannel = videoChannel;
					AVSource conAVSource   = selectedVideoChannel.getConnectedAVSource();
					if ( conAVSource != null )
					{
						conAVSource.disconnectAV();
					}
					break;
				}
				if ( selectedVideoChannel == null )
				{
					return null;
				}
				if ( currentVideoChannelId != UNASSIGNED )
				{
					hdmiInputSource.disconnectAV();
				}
				selectedVideoChannel.setInputSource ( hdmiInputSource, requestor, videoOpenType  );
		    }
		    if ( currentAudioChannelId == UNASSIGNED )
		    {
		        selectedAudioChannel             = getAudioChannel ( selectedVideoChannel.getChannelID() ) ;
				if ( selectedAudioChannel != null )
				{
					//Set input source only if it is not of AV source type 3
					if ( hdmiInputSource.avSourceType != 3 )
					{
						selectedAudioChannel.setInputSource ( hdmiInputSource, requestor, audioOpenType  );
													
						hdmiInputSource.setConnectedAudioChannelID(selectedAudioChannel.getChannelID() );
					}
					else
					{
						//set the previous state to the audio output port too
						selectedAudioChannel.setAudioChannelOpen_Type(currentAudioOpenType);
					}
					//If any audio descriptor setup was selected earlier
					//Configure the audio output port accordingly.
					int       audioPortSet       = UNASSIGNED;
					audioOutPut = (Integer    )audioConfiguration.get ( new Integer( focussedVideoPlaneId ) ) ;
					if ( null != audioOutPut )
					{
						if ( hdmiInputSource.getAudioInputID () == UNASSIGNED )
						{
							if ( selectedAudioChannel.getChannelID() == 0 )
							{
								audioPortSet = InterfaceManager.OSD_AUDIO_OUTPUT_MAIN;
							}
							else if ( selectedAudioChannel.getChannelID() == 1 )
							{
								audioPortSet = InterfaceManager.OSD_AUDIO_OUTPUT_AUX ;
							}
						}
						else
						{
							audioPortSet = hdmiInputSource.getAudioInputID(); 
						}
						osdAudio.selectAudioOutputPortSet( audioPortSet, audioOutPut.intValue() );
						//update the information about the audio output to which the audio channel
						//has been attached; not done for AV source type 3.
						if ( hdmiInputSource.avSourceType != 3 )
				        {    
							selectedAudioChannel.setConnectedAudioPortID(audioOutPut.intValue());
				        }
					}
				}
			}
			conVideoPlane = getVideoPlane ( focussedVideoPlaneId );
			if ( conVideoPlane != null )
			{
				conVideoPlane.setInputSource      ( selectedVideoChannel ) ;
				selectedVideoChannel.setVideoPlaneID( focussedVideoPlaneId );
				hdmiInputSource.setVideoPlaneID(focussedVideoPlaneId);
			}
			selectedChannels = new AVChannels ( selectedVideoChannel, selectedAudioChannel, conVideoPlane );
			return selectedChannels;
	    }
	}
	
	public Demultiplexer connectDemux ( InputSource inputSource, int requestedDemuxTask ) throws UnSupportedInputSourceTypeException, DemuxException 
	{
		// This methods should be thread safe.
		synchronized ( connectDisconnectLock )
		{
			if ( null == inputSource )
			{
				return null;
			}
		
			if ( isThisInputSourceSupported ( inputSource ) == false )
			{
				throw new UnSupportedInputSourceTypeException ( "The given source " 
														+ inputSource.getInputSourceType () 
														+ "is not supported"
														)
														;
			}
	    
			Demultiplexer      selectedDemux = null ; 
			Demultiplexer 	   pidFilterPlane = null ;
			Demultiplexer	   dummyConnected = null ;
			List               remainingDemuxes = new ArrayList() ;
			int                currentDemuxTask = UNASSIGNED ;
    	
			for(int i = 0; i < demuxes.size(); i++)
			{
				Demultiplexer d1 = (Demultiplexer)demuxes.get(i);
				currentDemuxTask = d1.getDemuxTask();
				if ( true == d1.isThisInputSourceConnected ( inputSource ) )
				{
					if(requestedDemuxTask > currentDemuxTask)
					{
						d1.setDemuxTask(requestedDemuxTask);
					}
					
					 return d1;
				} 
				else if ( d1.getConnectedInputSource() == null && dummyConnected == null )
				{
					dummyConnected = d1;
				}        	   
				else
				{
					if ( d1.getVideoPlaneID() == focussedVideoPlaneId )
					{
						  pidFilterPlane= d1; 
					}
					else if (d1.getVideoPlaneID()== UNASSIGNED && currentDemuxTask < 200 )
					{
						remainingDemuxes.add(d1) ;
					}
				}
			}
		
			if ( dummyConnected != null )
			{
				dummyConnected.setInputSource ( inputSource   ) ;
				dummyConnected.setDemuxTask ( requestedDemuxTask ) ;
				return dummyConnected ;
			}
			if (( requestedDemuxTask == 200 && pidFilterPlane != null && pidFilterPlane.getDemuxTask() == 200 ) )
			{
				selectedDemux = pidFilterPlane;
			}
			else if ( remainingDemuxes.isEmpty() != true )
			{
				selectedDemux = (Demultiplexer) remainingDemuxes.get(0);
			}
		
			if ( selectedDemux != null )
			{
				selectedDemux.disconnectInputSource() ;
				selectedDemux.setInputSource ( inputSource ) ;
				selectedDemux.setDemuxTask( requestedDemuxTask ) ;
			}
			return selectedDemux ;
		}
	}

	protected void dispatchEvent ( ResourceStatusChangeEvent ev )
	{
		Iterator listeners  = null ;
		if ( ev instanceof DemuxStatusChangeEvent )
		{
			listeners   = demuxStatusListeners.iterator();
		}
		if ( ev instanceof AVChannelStatusChangeEvent )
		{
			listeners   = avChannelStatusListeners.iterator();
		}
		if ( listeners != null )
		{                
			while ( listeners.hasNext() )
			{
				( (ResourceStatusChangeEventListener) listeners.next() ).notifyResourceStatusChangeEvent ( ev ); 
			}
		}
	}
	
	/** Retrieves all the VideoPlaneParameters corresponding to all the available
	 * VideoPlanes from the system
	 */
	public VideoPlaneParameters [] getAllVideoPlanes ()
	{
	    if ( videoPlanes.size() <= 0 )
		{
	        return null;
		}
	    int                   planeIndex           = 0                    ;
	    VideoPlaneParameters  planeParams[]        = null                 ;
		VideoPlane            videoPlane           = null                 ;
		Iterator              planes               = videoPlanes.iterator ();
		
		planeParams = new  VideoPlaneParameters[videoPlanes.size()]       ; 
		while ( planes.hasNext() )
		{
			videoPlane               = (VideoPlane)planes.next();
			planeParams[planeIndex]  = videoPlane.getVideoPlaneParameters();
			planeIndex++; 
		}
		return planeParams;   
	}

	/** Returns the  AudioChannel identified by the given channelId , if previously created
	 */
	public AudioChannel getAudioChannel ( int channelId )
	{
	    for ( int index = 0; index < audioChannels.size(); index++ )
		{
			AudioChannel ac     = (AudioChannel) audioChannels.get( index );
			if ( channelId ==  ((AudioChannel)ac).getChannelID() )
			{
				return  ac;
			}
		}   
		return null;
	}
	
	/** Returns an array of all Audio output ports 
	 */
	public int [] getAudioPorts ()
	{
	    int []  dummyPorts            = new int [2];
		dummyPorts[0] = OSD_AUDIO_OUTPUT_MAIN;
	    dummyPorts[1] = OSD_AUDIO_OUTPUT_AUX;
		
		return dummyPorts;
		
	}
	/**Returns a Demultiplexer if available for service connection
	 */
	public  Demultiplexer getDemuxToAVPlay ( Object playSource ) throws UnSupportedInputSourceTypeException 
																	   ,DemuxException 
																	   ,AVException
	{
	    int                  videoPlaneId             = UNASSIGNED                ;
	    int                  demuxTask                = UNASSIGNED                ;
	    Demultiplexer        selectedDemux            = null                      ;
	    InputSource          conInputSource           = null                      ;
	    Demultiplexer demux =  null;
    
		if ( null == playSource )
		{
	        return null;
		}
		synchronized ( connectDisconnectLock )
		{   
			List focusPlaneDemuxes   = new ArrayList();
			List focusFreeDemuxes    = new ArrayList();
			Demultiplexer pidFilterPlane = null;
			Demultiplexer dummyConnected = null;
			
			for ( int index = 0; index < demuxes.size(); index++ )
			{
				demux          = (Demultiplexer)demuxes.get( index );
				videoPlaneId   = demux.getVideoPlaneID();
				demuxTask      = demux.getDemuxTask(); 
				if ( true == demux.isThisDataSourceConnected( playSource ) )
				{
					conInputSource = demux.getConnectedInputSource ();
					if ( videoPlaneId == focussedVideoPlaneId )
					{
						if(demuxTask < 200)
						{
							demux.setDemuxTask(200);
						}
						return demux;
					}
					else if(videoPlaneId == UNASSIGNED)
					{
						focusPlaneDemuxes.add(demux);
					}
				}
				else
				{
					if ( videoPlaneId == UNASSIGNED )
					{
						if ( demux.getConnectedInputSource() == null )
						{
							if(dummyConnected == null)
							{
								dummyConnected = demux;
							}
						}
						else
						{
							if(demuxTask < 200)
							{
								focusFreeDemuxes.add(demux);
							}
						}
					}
					else if ( videoPlaneId == focussedVideoPlaneId )
					{
						if(demuxTask < 300)
						{
							pidFilterPlane= demux; 
						}
					}
				}
			}
			boolean disconnectNeeded = false;
			if  ( focusPlaneDemuxes.isEmpty() != true )
			{
				selectedDemux = (Demultiplexer)focusPlaneDemuxes.get(0);
				selectedDemux.setDemuxTask(200);
                return selectedDemux;
			}
		
			if(conInputSource != null )
			{
				if ( pidFilterPlane != null )
				{
					 disconnectNeeded = true;
					 selectedDemux = pidFilterPlane;
				}
				else if ( dummyConnected != null )
				{
					 selectedDemux = dummyConnected;
				}
				else if ( focusFreeDemuxes.isEmpty() != true )
				{
					selectedDemux = (Demultiplexer)focusFreeDemuxes.get(0);
				}
				if( selectedDemux != null)
				{
					if ( disconnectNeeded )
					{
						selectedDemux.disconnectInputSource() ;
					}
					selectedDemux.setInputSource ( conInputSource ) ;
					selectedDemux.setDemuxTask   ( 200 ) ;
					conInputSource.requestConnectOutput ( selectedDemux.getAVSourceID() ) ;
				}
           }
		}
		return selectedDemux;    
	}
	
	public int getDeliverySystemType () 
	{
	    return deliverySystemType;
	}
		
	/** Returns an array of Demux Interface details if previously create
	 */
	public Demultiplexer [] getConnectedDemux ( InputSource source )
	{
	    Demultiplexer   demux             = null;
	    List            dmxList           = null;
	    if ( null == source )
		{
	        return null;
		}
		dmxList  = new ArrayList ();
		/** Get all the demuxes which have the same InputSource as provided as parameter
		 */       
	    
		for ( int index = 0; index < demuxes.size(); index++ )
		{
            demux            = (Demultiplexer)demuxes.get( index );
			if ( true  == demux.isThisInputSourceConnected ( source ) )
			{
				dmxList.add( demux );
			} 
		}
		/** Prepare the array to be returned
		 */
		if ( dmxList.isEmpty() == false )
		{
			Object retListInst[]     = dmxList.toArray ();
			Demultiplexer retList[]  = new Demultiplexer[ retListInst.length];
			for ( int index = 0; index < retListInst.length; index++ )
			{
				retList[index] = (Demultiplexer)retListInst[index];
			}
	 		return retList;
		}	
		return null;
	}
	
	/**Returns the  Demux identified by the given avSourceId , if previously created
	 */
	public  Demultiplexer getDemux ( int avSourceId )
	{
		for ( int index = 0; index < demuxes.size(); index++ )
		{
			Demultiplexer demux    = (Demultiplexer) demuxes.get( index );
			if ( avSourceId ==  demux.getAVSourceID() )
			{
				return  demux;
			}
		}   
		return null;
	}
	/** Retrieves the id of the plane which has been 
	 *  focussed.
	 *  This method shall return an UNASSIGNED value 
	 *  if no planes have been selected 
	 */
	public  int getfocussedVideoPlaneId ()
	{
	   return this.focussedVideoPlaneId;
	}
	
	
	public  int getMaxVideoDisplayCapability ()
	{ 
	    int   noVideoChannels         = videoChannels.size();
		int   noVideoPlanes           = videoPlanes.size();
		int   noDisplay               = UNASSIGNED;
		if ( noVideoChannels < noVideoPlanes )
		{
		    noDisplay                 = noVideoChannels;
		}
		else
		{
			noDisplay                 = noVideoPlanes;
		}
		return noDisplay;
	}
	
	/**
	 * Selects the network interface to be used for the given locator and
	 * determines whether tuning is needed on it.
	 * Returns null if no suitable network interface is available.
	 */
	public NetworkInterfaceToPlay getNetworkInterfaceToPlay ( Locator locator ) throws InvalidLocatorException 
	{
	    NetworkInterface            freeInterface            = null;
	    
	    NetworkInterfaceToPlay      selectedInterface        = null;
	    
		if ( null == locator )
		{
	         throw new InvalidLocatorException( locator,"locator is null");
		}
		
		selectedInterface = new NetworkInterfaceToPlay();

		for ( int index = 0; index < demuxes.size(); index++ )
		{
			Demultiplexer demux    = (Demultiplexer)demuxes.get( index );
			
			if ( demux.getConnectedInputSource() != null )
			{
			    if (  ( demux.getConnectedInputSource().getInputSourceType() == InputSourceTypes.TUNER )
					&&( demux.getVideoPlaneID() == focussedVideoPlaneId )
				  )
				{
					if ( ((NetworkInterface)demux.getConnectedInputSource()).getDeliverySystemType() == deliverySystemType ) 
			        {
							selectedInterface.setNI((NetworkInterface)demux.getConnectedInputSource());
							checkTuningNeeded ( locator ,selectedInterface, demux.getConnectedInputSource() );
							return selectedInterface;
					}
				}
			}
		}
		
		NetworkInterface []  networkInterfaces = NetworkInterfaceManager.getInstance().getNetworkInterfaces();
		boolean 			 match 			   = false;
		NetworkInterface 	 connectedNI       = null;
		
		/*First true matching search:Check/match for any NI type & DS.
		 * If an NI is found , check for free DS and reserved DS.
		 */
		 for ( int nisearch = 0; nisearch < networkInterfaces.length; nisearch ++ )
		 {
			 if ( networkInterfaces[nisearch].getDeliverySystemType () == deliverySystemType )
			 {
				    match = true;
				    for ( int index = 0; index < demuxes.size(); index++ )
				    {
					    Demultiplexer demux    = (Demultiplexer)demuxes.get( index );
						
					    if ( demux.getConnectedInputSource () == networkInterfaces[ nisearch ] )
						{
								if ( networkInterfaces[ nisearch ].isReserved () == false && demux.getDemuxTask () != 200 )
								{
										match 	 = false;
										freeInterface = networkInterfaces[nisearch];
									    break;
								}
								else
								{
									if ( ((InputSource)networkInterfaces[nisearch]).isThisDataSourceConnected(locator ) )
									{
										match = false;
										connectedNI = networkInterfaces[nisearch];
										break;
									}
									
								}
						}
				   }
				   
				   if ( match )
				   {
					  	selectedInterface.setNI((NetworkInterface)(networkInterfaces[nisearch]));
						checkTuningNeeded ( locator ,selectedInterface, (InputSource)networkInterfaces[nisearch] );
						return selectedInterface;
				   }
			   } 
		  }
		  
		  if ( freeInterface !=null )
		  {
			 selectedInterface.setNI(freeInterface);
			 checkTuningNeeded(locator,selectedInterface, (InputSource)freeInterface);
			 return selectedInterface;
		  }
		  else if ( connectedNI != null )
		  {
			      selectedInterface.setNI(connectedNI);
				  selectedInterface.setTuningNeeded(false);
				  return selectedInterface;
		  }
		 
		return null;
	}
	
	public static int getUniquePlaneId ( VideoPlaneParameters  videoPlaneParams)
	{
	    int uniquePlaneId = (2*videoPlaneParams.getScreenId()) + videoPlaneParams.getPlaneId();
		return uniquePlaneId;
	}
	
	/**Retrieves the  Video Channel identified by the given id , if previously created
	 */
	public VideoChannel getVideoChannel ( int channelId )
	{
	    for ( int index = 0; index < videoChannels.size(); index++ )
		{
            VideoChannel vc    = (VideoChannel) videoChannels.get( index );
			if ( channelId == vc.getChannelID() )
			{
				return  vc;
			}
		}   
		return null;
	}
	
	/**Retrieves the  Video Plane identified by the given id , if previously created
	 */
	 
	public VideoPlane getVideoPlane ( int planeId )
	{
	    for ( int index = 0; index < videoPlanes.size(); index++ )
		{
            VideoPlane vp         = (VideoPlane) videoPlanes.get( index );
			if ( vp.getVideoPlaneID() == planeId )
			{
				return  vp;
			}
		}
		return null;
	}
	
	/** Retrieves all the VideoPlaneParameters corresponding to the VideoPlanes
	 * of the requested screen  from the system
	 */
	public VideoPlaneParameters [] getVideoPlanes ( int screenId )
	{
		VideoPlane                  videoPlane           = null                 ;
		VideoPlaneParameters []     videoPlaneParameters = null                 ;
		VideoPlaneParameters        videoPlaneParamRef   = null                 ;
		Iterator                    planes               = videoPlanes.iterator ();
		List                        planeParams          = new ArrayList        ();
		
		while ( planes.hasNext() )
		{
			 videoPlane      = (VideoPlane)planes.next();
			 videoPlaneParamRef  = videoPlane.getVideoPlaneParameters();
			 if ( videoPlaneParamRef.getScreenId () == screenId )
			 {
			 	planeParams.add ( videoPlaneParamRef );
			 }
		}
		if ( planeParams.size() != 0 )
		{
			videoPlaneParameters = (VideoPlaneParameters[])planeParams.toArray( new VideoPlaneParameters[planeParams.size()]);
			return videoPlaneParameters;
		}
		return null;
	}
	
	/** Initialize all the lists
	 */

	private void initialize ()
	{
		int[]            demuxIds          = null;
		try
		{
			demuxIds  = Demux.enumerateDemux();
		}
		catch ( DemuxException de )
		{
			de.printStackTrace();
		}
		int[] audioChannelIds 		= null;
		try
		{
			audioChannelIds = AVAudioChannel.enumerateChannels ();
		}
		catch ( AVException ave )
		{
			ave.printStackTrace();
		}
		int[]            videoChannelIds   = null ;
		
		try
		{
			videoChannelIds = AVVideoChannel.enumerateChannels ();
		}
		catch ( AVException ave )
		{
			ave.printStackTrace();
		}
		HScreen [] screens = HScreen.getHScreens();
		for ( int index = 0; index < screens.length; index++ )
		{
		    HVideoDevice hdv[] =  screens[index].getHVideoDevices();
			for ( int index1 = 0; index1 <hdv.length; index1++ )
			{
			    videoPlanes.add((VideoPlane)hdv[index1]);
			}
		}
		
		/**Create Demultiplexers
		 */
		
		for ( int index = 0; index < demuxIds.length; index++ )
		{
		    Demultiplexer dm    = new Demultiplexer( demuxIds[index] ) ;	
			demuxes.add( dm );
		}
		
		for ( int index = 0; index < audioChannelIds.length; index++ )
		{
		    AudioChannel  ac    = new AudioChannel ( audioChannelIds[index] );
			try
			{
			    audioChannels.add ( ac );
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
		
		for ( int index = 0; index < videoChannelIds.length; index++ )
		{
		    VideoChannel vc = new VideoChannel ( videoChannelIds[index] );
			videoChannels.add(vc);
			
		}
		
		setSelectedPlane(new VideoPlaneParameters(0,0,0));
		audioConfiguration.put(new Integer(focussedVideoPlaneId),new Integer(OSD_AUDIO_OUTPUT_MAIN));
	}
	
	/** Checks if the AVSource is supported by the Interface manager
	 *  (AV source types 2 and 3)
	 */
	private boolean isThisAVSourceSupported ( AVSource avSource )
	{
	     if (  ( avSource.getAVSourceType() == 2 )
	    	 ||( avSource.getAVSourceType() == 3 )
	     	)
	     {
	    	 return true;
	     }
	     return false;
	}

	/** Checks if the InputSource is supported by the Interface manager
	 */
	private boolean isThisInputSourceSupported ( InputSource inputSource )
	{
		if (  ( inputSource.getInputSourceType() == InputSourceTypes.TUNER      )
			||( inputSource.getInputSourceType() == InputSourceTypes.FILE   )
		   )
		  {
			  return true;
		  }
		return false;
	}
	
	/** Removes a given DemuxStatusChangeEventListener
	 */
	public void removeDemuxStatusChangeListener ( ResourceStatusChangeEventListener listener )
	{
		if ( null != listener )
		{
	        demuxStatusListeners.remove ( listener );
		}
	}
	/** Removes a given AVChannelStatusChangeEventListener
	 */
	public void removeAVChannelStatusChangeEventListener ( ResourceStatusChangeEventListener listener )
	{
		if ( null != listener )
		{
	        avChannelStatusListeners.remove ( listener );
		}
	}
	
	public void setDeliverySystemType ( int deliverySystemType )
	{
	    this.deliverySystemType = deliverySystemType;
	}
	
	/** This  API shall be used for activating a video plane
	 *  Successful Operation  : returns the value SUCCESS
	 *  Unsuccessful Operation: returns the value MAXIMUM_CAPABILITY_REACHED_ERROR
	 */
	
	public int  setSelectedPlane ( VideoPlaneParameters  videoPlaneParams )
	{
		if ( null == videoPlaneParams )
		{
	        return -1;
		}
	    
		boolean      greterMaxCapReached = false;
		Integer      uniquePlaneId       = new Integer (InterfaceManager.getUniquePlaneId ( videoPlaneParams ));
	    
		if ( totActivePlanes.contains(uniquePlaneId))	
	    {
	   	   this.focussedVideoPlaneId   = uniquePlaneId.intValue();      	
	   	   return SUCCESS;   	   
	    }
		
	    if (   ( greterMaxCapReached == false )
	    	&& ( totActivePlanes.size() < getMaxVideoDisplayCapability()  ) 
	       )
		{
		    //plane has been created successfully
	  	    this.focussedVideoPlaneId   = uniquePlaneId.intValue();
	  	    return SUCCESS;
		}
   		
		return MAXIMUM_CAPABILITY_REACHED_ERROR;    
	}
	
	
	/* 
	 * maintain the 'totActiveplanes' list.
	 * Any activated plane is added to this list not twice though.
	 */
	public void refreshActivePlaneCount(int uniquePlaneId, int planeEvent)
	{
		Integer tempUniqueId = new Integer(uniquePlaneId);
	    if ( planeEvent   == VideoPlane.ADD )
	    {
		   if ( ! ( totActivePlanes.contains(tempUniqueId)  ) )
		   {
		     totActivePlanes.add(tempUniqueId);
		   }
	    }
	    if ( planeEvent == VideoPlane.REMOVE)
	    {
		      totActivePlanes.remove(tempUniqueId);
	    }
    }
	
	public Object getLock()
	{
		return connectDisconnectLock;
	}
	/**
	 * This method sets an empty PID list to all Demux interfaces.
	 *  
	 * @throws DemuxException
	 */
	public void  initScan() throws DemuxException {
		
		for ( int index = 0; index < demuxes.size(); index++ )
		{
			Demultiplexer dm    = (Demultiplexer)demuxes.get( index ) ;	
			dm.clearAllDatapids();
		}   
	}
	public int getFocusPlaneDemuxID() {
		VideoChannel videoChan = null;
		VideoPlane videoPlane = getVideoPlane ( getfocussedVideoPlaneId ());
		if ( videoPlane !=null ) {
			videoChan = getVideoChannel(videoPlane.getConnectedVideoChannelID());
			if ( videoChan!=null ) {
				// AV source type 2: the video channel is fed by a demux
				if ( videoChan.getAVSourceType()==2 ) {
					return videoChan.getConnectedInputID();						
				}
			}
		}
		return -1;
	}
	
}
