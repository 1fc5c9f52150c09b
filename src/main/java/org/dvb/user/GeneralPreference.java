/*
 * A preference whose constructor accepts only names in the manager's supported list and throws
 * IllegalArgumentException otherwise. The superclass stores the name before the check runs.
 */
package org.dvb.user;

public final class GeneralPreference extends Preference 
{

    public GeneralPreference(final String name) 
            throws IllegalArgumentException 
        { 
        super(name);
        if (!UserPreferenceManager.isValidPrefName(name)) 
        {
            throw new IllegalArgumentException(name + 
                        " the preference's name is not supported");
        }
    }

}
