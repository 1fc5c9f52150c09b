package org.havi.ui;

/**
 * A navigable component holding a list of items that the user selects (a
 * list group).
 */
public interface HItemValue extends HNavigable, HSelectionInputPreferred {
}
