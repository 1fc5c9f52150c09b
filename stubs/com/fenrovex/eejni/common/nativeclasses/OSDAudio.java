// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.events.HeadPhoneEvent;
import com.fenrovex.eejni.common.util.AudioControllerException;
import com.fenrovex.eejni.common.util.DeviceDescription;

import java.util.HashMap;
import java.util.Vector;

/**
 * The audio controller of the device: volume, balance, bass and treble (0 to 100), mute per
 * type, and which audio input each output plays. The values are shared by every OSDAudio
 * and kept as set.
 * <p>
 * The levels at power-up are 50, unless the device description ({@link DeviceDescription})
 * sets them with "osd" records: {@code osd volume 30}. A "headphone" record means headphones
 * are plugged in, its value when: {@code headphone 15000} posts a {@link HeadPhoneEvent} to
 * the device queue of {@link IfInit} 15 s after the first open, which is at the start of the
 * box (without a value: 200 ms after it).
 */
public class OSDAudio {

    /** Milliseconds from the first open to the headphone event, unless the record says. */
    private static final long PLUG_DELAY = 200;

    /** Levels, Integer by control name; null until the first open. */
    private static HashMap levels = null;

    /** Mute state, Boolean by Integer mute type. */
    private static final HashMap mutes = new HashMap();

    /** Input played, Integer by Integer output. */
    private static final HashMap routes = new HashMap();

    /**
     * Opens the audio controller.
     */
    public OSDAudio() {
        boolean first;
        synchronized (OSDAudio.class) {
            first = levels == null;
            if (first) {
                levels = new HashMap();
                String[] names = {"volume", "balance", "bass", "treble"};
                for (int i = 0; i < names.length; i++) {
                    levels.put(names[i], new Integer(powerUpLevel(names[i])));
                }
            }
        }
        Vector headphone = DeviceDescription.records("headphone");
        if (first && !headphone.isEmpty()) {
            String[] when = (String[]) headphone.get(0);
            final long delay = when.length > 0 ? DeviceDescription.number(when[0]) : PLUG_DELAY;
            Thread plug = new Thread("eejni headphone") {
                public void run() {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        return;
                    }
                    IfInit.postDeviceEvent(new HeadPhoneEvent(true));
                }
            };
            plug.setDaemon(true);
            plug.start();
        }
    }

    /**
     * Returns the volume.
     *
     * @return the volume, 0 to 100
     * @throws AudioControllerException never; the device declares it
     */
    public int getVolume() throws AudioControllerException {
        return get("volume");
    }

    /**
     * Sets the volume.
     *
     * @param volume the volume, 0 to 100
     * @throws AudioControllerException if it is out of range
     */
    public void setVolume(int volume) throws AudioControllerException {
        set("volume", volume);
    }

    /**
     * Returns the balance.
     *
     * @return the balance, 0 (left) to 100 (right)
     * @throws AudioControllerException never; the device declares it
     */
    public int getBalance() throws AudioControllerException {
        return get("balance");
    }

    /**
     * Sets the balance.
     *
     * @param balance the balance, 0 (left) to 100 (right)
     * @throws AudioControllerException if it is out of range
     */
    public void setBalance(int balance) throws AudioControllerException {
        set("balance", balance);
    }

    /**
     * Returns the bass level.
     *
     * @return the bass level, 0 to 100
     * @throws AudioControllerException never; the device declares it
     */
    public int getBass() throws AudioControllerException {
        return get("bass");
    }

    /**
     * Sets the bass level.
     *
     * @param bass the bass level, 0 to 100
     * @throws AudioControllerException if it is out of range
     */
    public void setBass(int bass) throws AudioControllerException {
        set("bass", bass);
    }

    /**
     * Returns the treble level.
     *
     * @return the treble level, 0 to 100
     * @throws AudioControllerException never; the device declares it
     */
    public int getTreble() throws AudioControllerException {
        return get("treble");
    }

    /**
     * Sets the treble level.
     *
     * @param treble the treble level, 0 to 100
     * @throws AudioControllerException if it is out of range
     */
    public void setTreble(int treble) throws AudioControllerException {
        set("treble", treble);
    }

    /**
     * Mutes or unmutes.
     *
     * @param type the mute type
     * @param mute true to mute
     * @throws AudioControllerException never; the device declares it
     */
    public void mute(int type, boolean mute) throws AudioControllerException {
        synchronized (OSDAudio.class) {
            mutes.put(new Integer(type), Boolean.valueOf(mute));
        }
    }

    /**
     * Routes an audio input to an output.
     *
     * @param input  the audio input
     * @param output the output (0 main, 1 auxiliary)
     * @throws AudioControllerException if the output is null
     */
    public void selectAudioOutputPortSet(int input, Integer output) throws AudioControllerException {
        if (output == null) {
            throw new AudioControllerException("no audio output", 2);
        }
        selectAudioOutputPortSet(input, output.intValue());
    }

    /**
     * Routes an audio input to an output.
     *
     * @param input  the audio input
     * @param output the output (0 main, 1 auxiliary)
     * @throws AudioControllerException never; the device declares it
     */
    public void selectAudioOutputPortSet(int input, int output) throws AudioControllerException {
        synchronized (OSDAudio.class) {
            routes.put(new Integer(output), new Integer(input));
        }
    }

    /**
     * Returns a level.
     *
     * @param name the control
     * @return its level
     */
    private static int get(String name) {
        synchronized (OSDAudio.class) {
            return ((Integer) levels.get(name)).intValue();
        }
    }

    /**
     * Sets a level.
     *
     * @param name  the control
     * @param value its level
     * @throws AudioControllerException if the level is out of range
     */
    private static void set(String name, int value) throws AudioControllerException {
        if (value < 0 || value > 100) {
            throw new AudioControllerException("bad " + name + " " + value, 1);
        }
        synchronized (OSDAudio.class) {
            levels.put(name, new Integer(value));
        }
    }

    /**
     * Returns the power-up level of a control: its "osd" record, else 50.
     *
     * @param name the control
     * @return the level
     */
    static int powerUpLevel(String name) {
        Vector records = DeviceDescription.records("osd");
        for (int i = 0; i < records.size(); i++) {
            String[] values = (String[]) records.get(i);
            if (values.length > 1 && values[0].equalsIgnoreCase(name)) {
                try {
                    return DeviceDescription.number(values[1]);
                } catch (NumberFormatException e) {
                    System.out.println("eejni: device description: bad osd record: " + e);
                }
            }
        }
        return 50;
    }
}
