/*
 * Holds a value for a non-interactive range indicator, clamped into bounds that depend on the
 * behaviour. In slider behaviour the value may reach minRange or maxRange; in scrollbar behaviour
 * it is kept between minRange + minThumbOffset and maxRange - maxThumbOffset. setRange re-clamps
 * the stored value through setValue, and setThumbOffsets re-clamps it in scrollbar behaviour, so a
 * value set earlier is pulled into any narrower bounds.
 */
package org.havi.ui;

public class HStaticRange extends HVisible implements HNoInputPreferred,
        HOrientable {

 
    private static final long serialVersionUID = 1L;

    public static final int SLIDER_BEHAVIOR = 0;

    public static final int SCROLLBAR_BEHAVIOR = 1;

    protected int behaviour = SLIDER_BEHAVIOR;

    private int orientation = ORIENT_LEFT_TO_RIGHT;

    protected int minRange = 0;

    protected int maxRange = 100;

    protected int currentValue = 0;

    protected int minThumbOffset = 0;

    protected int maxThumbOffset = 0;

    private static HRangeLook hStaticRangeDefaultLook = new HRangeLook();

    public HStaticRange() {
        super(hStaticRangeDefaultLook);
    }

    public HStaticRange(int orientation, int minRange, int maxRange,
            int startValue, int x, int y, int wid, int ht) {
        super(hStaticRangeDefaultLook, x, y, wid, ht);
        // The orientation is stored without the check setOrientation performs.
        this.orientation = orientation;
        // If min >= max the range stays 0 to 100 and the start value is clamped to that; for
        // example range (10, 5) with start 150 gives value 100.
        this.setRange(minRange, maxRange);
        this.setValue(startValue);
    }

    public HStaticRange(int orientation, int minRange, int maxRange,
            int startValue) {
        super(hStaticRangeDefaultLook);
        this.orientation = orientation;
        this.setRange(minRange, maxRange);
        this.setValue(startValue);
    }

    @Override
    public void setLook(final HLook look) throws HInvalidLookException {
        HLook lookToUse = look;
        if (!(lookToUse instanceof HRangeLook) && (null != lookToUse)) {
            throw new HInvalidLookException(
                    "The Look should be instance of HRangeLook");
        }
        super.setLook(lookToUse);
    }

    public static void setDefaultLook(HRangeLook rangeLook) {
        hStaticRangeDefaultLook = rangeLook;
    }

    public static HRangeLook getDefaultLook() {
        return hStaticRangeDefaultLook;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setOrientation(int orientation) {

        if ((orientation != ORIENT_LEFT_TO_RIGHT) && (orientation != ORIENT_RIGHT_TO_LEFT)
                && (orientation != ORIENT_BOTTOM_TO_TOP)
                && (orientation != ORIENT_TOP_TO_BOTTOM)) {
            throw new IllegalArgumentException("Illegal orientation specified");
        }
        this.orientation = orientation;
    }

    public boolean setRange(int min, int max) {
        // Equal bounds are rejected as well; on false no field changes.
        if (min >= max) {

            return false;
        }
        this.minRange = min;
        this.maxRange = max;
        // Re-clamps into the new bounds: a value of 80 becomes 50 after setRange(0, 50).
        this.setValue(this.currentValue);
        return true;
    }

    public int getMinValue() {
        return minRange;
    }

    public int getMaxValue() {
        return maxRange;
    }

    public void setValue(int val) {
        this.currentValue = val;
        // Example in scrollbar behaviour with range 0 to 100 and offsets 10 and 20: 5 becomes 10
        // and 95 becomes 80.
        if (behaviour == SLIDER_BEHAVIOR) {
            if (this.currentValue < minRange) {
                this.currentValue = minRange;
            } else if (this.currentValue > maxRange) {
                this.currentValue = maxRange;
            }
        } else {
            if (this.currentValue < minRange + minThumbOffset) {
                this.currentValue = minRange + minThumbOffset;
            } else if (this.currentValue > (maxRange - maxThumbOffset)) {
                this.currentValue = maxRange - maxThumbOffset;
            }
        }
    }

    public int getValue() {
        return currentValue;
    }

    public void setThumbOffsets(int minOffset, int maxOffset) {
        if (behaviour == SCROLLBAR_BEHAVIOR) {
            // The thumb band must fit: minRange + minOffset may not exceed maxRange - maxOffset,
            // and on failure the offsets are left unchanged.
            if (minRange + minOffset > maxRange - maxOffset) {
                throw new IllegalArgumentException(
                        "Inavlid min-max combination for SCROLLBAR behavior");
            }
        }
        this.minThumbOffset = minOffset;
        this.maxThumbOffset = maxOffset;
        if (behaviour == SCROLLBAR_BEHAVIOR) {
            // These tests match setValue's scrollbar bounds. In slider behaviour offsets are
            // stored without checks and the value is not moved.
            if (minRange > currentValue - this.minThumbOffset) {
                currentValue = minRange + this.minThumbOffset;
            } else if (maxRange < currentValue + this.maxThumbOffset) {
                currentValue = maxRange - this.maxThumbOffset;
            }
        }

    }

    public int getThumbMinOffset() {
        return minThumbOffset;
    }

    public int getThumbMaxOffset() {
        return maxThumbOffset;
    }

    public void setBehavior(int behaviour) {
        // Any int is stored; the current offsets are then checked against the new behaviour, which
        // can throw after the behaviour has already changed.
        this.behaviour = behaviour;
        this.setThumbOffsets(this.minThumbOffset, this.maxThumbOffset);
    }

    public int getBehavior() {
        return behaviour;
    }

    @Override
    protected void setInteractionState(int state) {
        // Only normal and disabled states are accepted; anything else throws before the field
        // changes, and a showing component repaints.
        if ((HState.NORMAL_STATE == state) || (HState.DISABLED_STATE == state)) {
            this.currentInteractionState = state;
        } else {
            throw new IllegalArgumentException("Invalid State for HStaticText");
        }
        if (this.isShowing()) {
            repaint();
        }
    }

}
