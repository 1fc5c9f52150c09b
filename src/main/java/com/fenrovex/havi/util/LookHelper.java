/*
 * Draws bevelled boxes: right and bottom edges in the darker colour, top and left edges in the
 * brighter colour, so the box looks raised.
 */
package com.fenrovex.havi.util;

import java.awt.Color;
import java.awt.Graphics;

public class LookHelper {
	public static void fill3DRect(Graphics g, Color brighterColor, 
			Color fillColor, Color darkerColor, int x, int y, int w, int h){
		g.setColor(darkerColor);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		g.setColor(brighterColor);
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(fillColor);
		// Fills only inside the one-pixel border, so the edges just drawn stay visible.
		g.fillRect(x + 1, y + 1, w - 2, h - 2);
	}
	
	public static void draw3DRect(Graphics g, Color brighterColor, 
			Color darkerColor, int x, int y, int w, int h){
		g.setColor(darkerColor);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		g.setColor(brighterColor);
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
	}
}
