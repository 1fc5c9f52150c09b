package org.havi.ui;

import java.awt.Component;

/**
 * Front-to-back ordering of the components of a container; the component
 * at index 0 is in front.
 */
public interface HComponentOrdering {

    /**
     * Adds (or moves) a component directly in front of another.
     *
     * @param component the component to place
     * @param behind the component that ends up behind it
     * @return the component placed, or null if <code>behind</code> is not a child
     */
    public Component addBefore(Component component, Component behind);

    /**
     * Adds (or moves) a component directly behind another.
     *
     * @param component the component to place
     * @param front the component that stays in front of it
     * @return the component placed, or null if <code>front</code> is not a child
     */
    public Component addAfter(Component component, Component front);

    /**
     * Moves a component to the front of all others.
     *
     * @param component the child to move
     * @return true if it is a child and was moved
     */
    public boolean popToFront(Component component);

    /**
     * Moves a component to the back of all others.
     *
     * @param component the child to move
     * @return true if it is a child and was moved
     */
    public boolean pushToBack(Component component);

    /**
     * Moves a component one place to the front.
     *
     * @param component the child to move
     * @return true if it is a child
     */
    public boolean pop(Component component);

    /**
     * Moves a component one place to the back.
     *
     * @param component the child to move
     * @return true if it is a child
     */
    public boolean push(Component component);

    /**
     * Moves a component directly in front of another.
     *
     * @param move the child to move
     * @param behind the child that ends up behind it
     * @return true if both are children
     */
    public boolean popInFrontOf(Component move, Component behind);

    /**
     * Moves a component directly behind another.
     *
     * @param move the child to move
     * @param front the child that stays in front of it
     * @return true if both are children
     */
    public boolean pushBehind(Component move, Component front);
}
