package org.dvb.io.persistent;

import com.fenrovex.debug.Trace;
import com.fenrovex.dvb.io.persistent.FileManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

/**
 * Utility class encapsulating file attributes.
 */

public class FileAttributes implements Serializable
{

    /**
     * Low priority value.
     */
    public final static int PRIORITY_LOW = 1;

    /**
     * Medium priority value.
     */
    public final static int PRIORITY_MEDIUM = 2;

    /**
     * High priority value.
     */
    public final static int PRIORITY_HIGH = 3;

    private static final long serialVersionUID = 1L;

    /**
     * Expiration date of this file.
     */
    private Date expiration_date = null;

    /**
     * These set of flags indicate the permissions to the file.
     */
    private FileAccessPermissions fileAccessPerm = new FileAccessPermissions(
            false, false, false, false, true, true);

    /**
     * Priority of this file.
     */
    private int priority = PRIORITY_LOW;

    /**
     * getExpirationDate (): Returns the expiration date.
     * 
     * @return Date expiration date of this file.
     */
    public Date getExpirationDate ()
    {
        return expiration_date;
    }

    /**
     * setExpirationDate : Set the expiration date of the file.
     * 
     * @param exp
     *            the value of expiry Date.
     */
    public void setExpirationDate (Date exp)
    {
        expiration_date = exp;
    }

    /**
     * getPermissions (): Returns File Access Permissions of the file.
     * 
     * @return FileAccessPermissions file permissions.
     */
    public FileAccessPermissions getPermissions ()
    {
        return fileAccessPerm;
    }

    /**
     * setPermissions(): Set the file permissions as in parameter
     * 
     * @param perm
     *            the flag to set
     */
    public void setPermissions (FileAccessPermissions perm)
    {
        Trace.debugLog(8, 5,
                "DVB : FileAttributes : Enter setPermissions");

        fileAccessPerm = perm;

        Trace.debugLog(8, 5,
                "DVB : FileAttributes : Exit setPermissions");
    }

    /**
     * getPriority (): Returns the value of priority.
     * 
     * @return int priority of this file.
     */
    public int getPriority ()
    {
        return priority;
    }

    /**
     * setPriority (): Set the priority for the file.
     * 
     * @param prio
     *            the priority value to set
     * @exception IllegalArgumentException
     *                if the priority is not the permitted values
     */
    public void setPriority (int prio)
    {
        if ((prio >= PRIORITY_LOW) && (prio <= PRIORITY_HIGH))
        {
            priority = prio;
        }
        else
        {
            // invalid priority
            throw new IllegalArgumentException("Invalid Priority");
        }
    }

    /**
     * setFileAttributes (): sets the attribute of the file to the dvb
     * persistent utility
     * 
     * @param attr
     *            the fileAttribute to set
     * @param file
     *            the file to alter the attribute
     * @exception IOException
     *                if an I/O error occurs
     */
    static synchronized public void setFileAttributes (FileAttributes attr,
            File file) throws IOException
    {
        // Get the path of the file.
        String filename_fqfn = file.getPath();
        FileManager.getInstance().setAttributes(filename_fqfn, attr);
    }

    /**
     * getFileAttributes (): Gets the attribute of the file from the dvb
     * persistent utility
     * 
     * @param file
     *            the file to read the attribute of
     * @return the file attribute
     * @exception IOException
     *                if an I/O error occurs
     */
    static synchronized public FileAttributes getFileAttributes (File file)
            throws IOException
    {
        // Get the path of the file.
        String filename_fqfn = file.getPath();
        FileManager manager = FileManager.getInstance();
        return manager.getAttributes(filename_fqfn);
    }
}
