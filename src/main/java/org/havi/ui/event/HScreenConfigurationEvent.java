/*
 * Event object carrying only its source, signalling a screen configuration change.
 */
package org.havi.ui.event;

import java.util.EventObject;

public class HScreenConfigurationEvent
  extends EventObject
{
  private static final long serialVersionUID = 1L;

  public HScreenConfigurationEvent(Object source)
  {
    super(source);
  }
}
