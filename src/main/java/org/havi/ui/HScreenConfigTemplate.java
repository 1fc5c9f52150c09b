/*
 * Holds a set of screen-configuration preferences, each with a priority from REQUIRED to
 * REQUIRED_NOT, for the device and screen matching code to read. Preference names 1 to 9 index two
 * parallel arrays at name minus one: every name has a priority, which starts as DONT_CARE, while
 * only names 6 to 9 can also carry an object. The object form of setPreference checks the object's
 * type for the chosen preference before storing anything, and the getters validate the name before
 * reading.
 */
package org.havi.ui;

import java.awt.Dimension;

public abstract class HScreenConfigTemplate implements Cloneable
{
  public static final int REQUIRED = 1;

  public static final int PREFERRED = 2;

  public static final int DONT_CARE = 3;

  public static final int PREFERRED_NOT = 4;

  public static final int REQUIRED_NOT = 5;

  /**
   * Priority constants run from 1 to 5, so these bounds give the valid range for every
   * setPreference call.
   */
  private static final int PRIORITY_LOWEST = REQUIRED;

  private static final int PRIORITY_HIGHEST = REQUIRED_NOT;

  public static final int ZERO_BACKGROUND_IMPACT = 1;

  public static final int ZERO_GRAPHICS_IMPACT = 2;

  public static final int ZERO_VIDEO_IMPACT = 3;

  public static final int INTERLACED_DISPLAY = 4;

  public static final int FLICKER_FILTERING = 5;

  public static final int VIDEO_GRAPHICS_PIXEL_ALIGNED = 6;

  public static final int PIXEL_ASPECT_RATIO = 7;

  public static final int PIXEL_RESOLUTION = 8;

  public static final int SCREEN_RECTANGLE = 9;

  private static final int PREFERRENCE_HIGHEST = 10;

  private static final int PREFERRENCE_LOWEST = ZERO_BACKGROUND_IMPACT;

  /**
   * Slot k holds the priority of preference k + 1; all nine start at DONT_CARE, so a fresh
   * template constrains nothing.
   */
  int priorities[] =
  { DONT_CARE, DONT_CARE, DONT_CARE, DONT_CARE, DONT_CARE, DONT_CARE,
          DONT_CARE, DONT_CARE, DONT_CARE };

  Object prefObjects[] = null;

  public HScreenConfigTemplate()
  {
    // Nine object slots, one per preference name, at the same indices as priorities; they stay
    // null until set through the object form of setPreference.
    prefObjects = new Object[SCREEN_RECTANGLE];
  }

  public void setPreference(int preferenceName, int priority)
  {
    if ((PREFERRED != preferenceName) && (REQUIRED != preferenceName)
            && (DONT_CARE != preferenceName)
            && (PREFERRED_NOT != preferenceName)
            && (REQUIRED_NOT != preferenceName))
    {
      throw new IllegalArgumentException("Invalid Preference");
    }

    if ((priority < PRIORITY_LOWEST) || (priority > PRIORITY_HIGHEST))
    {
      throw new IllegalArgumentException("Invalid Priority");
    }

    // Stores at preferenceName - 1; e.g. INTERLACED_DISPLAY (4) goes in slot 3.
    priorities[preferenceName - PREFERRENCE_LOWEST] = priority;
  }

  public void setPreference(int preferenceName, Object preferenceObject,
          int priority)
  {
    boolean isValid = false;

    // Only preferences 6 to 9 carry objects; any other name throws before the priority is looked
    // at.
    if ((VIDEO_GRAPHICS_PIXEL_ALIGNED != preferenceName)
            && (PIXEL_ASPECT_RATIO != preferenceName)
            && (PIXEL_RESOLUTION != preferenceName)
            && (SCREEN_RECTANGLE != preferenceName))
    {
      throw new IllegalArgumentException("Invalid Preference");
    }

    if ((priority < PRIORITY_LOWEST) || (priority > PRIORITY_HIGHEST))
    {
      throw new IllegalArgumentException("Invalid Priority");
    }

    switch (preferenceName)
    {
      case VIDEO_GRAPHICS_PIXEL_ALIGNED:
        if ((preferenceObject instanceof HVideoConfiguration)
                || (preferenceObject instanceof HGraphicsConfiguration))
        {
          isValid = true;
        }
        break;

      case PIXEL_ASPECT_RATIO:
        if (preferenceObject instanceof Dimension)
        {
          isValid = true;
        }
        break;

      case PIXEL_RESOLUTION:
        if (preferenceObject instanceof Dimension)
        {
          isValid = true;
        }
        break;

      case SCREEN_RECTANGLE:
        if (preferenceObject instanceof HScreenRectangle)
        {
          isValid = true;
        }
        break;
    }

    // An object of the wrong type, including null, is ignored without an error, leaving both the
    // old priority and the old object in place.
    if (isValid)
    {
      priorities[preferenceName - PREFERRENCE_LOWEST] = priority;
      prefObjects[preferenceName - PREFERRENCE_LOWEST] = preferenceObject;
    }
  }

  public Object getPreferenceObject(int preferenceName)
  {
    if ((VIDEO_GRAPHICS_PIXEL_ALIGNED != preferenceName)
            && (PIXEL_ASPECT_RATIO != preferenceName)
            && (PIXEL_RESOLUTION != preferenceName)
            && (SCREEN_RECTANGLE != preferenceName))
    {
      throw new IllegalArgumentException("Invalid Preference");
    }
    // Returns null for a preference whose object was never set.
    return prefObjects[preferenceName - PREFERRENCE_LOWEST];
  }

  public int getPreferencePriority(int preferenceName)
  {
    // Accepts names 1 to 9; 10 and above, or 0 and below, throw. For SCREEN_RECTANGLE (9) the
    // priority comes from slot 8.
    if ((preferenceName < PREFERRENCE_LOWEST)
            || (preferenceName >= PREFERRENCE_HIGHEST))
    {
      throw new IllegalArgumentException("Invalid Preference");
    }
    return priorities[preferenceName - PREFERRENCE_LOWEST];
  }

  /**
   * Writes one line per preference with its priority number and stored object; FLICKER_FILTERING
   * is printed before INTERLACED_DISPLAY, not in numeric order.
   */
  public String toString()
  {
    StringBuffer buf;
    buf = new StringBuffer();

    buf.append("\nZERO_BACKGROUND_IMPACT  :"
            + priorities[ZERO_BACKGROUND_IMPACT - PREFERRENCE_LOWEST] + " : "
            + prefObjects[ZERO_BACKGROUND_IMPACT - PREFERRENCE_LOWEST]);

    buf.append("\nZERO_GRAPHICS_IMPACT  :"
            + priorities[ZERO_GRAPHICS_IMPACT - PREFERRENCE_LOWEST] + " : "
            + prefObjects[ZERO_GRAPHICS_IMPACT - PREFERRENCE_LOWEST]);

    buf.append("\nZERO_VIDEO_IMPACT  :"
            + priorities[ZERO_VIDEO_IMPACT - PREFERRENCE_LOWEST] + " : "
            + prefObjects[ZERO_VIDEO_IMPACT - PREFERRENCE_LOWEST]);

    buf.append("\nVIDEO_GRAPHICS_PIXEL_ALIGNED  :"
            + priorities[VIDEO_GRAPHICS_PIXEL_ALIGNED - PREFERRENCE_LOWEST]
            + " : "
            + prefObjects[VIDEO_GRAPHICS_PIXEL_ALIGNED - PREFERRENCE_LOWEST]);

    buf.append("\nFLICKER_FILTERING :"
            + priorities[FLICKER_FILTERING - PREFERRENCE_LOWEST] + " : "
            + prefObjects[FLICKER_FILTERING - PREFERRENCE_LOWEST]);

    buf.append("\nINTERLACED_DISPLAY :"
            + priorities[INTERLACED_DISPLAY - PREFERRENCE_LOWEST] + " : "
            + prefObjects[INTERLACED_DISPLAY - PREFERRENCE_LOWEST]);

    buf.append("\nPIXEL_ASPECT_RATIO :"
            + priorities[PIXEL_ASPECT_RATIO - PREFERRENCE_LOWEST] + " : "
            + prefObjects[PIXEL_ASPECT_RATIO - PREFERRENCE_LOWEST]);

    buf.append("\nPIXEL_RESOLUTION :"
            + priorities[PIXEL_RESOLUTION - PREFERRENCE_LOWEST] + " : "
            + prefObjects[PIXEL_RESOLUTION - PREFERRENCE_LOWEST]);

    buf.append("\nSCREEN_RECTANGLE :"
            + priorities[SCREEN_RECTANGLE - PREFERRENCE_LOWEST] + " : "
            + prefObjects[SCREEN_RECTANGLE - PREFERRENCE_LOWEST]);

    return (buf.toString());
  }
}
