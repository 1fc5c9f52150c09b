package org.havi.ui;

/**
 * The interaction states of a HAVi widget. A state is
 * <code>NORMAL_STATE</code> (128) with the focused, actioned and disabled
 * bits added, so the states run from 128 to 135; <code>ALL_STATES</code>
 * stands for all of them when content is set.
 */
public interface HState {

    /** The bit set in the focused states. */
    public static final int FOCUSED_STATE_BIT = 0x01;

    /** The bit set in the actioned states. */
    public static final int ACTIONED_STATE_BIT = 0x02;

    /** The bit set in the disabled states. */
    public static final int DISABLED_STATE_BIT = 0x04;

    /** The state of an enabled widget without focus. */
    public static final int NORMAL_STATE = 0x80;

    /** The state of an enabled widget with focus. */
    public static final int FOCUSED_STATE = NORMAL_STATE | FOCUSED_STATE_BIT;

    /** The state of a disabled widget without focus. */
    public static final int DISABLED_STATE = NORMAL_STATE | DISABLED_STATE_BIT;

    /** The state of a disabled widget with focus. */
    public static final int DISABLED_FOCUSED_STATE = DISABLED_STATE | FOCUSED_STATE_BIT;

    /** Stands for every state when content is set. */
    public static final int ALL_STATES = 0x07;
}
