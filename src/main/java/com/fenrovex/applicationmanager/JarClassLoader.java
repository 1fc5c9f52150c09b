/*
 * Loads chosen application classes first from a preloaded byte cache and then from class files
 * under a base directory URL, and hands every other class name to the system class loader. The
 * constructor turns a location into that base URL. findClass picks a path by package prefix, then
 * tries JarFileLoader.classArrays keyed by slash-separated name, then the URL. Failures return
 * null instead of throwing ClassNotFoundException. findResource builds its URL from the working
 * directory and the raw location instead of the base URL.
 */
package com.fenrovex.applicationmanager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class JarClassLoader extends ClassLoader {

	private URL urlBase;
	private String path = null;
	public boolean printLoadMessages = false;

	public JarClassLoader(String location, ClassLoader prnt) {
		super(prnt);
		path = location;
		try {
			if (!location.endsWith("/"))
				location = "file:///" + location + "/";
			urlBase = new URL(location);
		} catch (Exception e) {
			// A location the URL class cannot parse is reported as IllegalArgumentException
			// carrying the possibly rewritten string.
			throw new IllegalArgumentException(location);
		}
	}

	/**
	 * Copies the stream one byte at a time until end of stream; any read error discards the
	 * partial bytes and returns null.
	 */
	private byte[] getClassBytes(InputStream in) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		BufferedInputStream bin = new BufferedInputStream(in);

		boolean done = false;
		while (!done) {
			try {
				int c = bin.read();
				if (c == -1)
					done = true;
				else
					bout.write(c);
			} catch (IOException e) {
				return null;
			}
		}

		return bout.toByteArray();
	}

	protected Class findClass(String className) throws ClassNotFoundException {

		// If a MHEG app is invoked through quickkey, load the class from
		// jarfile.
		if (className.startsWith("com.fenrovex.applications")
				&& !(className.startsWith("com.fenrovex.applications.reminders"))
				&& !(className.startsWith("com.fenrovex.applications.common"))
				&& !(className.startsWith("com.fenrovex.applications.tads"))
				&& !(className.startsWith("com.fenrovex.applications.adstickerdisplay"))
				|| className.startsWith("com.fenrovex.mheg")) {
			// Because && binds tighter than ||, every com.fenrovex.mheg class takes this path, as
			// do com.fenrovex.applications classes outside the reminders, common, tads and
			// adstickerdisplay packages.
			String filename = className.replace('.', '/');
			byte classBytes[];
			Class result = null;

			// For "com.fenrovex.mheg.Foo" the key and relative path become
			// "com/fenrovex/mheg/Foo"; an installed security manager may throw SecurityException
			// for the package "com.fenrovex.mheg".
			SecurityManager sm = System.getSecurityManager();
			if (sm != null) {
				int lastDot = className.lastIndexOf('.');
				if (lastDot >= 0) {
					String pname = className.substring(0, lastDot);
					sm.checkPackageDefinition(pname);
				}
			}

			classBytes = (byte[]) JarFileLoader.classArrays.get(filename);
			if (classBytes != null) {

				try {
					// A null protection domain gives the default domain; if defining from the
					// cache throws, a message is printed and loading falls through to the URL.
					result = defineClass(className, classBytes, 0,
							classBytes.length, null);
					return result;
				} catch (Exception e) {
					System.out.println("CANNOT DEFINE CLASS" + className);
				}
			}

			// Not in the preloaded cache: try the class file under the base URL.
			try {
				URL url = new URL(urlBase, filename + ".class");

				if (printLoadMessages)
					System.out.println("Loading " + url);
				InputStream is = url.openConnection().getInputStream();

				classBytes = getClassBytes(is);

				// When the bytes could not be read, result stays null and null is returned.
				if (classBytes != null) {
					result = defineClass(className, classBytes, 0,
							classBytes.length, null);
				}
				is.close();
			} catch (Exception e) {
				// It is not the error but a bit of debugging for the case.
				System.out.println("Class not found in the cache and the jar"
						+ " file also:" + className + ": " + e);
				// Any failure opening, reading or defining the class returns null rather than
				// throwing.
				return null;
			}
			return result;
		}
		try {
			return findSystemClass(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public java.net.URL findResource(String name) {
		URL resourceURL = null;
		try {

			String str = System.getProperty("user.dir");
			// Built from the user.dir property plus the constructor's unmodified location; a
			// malformed URL prints a stack trace and null is returned.
			resourceURL = new URL("file:///" + str + "/" + path + "/" + name);
			if (resourceURL != null)
				return resourceURL;
			else {
				System.out.println("JCL: Returning null");
				return null;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return resourceURL;
	}
}
