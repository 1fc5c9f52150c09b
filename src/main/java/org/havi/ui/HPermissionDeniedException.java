package org.havi.ui;

/**
 * Signals that permission for a requested operation was denied.
 *
 */
public class HPermissionDeniedException extends Exception
{
  public HPermissionDeniedException()
  {
    super();
  }
  /**
   * Construct a <code>HPermissionDeniedException</code> with the specified
   * detail message.
   *
   * @param s the detail message
   */
  public HPermissionDeniedException(String s)
  {
    super(s);
  }
}
