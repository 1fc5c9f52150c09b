/*
 * Wraps up to two native external-input handles, one for video and one for audio, as an AVSource.
 * The constructor opens a handle for each id that is not -1, maps the audio id to an audioID and
 * sets avSourceType to 3. close releases both handles. getStatus and getSourceIDs report audio at
 * index 0 and video at index 1.
 */
package com.fenrovex.multisource;

import com.fenrovex.eejni.common.dataobjects.ExternalIP.ExternalIPSrcList;
import com.fenrovex.eejni.common.util.ExternalIPException;

// referenced classes of package com.fenrovex.multisource:
//            AVSource

public class ExternalInput extends AVSource
{

    public ExternalInput(int avSourceID, int audioSourceID)
        throws ExternalIPException
    {
        // Both handles start null, so a source that is not opened keeps no handle and the getters
        // report their defaults for it.
        jniExternalInputVideo = null;
        jniExternalInputAudio = null;
        // An id of -1 skips opening, so the video slot reads -1 in getSourceIDs and 1 in
        // getStatus.
        if (avSourceID != -1 && jniExternalInputVideo == null)
        {
            jniExternalInputVideo = com.fenrovex.eejni.common.nativeclasses.ExternalInput.open(avSourceID);
            this.avSourceID = avSourceID;
        }
        // Only the video id sets avSourceID; the audio id sets audioID through the branches below.
        if (audioSourceID != -1 && jniExternalInputAudio == null)
        {
            jniExternalInputAudio = com.fenrovex.eejni.common.nativeclasses.ExternalInput.open(audioSourceID);
            // map the external audio source to its audio input id
            if (audioSourceID == 17 || audioSourceID == 18)
                audioID = 4;
            else
            if (audioSourceID == 21)
                audioID = 5;
            else
            if (audioSourceID == 22)
                audioID = 6;
            else
            if (audioSourceID == 23)
                audioID = 7;
            else
            {
                // For an unlisted id the opened audio handle is kept and audioID is not assigned.
                // For example, 18 gives 4 and 21 gives 5.
                System.err.println("\n\n&&&&&&&&&&&&&&&&Unsupported Audio Type&&&&&&&&&&&&&");
                System.err.println("\n&&&&&&&&&&&&&&&&Unsupported Audio Type&&&&&&&&&&&&&");
                System.err.println("\n&&&&&&&&&&&&&&&&Unsupported Audio Type&&&&&&&&&&&&&");
            }
        }
        // Set whichever handles opened, even when both ids are -1.
        avSourceType = 3;
    }

    /**
     * Returns only the video handle, which is null if no video source was opened or after close.
     */
    public Object getConnectedJniSource()
    {
        return jniExternalInputVideo;
    }

    /**
     * Being static, this lists inputs without needing an instance.
     */
    public static ExternalIPSrcList enumerateExtInputs()
        throws ExternalIPException
    {
        return com.fenrovex.eejni.common.nativeclasses.ExternalInput.enumerateExtInputs();
    }

    /**
     * Each handle is nulled after closing, so a second close skips it and the getters fall back to
     * their defaults.
     */
    public void close()
        throws ExternalIPException
    {
        if (jniExternalInputVideo != null)
        {
            jniExternalInputVideo.close();
            jniExternalInputVideo = null;
        }
        if (jniExternalInputAudio != null)
        {
            jniExternalInputAudio.close();
            jniExternalInputAudio = null;
        }
    }

    // index 0 holds the audio input, index 1 the video input; an input without
    // an open handle reads disconnected (1), source id -1
    public int[] getStatus()
        throws ExternalIPException
    {
        int statuses[] = new int[2];
        // Each handle is queried with its own source id.
        statuses[0] = jniExternalInputAudio == null ? 1 : jniExternalInputAudio.getStatus(jniExternalInputAudio.getSourceID());
        statuses[1] = jniExternalInputVideo == null ? 1 : jniExternalInputVideo.getStatus(jniExternalInputVideo.getSourceID());
        return statuses;
    }

    /**
     * Same order as getStatus: audio first, then video.
     */
    public int[] getSourceIDs()
    {
        int sourceIDs[] = new int[2];
        sourceIDs[0] = jniExternalInputAudio == null ? -1 : jniExternalInputAudio.getSourceID();
        sourceIDs[1] = jniExternalInputVideo == null ? -1 : jniExternalInputVideo.getSourceID();
        return sourceIDs;
    }

    /**
     * Non-null only from a successful open in the constructor until close.
     */
    private com.fenrovex.eejni.common.nativeclasses.ExternalInput jniExternalInputVideo;
    private com.fenrovex.eejni.common.nativeclasses.ExternalInput jniExternalInputAudio;
}
