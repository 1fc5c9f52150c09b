/*
 * Checked exception that the manager's write throws when a preference name is not in its supported
 * list.
 */
package org.dvb.user;

public class UnsupportedPreferenceException extends Exception 
{
    private static final long serialVersionUID = 1L;

    public UnsupportedPreferenceException() {
        super();
    }

    public UnsupportedPreferenceException(final String preferenceName) {
        super(preferenceName);
    }

}
