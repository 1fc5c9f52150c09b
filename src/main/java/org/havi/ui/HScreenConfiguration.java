/*
 * Describes a screen configuration whose properties are read from the template it was built with:
 * pixel resolution, pixel aspect ratio, screen area, and whether flicker filtering or interlacing
 * is marked required. convertTo scales a point between two configurations' pixel resolutions.
 * getOffset turns the gap between two screen-area origins into pixels of this configuration.
 */
package org.havi.ui;

import java.awt.Dimension;
import java.awt.Point;

public abstract class HScreenConfiguration
{

  protected HScreenDevice device = null;

  protected HScreenConfigTemplate template = null;

  /**
   * The template must be non-null, since every getter dereferences it.
   */
  HScreenConfiguration(HScreenDevice hdevice, HScreenConfigTemplate htemplate)
  {
    this.device = hdevice;
    this.template = htemplate;
  }

  public final Point convertTo(HScreenConfiguration toHScreenConfiguration,
          Point point)
  {
    Point toPt = null;
    Dimension toPR = toHScreenConfiguration.getPixelResolution();
    Dimension fromPR = this.getPixelResolution();
    // A missing resolution, or a zero source width or height, yields null rather than dividing by
    // zero.
    if (null == toPR || null == fromPR || fromPR.width == 0
            || fromPR.height == 0)
    {
      return toPt;
    }
    toPt = new Point();
    // Integer division truncates: (100,50) from 720x576 to 1920x1080 gives x = 192000/720 = 266
    // and y = 54000/576 = 93.
    toPt.x = (point.x * toPR.width) / fromPR.width;
    toPt.y = (point.y * toPR.height) / fromPR.height;
    return toPt;
  }

  public final boolean getFlickerFilter()
  {
    boolean y = false;
    // Only REQUIRED counts as true; any other priority yields false.
    if (HScreenConfigTemplate.REQUIRED == this.template
            .getPreferencePriority(HScreenConfigTemplate.FLICKER_FILTERING))
    {
      y = true;
    }
    return y;
  }

  public final boolean getInterlaced()
  {
    boolean y = false;
    if (HScreenConfigTemplate.REQUIRED == this.template
            .getPreferencePriority(HScreenConfigTemplate.INTERLACED_DISPLAY))
    {
      y = true;
    }
    return y;
  }

  public final Dimension getPixelAspectRatio()
  {
    return (Dimension) this.template
            .getPreferenceObject(HScreenConfigTemplate.PIXEL_ASPECT_RATIO);
  }

  public final Dimension getPixelResolution()
  {
    return (Dimension) this.template
            .getPreferenceObject(HScreenConfigTemplate.PIXEL_RESOLUTION);
  }

  public final HScreenRectangle getScreenArea()
  {
    return (HScreenRectangle) this.template
            .getPreferenceObject(HScreenConfigTemplate.SCREEN_RECTANGLE);
  }

  public final Dimension getOffset(HScreenConfiguration config)
  {
    Dimension offset = new Dimension(0, 0);
    HScreenRectangle fromArea = config.getScreenArea();
    HScreenRectangle toArea = this.getScreenArea();
    Dimension toPR = this.getPixelResolution();
    // A missing area or resolution, or a zero-sized area here, leaves the offset at (0,0).
    if (null != fromArea && null != toArea && null != toPR
            && toArea.width != 0 && toArea.height != 0)
    {
      // With fromArea.x 1, toArea.x 0, toArea.width 2 and a resolution width of 720, the width
      // offset is 1*720/2 = 360.
      offset.width = (int) ((fromArea.x - toArea.x) * toPR.width / toArea.width);
      offset.height = (int) ((fromArea.y - toArea.y) * toPR.height
              / toArea.height);
    }
    return offset;
  }

}
