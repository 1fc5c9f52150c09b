// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.JPEG.DfbSurface;
import com.fenrovex.eejni.common.events.JpegImgEvent;
import com.fenrovex.eejni.common.util.JpegImageException;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * The JPEG decoder and the frame buffer surfaces of the device. Surfaces are images in
 * memory, known by id; the window surface is the 1920x1080 on-screen surface. Drawing,
 * blitting and clipping work on those images.
 * <p>
 * A decode request ({@code createDfbSurfaceFrom*}) decodes the picture with
 * {@code javax.imageio}, scaled by (scale + 1) / 8 for a scale of 0 to 7 and turned by the
 * orientation (1 to 8, see {@code DFBSurfaceOrientationConstants}), into a new locked
 * surface. {@link #updateDfbSurface(int)} gives the request its id; a moment later the
 * device posts a {@link JpegImgEvent}: event 0 with the histogram, or event 2 with the error
 * value (30 data unreadable, 20 not a JPEG picture, 6 broken picture). A picture that does
 * not decode gives a 0x0 surface.
 * <p>
 * Error codes of {@link JpegImageException}: 2 decoder not initialised, 8 bad argument,
 * 11 surface locked, 21 no such surface or request.
 */
public class JpegImage {

    /** Width of the window surface. */
    private static final int WINDOW_WIDTH = 1920;

    /** Height of the window surface. */
    private static final int WINDOW_HEIGHT = 1080;

    /** Milliseconds from a request to its event: the time the request takes to register. */
    private static final long DECODE_DELAY = 50;

    /** Surfaces by id, as Surface. */
    private final Hashtable surfaces = new Hashtable();

    /** Decodes not yet reported, TimerTask by request id. */
    private final Hashtable pending = new Hashtable();

    /** Reports the decodes. */
    private Timer reporter;

    /** Whether the decoder is initialised. */
    private boolean decoderReady = false;

    /** Id of the window surface, 0 until it is made. */
    private int windowSurfaceId = 0;

    /** The next surface id. */
    private int nextSurfaceId = 1;

    /** The next request id. */
    private int nextRequestId = 1;

    /**
     * One surface: its pixels, clip, drawing colour, blitting flags, and the outcome of the
     * decode that fills it.
     */
    private static class Surface {

        /** Pixels. */
        BufferedImage image;

        /** Width in pixels, 0 for a picture that did not decode. */
        int width;

        /** Height in pixels, 0 for a picture that did not decode. */
        int height;

        /** Clip of the drawing. */
        Rectangle clip;

        /** Colour of the drawing. */
        Color color = Color.white;

        /** Blitting flags. */
        int flags = 0;

        /** Whether a decode still holds the surface. */
        boolean locked = false;

        /** Error value of its decode, 0 when it decoded. */
        int decodeError = 0;

        /** Histogram of its decode, null if not asked for. */
        byte[] histogram;

        /**
         * Creates a surface of a size.
         *
         * @param width  width in pixels
         * @param height height in pixels
         */
        Surface(int width, int height) {
            this.width = width;
            this.height = height;
            image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_ARGB);
            clip = new Rectangle(0, 0, width, height);
        }
    }

    /**
     * Opens the JPEG decoder interface; the decoder starts uninitialised.
     */
    public JpegImage() {
    }

    /**
     * Initialises the decoder.
     *
     * @throws JpegImageException never; the device declares it
     */
    public synchronized void initDecoder() throws JpegImageException {
        decoderReady = true;
        if (reporter == null) {
            reporter = new Timer(true);
        }
    }

    /**
     * Shuts the decoder down; decodes not yet reported are dropped.
     *
     * @throws JpegImageException never; the device declares it
     */
    public synchronized void uninitDecoder() throws JpegImageException {
        decoderReady = false;
        Iterator tasks = pending.values().iterator();
        while (tasks.hasNext()) {
            ((TimerTask) tasks.next()).cancel();
        }
        pending.clear();
    }

    /**
     * Decodes a picture from a file (kinds 0 and 3) or a URL (kind 2) into a new locked
     * surface.
     *
     * @param path        file path or URL
     * @param kind        0 file, 2 URL, 3 camera file
     * @param orientation 1 to 8
     * @param scale       0 to 7: the picture is scaled by (scale + 1) / 8
     * @param huffman     Huffman tables to put in a picture that has none, or null
     * @param histogram   whether to compute the histogram
     * @return the surface, 0x0 if the picture did not decode
     * @throws JpegImageException if the decoder is not initialised
     */
    public synchronized DfbSurface createDfbSurfaceFromFile(String path, int kind, int orientation, int scale,
            Object huffman, boolean histogram) throws JpegImageException {
        checkReady();
        byte[] data = null;
        try {
            InputStream in;
            if (kind == 2) {
                in = new URL(path).openStream();
            } else {
                in = new FileInputStream(new File(path));
            }
            data = readAll(in);
        } catch (IOException e) {
            System.out.println("JpegImage: cannot read " + path + ": " + e);
        }
        return decodeToSurface(data, orientation, scale, (byte[]) huffman, histogram);
    }

    /**
     * Decodes a picture held in memory into a new locked surface.
     *
     * @param data        the JPEG data
     * @param orientation 1 to 8
     * @param scale       0 to 7: the picture is scaled by (scale + 1) / 8
     * @param huffman     Huffman tables to put in a picture that has none, or null
     * @param histogram   whether to compute the histogram
     * @return the surface, 0x0 if the picture did not decode
     * @throws JpegImageException if the decoder is not initialised
     */
    public synchronized DfbSurface createDfbSurfaceFromStream(byte[] data, int orientation, int scale,
            Object huffman, boolean histogram) throws JpegImageException {
        checkReady();
        return decodeToSurface(data, orientation, scale, (byte[]) huffman, histogram);
    }

    /**
     * Starts the report of the decode that filled a surface: a moment later the device posts
     * its {@link JpegImgEvent}.
     *
     * @param surfaceId the surface a createDfbSurfaceFrom* call made
     * @return the request id
     * @throws JpegImageException if there is no such surface
     */
    public synchronized int updateDfbSurface(int surfaceId) throws JpegImageException {
        final Surface surface = surface(surfaceId);
        final int requestId = nextRequestId++;
        TimerTask report = new TimerTask() {
            public void run() {
                report(requestId, surface);
            }
        };
        pending.put(new Integer(requestId), report);
        reporter.schedule(report, DECODE_DELAY);
        return requestId;
    }

    /**
     * Cancels a decode whose event is not posted yet.
     *
     * @param requestId the request
     * @throws JpegImageException if the request is unknown or already reported
     */
    public synchronized void cancelDecode(int requestId) throws JpegImageException {
        TimerTask report = (TimerTask) pending.remove(new Integer(requestId));
        if (report == null) {
            throw new JpegImageException("no decode " + requestId + " to cancel", 21);
        }
        report.cancel();
    }

    /**
     * Unlocks a surface that a decode held.
     *
     * @param surfaceId the surface
     * @throws JpegImageException if there is no such surface
     */
    public synchronized void unlockSurface(int surfaceId) throws JpegImageException {
        surface(surfaceId).locked = false;
    }

    /**
     * Creates an empty (transparent) surface.
     *
     * @param width  width in pixels
     * @param height height in pixels
     * @return the surface
     * @throws JpegImageException if a size is not positive
     */
    public synchronized DfbSurface createDfbSurface(int width, int height) throws JpegImageException {
        if (width <= 0 || height <= 0) {
            throw new JpegImageException("bad surface size " + width + "x" + height, 8);
        }
        return describe(add(new Surface(width, height)));
    }

    /**
     * Returns the window (on-screen) surface, 1920x1080.
     *
     * @return the window surface
     * @throws JpegImageException never; the device declares it
     */
    public synchronized DfbSurface getDfbWindowSurface() throws JpegImageException {
        if (windowSurfaceId == 0) {
            windowSurfaceId = add(new Surface(WINDOW_WIDTH, WINDOW_HEIGHT));
        }
        return describe(windowSurfaceId);
    }

    /**
     * Creates a copy of a surface turned by an orientation.
     *
     * @param surfaceId   the surface
     * @param orientation 1 to 8
     * @return the new surface
     * @throws JpegImageException if there is no such surface, it is locked or the orientation is bad
     */
    public synchronized DfbSurface getOrientationDfbSurface(int surfaceId, int orientation)
            throws JpegImageException {
        Surface source = unlocked(surfaceId);
        if (orientation < 1 || orientation > 8) {
            throw new JpegImageException("bad orientation " + orientation, 8);
        }
        BufferedImage turned = orient(source.image, source.width, source.height, orientation);
        Surface copy;
        if (source.width == 0 || source.height == 0) {
            copy = new Surface(0, 0);
        } else {
            copy = new Surface(turned.getWidth(), turned.getHeight());
            copy.image = turned;
        }
        return describe(add(copy));
    }

    /**
     * Sets the clip of the drawing on a surface.
     *
     * @param surfaceId the surface
     * @param clip      the clip
     * @throws JpegImageException if there is no such surface or the clip is null
     */
    public synchronized void setImgClip(int surfaceId, Rectangle clip) throws JpegImageException {
        if (clip == null) {
            throw new JpegImageException("no clip", 8);
        }
        surface(surfaceId).clip = new Rectangle(clip);
    }

    /**
     * Sets the colour of the drawing on a surface.
     *
     * @param surfaceId the surface
     * @param red       red, 0 to 255
     * @param green     green, 0 to 255
     * @param blue      blue, 0 to 255
     * @param alpha     alpha, 0 to 255
     * @throws JpegImageException if there is no such surface or a value is out of range
     */
    public synchronized void setImgColor(int surfaceId, int red, int green, int blue, int alpha)
            throws JpegImageException {
        Surface surface = surface(surfaceId);
        try {
            surface.color = new Color(red, green, blue, alpha);
        } catch (IllegalArgumentException e) {
            throw new JpegImageException("bad colour: " + e.getMessage(), 8);
        }
    }

    /**
     * Sets the blitting flags of a surface; with DSBLIT_BLEND_ALPHACHANNEL (1) blits blend
     * the source by its alpha, else they copy it.
     *
     * @param surfaceId the surface
     * @param flags     the flags
     * @throws JpegImageException if there is no such surface
     */
    public synchronized void setSurfaceBlittingFlags(int surfaceId, int flags) throws JpegImageException {
        surface(surfaceId).flags = flags;
    }

    /**
     * Fills a rectangle of a surface with its colour, inside its clip.
     *
     * @param surfaceId the surface
     * @param x         left
     * @param y         top
     * @param width     width
     * @param height    height
     * @throws JpegImageException if there is no such surface or it is locked
     */
    public synchronized void fillGraphicsRect(int surfaceId, int x, int y, int width, int height)
            throws JpegImageException {
        Surface surface = unlocked(surfaceId);
        Graphics2D g = graphics(surface);
        g.fillRect(x, y, width, height);
        g.dispose();
    }

    /**
     * Draws the outline of a rectangle on a surface with its colour, inside its clip.
     *
     * @param surfaceId the surface
     * @param x         left
     * @param y         top
     * @param width     width
     * @param height    height
     * @throws JpegImageException if there is no such surface or it is locked
     */
    public synchronized void drawGraphicsRect(int surfaceId, int x, int y, int width, int height)
            throws JpegImageException {
        Surface surface = unlocked(surfaceId);
        Graphics2D g = graphics(surface);
        g.drawRect(x, y, width - 1, height - 1);
        g.dispose();
    }

    /**
     * Draws a line on a surface with its colour, inside its clip.
     *
     * @param surfaceId the surface
     * @param x1        start x
     * @param y1        start y
     * @param x2        end x
     * @param y2        end y
     * @throws JpegImageException if there is no such surface or it is locked
     */
    public synchronized void drawGraphicsLine(int surfaceId, int x1, int y1, int x2, int y2)
            throws JpegImageException {
        Surface surface = unlocked(surfaceId);
        Graphics2D g = graphics(surface);
        g.drawLine(x1, y1, x2, y2);
        g.dispose();
    }

    /**
     * Copies a rectangle of one surface to a point of another.
     *
     * @param sourceId      the source surface
     * @param destinationId the destination surface
     * @param sourceRect    the part of the source, null for all of it
     * @param x             left of the copy on the destination
     * @param y             top of the copy on the destination
     * @throws JpegImageException if a surface does not exist or is locked
     */
    public synchronized void surfaceBlit(int sourceId, int destinationId, Rectangle sourceRect, int x, int y)
            throws JpegImageException {
        Surface source = unlocked(sourceId);
        Surface destination = unlocked(destinationId);
        Rectangle from = part(source, sourceRect);
        Graphics2D g = blitGraphics(destination);
        g.drawImage(source.image, x, y, x + from.width, y + from.height,
                    from.x, from.y, from.x + from.width, from.y + from.height, null);
        g.dispose();
    }

    /**
     * Copies a rectangle of one surface into a rectangle of another, scaling it to fit.
     *
     * @param sourceId        the source surface
     * @param destinationId   the destination surface
     * @param sourceRect      the part of the source, null for all of it
     * @param destinationRect where it goes, null for all of the destination
     * @throws JpegImageException if a surface does not exist or is locked
     */
    public synchronized void surfaceStretchBlit(int sourceId, int destinationId, Rectangle sourceRect,
            Rectangle destinationRect) throws JpegImageException {
        Surface source = unlocked(sourceId);
        Surface destination = unlocked(destinationId);
        Rectangle from = part(source, sourceRect);
        Rectangle to = part(destination, destinationRect);
        Graphics2D g = blitGraphics(destination);
        g.drawImage(source.image, to.x, to.y, to.x + to.width, to.y + to.height,
                    from.x, from.y, from.x + from.width, from.y + from.height, null);
        g.dispose();
    }

    /**
     * Frees a surface.
     *
     * @param surfaceId the surface
     * @throws JpegImageException if there is no such surface
     */
    public synchronized void surfaceRelease(int surfaceId) throws JpegImageException {
        surface(surfaceId);
        surfaces.remove(new Integer(surfaceId));
        if (surfaceId == windowSurfaceId) {
            windowSurfaceId = 0;
        }
    }

    /**
     * Posts the event of a decode, unless it was cancelled.
     *
     * @param requestId the request
     * @param surface   the surface the decode filled
     */
    private void report(int requestId, Surface surface) {
        synchronized (this) {
            if (pending.remove(new Integer(requestId)) == null) {
                return;
            }
        }
        if (surface.decodeError == 0) {
            IfInit.postDeviceEvent(new JpegImgEvent(0, requestId, 0, surface.histogram));
        } else {
            IfInit.postDeviceEvent(new JpegImgEvent(2, requestId, surface.decodeError, null));
        }
    }

    /**
     * Decodes JPEG data into a new locked surface that remembers the outcome.
     *
     * @param data        the data, null if it could not be read
     * @param orientation 1 to 8
     * @param scale       0 to 7
     * @param huffman     Huffman tables to put in a picture that has none, or null
     * @param histogram   whether to compute the histogram
     * @return the surface
     */
    private DfbSurface decodeToSurface(byte[] data, int orientation, int scale, byte[] huffman,
            boolean histogram) {
        Surface surface;
        int error = 0;
        BufferedImage picture = null;
        if (data == null || data.length == 0) {
            error = 30;
        } else {
            try {
                picture = decode(withTables(data, huffman));
                if (picture == null) {
                    error = 20;
                }
            } catch (IOException e) {
                System.out.println("JpegImage: picture does not decode: " + e);
                error = 6;
            } catch (RuntimeException e) {
                System.out.println("JpegImage: picture does not decode: " + e);
                error = 6;
            }
        }
        if (error == 0) {
            BufferedImage scaled = scale(picture, scale);
            BufferedImage turned = orient(scaled, scaled.getWidth(), scaled.getHeight(),
                                          orientation < 1 || orientation > 8 ? 1 : orientation);
            surface = new Surface(turned.getWidth(), turned.getHeight());
            surface.image = turned;
            if (histogram) {
                surface.histogram = histogram(turned);
            }
        } else {
            surface = new Surface(0, 0);
        }
        surface.decodeError = error;
        surface.locked = true;
        return describe(add(surface));
    }

    /**
     * Decodes JPEG data with the JPEG reader of javax.imageio.
     *
     * @param data the data
     * @return the picture, null if the data is not a JPEG picture
     * @throws IOException if the picture is broken
     */
    private static BufferedImage decode(byte[] data) throws IOException {
        if (data.length < 2 || (data[0] & 0xFF) != 0xFF || (data[1] & 0xFF) != 0xD8) {
            return null;
        }
        ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data));
        try {
            Iterator readers = ImageIO.getImageReadersByFormatName("jpeg");
            if (!readers.hasNext()) {
                return null;
            }
            ImageReader reader = (ImageReader) readers.next();
            try {
                reader.setInput(in);
                return reader.read(0);
            } finally {
                reader.dispose();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Puts Huffman tables into JPEG data that has none, right after its start marker: a
     * motion JPEG frame leaves them out.
     *
     * @param data    the data
     * @param huffman a DHT segment (with or without its FFC4 marker and length), or null
     * @return the data with tables
     */
    private static byte[] withTables(byte[] data, byte[] huffman) {
        if (huffman == null || huffman.length == 0 || hasMarker(data, 0xC4) || data.length < 2) {
            return data;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, 0, 2);
        if ((huffman[0] & 0xFF) == 0xFF && (huffman[1] & 0xFF) == 0xC4) {
            out.write(huffman, 0, huffman.length);
        } else {
            int length = huffman.length + 2;
            out.write(0xFF);
            out.write(0xC4);
            out.write(length >> 8);
            out.write(length & 0xFF);
            out.write(huffman, 0, huffman.length);
        }
        out.write(data, 2, data.length - 2);
        return out.toByteArray();
    }

    /**
     * Tells whether JPEG data holds a marker segment before its scan.
     *
     * @param data   the data
     * @param marker the marker's second byte
     * @return true if it does
     */
    private static boolean hasMarker(byte[] data, int marker) {
        int at = 2;
        while (at + 3 < data.length && (data[at] & 0xFF) == 0xFF) {
            int code = data[at + 1] & 0xFF;
            if (code == marker) {
                return true;
            }
            if (code == 0xDA) {
                return false;
            }
            at += 2 + (((data[at + 2] & 0xFF) << 8) | (data[at + 3] & 0xFF));
        }
        return false;
    }

    /**
     * Scales a picture by (scale + 1) / 8.
     *
     * @param picture the picture
     * @param scale   0 to 7; other values leave it as it is
     * @return the scaled picture, in ARGB
     */
    private static BufferedImage scale(BufferedImage picture, int scale) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (scale >= 0 && scale < 7) {
            width = Math.max(1, width * (scale + 1) / 8);
            height = Math.max(1, height * (scale + 1) / 8);
        }
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.drawImage(picture, 0, 0, width, height, null);
        g.dispose();
        return scaled;
    }

    /**
     * Turns a picture by an orientation: which row and column of the picture become the
     * first row and column of the result.
     *
     * @param picture     the picture
     * @param width       width of the picture part to turn
     * @param height      height of the picture part to turn
     * @param orientation 1 to 8
     * @return the turned picture
     */
    private static BufferedImage orient(BufferedImage picture, int width, int height, int orientation) {
        boolean swap = orientation >= 5;
        int outWidth = Math.max(1, swap ? height : width);
        int outHeight = Math.max(1, swap ? width : height);
        BufferedImage turned = new BufferedImage(outWidth, outHeight, BufferedImage.TYPE_INT_ARGB);
        if (width <= 0 || height <= 0) {
            return turned;
        }
        for (int by = 0; by < outHeight; by++) {
            for (int bx = 0; bx < outWidth; bx++) {
                int ix;
                int iy;
                switch (orientation) {
                case 2: ix = width - 1 - bx; iy = by; break;
                case 3: ix = width - 1 - bx; iy = height - 1 - by; break;
                case 4: ix = bx; iy = height - 1 - by; break;
                case 5: ix = by; iy = bx; break;
                case 6: ix = width - 1 - by; iy = bx; break;
                case 7: ix = width - 1 - by; iy = height - 1 - bx; break;
                case 8: ix = by; iy = height - 1 - bx; break;
                default: ix = bx; iy = by; break;
                }
                turned.setRGB(bx, by, picture.getRGB(ix, iy));
            }
        }
        return turned;
    }

    /**
     * Computes the luminance histogram of a picture: 256 values, the fullest level 255.
     *
     * @param picture the picture
     * @return the histogram
     */
    private static byte[] histogram(BufferedImage picture) {
        int[] counts = new int[256];
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int rgb = picture.getRGB(x, y);
                int luma = (299 * ((rgb >> 16) & 0xFF) + 587 * ((rgb >> 8) & 0xFF) + 114 * (rgb & 0xFF)) / 1000;
                counts[luma]++;
            }
        }
        int most = 1;
        for (int i = 0; i < counts.length; i++) {
            most = Math.max(most, counts[i]);
        }
        byte[] histogram = new byte[256];
        for (int i = 0; i < counts.length; i++) {
            histogram[i] = (byte) (counts[i] * 255L / most);
        }
        return histogram;
    }

    /**
     * Reads a stream to its end and closes it.
     *
     * @param in the stream
     * @return its bytes
     * @throws IOException if reading fails
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Stores a new surface.
     *
     * @param surface the surface
     * @return its id
     */
    private int add(Surface surface) {
        int id = nextSurfaceId++;
        surfaces.put(new Integer(id), surface);
        return id;
    }

    /**
     * Describes a surface for the caller.
     *
     * @param surfaceId the surface
     * @return its id, size and clip
     */
    private DfbSurface describe(int surfaceId) {
        Surface surface = (Surface) surfaces.get(new Integer(surfaceId));
        return new DfbSurface(surfaceId, surface.width, surface.height, new Rectangle(surface.clip));
    }

    /**
     * Finds a surface.
     *
     * @param surfaceId the surface
     * @return the surface
     * @throws JpegImageException if there is none
     */
    private Surface surface(int surfaceId) throws JpegImageException {
        Surface surface = (Surface) surfaces.get(new Integer(surfaceId));
        if (surface == null) {
            throw new JpegImageException("no surface " + surfaceId, 21);
        }
        return surface;
    }

    /**
     * Finds a surface that no decode holds.
     *
     * @param surfaceId the surface
     * @return the surface
     * @throws JpegImageException if there is none or it is locked
     */
    private Surface unlocked(int surfaceId) throws JpegImageException {
        Surface surface = surface(surfaceId);
        if (surface.locked) {
            throw new JpegImageException("surface " + surfaceId + " is locked", 11);
        }
        return surface;
    }

    /**
     * Returns the part of a surface a rectangle names.
     *
     * @param surface   the surface
     * @param rectangle the rectangle, null for all of the surface
     * @return the part
     */
    private static Rectangle part(Surface surface, Rectangle rectangle) {
        return rectangle == null ? new Rectangle(0, 0, surface.width, surface.height) : rectangle;
    }

    /**
     * Returns a drawing context for a surface, with its colour and clip.
     *
     * @param surface the surface
     * @return the context
     */
    private static Graphics2D graphics(Surface surface) {
        Graphics2D g = surface.image.createGraphics();
        g.setClip(surface.clip);
        g.setColor(surface.color);
        g.setComposite(AlphaComposite.Src);
        return g;
    }

    /**
     * Returns a blitting context for a destination surface, with its clip and flags.
     *
     * @param surface the destination surface
     * @return the context
     */
    private static Graphics2D blitGraphics(Surface surface) {
        Graphics2D g = surface.image.createGraphics();
        g.setClip(surface.clip);
        g.setComposite((surface.flags & 1) != 0 ? AlphaComposite.SrcOver : AlphaComposite.Src);
        return g;
    }

    /**
     * Checks that the decoder is initialised.
     *
     * @throws JpegImageException if it is not
     */
    private void checkReady() throws JpegImageException {
        if (!decoderReady) {
            throw new JpegImageException("JPEG decoder not initialised", 2);
        }
    }
}
