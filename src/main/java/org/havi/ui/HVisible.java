package org.havi.ui;

import com.fenrovex.havi.util.WidgetUtil;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

/**
 * The base of the HAVi widgets: a component that holds text, graphic and
 * animation content per interaction state and is drawn by its
 * <code>HLook</code>. Content is kept per state (index state - 128); a state
 * without content shows the content of a related state (see
 * <code>WidgetUtil.getStateBasedContent</code>).
 */
public class HVisible extends HComponent implements HState {

    private static final long serialVersionUID = 1L;

    /** Content is drawn against the left edge. */
    public static final int HALIGN_LEFT = 0;

    /** Content is centered horizontally. */
    public static final int HALIGN_CENTER = 1;

    /** Content is drawn against the right edge. */
    public static final int HALIGN_RIGHT = 2;

    /** Content is spread over the width. */
    public static final int HALIGN_JUSTIFY = 3;

    /** Content is drawn against the top edge. */
    public static final int VALIGN_TOP = 0;

    /** Content is centered vertically. */
    public static final int VALIGN_CENTER = 4;

    /** Content is drawn against the bottom edge. */
    public static final int VALIGN_BOTTOM = 8;

    /** Content is spread over the height. */
    public static final int VALIGN_JUSTIFY = 12;

    /** Content is drawn in its own size. */
    public static final int RESIZE_NONE = 0;

    /** Content is scaled to the widget, keeping its aspect ratio. */
    public static final int RESIZE_PRESERVE_ASPECT = 1;

    /** Content is scaled to the widget's size. */
    public static final int RESIZE_ARBITRARY = 2;

    /** The look does not fill the background. */
    public static final int NO_BACKGROUND_FILL = 0;

    /** The look fills the background with the background colour. */
    public static final int BACKGROUND_FILL = 1;

    /** Returned by <code>getDefaultSize</code> when no default size is set; compare with ==. */
    public static final Dimension NO_DEFAULT_SIZE = new Dimension(-1, -1);

    /* Hints passed to HLook.widgetChanged. */
    private static final int TEXT_CONTENT_CHANGE = 0;
    private static final int GRAPHIC_CONTENT_CHANGE = 1;
    private static final int ANIMATE_CONTENT_CHANGE = 2;
    private static final int STATE_CHANGE = 4;
    private static final int UNKNOWN_CHANGE = 24;

    /* The number of interaction states (128 to 135). */
    private static final int STATE_COUNT = 8;

    /** The current interaction state. */
    protected int currentInteractionState = NORMAL_STATE;

    /** The look that draws this widget, or null. */
    protected HLook hLook;

    /** The graphic content, indexed by state - 128. */
    protected Image[] graphicContent = new Image[STATE_COUNT];

    /** The text content, indexed by state - 128. */
    private String[] textContent = new String[STATE_COUNT];

    /** The animation content, indexed by state - 128. */
    private Image[][] animateContent = new Image[STATE_COUNT][];

    /** The data the look keeps on this widget, by key. */
    private Hashtable lookData = new Hashtable();

    private int horizontalAlignment = HALIGN_CENTER;
    private int verticalAlignment = VALIGN_CENTER;
    private int resizeMode = RESIZE_NONE;
    private int backgroundMode = NO_BACKGROUND_FILL;
    private boolean bordersEnabled = true;

    /** The default size, or null when none is set. */
    private Dimension defaultSize = null;

    private HTextLayoutManager textLayoutManager = WidgetUtil.getDefaultTextLayoutManager();

    /**
     * Creates a widget without a look.
     */
    public HVisible() {
        this(null);
    }

    /**
     * Creates a widget drawn by the given look.
     *
     * @param look the look, or null
     */
    public HVisible(HLook look) {
        super();
        this.hLook = look;
    }

    /**
     * Creates a widget drawn by the given look, with the given bounds; the
     * width and height also become the default size.
     *
     * @param look the look, or null
     * @param x the x position in the container
     * @param y the y position in the container
     * @param width the width
     * @param height the height
     */
    public HVisible(HLook look, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.hLook = look;
        this.defaultSize = new Dimension(width, height);
    }

    /**
     * Draws the widget through its look in the current interaction state;
     * without a look nothing is drawn.
     *
     * @param g the graphics to draw with
     */
    public void paint(Graphics g) {
        HLook look = this.hLook;
        if (null != look) {
            look.showLook(g, this, getInteractionState());
        }
    }

    /**
     * Draws the widget without clearing its background first.
     *
     * @param g the graphics to draw with
     */
    public void update(Graphics g) {
        g.setColor(getBackground());
        paint(g);
    }

    /**
     * A plain HVisible takes no focus.
     *
     * @return false
     */
    public boolean isFocusTraversable() {
        return false;
    }

    /**
     * Tells whether the look paints every pixel of the widget.
     *
     * @return the look's answer, false without a look
     */
    public boolean isOpaque() {
        HLook look = this.hLook;
        return null != look && look.isOpaque(this);
    }

    /**
     * Returns the look's minimum size for this widget.
     *
     * @return the minimum size
     */
    public Dimension getMinimumSize() {
        HLook look = this.hLook;
        return (null != look) ? look.getMinimumSize(this) : super.getMinimumSize();
    }

    /**
     * Returns the look's preferred size for this widget.
     *
     * @return the preferred size
     */
    public Dimension getPreferredSize() {
        HLook look = this.hLook;
        return (null != look) ? look.getPreferredSize(this) : super.getPreferredSize();
    }

    /**
     * Returns the look's maximum size for this widget.
     *
     * @return the maximum size
     */
    public Dimension getMaximumSize() {
        HLook look = this.hLook;
        return (null != look) ? look.getMaximumSize(this) : super.getMaximumSize();
    }

    /**
     * Sets the text content of a state, or of all states with
     * <code>ALL_STATES</code>.
     *
     * @param string the text, or null to remove it
     * @param state a state (128 to 135) or <code>ALL_STATES</code>
     */
    public void setTextContent(String string, int state) {
        Object old = textContent.clone();
        setStateContent(textContent, string, state);
        contentChanged(TEXT_CONTENT_CHANGE, state, old);
    }

    /**
     * Returns the text content of a state, falling back to a related state
     * when the state has none.
     *
     * @param state a state (128 to 135); <code>ALL_STATES</code> gives the normal text
     * @return the text, or null
     */
    public String getTextContent(int state) {
        return (String) getStateContent(textContent, state);
    }

    /**
     * Sets the graphic content of a state, or of all states with
     * <code>ALL_STATES</code>.
     *
     * @param image the image, or null to remove it
     * @param state a state (128 to 135) or <code>ALL_STATES</code>
     */
    public void setGraphicContent(Image image, int state) {
        Object old = graphicContent.clone();
        setStateContent(graphicContent, image, state);
        contentChanged(GRAPHIC_CONTENT_CHANGE, state, old);
    }

    /**
     * Returns the graphic content of a state, falling back to a related
     * state when the state has none.
     *
     * @param state a state (128 to 135); <code>ALL_STATES</code> gives the normal image
     * @return the image, or null
     */
    public Image getGraphicContent(int state) {
        return (Image) getStateContent(graphicContent, state);
    }

    /**
     * Sets the animation content of a state, or of all states with
     * <code>ALL_STATES</code>.
     *
     * @param images the frames, or null to remove them
     * @param state a state (128 to 135) or <code>ALL_STATES</code>
     */
    public void setAnimateContent(Image[] images, int state) {
        Object old = animateContent.clone();
        setStateContent(animateContent, images, state);
        contentChanged(ANIMATE_CONTENT_CHANGE, state, old);
    }

    /**
     * Returns the animation content of a state, falling back to a related
     * state when the state has none.
     *
     * @param state a state (128 to 135); <code>ALL_STATES</code> gives the normal frames
     * @return the frames, or null
     */
    public Image[] getAnimateContent(int state) {
        return (Image[]) getStateContent(animateContent, state);
    }

    /**
     * Sets the interaction state and redraws the widget.
     *
     * @param state a state from 128 to 135
     * @throws IllegalArgumentException for any other value
     */
    protected void setInteractionState(int state) {
        if (state < NORMAL_STATE || state >= NORMAL_STATE + STATE_COUNT) {
            throw new IllegalArgumentException("Invalid interaction state " + state);
        }
        int old = currentInteractionState;
        currentInteractionState = state;
        if (old != state) {
            notifyLook(STATE_CHANGE, new Integer(old));
        }
    }

    /**
     * Returns the interaction state.
     *
     * @return a state from 128 to 135
     */
    public int getInteractionState() {
        return currentInteractionState;
    }

    /**
     * Sets the look that draws the widget and redraws it.
     *
     * @param look the look, or null to draw nothing
     * @throws HInvalidLookException if a subclass refuses the look
     */
    public void setLook(HLook look) throws HInvalidLookException {
        this.hLook = look;
        if (isShowing()) {
            repaint();
        }
    }

    /**
     * Stores data of the look on this widget.
     *
     * @param key the key
     * @param data the data, or null to remove it
     */
    public void setLookData(String key, Object data) {
        if (null == data) {
            lookData.remove(key);
        } else {
            lookData.put(key, data);
        }
    }

    /**
     * Returns data the look stored on this widget.
     *
     * @param key the key
     * @return the data, or null
     */
    public Object getLookData(String key) {
        return lookData.get(key);
    }

    /**
     * Returns the horizontal alignment of the content.
     *
     * @return one of the <code>HALIGN_*</code> values
     */
    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    /**
     * Returns the vertical alignment of the content.
     *
     * @return one of the <code>VALIGN_*</code> values
     */
    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    /**
     * Returns how graphic content is scaled to the widget.
     *
     * @return one of the <code>RESIZE_*</code> values
     */
    public int getResizeMode() {
        return resizeMode;
    }

    /**
     * Sets whether the look fills the background.
     *
     * @param mode <code>NO_BACKGROUND_FILL</code> or <code>BACKGROUND_FILL</code>
     */
    public void setBackgroundMode(int mode) {
        if (mode != NO_BACKGROUND_FILL && mode != BACKGROUND_FILL) {
            throw new IllegalArgumentException("Invalid background mode " + mode);
        }
        backgroundMode = mode;
        notifyLook(UNKNOWN_CHANGE, new Integer(UNKNOWN_CHANGE));
    }

    /**
     * Returns whether the look fills the background.
     *
     * @return <code>NO_BACKGROUND_FILL</code> or <code>BACKGROUND_FILL</code>
     */
    public int getBackgroundMode() {
        return backgroundMode;
    }

    /**
     * Sets whether the look draws borders.
     *
     * @param enable true to draw borders
     */
    public void setBordersEnabled(boolean enable) {
        if (bordersEnabled != enable) {
            bordersEnabled = enable;
            notifyLook(UNKNOWN_CHANGE, new Integer(UNKNOWN_CHANGE));
        }
    }

    /**
     * Returns whether the look draws borders.
     *
     * @return true if borders are drawn (the default)
     */
    public boolean getBordersEnabled() {
        return bordersEnabled;
    }

    /**
     * Returns the default size: a copy of the size set, or
     * <code>NO_DEFAULT_SIZE</code> itself when none is set.
     *
     * @return the default size
     */
    public Dimension getDefaultSize() {
        Dimension d = defaultSize;
        return (null == d) ? NO_DEFAULT_SIZE : new Dimension(d);
    }

    /**
     * Returns the layout manager that the looks use for the text content.
     *
     * @return the text layout manager (an <code>HDefaultTextLayoutManager</code>)
     */
    public HTextLayoutManager getTextLayoutManager() {
        return textLayoutManager;
    }

    /* Stores value for one state, or for all states with ALL_STATES. */
    private static void setStateContent(Object[] contents, Object value, int state) {
        if (ALL_STATES == state) {
            for (int i = 0; i < contents.length; i++) {
                contents[i] = value;
            }
        } else if (state >= NORMAL_STATE && state < NORMAL_STATE + STATE_COUNT) {
            contents[state - NORMAL_STATE] = value;
        } else {
            throw new IllegalArgumentException("Invalid state " + state);
        }
    }

    /* Reads the content of a state with the state fallback. */
    private static Object getStateContent(Object[] contents, int state) {
        if (ALL_STATES == state) {
            return contents[0];
        }
        return WidgetUtil.getStateBasedContent(state, contents);
    }

    /* Tells the look which content changed: the state and the old content of all states. */
    private void contentChanged(int hint, int state, Object oldContents) {
        Object[] old = (Object[]) oldContents;
        Object[] value = new Object[STATE_COUNT + 1];
        value[0] = new Integer(state);
        System.arraycopy(old, 0, value, 1, STATE_COUNT);
        notifyLook(hint, value);
    }

    /* Passes a change to the look, or repaints when there is none. */
    private void notifyLook(int hint, Object value) {
        HLook look = this.hLook;
        if (null != look) {
            look.widgetChanged(this, new HChangeData[] { new HChangeData(hint, value) });
        } else if (isShowing()) {
            repaint();
        }
    }
}
