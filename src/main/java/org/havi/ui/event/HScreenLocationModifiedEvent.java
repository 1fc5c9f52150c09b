/*
 * Event holding only its source; getSource overrides the inherited method but returns the
 * superclass value unchanged.
 */
package org.havi.ui.event;

import java.util.EventObject;

public class HScreenLocationModifiedEvent
  extends EventObject
{
  private static final long serialVersionUID = 1L;

  public HScreenLocationModifiedEvent(Object source)
  {
    super(source);
  }

  public Object getSource()
  {
    return super.getSource();
  }
}
