/*
 * Test xlet that builds a 400 by 300 scene at the screen origin with one graphic button. On start
 * it claims key code 403 both as exclusive AWT input and as a shared user event. Each path that
 * receives the key appends to the system property awtkeys.keys: "widget <code>" from the button's
 * key listener and "shared <code>" from userEventReceived. Each focus gain appends "gained" to
 * awtkeys.focus. initXlet must run before startXlet, because startXlet shows and focuses the scene
 * built there.
 */
package com.fenrovex.applications.awtkeys;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.dvb.event.EventManager;
import org.dvb.event.UserEvent;
import org.dvb.event.UserEventListener;
import org.dvb.event.UserEventRepository;
import org.havi.ui.HGraphicButton;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HSceneTemplate;

/**
 * A test xlet that takes the red key exclusively for its scene's AWT events,
 * gives it up when asked, and listens to it as a shared user event as well;
 * it records in the system property "awtkeys.keys" who got the key and in
 * "awtkeys.focus" each focus its widget gains.
 */
public class AwtKeysXlet implements Xlet, ResourceClient, UserEventListener
{
    private HScene scene;

    /**
     * Appends "call;" to the property's current value, so the property reads as the calls in
     * order. It is static synchronized so the AWT listener and the user event callback cannot
     * interleave their read and write and lose an entry.
     */
    private static synchronized void record(String property, String call)
    {
        System.setProperty(property, System.getProperty(property, "") + call + ";");
    }

    public void initXlet(XletContext context)
    {
        HSceneTemplate template = new HSceneTemplate();
        template.setPreference(HSceneTemplate.SCENE_PIXEL_LOCATION, new Point(0, 0), HSceneTemplate.REQUIRED);
        template.setPreference(HSceneTemplate.SCENE_PIXEL_DIMENSION, new Dimension(400, 300), HSceneTemplate.REQUIRED);
        scene = HSceneFactory.getInstance().getBestScene(template);
        HGraphicButton button = new HGraphicButton(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), 10, 10,
                100, 50);
        button.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e)
            {
                record("awtkeys.keys", "widget " + e.getKeyCode());
            }
        });
        button.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e)
            {
                record("awtkeys.focus", "gained");
            }
        });
        scene.add(button);
    }

    public void startXlet()
    {
        UserEventRepository red = new UserEventRepository("red");
        red.addKey(403);
        // The exclusive claim names this object as its ResourceClient, so requestRelease decides
        // whether the key is given up.
        EventManager.getInstance().addExclusiveAccessToAWTEvent(this, red);
        EventManager.getInstance().addUserEventListener(this, red);
        scene.setVisible(true);
        // The button is the only component added in initXlet, so this makes it the focus target
        // for the scene's key events.
        scene.getComponent(0).requestFocus();
    }

    public void pauseXlet()
    {
    }

    public void destroyXlet(boolean unconditional)
    {
    }

    public void userEventReceived(UserEvent event)
    {
        record("awtkeys.keys", "shared " + event.getCode());
    }

    /**
     * Agrees to every release request, so another client asking for the exclusive key gets it.
     */
    public boolean requestRelease(ResourceProxy proxy, Object data)
    {
        return true;
    }

    public void release(ResourceProxy proxy)
    {
    }

    public void notifyRelease(ResourceProxy proxy)
    {
    }
}
