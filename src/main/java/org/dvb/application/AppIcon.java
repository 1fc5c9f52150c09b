package org.dvb.application;

import java.util.BitSet;

import org.davic.net.Locator;

/**
 * Holds a Locator referencing an image and flags providing hints for appropriate rendering.
 * 
 */
public class AppIcon
{

    private String m_icon_locator = null;
    private BitSet m_icon_flags = null;

    protected AppIcon()
    {
    }

    public AppIcon(BitSet flags, String locator)
    {
        this();
        m_icon_flags = flags;
        m_icon_locator = locator;
    }

    /**
     * Returns the icon locator.
     * 
     * @return The icon locator.
     */

    public Locator getLocator()
    {
         return null;
    }

    /**
     * Returns flags providing hints for appropriate rendering of the icon.
     * 
     * @return flags providing hints for appropriate rendering of the icon.
     */

    public BitSet getIconFlags()
    {
        return m_icon_flags;
    }
}
