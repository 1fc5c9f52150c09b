/*
 * Checks HAVi widgets through what they paint and what they report. image makes solid test
 * pictures, paint renders a widget through its look into a buffer of the widget's size, and has
 * searches that buffer for one exact colour. Only the scene test shows anything on screen: it
 * places a scene through the scene factory and reads screen pixels back with a java.awt.Robot,
 * retrying while the frame repaints. The other tests either check painted colours off screen or
 * check rules with no painting at all: content fallback between states, size limits set by the
 * graphic look, toggle groups, list selection and entry input filtering.
 */
package org.havi.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.havi.ui.event.HItemEvent;
import org.havi.ui.event.HItemListener;
import org.havi.ui.event.HKeyEvent;
import org.junit.Test;

/**
 * Scenes from the scene factory on the graphics device's frame, each widget
 * family painted through its default look, and the rules the widgets rest on.
 */
public class HWidgetsTest
{
    /**
     * A 40 by 30 picture filled with one colour, so any pixel of that colour in a painted widget
     * comes from this content.
     */
    static Image image(Color color)
    {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 40, 30);
        g.dispose();
        return image;
    }

    /**
     * A list item with a label and no icon, which is enough for HListGroup to draw it and select
     * it.
     */
    static class Element implements HListElement
    {
        private String label;

        Element(String label)
        {
            this.label = label;
        }

        public Image getIcon()
        {
            return null;
        }

        public String getLabel()
        {
            return label;
        }
    }

    /* Paints a widget through its look into an image. */
    static BufferedImage paint(HVisible widget)
    {
        // The buffer takes the widget's current size, so the widget has to be sized first;
        // BufferedImage rejects a zero width or height with IllegalArgumentException.
        BufferedImage image = new BufferedImage(widget.getWidth(), widget.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setClip(0, 0, image.getWidth(), image.getHeight());
        widget.paint(g);
        g.dispose();
        return image;
    }

    /**
     * The match is exact: TYPE_INT_RGB pixels come back with alpha 255, as Color.getRGB does for
     * an opaque colour, so only an unblended pixel of that colour counts.
     */
    static boolean has(BufferedImage image, Color color)
    {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == color.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    /* Reads a screen pixel until it shows the colour (a repaint may clear it for a moment) or 15 s pass. */
    static Color awaitPixel(Robot robot, int x, int y, Color color) throws InterruptedException
    {
        // Returns the last colour seen, so a failing assertEquals shows what was actually on
        // screen.
        long end = System.currentTimeMillis() + 15000;
        Color seen = robot.getPixelColor(x, y);
        while (!color.equals(seen) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            seen = robot.getPixelColor(x, y);
        }
        return seen;
    }

    @Test
    public void sceneFromTheFactoryIsShownOnTheGraphicsFrame() throws Exception
    {
        HSceneTemplate template = new HSceneTemplate();
        template.setPreference(HSceneTemplate.SCENE_PIXEL_LOCATION, new Point(200, 100), HSceneTemplate.REQUIRED);
        template.setPreference(HSceneTemplate.SCENE_PIXEL_DIMENSION, new Dimension(400, 300), HSceneTemplate.REQUIRED);
        HScene scene = HSceneFactory.getInstance().getBestScene(template);
        scene.setBackground(Color.magenta);
        scene.setBackgroundMode(HScene.BACKGROUND_FILL);
        scene.add(new HStaticIcon(image(Color.green), 100, 100, 40, 30));
        scene.setVisible(true);

        Robot robot = new Robot();
        // The scene sits at 200,100 and is 400 by 300, and the 40 by 30 icon sits at 100,100
        // inside it. The icon therefore covers screen x 300 to 339 and y 200 to 229, which puts
        // 320,215 on green. Point 210,110 lies inside the scene but outside the icon, so it shows
        // the magenta fill.
        assertEquals(Color.green, awaitPixel(robot, 320, 215, Color.green));
        assertEquals(Color.magenta, awaitPixel(robot, 210, 110, Color.magenta));
        // The factory's scene has to be a child of the default graphics device's frame.
        assertSame(HScreen.getDefaultHScreen().getDefaultHGraphicsDevice().getFrame(), scene.getParent());

        // With a required location of 1800,0 and the same required size, the factory must find no
        // fitting scene and return null.
        template.setPreference(HSceneTemplate.SCENE_PIXEL_LOCATION, new Point(1800, 0), HSceneTemplate.REQUIRED);
        assertNull(HSceneFactory.getInstance().getBestScene(template));
        scene.dispose();
    }

    @Test
    public void eachWidgetFamilyPaintsItsContentThroughItsLook()
    {
        Font font = new Font("SansSerif", Font.PLAIN, 20);
        assertTrue(has(paint(new HStaticIcon(image(Color.red), 0, 0, 60, 50)), Color.red));
        assertTrue(has(paint(new HIcon(image(Color.green), 0, 0, 60, 50)), Color.green));
        assertTrue(has(paint(new HGraphicButton(image(Color.cyan), 0, 0, 60, 50)), Color.cyan));
        // The toggle is built switched on, and orange is set only for state 130, HAVi's
        // ACTIONED_STATE. Finding orange therefore shows that the look draws a switched-on
        // toggle's actioned content.
        HToggleButton toggle = new HToggleButton(image(Color.gray), 0, 0, 60, 50, true);
        toggle.setGraphicContent(image(Color.orange), 130);
        assertTrue(has(paint(toggle), Color.orange));
        HStaticAnimation animation = new HStaticAnimation(new Image[] { image(Color.red), image(Color.blue) }, 1,
                HAnimateEffect.PLAY_REPEATING, HAnimateEffect.REPEAT_INFINITE, 0, 0, 60, 50);
        // At position 1 the animation has to draw its second picture, which is blue.
        animation.setPosition(1);
        assertTrue(has(paint(animation), Color.blue));
        assertTrue(has(paint(new HAnimation(new Image[] { image(Color.pink) }, 1, HAnimateEffect.PLAY_REPEATING,
                HAnimateEffect.REPEAT_INFINITE, 0, 0, 60, 50)), Color.pink));

        // The range runs from 0 to 100 with value 50 on a bar 200 wide, so the filled part ends
        // near x 100. That puts x 50 on the blue foreground and x 150 on the yellow background
        // fill.
        HStaticRange range = new HStaticRange(HOrientable.ORIENT_LEFT_TO_RIGHT, 0, 100, 50, 0, 0, 200, 20);
        range.setForeground(Color.blue);
        range.setBackground(Color.yellow);
        range.setBackgroundMode(HVisible.BACKGROUND_FILL);
        BufferedImage bar = paint(range);
        assertEquals(Color.blue.getRGB(), bar.getRGB(50, 10));
        assertEquals(Color.yellow.getRGB(), bar.getRGB(150, 10));

        HListGroup list = new HListGroup(new HListElement[] { new Element("One"), new Element("Two") }, 0, 0, 200,
                100);
        list.setFont(font);
        list.setForeground(Color.white);
        list.setBackground(Color.black);
        // The list's labels are drawn in the white foreground on black, so any white pixel comes
        // from label text.
        assertTrue(has(paint(list), Color.white));
        // The entry constructors take the font and the white text colour, so white pixels come
        // from their text.
        HSinglelineEntry entry = new HSinglelineEntry("text", 0, 0, 200, 40, 10, font, Color.white);
        assertTrue(has(paint(entry), Color.white));
        HMultilineEntry multi = new HMultilineEntry("one\ntwo", 0, 0, 200, 100, 40, font, Color.white);
        assertTrue(has(paint(multi), Color.white));
    }

    @Test
    public void contentOfAStateWithoutOwnContentFallsBackAlongTheStateTable()
    {
        // 130, 131, 134 and 135 are HAVi's actioned, actioned-focused, disabled-actioned and
        // disabled-actioned-focused states. Only normal, disabled and actioned get their own text
        // here, so every other state has to borrow one of these.
        HVisible visible = new HVisible();
        visible.setTextContent("normal", HState.NORMAL_STATE);
        visible.setTextContent("disabled", HState.DISABLED_STATE);
        visible.setTextContent("actioned", 130);

        // As expected here, focused and actioned-focused fall back to normal, disabled-focused and
        // disabled-actioned-focused fall back to disabled, and disabled-actioned falls back to
        // actioned.
        assertEquals("normal", visible.getTextContent(HState.FOCUSED_STATE));
        assertEquals("actioned", visible.getTextContent(130));
        assertEquals("normal", visible.getTextContent(131));
        assertEquals("disabled", visible.getTextContent(HState.DISABLED_FOCUSED_STATE));
        assertEquals("actioned", visible.getTextContent(134));
        assertEquals("disabled", visible.getTextContent(135));

        // ALL_STATES gives every state its own text, so the fallback no longer applies.
        visible.setTextContent("all", HState.ALL_STATES);
        assertEquals("all", visible.getTextContent(135));
    }

    @Test
    public void graphicLookSizesAWidgetByItsImage()
    {
        HStaticIcon icon = new HStaticIcon(image(Color.red), 0, 0, 200, 200);
        // The 40 by 30 image gives a minimum of 42 by 32, two more on each axis, and the 200 by
        // 200 widget gives a maximum of 202 by 202.
        assertEquals(new Dimension(42, 32), icon.getMinimumSize());
        assertEquals(new Dimension(202, 202), icon.getMaximumSize());
    }

    @Test
    public void toggleGroupKeepsAtMostOneButtonOn()
    {
        HToggleGroup group = new HToggleGroup();
        HToggleButton first = new HToggleButton(image(Color.red), 0, 0, 10, 10, true, group);
        HToggleButton second = new HToggleButton(image(Color.red), 0, 0, 10, 10, false, group);

        // The first button, built switched on, is the group's current one; setCurrent then moves
        // the on state to second.
        assertSame(first, group.getCurrent());
        group.setCurrent(second);
        assertFalse(first.getSwitchableState());
        assertTrue(second.getSwitchableState());

        // A button that joins the group already switched on takes over and switches second off.
        HToggleButton third = new HToggleButton(image(Color.red), 0, 0, 10, 10, true, group);
        assertFalse(second.getSwitchableState());
        assertSame(third, group.getCurrent());

        // With forced selection on, removing the current button from the group must switch another
        // one on, here first.
        group.setForcedSelection(true);
        third.removeToggleGroup();
        assertSame(first, group.getCurrent());
        assertTrue(first.getSwitchableState());
    }

    @Test
    public void listGroupSelectsOneItemUnlessMultiSelectionIsOn()
    {
        HListGroup list = new HListGroup(new HListElement[] { new Element("a"), new Element("b"),
                new Element("c") });
        final Vector ids = new Vector();
        // Selection events are recorded by their positive id and current item events by their
        // negated id, so the recorded sequence shows which kind each event was.
        list.addItemListener(new HItemListener() {
            public void selectionChanged(HItemEvent e)
            {
                ids.add(new Integer(e.getID()));
            }

            public void currentItemChanged(HItemEvent e)
            {
                ids.add(new Integer(-e.getID()));
            }
        });
        // Before selection mode is on, this selects nothing and getSelectionIndices returns null.
        list.setItemSelected(0, true);
        assertNull(list.getSelectionIndices());

        list.setSelectionMode(true);
        list.setItemSelected(0, true);
        // Without multi selection, selecting index 2 replaces index 0.
        list.setItemSelected(2, true);
        assertArrayEquals(new int[] { 2 }, list.getSelectionIndices());
        list.setMultiSelection(true);
        // With multi selection on, index 1 is added after 2, and the indices come back in the
        // order they were selected.
        list.setItemSelected(1, true);
        assertArrayEquals(new int[] { 2, 1 }, list.getSelectionIndices());
        assertTrue(list.setCurrentItem(2));
        // There are only three items, so index 3 is out of range and setCurrentItem refuses it.
        assertFalse(list.setCurrentItem(3));
        list.setSelectionMode(false);

        // The only current item change the listener gets is the single negated entry; the refused
        // call adds nothing.
        assertEquals("[2006, 2008, 2010, 2010, 2008, 2008, -2011, 2018]", ids.toString());
        assertEquals(2, list.getCurrentIndex());
    }

    @Test
    public void entryTakesOnlyTheKeysOfItsInputType()
    {
        // The entry holds at most four characters. Numeric input drops a and keeps 1, alpha input
        // drops 2 and keeps b. Any input drops the shift press, whose character is CHAR_UNDEFINED,
        // and keeps 3 and ?. Then 5 is refused because the text 1b3? is already full.
        HSinglelineEntry entry = new HSinglelineEntry(4);
        entry.setType(HKeyboardInputPreferred.INPUT_NUMERIC);
        type(entry, KeyEvent.VK_A, 'a');
        type(entry, KeyEvent.VK_1, '1');
        entry.setType(HKeyboardInputPreferred.INPUT_ALPHA);
        type(entry, KeyEvent.VK_2, '2');
        type(entry, KeyEvent.VK_B, 'b');
        entry.setType(HKeyboardInputPreferred.INPUT_ANY);
        type(entry, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
        type(entry, KeyEvent.VK_3, '3');
        type(entry, KeyEvent.VK_SLASH, '?');
        type(entry, KeyEvent.VK_5, '5');
        assertEquals("1b3?", entry.getTextContent(HState.NORMAL_STATE));
        entry.setMaxChars(2); // the caret stays within the shortened text
        // After the text is cut to 1b the caret is at its end, so deleting the next character
        // removes nothing.
        entry.deleteNextChar();
        assertEquals("1b", entry.getTextContent(HState.NORMAL_STATE));

        HSinglelineEntry limited = new HSinglelineEntry(4);
        // The customized type takes only characters from the valid input set, so y is dropped and
        // x is kept.
        limited.setType(HKeyboardInputPreferred.INPUT_CUSTOMIZED);
        limited.setValidInput(new char[] { 'x' });
        type(limited, KeyEvent.VK_Y, 'y');
        type(limited, KeyEvent.VK_X, 'x');
        assertEquals("x", limited.getTextContent(HState.NORMAL_STATE));
    }

    private static void type(HSinglelineEntry entry, int code, char c)
    {
        // Sends only a KEY_PRESSED HKeyEvent, with no modifiers and time 0, carrying both the key
        // code and the character that the entry filters on.
        entry.processHKeyEvent(new HKeyEvent(entry, KeyEvent.KEY_PRESSED, 0L, 0, code, c));
    }
}
