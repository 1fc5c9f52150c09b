package com.sun.tv.media.protocol;

import java.io.IOException;

import javax.media.protocol.PushSourceStream;

public interface PushSourceStream2 extends PushSourceStream
{
    /**
     * Read data from the StreamSource into a buffer.
     * @param buffer  the buffer to read the data into.
     * @param offset  the offset into the buffer to store the data.
     * @param length  the number of bytes of data to read.
     * @return number of bytes actually read. -1 for end of stream.
     * @exception DataLostException.
     * @exception IOException.
     */
    public int readStream(byte [] buffer, int offset, int length)
    throws IOException, DataLostException;
}
