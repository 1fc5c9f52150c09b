// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.nativeclasses.CC;

import com.fenrovex.eejni.atsc.dataobjects.CC.PenAttributesData;
import com.fenrovex.eejni.atsc.dataobjects.CC.PenColorData;
import com.fenrovex.eejni.atsc.dataobjects.CC.RowInfoData;
import com.fenrovex.eejni.atsc.dataobjects.CC.StringPropertiesData;
import com.fenrovex.eejni.atsc.dataobjects.CC.WindowAttributesData;
import com.fenrovex.eejni.atsc.dataobjects.CC.WindowPropertiesData;
import com.fenrovex.eejni.atsc.events.CCEvent;
import com.fenrovex.eejni.atsc.util.CCException;
import com.fenrovex.eejni.common.nativeclasses.AVVideoChannel;
import com.fenrovex.eejni.common.util.DeviceDescription;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The closed caption decoder of the device. It is attached to a video decoder for a source
 * (the id its player gives: 1 for the first demultiplexer's decoder path, 2 for the second,
 * or an external input's id), set to a format (2 or 16) and started on one caption
 * service (1 to 71); it then answers the decoded rows of that service.
 * <p>
 * The caption text comes from the "caption" records of the device description
 * ({@link DeviceDescription}), one row a record:
 * <pre>
 * caption &lt;source id&gt; &lt;service&gt; &lt;window&gt; &lt;row&gt; "&lt;text&gt;"
 * </pre>
 * e.g. {@code caption 3 1 0 14 "HELLO WORLD"}. Each row is one string in the standard pen
 * (white on black, standard size, default font) in a window at the bottom centre that is as
 * tall as its highest row and as wide as its longest text. Starting a service and leaving the
 * video post a reset event (1) to {@link USIfInit}.
 */
public class ClosedCaption {

    /** Video decoder the caption decoder is attached to, null when detached. */
    private AVVideoChannel videoChannel;

    /** Source id of the attached video. */
    private int sourceId = -1;

    /** Format mode, 0 until set. */
    private int formatMode;

    /** Running caption service, 0 when stopped. */
    private int service;

    /**
     * Creates a detached, stopped caption decoder.
     */
    public ClosedCaption() {
    }

    /**
     * Attaches the decoder to a video decoder.
     *
     * @param channel  the video decoder
     * @param sourceId source id of the video's channel
     * @throws CCException if the decoder is already attached or the channel is null
     */
    public synchronized void attachCCHandle(AVVideoChannel channel, int sourceId) throws CCException {
        if (channel == null) {
            throw new CCException("no video channel to attach to");
        }
        if (videoChannel != null) {
            throw new CCException("caption decoder already attached to source " + this.sourceId);
        }
        this.videoChannel = channel;
        this.sourceId = sourceId;
    }

    /**
     * Detaches the decoder from its video decoder; a running service stops and the renderers
     * are told to reset.
     *
     * @throws CCException if the decoder is not attached
     */
    public synchronized void detachCCHandle() throws CCException {
        if (videoChannel == null) {
            throw new CCException("caption decoder not attached");
        }
        videoChannel = null;
        sourceId = -1;
        service = 0;
        USIfInit.postEvent(new CCEvent(1));
    }

    /**
     * Sets the format mode of the decoder.
     *
     * @param mode 2 or 16
     * @throws CCException for another mode
     */
    public synchronized void setFormatMode(int mode) throws CCException {
        if (mode != 2 && mode != 16) {
            throw new CCException("unsupported caption format mode " + mode);
        }
        formatMode = mode;
    }

    /**
     * Starts decoding a caption service; the renderers are told to reset.
     *
     * @param serviceNumber the service, 1 to 71
     * @throws CCException if the decoder is not attached or the service is out of range
     */
    public synchronized void startCCService(int serviceNumber) throws CCException {
        if (videoChannel == null) {
            throw new CCException("caption decoder not attached");
        }
        if (serviceNumber < 1 || serviceNumber > 71) {
            throw new CCException("no caption service " + serviceNumber);
        }
        service = serviceNumber;
        USIfInit.postEvent(new CCEvent(1));
    }

    /**
     * Stops decoding.
     *
     * @throws CCException if no service runs
     */
    public synchronized void stopCCService() throws CCException {
        if (service == 0) {
            throw new CCException("no caption service running");
        }
        service = 0;
    }

    /**
     * Returns the decoded rows of the running service.
     *
     * @return the rows, as RowInfoData, empty when the source sends none
     * @throws CCException if the decoder is not attached or no service runs
     */
    public synchronized ArrayList getCCServiceData() throws CCException {
        if (videoChannel == null) {
            throw new CCException("caption decoder not attached");
        }
        if (service == 0) {
            throw new CCException("no caption service running");
        }
        Vector records = DeviceDescription.records("caption");
        Vector mine = new Vector();
        for (int i = 0; i < records.size(); i++) {
            String[] values = (String[]) records.get(i);
            try {
                if (values.length >= 5 && DeviceDescription.number(values[0]) == sourceId
                        && DeviceDescription.number(values[1]) == service) {
                    mine.add(values);
                }
            } catch (NumberFormatException e) {
                System.out.println("eejni: bad caption record: " + e);
            }
        }
        ArrayList rows = new ArrayList();
        for (int i = 0; i < mine.size(); i++) {
            String[] values = (String[]) mine.get(i);
            int window = DeviceDescription.number(values[2]);
            rows.add(row(window, DeviceDescription.number(values[3]), values[4], windowSize(mine, window)));
        }
        return rows;
    }

    /**
     * Finds the size of a window: its highest row plus one, and its longest text.
     *
     * @param records the caption records of the service
     * @param window  the window
     * @return {rows, columns}
     */
    private static int[] windowSize(Vector records, int window) {
        int[] size = new int[2];
        for (int i = 0; i < records.size(); i++) {
            String[] values = (String[]) records.get(i);
            if (DeviceDescription.number(values[2]) == window) {
                size[0] = Math.max(size[0], DeviceDescription.number(values[3]) + 1);
                size[1] = Math.max(size[1], values[4].length());
            }
        }
        return size;
    }

    /**
     * Builds one decoded row: one string in the standard pen, in a visible window.
     *
     * @param window the window
     * @param row    the row in the window
     * @param text   the row's text
     * @param size   the window's {rows, columns}
     * @return the row
     */
    private RowInfoData row(int window, int row, String text, int[] size) {
        byte[] data;
        try {
            data = text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            data = text.getBytes();
        }
        PenAttributesData pen = new PenAttributesData((byte) 1, (byte) 0, (byte) 1, (byte) 0, (byte) 0,
                                                      (byte) 0, false, false);
        PenColorData color = new PenColorData((byte) 0x3F, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
        StringPropertiesData string = new StringPropertiesData((byte) 0, (byte) data.length, true, true,
                                                               pen, color);
        WindowAttributesData attributes = new WindowAttributesData((byte) 2, (byte) 0, (byte) 3, (byte) 0,
                (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, false);
        HashMap anchor = new HashMap();
        anchor.put("vertical", new Integer(99));
        anchor.put("horizontal", new Integer(50));
        WindowPropertiesData properties = new WindowPropertiesData((short) 0, (short) 7, anchor,
                (short) size[0], (short) size[1], false);
        return new RowInfoData((short) window, (byte) row, data, (byte) 1,
                               new StringPropertiesData[] {string}, (short) 1, (byte) 0, false, true, true,
                               attributes, properties);
    }
}
