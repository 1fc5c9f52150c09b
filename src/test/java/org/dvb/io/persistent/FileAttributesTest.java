/*
 * Checks that FileAttributes set on a file can be read back, that they are serialized as a
 * Hashtable keyed by file path into "Hashfile" in the working directory, and that an out-of-range
 * priority is refused. A nanoTime suffix keeps each run's key apart from keys left by earlier
 * runs.
 */
package org.dvb.io.persistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Date;
import java.util.Hashtable;

import org.junit.Test;

/**
 * The attributes of persistent files are kept by FileManager, in memory and in
 * its "Hashfile".
 */
public class FileAttributesTest
{
    @Test
    public void attributesSetOnAFileAreKeptAndStored() throws Exception
    {
        // The file is never created on disk; its attributes are stored by path alone.
        File file = new File("target", "attributes-" + System.nanoTime() + ".dat");
        FileAttributes attributes = new FileAttributes();
        attributes.setPriority(FileAttributes.PRIORITY_HIGH);
        attributes.setExpirationDate(new Date(4102444800000L));
        FileAttributes.setFileAttributes(attributes, file);

        assertEquals(FileAttributes.PRIORITY_HIGH, FileAttributes.getFileAttributes(file).getPriority());
        // Reading Hashfile directly checks what is stored, not only the in-memory copy.
        ObjectInputStream in = new ObjectInputStream(new FileInputStream("Hashfile"));
        Hashtable stored = (Hashtable) in.readObject();
        in.close();
        // The key is file.getPath(), the relative path under target as built above.
        FileAttributes kept = (FileAttributes) stored.get(file.getPath());
        assertEquals(new Date(4102444800000L), kept.getExpirationDate());
        assertEquals(FileAttributes.PRIORITY_HIGH, kept.getPriority());

        // A path that never had attributes set gives null, not a default object.
        assertNull(FileAttributes.getFileAttributes(new File("target", "never-set.dat")));
    }

    @Test
    public void priorityOutOfRangeIsRefused()
    {
        FileAttributes attributes = new FileAttributes();
        try
        {
            attributes.setPriority(FileAttributes.PRIORITY_HIGH + 1);
            fail("priority 4 taken");
        }
        catch (IllegalArgumentException expected)
        {
            // A refused priority leaves the object unchanged, still holding its initial
            // PRIORITY_LOW.
            assertEquals(FileAttributes.PRIORITY_LOW, attributes.getPriority());
        }
    }
}
