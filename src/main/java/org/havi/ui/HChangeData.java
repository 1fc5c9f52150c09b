package org.havi.ui;

/**
 * Pairs an indexing hint with a piece of changed data.
 */
public class HChangeData {
    /**
     * The indexing hint.
     */
    public int hint;
    /**
     * The changed data.
     */
    public Object changeData;

    /**
     * Construct a change data object.
     *
     * @param hint The hint to be stored.
     * @param changeData The change data.
     */
    public HChangeData(final int hint, final Object changeData) {
        this.hint = hint;
        this.changeData = changeData;
    }
}
