/*
 * Defines classes under com.fenrovex.applications (except its reminders and common subpackages)
 * and under com.fenrovex.mheg from .class files below a base path, caching each by name, and hands
 * every other class to the system loader.
 */
package com.fenrovex.applicationmanager;

import java.io.FileInputStream;
import java.net.URL;
import java.util.Hashtable;

public class XletClassLoader extends ClassLoader
{

	protected Hashtable cache = new Hashtable();
	private String path = null;

	public XletClassLoader(String location)
	{
		path = location;
	}

	private byte[] genClassData(String name)
	{
		byte b[] = null;
		try
		{

			String filename = name.replace( '.', '/' );

			// The path is joined to the name with no separator, so it must end in one: path
			// "apps/" and name "a.b.C" open "apps/a/b/C.class".
			FileInputStream in = new FileInputStream( (path + filename + ".class"));

			b = new byte[in.available( )];
			in.read( b );
			in.close();
		}
		catch ( Exception e )
		{
			// A null return makes loadClass throw ClassNotFoundException for the name.
			System.out.println( "Inside the class bytes Exception" + e );
			return null;
		}
		return b;
	}

	public synchronized Class loadClass( String name, boolean resolve )
			throws ClassNotFoundException
	{
		if ((name.startsWith("com.fenrovex.applications") && !name.startsWith("com.fenrovex.applications.reminders")&&!name.startsWith("com.fenrovex.applications.common")) || name.startsWith("com.fenrovex.mheg"))
		{
			// Defining the same name twice in one loader fails, so later requests must be served
			// from the cache.
			Class theClass = (Class) cache.get( name );
			if ( theClass == null )
			{
				byte data[] = genClassData( name );
				if( null == data )
					throw new ClassNotFoundException( name );
				theClass = defineClass( name, data, 0, data.length );
				cache.put( name, theClass );
			}
			else
			{
				if ( resolve )
					resolveClass( theClass );
			}
			return theClass;
		}
		else
		{
			return (findSystemClass(name));
		}
	}

	public URL findResource(String name)
	{
		URL theURL = null;
		try
		{						
			String userDir = System.getProperty( "user.dir" );
			// The URL is built under the working directory, with a "/" added between the path and
			// the name.
			theURL = new URL("file:///"+ userDir +"/"+path+"/"+name );
			if (theURL != null)
			{
				return theURL;
			}
			else
			{
				return null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return theURL;
		}
	}

	}
