package com.fenrovex.dvb.io.persistent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.dvb.io.persistent.FileAttributes;

/* 
 * FileManager class implements singleton pattern with the instance variable
 * hashtable; it also provides the utility methods to set and get attributes
 * to a particular file.
 * Hashtable is used to store the mapping of the file to it's corresponding fileAttributes.
 * 
 */

public class FileManager {

	private Hashtable hashtable;

	static private FileManager instance = new FileManager();

	private FileManager() {
		hashtable = new Hashtable();
		try {
			ObjectInputStream objInputStream = new ObjectInputStream(new FileInputStream("Hashfile"));
			hashtable = (Hashtable) objInputStream.readObject();
			objInputStream.close();
		}catch (Exception e) {
			System.out.println("DVB :FileManager :" + e.getMessage());
		} 
	}

	static public FileManager getInstance() {
		return instance;
	}

	/**
	 * This method is used to set the file attributes for a particular filePath
	 * and adds (filePath, fileAttributes) combination into hashtable if not
	 * Otherwise it modifies the already existing entry to hashtable
	 * 
	 * call store() method to serialize the Hashtable to disk.
	 * 
	 */
	public void setAttributes(String filePath, FileAttributes fileAttributes) {
		hashtable.put(filePath, fileAttributes);
		store();
	}

	/**
	 * 
	 * @param filePathName
	 * @return
	 * 
	 * This method is used to fetch the fileAttributes corresponding to the
	 * filePath from the Hashtable.
	 * 
	 */
	public FileAttributes getAttributes(String filePathName) {
		return (FileAttributes) hashtable.get(filePathName);

	}

	private void store() {
		try {
			ObjectOutputStream objOutputStream = new ObjectOutputStream (new FileOutputStream("Hashfile"));
			objOutputStream.writeObject(hashtable);
			objOutputStream.close();

		} catch (Exception e) {
			System.out.println("DVB :FileManager :" + e.getMessage());
		} 

	}

	/**
	 * The method removeExpiredFiles() iterates over all of the files to check
	 * whether those files lifetime has expired or not, if it has expired
	 * removes the file from the disk storage
	 */
	public void removeExpiredFiles() {
		Enumeration e = hashtable.keys();
		// Iterating over the hashtable

		while (e.hasMoreElements()) {
			String filePath = (String) e.nextElement();
			System.out.println("Inside remove filePath " + filePath);
			FileAttributes fileAttributes = (FileAttributes) hashtable
					.get(filePath);

			Date expirationDate = fileAttributes.getExpirationDate();
			Date date = new Date();
			/*
			 * Files without an expiration date never expire.
			 */

			if (expirationDate != null && date.after(expirationDate)) {
				System.out.println("Inside if " + filePath);
				File file = new File(filePath);
				file.delete();
				hashtable.remove(filePath);
			}
		}
		store();

	}
}
