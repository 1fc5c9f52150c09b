/*
 * Builds AWT fonts from a name, a style and a size, and rejects negative sizes.
 */
package org.dvb.ui;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.net.URL;

public class FontFactory {
	String fontindexfile;
	File fontfile;

	public FontFactory() throws FontFormatException,IOException{
		fontindexfile = "dvb.fontindex.xml";
		
	}

	public FontFactory(URL url) throws IOException,FontFormatException {
		try {
			
		// For a URL such as file:/fonts/a.pfr, getFile yields /fonts/a.pfr, which becomes the File
		// path.
		String completefilename = url.getFile();		
		fontfile = new File(completefilename);
		} catch (Exception e)
		{
			throw new FontFormatException();
		}
	}

	public Font createFont(String name, int style, int size) throws FontNotAvailableException,
    FontFormatException,
    IOException
	{	
		// A size of zero passes this check and reaches the Font constructor.
		if ( size < 0) {
			throw new FontNotAvailableException();
		}		
		
		return new Font (name, style,size);
	}
}
