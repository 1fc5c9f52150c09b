/*
 * Container with no layout manager that changes the stacking order of its children by rebuilding
 * its child list, with index 0 as the front. addAfter and addBefore remove every child and add
 * them back in a new order, with the moved component in its new slot. The pop, push, popInFrontOf,
 * pushBehind, popToFront and pushToBack methods all reduce to these two. Grouping is only a stored
 * flag, and only a null matte is accepted.
 */
package org.havi.ui;

import com.fenrovex.havi.util.FullscreenFrame;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

public class HContainer extends Container implements HMatteLayer, HComponentOrdering {
    private HMatte hMatte;
    /**
     * Only set and reported here; nothing in this class reads it for layout or painting.
     */
    private boolean grouped;

    public HContainer() {
        this.hMatte = null;
        this.grouped = false;
        // With a null layout, children keep whatever bounds they are given.
        this.setLayout(null);
    }

    public HContainer(final int x, final int y, final int width, final int height) {
        this();
        this.setBounds(x, y, width, height);
    }

    @Override
    public void setMatte(final HMatte hMatte) throws HMatteException {
        // Null is accepted and does nothing; any real matte throws.
        if (hMatte != null) {
            throw new HMatteException(" No matte supported ");
        }
    }

    @Override
    public HMatte getMatte() {
        return this.hMatte;
    }

    public void group() {
        this.grouped = true;
    }

    public void ungroup() {
        this.grouped = false;
    }

    public boolean isGrouped() {
        return this.grouped;
    }

    @Override
    public boolean isDoubleBuffered() {
        return FullscreenFrame.doubleBufferState();
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    @Override
    public synchronized Component addAfter(final Component component, final Component behind) {
        int count = 0;
        final Vector<Component> list = new Vector<Component>();
        Component child = null;
        Component result;
        // Moving a child relative to itself leaves the order as it is.
        if (this.isAncestorOf(component) && component == behind) {
            result = component;
        }
        else {
            count = this.getComponentCount();
            for (int i = 0; i < count; ++i) {
                child = this.getComponent(i);
                if (child != component) {
                    list.add(child);
                }
            }
            // All children are removed and then added back in list order, so the list order
            // becomes the new child order.
            this.removeAll();
            count = list.size();
            for (int j = 0; j < count; ++j) {
                final Component current = list.get(j);
                this.add(current);
                if (current == behind) {
                    this.add(component);
                }
            }
            result = component;
        }
        return result;
    }

    @Override
    public Component addBefore(final Component component, final Component front) {
        int count = 0;
        final Vector<Component> list = new Vector<Component>();
        Component child = null;
        Component result;
        if (this.isAncestorOf(component) && component == front) {
            result = component;
        }
        else {
            count = this.getComponentCount();
            for (int i = 0; i < count; ++i) {
                child = this.getComponent(i);
                if (child != component) {
                    list.add(child);
                }
            }
            this.removeAll();
            count = list.size();
            for (int j = 0; j < count; ++j) {
                final Component current = list.get(j);
                if (current == front) {
                    this.add(component);
                }
                this.add(current);
            }
            result = component;
        }
        return result;
    }

    @Override
    public boolean pop(final Component component) {
        int index = 0;
        if (component == null) {
            index = 0;
        }
        index = this.getComponentIndex(component);
        boolean result;
        // A child at index 0 is already at the front. Otherwise it moves one step forward by being
        // inserted before the child at index-1, so [A,B,C] with pop(C) becomes [A,C,B]. Both
        // branches return true.
        if (index == 0) {
            result = true;
        }
        else {
            result = true;
            this.addBefore(component, this.getComponent(index - 1));
        }
        return result;
    }

    @Override
    public boolean popInFrontOf(final Component move, final Component behind) {
        boolean result;
        // Returns false and changes nothing unless both components are non-null and inside this
        // container.
        if (move == null || behind == null || !this.isAncestorOf(move) || !this.isAncestorOf(behind)) {
            result = false;
        }
        else if (move == behind) {
            result = true;
        }
        else {
            this.addBefore(move, behind);
            result = true;
        }
        return result;
    }

    @Override
    public boolean popToFront(final Component component) {
        // Placing the component before the current index-0 child puts it at the front. If it is
        // already that child, the move==behind case returns true.
        return this.popInFrontOf(component, this.getComponent(0));
    }

    @Override
    public boolean push(final Component component) {
        int index = 0;
        if (component == null) {
            index = 0;
        }
        index = this.getComponentIndex(component);
        boolean result;
        // The last index is the back. Otherwise the child is inserted after the child at index+1,
        // so [A,B,C] with push(A) becomes [B,A,C].
        if (index == this.getComponentCount() - 1) {
            result = true;
        }
        else {
            result = true;
            this.addAfter(component, this.getComponent(index + 1));
        }
        return result;
    }

    @Override
    public boolean pushBehind(final Component move, final Component front) {
        boolean result;
        if (move == null || front == null || !this.isAncestorOf(move) || !this.isAncestorOf(front)) {
            result = false;
        }
        else if (move == front) {
            result = true;
        }
        else {
            this.addAfter(move, front);
            result = true;
        }
        return result;
    }

    @Override
    public boolean pushToBack(final Component component) {
        // Placing the component behind the last child puts it at the back.
        return this.pushBehind(component, this.getComponent(this.getComponentCount() - 1));
    }

    /**
     * Identity search over direct children only; returns -1 for null or for a component that is
     * not a direct child.
     */
    private int getComponentIndex(final Component component) {
        if (component != null) {
            final Component[] components = this.getComponents();
            for (int i = 0; i < components.length; ++i) {
                if (components[i] == component) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean isTransparentMatte() {
        return false;
    }
}
