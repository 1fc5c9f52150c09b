package org.dvb.lang;

import com.fenrovex.dvb.lang.DVBClassLoaderImpl;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.security.SecureClassLoader;

/**
 * Loads the class from specified path in the system.
 */
public abstract class DVBClassLoader extends SecureClassLoader
{

    /**
     * Each URL's string form is joined straight onto the class path with no separator added, so
     * every entry must end with "/" for the lookup to land inside it.
     */
    private URL[] search_paths;

    /**
     * One loader is shared by all callers of newInstance. Only the first call's paths and parent
     * take effect.
     */
    private static DVBClassLoaderImpl instance;

    /**
     * Creates a DVBClassLoader with an arbitrary search path of URLs.
     * 
     * @param searchPaths
     *            array of URLs to search.
     * @throws java.lang.SecurityException
     *             If SecurityManager.checkCreateClassLoader fails.
     */
    public DVBClassLoader (final URL[] searchPaths)
    {
        super();
        this.search_paths = searchPaths;
    }

    /**
     * Creates a DVBClassLoader with an arbitrary search path of URLs and a
     * parent ClassLoader.
     * 
     * @param searchPaths
     *            array of URLs to search.
     * @param parent
     *            the parent loader.
     * @throws java.lang.SecurityException
     *             If SecurityManager.checkCreateClassLoader fails.
     */
    public DVBClassLoader (final URL[] searchPaths, final ClassLoader parent)
    {
        super(parent);
        this.search_paths = searchPaths;
    }

    /**
     * Returns the shared DVBClassLoaderImpl instance, creating it on the
     * first call.
     * 
     * @param definitionPath
     *            to search for.
     * @return the shared DVBClassLoaderImpl.
     */
    public static DVBClassLoader newInstance (final URL[] definitionPath)
    {
        // Later calls get the existing instance, and their definitionPath is ignored.
        if (instance == null)
        {
            instance = new DVBClassLoaderImpl(definitionPath);
        }
        return instance;
    }

    /**
     * Returns the shared DVBClassLoaderImpl instance, creating it on the
     * first call.
     * 
     * @param definitionPath
     *            to search for.
     * @param parent
     *            parent loader used if the instance is created.
     * @return the shared DVBClassLoaderImpl.
     */
    public static DVBClassLoader newInstance (final URL[] definitionPath,
            final ClassLoader parent)
    {
        // The parent is used only when this call creates the instance. Otherwise both arguments
        // are ignored.
        if (instance == null)
        {
            instance = new DVBClassLoaderImpl(definitionPath, parent);
        }
        return instance;
    }

    /**
     * Loads the class with the given name from the search paths, falling
     * back to the system class loader.
     * 
     * @param name
     *            the name of the class.
     * @return An instance of the loaded class.
     * @throws java.lang.ClassNotFoundException 
     *             in case of failure.
     */
    public Class findClass (final String name) throws ClassNotFoundException
    {
        Class returnClass = null;

        // check if this class is already loaded.
        returnClass = findLoadedClass(name);

        // if already loaded, return it.
        if (returnClass != null)
        {
            // Returning here avoids a second defineClass for the same name, which would throw
            // LinkageError. That is an Error, which none of the catch blocks below handle.
            return returnClass;
        }

        try
        {
            URL url = null;
            // One buffer is shared across all paths. It is reset before each attempt so bytes from
            // a failed path never mix into the next one.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Iterate through the search paths.
            for (int i = 0; i < search_paths.length; i++)
            {
                // If class is not yet found
                if (returnClass == null)
                {
                    // Replace dots by / to get the relative path.
                    String path = name.replace('.', '/');

                    // Get the URL object from path.
                    URL searchLRI = search_paths[i];
                    // For example, path "file:/apps/" and name "a.b.C" give
                    // "file:/apps/a/b/C.class".
                    String newname = searchLRI.toString() + path + ".class";
                    // A MalformedURLException here is outside the inner try. It ends the search of
                    // all remaining paths and goes straight to the system fallback.
                    url = new URL(newname);

                    InputStream in = null;
                    try
                    {
                        // Open a input stream on URL.
                        baos.reset();
                        in = url.openStream();

                        int c = -1;

                        // Read byte by byte from input stream till all data is
                        // read.
                        while ((c = in.read()) != -1)
                        {
                            baos.write(c);
                        }

                        // close input stream.
                        in.close();

                        // Get the data read in the byte array
                        byte[] data = baos.toByteArray();

                        // Load the class
                        returnClass = defineClass(name, data, 0, data.length);
                    }
                    catch (FileNotFoundException fe)
                    {
                        // The class is absent under this path, so the next path is tried. in is
                        // still null if openStream itself threw.
                        if (in != null)
                        {
                            in.close();
                        }
                        System.out.println("DVB :DVBClassLoader :"
                                + fe.getMessage());
                    }
                    catch (Exception ex)
                    {
                        // Any other Exception, such as an IOException while reading, is reported
                        // and the next path is tried.
                        if (in != null)
                        {
                            in.close();
                        }
                        System.out.println("DVB :DVBClassLoader :"
                                + ex.getMessage());
                    }
                }
            }
        }
        catch (Exception e)
        {
            // This is also reached when search_paths is null, which leaves only the system lookup.
            System.out.println("DVB :DVBClassLoader :" + e.getMessage());
        }

        // If the class is not yet loaded, load it from system.
        if (returnClass == null)
        {
            try
            {
                // The system loader is consulted only after every search path has failed.
                returnClass = findSystemClass(name);
            }
            catch (Exception e)
            {
                System.out.println("DVB :DVBClassLoader :" + e.getMessage());
            }
        }

        if (returnClass == null)
        {
            // If class is still not found throw exception
            throw new ClassNotFoundException("Class " + name
                    + " was not found from given urls or system.");
        }
        else
        {
            // The class is linked before it is returned, whichever loader produced it.
            resolveClass(returnClass);
            return returnClass;
        }
    }
}
