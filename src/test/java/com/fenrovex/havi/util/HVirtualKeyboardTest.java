/*
 * Drives a HAVi single-line entry with posted remote key events, then checks the entry's text and
 * edit mode and the visibility flag of the HVirtualKeyboard singleton. Each step posts keys
 * through IfInit and then polls with awaitText or awaitVisible, because the keys are handled on
 * other threads. focusedEntry builds a fresh visible scene for each entry. The test disposes the
 * first scene before it builds the numeric one.
 */
package com.fenrovex.havi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrovex.eejni.common.events.IREvent;
import com.fenrovex.eejni.common.nativeclasses.IfInit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import org.dvb.event.EventManager;
import org.havi.ui.HKeyboardInputPreferred;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HSceneTemplate;
import org.havi.ui.HSinglelineEntry;
import org.havi.ui.HState;
import org.junit.Test;

/**
 * The virtual keyboard that a text entry in edit mode brings up, driven by
 * remote keys from the device's remote control reader.
 */
public class HVirtualKeyboardTest
{
    static void press(int code)
    {
        // Posts the code with 1 and then 2; the event manager tests read such a pair back as a
        // press followed by a release, so each call is one full keystroke.
        IfInit.postIREvent(new IREvent(code, 1));
        IfInit.postIREvent(new IREvent(code, 2));
    }

    static void awaitText(HSinglelineEntry entry, String text) throws InterruptedException
    {
        // Polls every 50 ms for up to 15 s and then asserts anyway, so a timeout fails with the
        // expected and actual text instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!text.equals(entry.getTextContent(HState.NORMAL_STATE)) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(text, entry.getTextContent(HState.NORMAL_STATE));
    }

    static void awaitVisible(boolean visible) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 15000;
        while (HVirtualKeyboard.getInstance().isKeyboardVisible != visible && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(visible, HVirtualKeyboard.getInstance().isKeyboardVisible);
    }

    static HSinglelineEntry focusedEntry(int type) throws InterruptedException
    {
        HSceneTemplate template = new HSceneTemplate();
        template.setPreference(HSceneTemplate.SCENE_PIXEL_LOCATION, new Point(100, 500), HSceneTemplate.REQUIRED);
        template.setPreference(HSceneTemplate.SCENE_PIXEL_DIMENSION, new Dimension(600, 200), HSceneTemplate.REQUIRED);
        HScene scene = HSceneFactory.getInstance().getBestScene(template);
        // Empty text, 300 by 50 at (10,10) inside the scene, and room for at most 10 characters.
        HSinglelineEntry entry = new HSinglelineEntry("", 10, 10, 300, 50, 10, new Font("SansSerif", Font.PLAIN, 20),
                Color.white);
        // The input type decides what OK does next: for INPUT_ANY it brings up the virtual
        // keyboard, and for INPUT_NUMERIC it takes digits directly, as the assertions below show.
        entry.setType(type);
        scene.add(entry);
        scene.setVisible(true);
        entry.requestFocus();
        EventManager.getInstance();
        long end = System.currentTimeMillis() + 15000;
        while (!entry.hasFocus() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(entry.hasFocus());
        return entry;
    }

    @Test
    public void arrowsAndOkOnTheKeyboardTypeIntoTheEntryInEditMode() throws Exception
    {
        HSinglelineEntry entry = focusedEntry(HKeyboardInputPreferred.INPUT_ANY);
        // OK on an entry that accepts any input switches it to edit mode and shows the keyboard.
        press(10);
        awaitVisible(true);
        assertTrue(entry.getEditMode());

        // Three presses of 38 followed by OK select and type 'x'. One press of 37 then moves the
        // keyboard's selection to 'z', so the second OK appends it and the text becomes 'xz'.
        press(38);
        press(38);
        press(38);
        press(10);
        awaitText(entry, "x");
        press(37);
        press(10);
        awaitText(entry, "xz");

        // Key 601 closes the keyboard and ends edit mode in one step.
        press(601);
        awaitVisible(false);
        assertFalse(entry.getEditMode());
        ((HScene) entry.getParent()).dispose();

        HSinglelineEntry numeric = focusedEntry(HKeyboardInputPreferred.INPUT_NUMERIC);
        // For a numeric entry, OK enters edit mode without the keyboard and key 52 types '4'
        // straight into the entry; the last assertion confirms that the keyboard stayed hidden.
        press(10);
        press(52);
        awaitText(numeric, "4");
        assertTrue(numeric.getEditMode());
        assertFalse(HVirtualKeyboard.getInstance().isKeyboardVisible);
    }
}
