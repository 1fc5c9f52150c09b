/*
 * Change event whose source is the preference name string; getName casts that source back to
 * String.
 */
package org.dvb.user;

import java.util.EventObject;

public class UserPreferenceChangeEvent extends EventObject 
{
    private static final long serialVersionUID = 1L;

    public UserPreferenceChangeEvent(final String source) 
    {
        super(source);
    }

    public String getName() 
    {
        return (String) source;
    }
}
