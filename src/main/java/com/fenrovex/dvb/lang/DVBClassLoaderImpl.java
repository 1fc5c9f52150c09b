package com.fenrovex.dvb.lang;

import java.net.URL;

import org.dvb.lang.DVBClassLoader;

/**
 * The platform's DVB class loader: it loads application classes from the
 * search path URLs the way <code>DVBClassLoader</code> does, falling back
 * to the system classes.
 */
public class DVBClassLoaderImpl extends DVBClassLoader {

    /**
     * Creates a class loader with the system class loader as parent.
     *
     * @param searchPaths the URLs to load classes from
     */
    public DVBClassLoaderImpl(URL[] searchPaths) {
        super(searchPaths);
    }

    /**
     * Creates a class loader with the given parent.
     *
     * @param searchPaths the URLs to load classes from
     * @param parent the parent class loader
     */
    public DVBClassLoaderImpl(URL[] searchPaths, ClassLoader parent) {
        super(searchPaths, parent);
    }
}
