/*
 * Public-field implementation of InputSourceDemuxInfo; the IDs start at -1 for "unset", and the
 * delivery system type defaults to 3.
 */
package com.fenrovex.multisource;

// referenced classes of package com.fenrovex.multisource:
//            InputSourceDemuxInfo

public class FileDemuxInfo
    implements InputSourceDemuxInfo
{

    public FileDemuxInfo()
    {
        demuxId = -1;
        inputId = -1;
        deliverySystemType = 3;
    }

    public int demuxId;
    public int inputId;
    public int deliverySystemType;
}
