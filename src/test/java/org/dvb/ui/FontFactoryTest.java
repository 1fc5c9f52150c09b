/*
 * Checks that FontFactory's createFont returns a java.awt.Font with the name, style and size asked
 * for, and throws FontNotAvailableException for a negative size.
 */
package org.dvb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Font;

import org.junit.Test;

/**
 * FontFactory creates the fonts an xlet asks for.
 */
public class FontFactoryTest
{
    @Test
    public void fontHasTheNameStyleAndSizeAskedFor() throws Exception
    {
        Font font = new FontFactory().createFont("SansSerif", Font.BOLD, 26);
        assertEquals("SansSerif", font.getName());
        assertEquals(Font.BOLD, font.getStyle());
        assertEquals(26, font.getSize());
        try
        {
            // A size of -1 must be refused with FontNotAvailableException; the empty catch is the
            // passing path.
            new FontFactory().createFont("SansSerif", Font.PLAIN, -1);
            fail("font of size -1");
        }
        catch (FontNotAvailableException expected)
        {
        }
    }
}
