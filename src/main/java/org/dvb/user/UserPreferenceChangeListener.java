/*
 * Callback that receives a change event naming the preference that was just written.
 */
package org.dvb.user;

public interface UserPreferenceChangeListener
{
    public void receiveUserPreferenceChangeEvent(UserPreferenceChangeEvent event);
}
