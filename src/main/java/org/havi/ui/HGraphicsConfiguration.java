/*
 * Graphics-specific screen configuration that narrows the inherited device and template to their
 * graphics types. It converts between a component's pixel position and an HScreenRectangle given
 * as fractions of the screen size. The screen size is the template's preference object for code 8,
 * read as a Dimension. Both conversions walk the parent chain adding up bounds offsets and return
 * null unless an HScene lies on that chain. Image compatibility is delegated to PlatformInterface,
 * the punch-through colour methods return null, and dispose does nothing.
 */
package org.havi.ui;

import com.fenrovex.havi.util.PlatformInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;

public class HGraphicsConfiguration extends HScreenConfiguration {

    protected HGraphicsConfiguration() {
        super(null, null);
    }

    HGraphicsConfiguration(HScreenDevice newDevice, HScreenConfigTemplate newTemplate) {
        super(newDevice, newTemplate);
    }

    public final HGraphicsDevice getDevice() {
        return (HGraphicsDevice) device;
    }

    public HGraphicsConfigTemplate getConfigTemplate() {
        return (HGraphicsConfigTemplate) template;
    }

    public final Font[] getAllFonts() {
        Font[] fonts = null;

        // Builds one plain Font at size 10 for each installed family name, so the array length
        // equals the number of families.
        String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        fonts = new Font[fontNames.length];

        for (int i = 0; i < fontNames.length; i++) {
            String fontName = fontNames[i];
            fonts[i] = new Font(fontName, Font.PLAIN, 10);
        }

        return fonts;
    }

    public final HScreenRectangle getComponentHScreenRectangle(Component _com) {
        if (null == _com) {
            return null;
        }

        boolean hasScene = false;
        Rectangle cBounds = _com.getBounds();
        Component iCom = _com;
        int pX = 0;
        int pY = 0;
        // The loop adds the component's own offset plus every ancestor's, giving its absolute
        // position; for example, a component at (10,20) inside a scene at (100,50) gives (110,70).
        do {
            if ((!hasScene) && (iCom instanceof HScene)) {
                hasScene = true;
            }
            Rectangle iBounds = iCom.getBounds();
            iCom = iCom.getParent();
            pX += iBounds.x;
            pY += iBounds.y;
        } while (null != iCom);

        if (!hasScene) {
            return null;
        }

        // For example, with a 720x576 screen and pX 360, x is 0.5; a 72-pixel-wide component gets
        // w 0.1.
        Dimension scrDim = (Dimension) template.getPreferenceObject(8);
        float x = (float) pX / scrDim.width;
        float y = (float) pY / scrDim.height;

        float w = (float) _com.getWidth() / scrDim.width;
        float h = (float) _com.getHeight() / scrDim.height;

        HScreenRectangle rec = new HScreenRectangle(x, y, w, h);

        return rec;
    }

    public final Rectangle getPixelCoordinatesHScreenRectangle(HScreenRectangle _rec, Container _cntr) {
        if ((null == _cntr) || (null == _rec)) {
            return null;
        }

        boolean hasScene = false;
        Component iCom = _cntr;

        Rectangle cBounds = _cntr.getBounds();
        int pX = 0;
        int pY = 0;
        // This is the same walk as in getComponentHScreenRectangle, but it starts at the
        // container, so pX and pY give the container's absolute origin.
        do {
            if ((!hasScene) && (iCom instanceof HScene)) {
                hasScene = true;
            }
            Rectangle iBounds = iCom.getBounds();
            iCom = iCom.getParent();
            pX += iBounds.x;
            pY += iBounds.y;
        } while (null != iCom);

        if (!hasScene) {
            return null;
        }

        Dimension scrDim = (Dimension) template.getPreferenceObject(8);

        // The int casts truncate the fractions times the screen size; for example, 0.5 of 720
        // gives 360.
        int x = (int) (_rec.x * scrDim.width);
        int y = (int) (_rec.y * scrDim.height);

        int w = (int) (_rec.width * scrDim.width);
        int h = (int) (_rec.height * scrDim.height);

        Rectangle rec = new Rectangle();
        // Subtracting the container's absolute origin makes the result relative to the container;
        // with x 360 and a container at absolute 110, rec.x is 250.
        rec.x = x - pX;
        rec.y = y - pY;
        rec.width = w;
        rec.height = h;

        return rec;
    }

    public final Image getCompatibleImage(Image _img, HImageHints _hint) {
        return PlatformInterface.getCompatibleImage(_img, _hint);
    }

    public final Color getPunchThroughToBackgroundColor(int zBounds) {
        return null;
    }

    public final Color getPunchThroughToBackgroundColor(int zBounds, HVideoDevice device) {
        return null;
    }

    public final Color getPunchThroughToBackgroundColor(Color c, int zBounds) {
        return null;
    }

    public final Color getPunchThroughToBackgroundColor(Color c, int zBounds, HVideoDevice device) {
        return null;
    }

    public final void dispose(Color _c) {
    }

    /**
     * Only the template's text is returned, so this output matches the template's toString.
     */
    public final String toString() {
        return template.toString();
    }
}
