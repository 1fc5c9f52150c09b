package com.fenrovex.applicationmanager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;

/**
 * This class is used to preload the class arrays of a jar file in the
 * Hashtable.
 */
public class JarFileLoader extends ClassLoader {

	private URL urlBase;

	public boolean printLoadMessages = false;

	/**
	 * Hashtable of the loaded class arrays (bytes).
	 */
	public static Hashtable classArrays = new Hashtable();

	private static JarFileLoader loader = new JarFileLoader();

	public static JarFileLoader getInstance() {
		return loader;
	}

	/**
	 * Reads all class entries of the given jar file into the Hashtable.
	 */
	public boolean readJarFile(String jarFileName) {
		FileInputStream fs = null;
		JarInputStream jarStr = null;
		try {
			fs = new FileInputStream(jarFileName);
			jarStr = new JarInputStream(fs);
		} catch (IOException e) {
			System.out.println("Can't open jar file " + e);
			return false;
		}

		try {
			ZipEntry ze = null;
			while ((ze = jarStr.getNextJarEntry()) != null) {
				String name = ze.getName();
				if (name.endsWith(".class")) {
					loadClassBytes(jarStr, name);
				}
				jarStr.closeEntry();
			}
			fs.close();
			return true;
		} catch (IOException e) {
			System.out.println("Badly formatted jar file");
			return false;
		}

	} // end of readJarFile

	/**
	 * Just reads the available bytes of the jar entry into the Hashtable,
	 * keyed by the entry name without the ".class" suffix.
	 */
	private void loadClassBytes(JarInputStream stream, String name) {

		if (printLoadMessages)
			System.out.println("\t" + name);

		// At first, create a buffered input stream on top of the jar input
		// stream
		BufferedInputStream bin = new BufferedInputStream(stream);

		// Now, create a class stream where it would be dumping the bytes
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte buff[] = new byte[1000];

		int readBytes = 0;

		// Read from the bufferedInputStream and dump onto the class stream.
		try {
			while ((readBytes = bin.read(buff, 0, buff.length)) != -1)
				bout.write(buff, 0, readBytes);

			// Now put the classes into the hashtable..
			classArrays.put(name.substring(0, name.length() - 6), bout
					.toByteArray());
		} catch (IOException e) {
			System.out.println("Error reading entry " + name);
		}

	}

	/**
	 * Checks access to the given package with the current security manager.
	 * 
	 * @param pack
	 */
	public void checkPackageAccess(String pack) {

		SecurityManager sm = System.getSecurityManager();
		if (sm != null) {

			sm.checkPackageAccess(pack);
		}

	}

}
