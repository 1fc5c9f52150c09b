package com.sun.tv.media.util;

import java.util.Hashtable;

public 
class URLParser 
{

    /**
     * An array of file extensions and their corresponding MIME types.
     */
    private static final String sMime_strings[][] = {
	// First is mime type, second is file extension
	{ "video/mpeg", "mpeg" },
	{ "video/mpeg", "mpg" },
	{ "video/mpeg", "mpe" },
	{ "video/avchd", "mts" },
	{ "video/avchd", "m2ts" },
	{ "image/jpeg", "jpeg" },
	{ "image/jpeg", "jpg" },
	{ "image/jpeg", "jpe" }
    };

    /**
     * A static Hashtable instance for looking up file extensions to their mime types.
     */
    private static Hashtable mimeTypes = new Hashtable(sMime_strings.length);
    
    static 
    {
	// Initialize static data
	for (int i = 0; i < sMime_strings.length; i++)
	{
	    // Extension is the key; a repeated extension would keep the last MIME type.
	    mimeTypes.put(sMime_strings[i][1], sMime_strings[i][0]);
	}
    }

    /**
     * The URL that we are going to parse.
     */
    private final String url;
    
    /**
     * The MIME type associated with the URL.
     */
    private String mime;
    
    /**
     * Indicates whether the URL registered content protection type (DTCP)
     */
    private boolean isDTCP;

    /**
     * Creates a URLParser instance for finding metadata about a particular URL;
     * 
     * @param url The URL to be parsed.
     */
    public URLParser(String url) 
    {
	this.url = url;	
	parse();
    }

    // IMPLEMENTATION

    /**
     * Finds the file extension associated with the file.
     * 
     * @param url The URL string from which we'll extract the file extension.
     * @return The file extension, if found. null otherwise.
     */
    private String findExt(String url)
    {
	int i = url.lastIndexOf(".");
	
	String ext = null;
	
	if (i != -1)
	{        
	    if (i != url.length())
	    {
		// A trailing dot yields an empty extension, not null.
		ext = url.substring(i + 1);
	    }
	}
	
	return ext;
    }
    
    /**
     * Parses the source URL.
     * 
     */
    private void parse() 
    {
	int index = url.indexOf('?');
	// With no '?', index is -1, so the check runs from the start of the URL. The match is
	// case-sensitive and only succeeds when this parameter comes first after the '?'.
	isDTCP = url.regionMatches(index + 1, 
			"CONTENTPROTECTIONTYPE=DTCP1", 0,
			"CONTENTPROTECTIONTYPE=DTCP1".length());

	String ext;
	if (index != -1) {
		// The query string is cut off first, so "clip.mpg?a=b" yields "mpg".
		ext = findExt(url.substring(0, index));
	} else {
		ext = findExt(url);
	}
	if (ext != null) {
	    // Table keys are lowercase, so "JPG" still maps to "image/jpeg"; an unknown extension
	    // leaves mime null.
	    mime = (String)mimeTypes.get(ext.toLowerCase());
	}
    }
    
    /**
     * Indicates whether the URL registered content protection type DTCP.
     * 
     * @return true if the url registered content protection type DTCP, false 
     * otherwise.
     */
    public boolean isDTCP() {
	return isDTCP;
    }

    /**
     * Returns the MIME type for the parsed URL.
     * 
     * @return The MIME type for the parsed URL.
     */
    public String getMIME() {
	return mime;
    }
}
