/*
 * Fetches a program's PMT through the native SystemInfo object and exposes it in two forms: the
 * header map, and a list of ElementaryComponent objects with one entry per non-null PMT item.
 * getPmtFromJNI must be called first, because it stores the result in siPmtData, which getHeader
 * and getComponents then read. Before a successful fetch, both accessors see null data and return
 * null and an empty list.
 */
package com.fenrovex.tv;

import com.fenrovex.eejni.atsc.dataobjects.SI.SIPmtData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIPmtItemData;
import com.fenrovex.eejni.atsc.nativeclasses.SystemInfo;
import com.fenrovex.eejni.common.dataobjects.SI.SILangDesc;
import com.fenrovex.eejni.common.util.SIException;

import java.util.ArrayList;
import java.util.HashMap;

public class SIWrapper
{
    protected SIPmtData siPmtData = null;

    protected SystemInfo systemInfo = new SystemInfo();

    /**
     * Request PMT from the system SI tables (packet return)
     * 
     * @param demuxId
     * @param inProgramNumber
     * @return true if the PMT was retrieved
     */
    public boolean getPmtFromJNI(int demuxId, int inProgramNumber)
    {
        // Returns true only if getPmt returned without throwing SIException; on failure siPmtData
        // keeps whatever it held before, so the accessors still report the previous PMT.
        boolean requestPMT = false;
        try
        {
            siPmtData = systemInfo.getPmt(demuxId, inProgramNumber);
            requestPMT = true;
        }
        catch (SIException e)
        {
            e.printStackTrace();
        }
        return requestPMT;
    }

    public HashMap getHeader()
    {
        HashMap header = null;
        if (siPmtData != null)
        {
            header = siPmtData.getHdrData();
        }
        return header;
    }

    public ArrayList getComponents()
    {
        // A new list is returned on every call, empty when no PMT is held or the PMT has no items.
        ArrayList components = new ArrayList();

        if (siPmtData != null)
        {
            ArrayList pmtItems = siPmtData.getPmtItems();
            if (pmtItems != null)
            {
                int componentsToGet = pmtItems.size();
                int elemPid = -1;
                SILangDesc langDesc = null;
                ArrayList langCodes = null;
                short streamType = -1;
                ElementaryComponent originalComponent = null;
                for (int nodeCount = 0; nodeCount < componentsToGet; nodeCount++)
                {
                    originalComponent = new ElementaryComponent();
                    SIPmtItemData pmtItem = (SIPmtItemData) pmtItems.get(nodeCount);
                    // Null items are skipped, so the result can be shorter than the PMT item
                    // count.
                    if (pmtItem != null)
                    {
                        // get the elemPID
                        elemPid = -1;
                        elemPid = pmtItem.getElemPid();

                        // get the language code
                        langCodes = null;
                        langDesc = pmtItem.getLangDesc();

                        // Stays null when the item has no language descriptor or no language item
                        // list.
                        String languageCode = null;
                        if (langDesc != null)
                        {
                            langCodes = langDesc.getLangItems();
                            if (langCodes != null)
                            {
                                // Only the first language entry is used, and its "langCode" key
                                // supplies the code; an item with two language entries yields only
                                // the first entry's code.
                                languageCode = (String) ((HashMap) langCodes.get(0))
                                        .get("langCode");
                            }
                        }

                        // get the stream type
                        streamType = pmtItem.getStreamType();

                        // The PMT stream type is stored as the component's stream format,
                        // alongside its elementary PID and language code.
                        originalComponent.setStreamFormat(streamType);
                        originalComponent.setElementaryPid(elemPid);
                        originalComponent.setLanguageCode(languageCode);

                        // now add this new Component
                        components.add(originalComponent);
                    }
                }
            }
        }
        return components;
    }
}
