package com.sun.tv.media.protocol.file;

import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.util.MFReaderException;
import com.sun.tv.media.protocol.BasicPullDataSource;

import javax.media.MediaLocator;
import javax.media.Time;
import javax.media.protocol.Positionable;

/**
 * Class to implement the file: protocol.
 **/
public class DataSource extends BasicPullDataSource implements Positionable {

    public DataSource() {
        super();
    }

    public DataSource(MediaLocator sourceLocator) {
        this.sourceLocator = sourceLocator;
    }

    /**
     * This file DataSource is random access.
     */
    public boolean isRandomAccess() {
        return true;
    }

    /**
     * Set media time on the underlying media reader.
     * Only possible while connected and not started.
     * @return the requested time, or null if the position could not be set.
     */
    public Time setPosition(Time time, int options) {
        if (connected && !started) {
            try {
                Trace.jmfDebug(5,
                               "JMF:file.DataSource:" +
                               "doSetPlayTime:jniReader.setPlayTime()");
                mfReader.setPlayTime(time.getNanoseconds());
            } catch (MFReaderException e) {
                Trace.jmfDebug(2,
                               "JMF:file.DataSource:" +
                               "doSetPlayTime:error in jniReader.setPlayTime():"+
                               e.getErrorCode());
                System.out.println("MFREader "+e.getErrorCode());
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return time;
        }
        return null;
    }

}
