/*
 * Named permission with an optional actions string, built entirely on BasicPermission, which
 * matches by name and ignores actions.
 */
package org.dvb.user;

import java.security.BasicPermission;

public class UserPreferencePermission extends BasicPermission 
{
    private static final long serialVersionUID = 1L;

    

    public UserPreferencePermission(final String target) 
    {
        super(target);
    }

    public UserPreferencePermission(final String target, final String actions) 
    {
        super(target, actions);

    }

}
