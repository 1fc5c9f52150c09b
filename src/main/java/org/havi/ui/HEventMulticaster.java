package org.havi.ui;

import org.davic.resources.ResourceStatusEvent;
import org.davic.resources.ResourceStatusListener;
import org.havi.ui.event.HActionEvent;
import org.havi.ui.event.HActionListener;
import org.havi.ui.event.HFocusEvent;
import org.havi.ui.event.HFocusListener;
import org.havi.ui.event.HItemEvent;
import org.havi.ui.event.HItemListener;
import org.havi.ui.event.HKeyEvent;
import org.havi.ui.event.HKeyListener;
import org.havi.ui.event.HScreenConfigurationEvent;
import org.havi.ui.event.HScreenConfigurationListener;
import org.havi.ui.event.HScreenLocationModifiedEvent;
import org.havi.ui.event.HScreenLocationModifiedListener;
import org.havi.ui.event.HTextEvent;
import org.havi.ui.event.HTextListener;

/**
 * Chains the listeners of the HAVi events: a component keeps one listener
 * field, <code>add</code> and <code>remove</code> return the new chain, and
 * an event given to the chain reaches each listener in the order added.
 */
public class HEventMulticaster implements HFocusListener, HKeyListener, HTextListener,
        HActionListener, HItemListener, HScreenConfigurationListener,
        HScreenLocationModifiedListener, ResourceStatusListener {

    /** The first part of the chain. */
    protected final Object a;

    /** The second part of the chain. */
    protected final Object b;

    /**
     * Constructs a chain of two listeners (or chains).
     *
     * @param a the first part
     * @param b the second part
     */
    protected HEventMulticaster(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    /* Joins two parts; either may be null. */
    private static Object addInternal(Object a, Object b) {
        if (null == a) {
            return b;
        }
        if (null == b) {
            return a;
        }
        return new HEventMulticaster(a, b);
    }

    /* Takes old out of the chain l. */
    private static Object removeInternal(Object l, Object old) {
        if (l == old || null == l) {
            return null;
        }
        if (l instanceof HEventMulticaster) {
            return ((HEventMulticaster) l).remove(old);
        }
        return l;
    }

    /* Takes old out of this chain. */
    private Object remove(Object old) {
        if (old == a) {
            return b;
        }
        if (old == b) {
            return a;
        }
        Object a2 = removeInternal(a, old);
        Object b2 = removeInternal(b, old);
        if (a2 == a && b2 == b) {
            return this;
        }
        return addInternal(a2, b2);
    }

    /**
     * Adds a focus listener to a chain.
     *
     * @param a the chain, or null
     * @param b the listener to add
     * @return the new chain
     */
    public static HFocusListener add(HFocusListener a, HFocusListener b) {
        return (HFocusListener) addInternal(a, b);
    }

    /**
     * Removes a focus listener from a chain.
     *
     * @param l the chain
     * @param oldl the listener to remove
     * @return the new chain, or null when empty
     */
    public static HFocusListener remove(HFocusListener l, HFocusListener oldl) {
        return (HFocusListener) removeInternal(l, oldl);
    }

    /**
     * Adds a key listener to a chain.
     *
     * @param a the chain, or null
     * @param b the listener to add
     * @return the new chain
     */
    public static HKeyListener add(HKeyListener a, HKeyListener b) {
        return (HKeyListener) addInternal(a, b);
    }

    /**
     * Removes a key listener from a chain.
     *
     * @param l the chain
     * @param oldl the listener to remove
     * @return the new chain, or null when empty
     */
    public static HKeyListener remove(HKeyListener l, HKeyListener oldl) {
        return (HKeyListener) removeInternal(l, oldl);
    }

    /**
     * Adds a text listener to a chain.
     *
     * @param a the chain, or null
     * @param b the listener to add
     * @return the new chain
     */
    public static HTextListener add(HTextListener a, HTextListener b) {
        return (HTextListener) addInternal(a, b);
    }

    /**
     * Removes a text listener from a chain.
     *
     * @param l the chain
     * @param oldl the listener to remove
     * @return the new chain, or null when empty
     */
    public static HTextListener remove(HTextListener l, HTextListener oldl) {
        return (HTextListener) removeInternal(l, oldl);
    }

    /**
     * Adds an action listener to a chain.
     *
     * @param a the chain, or null
     * @param b the listener to add
     * @return the new chain
     */
    public static HActionListener add(HActionListener a, HActionListener b) {
        return (HActionListener) addInternal(a, b);
    }

    /**
     * Removes an action listener from a chain.
     *
     * @param l the chain
     * @param oldl the listener to remove
     * @return the new chain, or null when empty
     */
    public static HActionListener remove(HActionListener l, HActionListener oldl) {
        return (HActionListener) removeInternal(l, oldl);
    }

    /**
     * Adds an item listener to a chain.
     *
     * @param a the chain, or null
     * @param b the listener to add
     * @return the new chain
     */
    public static HItemListener add(HItemListener a, HItemListener b) {
        return (HItemListener) addInternal(a, b);
    }

    /**
     * Removes an item listener from a chain.
     *
     * @param l the chain
     * @param oldl the listener to remove
     * @return the new chain, or null when empty
     */
    public static HItemListener remove(HItemListener l, HItemListener oldl) {
        return (HItemListener) removeInternal(l, oldl);
    }

    /**
     * Adds a screen configuration listener to a chain.
     *
     * @param a the chain, or null
     * @param b the listener to add
     * @return the new chain
     */
    public static HScreenConfigurationListener add(HScreenConfigurationListener a,
            HScreenConfigurationListener b) {
        return (HScreenConfigurationListener) addInternal(a, b);
    }

    /**
     * Removes a screen configuration listener from a chain.
     *
     * @param l the chain
     * @param oldl the listener to remove
     * @return the new chain, or null when empty
     */
    public static HScreenConfigurationListener remove(HScreenConfigurationListener l,
            HScreenConfigurationListener oldl) {
        return (HScreenConfigurationListener) removeInternal(l, oldl);
    }

    /**
     * Adds a screen location listener to a chain.
     *
     * @param a the chain, or null
     * @param b the listener to add
     * @return the new chain
     */
    public static HScreenLocationModifiedListener add(HScreenLocationModifiedListener a,
            HScreenLocationModifiedListener b) {
        return (HScreenLocationModifiedListener) addInternal(a, b);
    }

    /**
     * Removes a screen location listener from a chain.
     *
     * @param l the chain
     * @param oldl the listener to remove
     * @return the new chain, or null when empty
     */
    public static HScreenLocationModifiedListener remove(HScreenLocationModifiedListener l,
            HScreenLocationModifiedListener oldl) {
        return (HScreenLocationModifiedListener) removeInternal(l, oldl);
    }

    /**
     * Adds a resource status listener to a chain.
     *
     * @param a the chain, or null
     * @param b the listener to add
     * @return the new chain
     */
    public static ResourceStatusListener add(ResourceStatusListener a, ResourceStatusListener b) {
        return (ResourceStatusListener) addInternal(a, b);
    }

    /**
     * Removes a resource status listener from a chain.
     *
     * @param l the chain
     * @param oldl the listener to remove
     * @return the new chain, or null when empty
     */
    public static ResourceStatusListener remove(ResourceStatusListener l, ResourceStatusListener oldl) {
        return (ResourceStatusListener) removeInternal(l, oldl);
    }

    /** Passes the event to both parts of the chain. */
    public void focusGained(HFocusEvent e) {
        ((HFocusListener) a).focusGained(e);
        ((HFocusListener) b).focusGained(e);
    }

    /** Passes the event to both parts of the chain. */
    public void focusLost(HFocusEvent e) {
        ((HFocusListener) a).focusLost(e);
        ((HFocusListener) b).focusLost(e);
    }

    /** Passes the event to both parts of the chain. */
    public void keyTyped(HKeyEvent e) {
        ((HKeyListener) a).keyTyped(e);
        ((HKeyListener) b).keyTyped(e);
    }

    /** Passes the event to both parts of the chain. */
    public void keyPressed(HKeyEvent e) {
        ((HKeyListener) a).keyPressed(e);
        ((HKeyListener) b).keyPressed(e);
    }

    /** Passes the event to both parts of the chain. */
    public void keyReleased(HKeyEvent e) {
        ((HKeyListener) a).keyReleased(e);
        ((HKeyListener) b).keyReleased(e);
    }

    /** Passes the event to both parts of the chain. */
    public void textChanged(HTextEvent e) {
        ((HTextListener) a).textChanged(e);
        ((HTextListener) b).textChanged(e);
    }

    /** Passes the event to both parts of the chain. */
    public void caretMoved(HTextEvent e) {
        ((HTextListener) a).caretMoved(e);
        ((HTextListener) b).caretMoved(e);
    }

    /** Passes the event to both parts of the chain. */
    public void actionPerformed(HActionEvent e) {
        ((HActionListener) a).actionPerformed(e);
        ((HActionListener) b).actionPerformed(e);
    }

    /** Passes the event to both parts of the chain. */
    public void selectionChanged(HItemEvent e) {
        ((HItemListener) a).selectionChanged(e);
        ((HItemListener) b).selectionChanged(e);
    }

    /** Passes the event to both parts of the chain. */
    public void currentItemChanged(HItemEvent e) {
        ((HItemListener) a).currentItemChanged(e);
        ((HItemListener) b).currentItemChanged(e);
    }

    /** Passes the event to both parts of the chain. */
    public void report(HScreenConfigurationEvent e) {
        ((HScreenConfigurationListener) a).report(e);
        ((HScreenConfigurationListener) b).report(e);
    }

    /** Passes the event to both parts of the chain. */
    public void report(HScreenLocationModifiedEvent e) {
        ((HScreenLocationModifiedListener) a).report(e);
        ((HScreenLocationModifiedListener) b).report(e);
    }

    /** Passes the event to both parts of the chain. */
    public void statusChanged(ResourceStatusEvent e) {
        ((ResourceStatusListener) a).statusChanged(e);
        ((ResourceStatusListener) b).statusChanged(e);
    }
}
