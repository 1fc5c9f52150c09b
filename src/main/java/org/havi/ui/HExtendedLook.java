package org.havi.ui;

import java.awt.Graphics;

/**
 * This interface should be implemented by all classes that want to implement the extended look interface. It uses
 * methods defined in the java.awt.Graphics class.
 */
public interface HExtendedLook
{
	/**
	 * Fills the background with the current background color of the component using the specified graphics.
	 * @param g The graphics using which the background is filled.
	 * @param c The visible component whose background is filled.
	 * @param clippingArea One of the ::CLIPPING_XXX constatation values defined in HState.
	 */
	void fillBackground(Graphics g, HVisible c, int clippingArea);

	/**
	 * Renders the border of the component using the specified graphics.
	 * @param g The graphics used to render this component.
	 * @param c The visible component whose borders are drawn.
	 * @param clippingArea One of the ::CLIPPING_XXX constatation values defined in HState.
	 */
	void renderBorders(Graphics g, HVisible c, int clippingArea);

	/**
	 * Renders the content of the component using the specified graphics.
	 * @param g The graphics having which the Canvas width/height is used.
	 * @param c The visible component to be rendered.
	 * @param interactionState The rendering interaction state.
	 */
	void renderVisible(Graphics g, HVisible c, int interactionState);

	/**
	 * Calls the methods for rendering the component content, background and borders.
	 * @param graphics The graphics having which the Canvas width/height is used.
	 * @param compo The visible component to be rendered.
	 * @param clippingArea One of the ::CLIPPING_XXX constatation values defined in HState.
	 */
	void showLook(Graphics graphics, HVisible compo, int clippingArea);
}
