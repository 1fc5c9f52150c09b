// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.util.DeviceDescription;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * The flash storage of the device: keys and their values, in a properties file whose path is
 * the system property {@code eejni.persistent} (default {@code persistent.properties} in the
 * working directory). The file is read on first use and written on every change, so values
 * survive a restart. The flash ships with the values of the device description's "flash"
 * records ({@link DeviceDescription}); a key stored in the file replaces its shipped value,
 * and a factory reset empties the file, so the shipped values answer again.
 */
public class PersistentData {

    /** The one storage. */
    private static PersistentData instance;

    /** The file. */
    private File file;

    /** Keys and values, over the shipped values. */
    private Properties values = new Properties(shipped());

    /**
     * Opens the storage and reads its file if there is one.
     *
     * @param file the file
     */
    private PersistentData(File file) {
        this.file = file;
        if (file.isFile()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                values.load(in);
            } catch (IOException e) {
                System.out.println("PersistentData: cannot read " + file + ": " + e);
            } finally {
                close(in, null);
            }
        }
    }

    /**
     * Returns the values the flash ships with: the "flash" records of the device description.
     *
     * @return the shipped values
     */
    private static Properties shipped() {
        Properties shipped = new Properties();
        Vector records = DeviceDescription.records("flash");
        for (int i = 0; i < records.size(); i++) {
            String[] words = (String[]) records.get(i);
            if (words.length >= 2) {
                shipped.setProperty(words[0], words[1]);
            }
        }
        return shipped;
    }

    /**
     * Returns the storage.
     *
     * @return the storage
     */
    public static synchronized PersistentData getInstance() {
        if (instance == null) {
            instance = new PersistentData(new File(System.getProperty("eejni.persistent", "persistent.properties")));
        }
        return instance;
    }

    /**
     * Returns the value of a key.
     *
     * @param key the key
     * @return its value, null if it has none
     */
    public synchronized String getValue(String key) {
        if (key == null) {
            return null;
        }
        return values.getProperty(key);
    }

    /**
     * Sets the value of a key and writes the file.
     *
     * @param key   the key
     * @param value its value; null stores an empty value
     * @return 0 when stored, -1 for an empty key or when the file cannot be written
     */
    public synchronized int setKeyValue(String key, String value) {
        if (key == null || key.length() == 0) {
            return -1;
        }
        values.setProperty(key, value == null ? "" : value);
        return save() ? 0 : -1;
    }

    /**
     * Prepares the storage on the first run: writes the file if there is none yet.
     *
     * @return 0 when the file exists, -1 when it cannot be written
     */
    public synchronized int setDefaultSettingKeys() {
        if (file.isFile()) {
            return 0;
        }
        return save() ? 0 : -1;
    }

    /**
     * Restores the factory state: every key is removed and the file written.
     */
    public synchronized void setFactorySettingKeys() {
        values.clear();
        save();
    }

    /**
     * Writes the file.
     *
     * @return true if it was written
     */
    private boolean save() {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            values.store(out, "eejni flash storage");
            return true;
        } catch (IOException e) {
            System.out.println("PersistentData: cannot write " + file + ": " + e);
            return false;
        } finally {
            close(null, out);
        }
    }

    /**
     * Closes streams, ignoring errors.
     *
     * @param in  a stream to close, or null
     * @param out a stream to close, or null
     */
    private static void close(InputStream in, OutputStream out) {
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            // nothing more to do with the stream
        }
    }
}
