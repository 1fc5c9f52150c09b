/*
 * Resource status event holding only its source; its getSource override returns the superclass
 * value unchanged.
 */
package org.havi.ui.event;

import org.davic.resources.ResourceStatusEvent;

public class HScreenDeviceReleasedEvent
  extends ResourceStatusEvent
{
  private static final long serialVersionUID = 1L;

  public HScreenDeviceReleasedEvent(Object source)
  {
    super(source);
  }

  public Object getSource()
  {
    return super.getSource();
  }
}
