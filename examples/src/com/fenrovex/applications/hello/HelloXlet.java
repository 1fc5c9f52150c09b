/*
 * Builds a dark grey 800 by 300 scene holding one text entry in initXlet, then shows it and
 * registers for numeric, arrow and colour keys in startXlet. pauseXlet hides the scene, and
 * destroyXlet unregisters the listener and disposes of the scene. Key events arrive in
 * userEventReceived, which only logs them. Every later lifecycle call uses the scene field set in
 * initXlet, so initXlet must run first.
 */
package com.fenrovex.applications.hello;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.dvb.event.EventManager;
import org.dvb.event.UserEvent;
import org.dvb.event.UserEventListener;
import org.dvb.event.UserEventRepository;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HSceneTemplate;
import org.havi.ui.HSinglelineEntry;

/**
 * The README's example xlet: shows a scene with one text widget and prints
 * each remote key it receives.
 */
public class HelloXlet implements Xlet, UserEventListener
{
    private HScene scene;

    private UserEventRepository repository;

    public void initXlet(XletContext context) throws XletStateChangeException
    {
        HSceneTemplate template = new HSceneTemplate();
        // REQUIRED makes position and size hard constraints: the scene's top-left corner is at
        // pixel 560,390, so it reaches to 1360,690.
        template.setPreference(HSceneTemplate.SCENE_PIXEL_LOCATION, new Point(560, 390), HSceneTemplate.REQUIRED);
        template.setPreference(HSceneTemplate.SCENE_PIXEL_DIMENSION, new Dimension(800, 300), HSceneTemplate.REQUIRED);
        scene = HSceneFactory.getInstance().getBestScene(template);
        scene.setBackground(Color.darkGray);
        scene.setBackgroundMode(HScene.BACKGROUND_FILL);
        // The entry is placed at 100,120 inside the scene, is 600 by 60 pixels and holds at most
        // 40 characters.
        HSinglelineEntry entry = new HSinglelineEntry("Hello from HelloXlet", 100, 120, 600, 60, 40,
                new Font("SansSerif", Font.PLAIN, 32), Color.white);
        scene.add(entry);
        System.out.println("HelloXlet: initXlet");
    }

    public void startXlet() throws XletStateChangeException
    {
        // A new repository is built on each start.
        repository = new UserEventRepository("hello");
        repository.addAllNumericKeys();
        repository.addAllArrowKeys();
        repository.addAllColourKeys();
        EventManager.getInstance().addUserEventListener(this, repository);
        scene.setVisible(true);
        scene.requestFocus();
        System.out.println("HelloXlet: startXlet");
    }

    public void pauseXlet()
    {
        scene.setVisible(false);
        System.out.println("HelloXlet: pauseXlet");
    }

    public void destroyXlet(boolean unconditional) throws XletStateChangeException
    {
        EventManager.getInstance().removeUserEventListener(this);
        scene.dispose();
        System.out.println("HelloXlet: destroyXlet");
    }

    public void userEventReceived(UserEvent event)
    {
        // Any event type other than KEY_PRESSED is logged as released.
        System.out.println("HelloXlet: key " + event.getCode() + (event.getType() == UserEvent.KEY_PRESSED ? " pressed" : " released"));
    }
}
