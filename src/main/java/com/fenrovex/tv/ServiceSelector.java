package com.fenrovex.tv;

import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.dataobjects.SI.SIPatData;
import com.fenrovex.eejni.common.dataobjects.SI.SIPatItemData;
import com.fenrovex.eejni.common.events.SIEvent;
import com.fenrovex.eejni.common.nativeclasses.SystemInfo;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.eejni.common.util.SIException;
import com.fenrovex.multisource.AVSource;
import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.multisource.InputSourceDemuxInfo;
import com.fenrovex.util.event.SIEventListener;
import com.fenrovex.util.event.SIEventManager;
import com.sun.tv.media.content.video.avchd.Handler;
import com.sun.tv.media.protocol.BasicPullDataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class supports selecting a Service's AV Stream for
 * a Handler.
 *
 */
public class ServiceSelector extends SIWrapper implements SIEventListener
{

	private Handler handler = null;
	private SystemInfo systemInfoCommon = new SystemInfo();

	private Object tableLock = new Object();
	private boolean tableReceivedStatus = false;

	private ArrayList components = new ArrayList();

	int progNumber = -1;

	private static int PMTWAIT = 2000;

	public ServiceSelector(Handler h)
	{
		handler = h;
		SIEventManager.getInstance().addFileSIEventListener(this);

	}

	/**
	 * This method requests the PAT of the handler's data source and waits
	 * up to PMTWAIT milliseconds for the PMT to arrive, then returns the
	 * list of elementary components collected so far.
	 */
	public synchronized ArrayList requestElementaryComponents()
	{

		components = new ArrayList();

		BasicPullDataSource datasource = handler.getDataSource();

		// get a local reference to the demux
		if (datasource != null)
		{
			Demultiplexer demux = datasource.getDemultiplexer();

			if (demux != null)
			{
				try
				{
					tableReceivedStatus = false;
					demux.setSIPids(0);
					datasource.start();
					synchronized (tableLock)
					{
						if (!tableReceivedStatus)
							try
							{
								// start a time out clock
								tableLock.wait(PMTWAIT);
							} catch (InterruptedException e)
							{
								// wait() has been interrupted, so we give up.
								e.printStackTrace();
							}
					}
					// stop the source
					datasource.stop();
				} catch (DemuxException e)
				{
					e.printStackTrace();
					System.err.println("error Code" + e.getErrorCode());
				} catch (IOException e)
				{
					e.printStackTrace();
				}

			}
		}

		return components;

	}

	public void notifySIEvent(InputSourceDemuxInfo dmInfo, SIEvent siEvent)
	{
		BasicPullDataSource datasource = handler.getDataSource();

		if ((datasource != null)
				&& (datasource.getDemuxId() == siEvent.getDemuxID()))
		{
			switch (siEvent.getTableId())
			{
				case 0x00:
					processPat(siEvent);
					break;
				case 0x02:
					processPmt(siEvent);
					break;
				default:
					System.err.print("Service Selector Got Unknown Table "
							+ siEvent.getTableId());
					break;
			}
		}
	}

	private void processPmt(SIEvent siEvent)
	{
		// once the program is chosen, a PMT of another program is ignored
		if (progNumber > 0 && siEvent.getParam1() != progNumber)
			return;
		// check the version number.
		// we only want to do this once per change.
		if (siEvent.isNewVersion())
		{

			if (!getPmtFromJNI(siEvent.getDemuxID(), siEvent.getParam1()))
			{
				Trace.jmfDebug(2, " processPmt( ): PMT is NULL");
				return;
			}

			ArrayList found = new ArrayList();
			int pcrPid = -1;
			HashMap hnapiHeader = null;

			hnapiHeader = getHeader();

			if (hnapiHeader != null
					&& hnapiHeader.size() > 0
					&& hnapiHeader
							.containsKey("pcrPid"))
			{
				pcrPid = ((Integer) hnapiHeader
						.get("pcrPid")).intValue();

				// set the original pcr
				ElementaryComponent origPCR = new ElementaryComponent();
				origPCR.setStreamType(ElementaryComponent.STREAM_TYPE_PCR);
				origPCR.setElementaryPid(pcrPid);
				found.add(origPCR);
				Trace.jmfDebug(5, " processPmt( ): Got PCR");
			}
			ArrayList pmtItems = getComponents();
			if (pmtItems != null && pmtItems.size() > 0)
				found.addAll(pmtItems);
		// notify someone that it has come in...
		synchronized (tableLock)
		{
			components = found;
			tableReceivedStatus = true;
			tableLock.notify();
		}
		}
	}

	private void processPat(SIEvent siEvent)
	{
		SIPatData siPatData = null;

		// check whether the data is new or previous
		// we only want to do this once per change.
		if (siEvent.isNewVersion())
		{
			try
			{	
				siPatData = systemInfoCommon.getPat(siEvent.getDemuxID());
				if (siPatData == null)
				{
					Trace.jmfDebug(2, " processPAT( ): PAT is NULL");
					return;
				}
			} catch (SIException e)
			{
				Trace.jmfDebug(5, " siException( ): " + e.getMessage());
				e.printStackTrace();
				return;
			}

			if (siPatData != null)
			{
				// request the PMT Pid only for the first program
				// of every new PAT Table
				ArrayList tempPMTHeaders = siPatData.getPatItems();
				if ((tempPMTHeaders == null) || (tempPMTHeaders.size() <= 0))
				{
					Trace
							.jmfDebug(2,
									" processPAT( ): PAT Items is NULL or 0 size"
											+ tempPMTHeaders);
					return;
				}
				else
				{
					int numberPMTs = tempPMTHeaders.size();
					for (int pmtCount = 0; pmtCount < numberPMTs; pmtCount++)
					{
						SIPatItemData patItemData = (SIPatItemData) tempPMTHeaders
								.get(pmtCount);
						if (patItemData == null)
							continue;
						progNumber = patItemData.getProgramNum();
						int[] PMTPids = new int[1];
						PMTPids[0] = patItemData.getProgramPid();
						if (progNumber > 0)
						{
							BasicPullDataSource datasource = handler
									.getDataSource();
							// now set the PMT
							Demultiplexer demux = datasource.getDemultiplexer();
							try
							{
								if (demux != null)
								{
									demux
											.setDataPid(PMTPids,
													2);
								}
							} catch (DemuxException e)
							{
								System.err
										.println("Demux Exception in ServiceSelector "
												+ e.getErrorCode());
								e.printStackTrace();

							}
							return;
						}
					}
				}
			}
		}
		else
		{
			// Checking boolean so we only reset the demux once
			if (tableReceivedStatus == false)
			{// clear the table for changed PAT
				BasicPullDataSource datasource = handler
						.getDataSource();
				if (datasource != null)
				{

					AVSource demux = datasource
							.getDemultiplexer();
					int mpegSourceID = -1;
					try
					{
						if (demux != null)
						{
							mpegSourceID = demux.getAVSourceID();
							systemInfo.clearTable(mpegSourceID, 0x00, -1);
							systemInfo.clearTable(mpegSourceID, 0x02, -1);
						}
					} catch (SIException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void abort()
	{
		synchronized (tableLock)
		{

			tableLock.notify();
		}
	}
}
