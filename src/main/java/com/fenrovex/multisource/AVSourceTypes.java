/*
 * Numeric tags returned by AVSource.getAVSourceType; a Demultiplexer sets its tag to DEMUX.
 */
package com.fenrovex.multisource;

public class AVSourceTypes
{

    public AVSourceTypes()
    {
    }

    public static final int DEMUX = 2;
    public static final int EXTERNALINPUT = 3;
}
