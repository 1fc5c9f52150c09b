package com.fenrovex.closedcaption.dataobjects;

import java.awt.Color;

/**
 * This class provides window attributes data information for rendering
 * Closed caption service. These details include fillcolor, printdirection,
 * border type, etc
 */

public class WindowAttributesData {

    // private variables

    private com.fenrovex.eejni.atsc.dataobjects.CC.WindowAttributesData windowAttributes = null;


    /**
     * class constructor, it wraps server window attributes data.
     */

    public WindowAttributesData(com.fenrovex.eejni.atsc.dataobjects.CC.WindowAttributesData w) {
        windowAttributes = w;
    }

    /**
     * to indicate if window attributes is changed or not
     */
    public final boolean getWindowAttrChanged() {
        return windowAttributes.getpropertyChanged();
    }

    /**
     * Text justification of the window
     */
    public final byte getJustify() {
        return windowAttributes.getJustify();
    }

    /**
     * Text print direction of text in terms of writing order of rows - given byte
     */

    public final byte getPrintdir() {
        return windowAttributes.getPrintdir();
    }


    /**
     * Text print direction in terms of the direction that rows are added to
     * the window
     */

    public final byte getScrolldir() {
        return windowAttributes.getScrolldir();
    }


    /**
     * Text display effect like snap, fade, wipe etc
     */
    public final byte getDisplayEffect() {
        return windowAttributes.getDisplayEffect();
    }

    /**
     * the displayed direction of a wipe effect
     */

    public final byte getEffectdir() {
        return windowAttributes.getEffectdir();
    }


    /**
     * the duration of a Fade or Wipe display effect
     */

    public final byte getEffectSpeed() {
        return windowAttributes.getEffectSpeed();
    }


    /**
     * The color of the caption window background
     */

    public final Color getFillColor() {
        byte color = windowAttributes.getFillColor();
        int t;
        int red = ((color >> PenColorData.colorConstants4) & PenColorData.colorConstants3);
        int green = ((color >> PenColorData.colorConstants2) & PenColorData.colorConstants3);
        int blue = (color & PenColorData.colorConstants3);

        if ((red == PenColorData.colorConstants3)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants3;
        }
        else if ((red == PenColorData.colorConstants2)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants2;
        }
        else if ((red == PenColorData.colorConstants1)) {
            t = PenColorData.colorConstants85;
        }
        else {
            t = PenColorData.colorConstants0;
        }
        red = t;
        if ((green == PenColorData.colorConstants3)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants3;
        }
        else if ((green == PenColorData.colorConstants2)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants2;
        }
        else if ((green == PenColorData.colorConstants1)) {
            t = PenColorData.colorConstants85;
        }
        else {
            t = PenColorData.colorConstants0;
        }
        green = t;
        if ((blue == PenColorData.colorConstants3)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants3;
        }
        else if ((blue == PenColorData.colorConstants2)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants2;
        }
        else if ((blue == PenColorData.colorConstants1)) {
            t = PenColorData.colorConstants85;
        }
        else {
            t = PenColorData.colorConstants0;
        }
        blue = t;
        return new Color(red, green, blue);
    }


    /**
     * The opacity of the caption window fill - from server
     */

    public final byte getFillOpacity() {
        return windowAttributes.getFillOpacity();
    }


    /**
     * The border of the caption window
     */

    public final byte getBorderType() {
        return windowAttributes.getBorderType();
    }


    /**
     * The color of the caption window border - from server
     */

    public final Color getBorderColor() {
        byte color = windowAttributes.getBorderColor();
        int t;

        int red = ((color >> PenColorData.colorConstants4) & PenColorData.colorConstants3);
        int green = ((color >> PenColorData.colorConstants2) & PenColorData.colorConstants3);
        int blue = (color & PenColorData.colorConstants3);

        if ((red == PenColorData.colorConstants3)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants3;
        }
        else if ((red == PenColorData.colorConstants2)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants2;
        }
        else if ((red == PenColorData.colorConstants1)) {
            t = PenColorData.colorConstants85;
        }
        else {
            t = PenColorData.colorConstants0;
        }
        red = t;
        if ((green == PenColorData.colorConstants3)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants3;
        }
        else if ((green == PenColorData.colorConstants2)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants2;
        }
        else if ((green == PenColorData.colorConstants1)) {
            t = PenColorData.colorConstants85;
        }
        else {
            t = PenColorData.colorConstants0;
        }
        green = t;
        if ((blue == PenColorData.colorConstants3)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants3;
        }
        else if ((blue == PenColorData.colorConstants2)) {
            t = PenColorData.colorConstants85 * PenColorData.colorConstants2;
        }
        else if ((blue == PenColorData.colorConstants1)) {
            t = PenColorData.colorConstants85;
        }
        else {
            t = PenColorData.colorConstants0;
        }
        blue = t;

        return new Color(red, green, blue);
    }
}
