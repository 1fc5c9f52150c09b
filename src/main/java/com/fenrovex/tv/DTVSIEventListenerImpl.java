package com.fenrovex.tv;

import com.fenrovex.eejni.common.events.SIEvent;
import com.fenrovex.multisource.InputSourceDemuxInfo;
import com.fenrovex.multisource.TunerDemuxInfo;
import com.fenrovex.util.event.SIEventListener;

/**
 * Listens for SIEvents coming from the InputSource parsers. The incoming notifications from 
 * tuner demuxes are wrapped and added to one of two queues, chosen by their table id, 
 * for later processing.
 */


public class DTVSIEventListenerImpl implements SIEventListener {

	private SIEventQueue atscSIQueue = null;
	private SIEventQueue mpegQueue = null;
   
        private static DTVSIEventListenerImpl instance = new DTVSIEventListenerImpl();

        protected DTVSIEventListenerImpl(){
	

          mpegQueue = new SIEventQueue();
		  atscSIQueue = new SIEventQueue();

		  mpegQueue.start();
    	  atscSIQueue.start();


        }

        public static DTVSIEventListenerImpl getInstance() {
                return instance;
        }
	
	/**
	 * Handle notification from a digital tuner demux and insert the events in some queues for future processing. 
	 * Events with table id 0x00 or 0x02 are added to the MPEG queue, all others to the ATSC queue.
	 * @param demuxInfo The information related to the tuner for the Event to handle.
	 * @param event The actual event to handle.
	 */
	public synchronized void notifySIEvent(InputSourceDemuxInfo demuxInfo, SIEvent event){
		
		if(event == null) {
			return;
		}
		DTVSIEvent siEvent = null;
		TunerDemuxInfo tunerDemuxInfo = null;

		// only notifications from a tuner demux are handled
		if(demuxInfo instanceof TunerDemuxInfo) {
			tunerDemuxInfo = ((TunerDemuxInfo)demuxInfo);
		}else{
			return;
		}		
		
		siEvent = new DTVSIEvent(tunerDemuxInfo, event);
		if((event.getTableId() == 0x00) || (event.getTableId() == 0x02)) {
			mpegQueue.addToQueue(siEvent);
		}else{
			atscSIQueue.addToQueue(siEvent);
		}
	}
	
	/**
	 * Removes the queued notifications of the given type from both queues.
	 */
  public void clearNotifications(int queueType) {
	  mpegQueue.removeAllElements(queueType);
      atscSIQueue.removeAllElements(queueType);
	}

}
