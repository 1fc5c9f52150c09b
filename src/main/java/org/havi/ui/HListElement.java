package org.havi.ui;

import java.awt.Image;

/**
 * An item of an <code>HListGroup</code>: a label and an optional icon.
 */
public interface HListElement {

    /**
     * Returns the icon drawn beside the label.
     *
     * @return the icon, or null
     */
    public Image getIcon();

    /**
     * Returns the label of the item.
     *
     * @return the label
     */
    public String getLabel();
}
