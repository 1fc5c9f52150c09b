/*
 * Bundles one video channel, one audio channel and one video plane, set once by the constructor
 * and then only read through getters. Nothing here checks that the three belong together or that
 * any of them is non-null.
 */
package com.fenrovex.multisource;

import com.fenrovex.havi.util.VideoPlane;

// referenced classes of package com.fenrovex.multisource:
//            VideoChannel

public class AVChannels
{

    protected AVChannels(VideoChannel videochannel, AudioChannel audiochannel, VideoPlane videoplane)
    {
        videoChannel = null;
        audioChannel = null;
        videoPlane = null;
        videoChannel = videochannel;
        audioChannel = audiochannel;
        videoPlane = videoplane;
    }

    public AudioChannel getAudioChannel()
    {
        return audioChannel;
    }

    public VideoChannel getVideoChannel()
    {
        return videoChannel;
    }

    public VideoPlane getVideoPlane()
    {
        return videoPlane;
    }

    private VideoChannel videoChannel;
    private AudioChannel audioChannel;
    private VideoPlane videoPlane;
}
