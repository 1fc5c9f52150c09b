/*
 * Compiles a one-class source into a fresh directory under target at run time, so the class exists
 * only on the loader's search path. It then checks that DVBClassLoader defines that class itself,
 * returns the system String class and throws for a class found nowhere.
 */
package org.dvb.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;

import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * DVBClassLoader loads classes from its search path, which is not on the class
 * path, and falls back to the system classes.
 */
public class DVBClassLoaderTest
{
    @Test
    public void classesComeFromTheSearchPath() throws Exception
    {
        // The nanoTime suffix gives each run its own directory. Making it absolute gives toURI a
        // full file URL.
        File dir = new File("target", "dvbcl-" + System.nanoTime()).getAbsoluteFile();
        File source = new File(dir, "dvbcltest/Plain.java");
        source.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(source);
        writer.write("package dvbcltest; public class Plain { public String toString() { return \"plain\"; } }");
        writer.close();
        // run returns 0 on success. getSystemJavaCompiler returns null without a JDK, and this
        // line then throws NullPointerException.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));

        DVBClassLoader loader = DVBClassLoader.newInstance(new URL[] { dir.toURI().toURL() });
        Class loaded = loader.loadClass("dvbcltest.Plain");
        // Being the defining loader shows the class was not found by a parent loader.
        assertSame(loader, loaded.getClassLoader());
        assertEquals("plain", loaded.newInstance().toString());
        // findClass is called directly here, and for a system class name it must return
        // String.class itself.
        assertSame(String.class, loader.findClass("java.lang.String"));
        try
        {
            loader.loadClass("dvbcltest.Missing");
            fail("found a class that is nowhere");
        }
        catch (ClassNotFoundException expected)
        {
        }
    }
}
