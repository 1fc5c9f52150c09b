/*
 * Builds the platform's screens once, at class load, and gives each screen its background, video
 * and graphics devices with a default configuration already applied. The static initializer asks
 * PlatformInterface for native screens and wraps each one, and each constructor then wraps that
 * screen's planes as devices. The three getBestConfiguration overloads score a caller's templates
 * against every device of one type through DeviceUtil and keep the highest score.
 * getCoherentScreenConfigurations hands out devices greedily so that no device is used twice, and
 * setCoherentScreenConfigurations applies a set of configurations device by device. Both coherent
 * methods first check the templates with areTemplatesCoherent.
 */
package org.havi.ui;

import com.fenrovex.eejni.common.nativeclasses.LMPlane;
import com.fenrovex.eejni.common.nativeclasses.LMScreen;
import com.fenrovex.havi.util.DeviceUtil;
import com.fenrovex.havi.util.HVirtualKeyboard;
import com.fenrovex.havi.util.PlatformInterface;
import com.fenrovex.havi.util.VideoPlane;

import java.awt.Color;
import java.util.ArrayList;

public class HScreen
{
  /**
   * Native screen this object wraps; the device queries and all default-device index lookups are
   * made against it.
   */
  LMScreen lmScreen;

  /**
   * Device arrays are filled once by the constructor and never replaced, so the getters hand out
   * these same arrays.
   */
  HBackgroundDevice[] hBackgroundDevices = null;

  HVideoDevice[] hVideoDevices = null;

  HGraphicsDevice[] hGraphicsDevices = null;

  /**
   * One entry per native screen, in the order the platform reports them; the default-screen index
   * from PlatformInterface points into this array.
   */
  static HScreen[] hScreens = null;

  /**
   * Runs once, when the class is first used, so every HScreen exists before any static getter can
   * return it.
   */
  static
  {
    LMScreen[] plmScreens = null;

    plmScreens = PlatformInterface.getHScreens();

    hScreens = new HScreen[plmScreens.length];

    for (int k = 0; k < plmScreens.length; k++)
    {
      // Names follow the array index, e.g. the third native screen becomes "Screen2"; device names
      // are built on top of this prefix.
      hScreens[k] = new HScreen(plmScreens[k], "Screen" + k);
    }

    // Initialize HVirtualKeyboard
    HVirtualKeyboard.getInstance();
  }

  /**
   * Private, so screens are only made by the static initializer. Each device type is handled the
   * same way: wrap each native plane, fetch the platform's default template for it, ask the device
   * for its best configuration and apply it. An exception while applying is printed and swallowed,
   * so one failing device does not stop the rest of the screen from being built.
   */
  private HScreen(LMScreen screen, String screenName)
  {
    this.lmScreen = screen;

    /*----------- BACKGROUND DEVICES -------------*/

    LMPlane[] lmPlanes;

    lmPlanes = PlatformInterface.getBackgroundDevices(this.lmScreen);

    hBackgroundDevices = new HBackgroundDevice[lmPlanes.length];

    for (int j = 0; j < lmPlanes.length; j++)
    {
      // Device names extend the screen name, e.g. "Screen0:Background1" for the second background
      // plane of the first screen.
      hBackgroundDevices[j] = new HBackgroundDevice(lmPlanes[j], this, screenName
              + ":Background" + j);

      HBackgroundConfigTemplate backConfigTemplate;

      backConfigTemplate = PlatformInterface.getDefaultBackgroundTemplate(
              this.lmScreen, lmPlanes[j]);

      HBackgroundConfiguration backConfig = hBackgroundDevices[j]
              .getBestConfiguration(backConfigTemplate);

      try
      {
        hBackgroundDevices[j].setBackgroundConfiguration(backConfig);

        // The colour is set after the configuration is applied, so every background starts black.
        backConfig.setColor(Color.black);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    /*--------------------------------------------------------------------*/

    /*---------- VIDEO DEVICES ----------*/

    lmPlanes = PlatformInterface.getVideoDevices(this.lmScreen);

    // The array is typed HVideoDevice but filled with VideoPlane objects; the cast at the
    // sourceSet check below relies on that.
    hVideoDevices = new VideoPlane[lmPlanes.length];

    for (int j = 0; j < lmPlanes.length; j++)
    {
      hVideoDevices[j] = new VideoPlane(lmPlanes[j], this, screenName
              + ":Video" + j, this.lmScreen);

      HVideoConfigTemplate videoTemplate;

      videoTemplate = PlatformInterface.getDefaultVideoTemplate(this.lmScreen,
              lmPlanes[j]);

      HVideoConfiguration videoConfig = hVideoDevices[j]
              .getBestConfiguration(videoTemplate);

      try
      {
        // A video configuration is applied only when the VideoPlane reports sourceSet; otherwise
        // the plane is left without one.
        if (((VideoPlane) hVideoDevices[j]).sourceSet)
        {
          hVideoDevices[j].setVideoConfiguration(videoConfig);
        }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    /*--------------------------------------------------------------------*/

    /*----------- GRAPHICS DEVICES -----------*/

    lmPlanes = PlatformInterface.getGraphicsDevices(this.lmScreen);

    hGraphicsDevices = new HGraphicsDevice[lmPlanes.length];

    for (int j = 0; j < lmPlanes.length; j++)
    {
      hGraphicsDevices[j] = new HGraphicsDevice(lmPlanes[j], this, screenName
              + ":Graphics" + j);

      HGraphicsConfigTemplate graphicsTemplate;

      graphicsTemplate = PlatformInterface.getDefaultGraphicsTemplate(
              this.lmScreen, lmPlanes[j]);

      HGraphicsConfiguration graphicsConfig = hGraphicsDevices[j]
              .getBestConfiguration(graphicsTemplate);

      try
      {
        hGraphicsDevices[j].setGraphicsConfiguration(graphicsConfig);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    /*--------------------------------------------------------------------*/
  }

  public static HScreen[] getHScreens()
  {
    return hScreens;
  }

  public static HScreen getDefaultHScreen()
  {
    // The index comes from the platform and is used without a range check, so it must be within
    // the number of screens.
    return hScreens[PlatformInterface.getDefaultLMScreenIndex()];
  }

  public HVideoDevice[] getHVideoDevices()
  {
    return hVideoDevices;
  }

  /**
   * Returns null when the platform reports -1 for this screen; any other index is used directly on
   * hVideoDevices. The graphics and background versions below work the same way.
   */
  public HVideoDevice getDefaultHVideoDevice()
  {
    int deviceIndex;

    HVideoDevice device = null;

    deviceIndex = PlatformInterface
            .getDefaultVideoDeviceIndex(this.lmScreen);

    if (deviceIndex != -1)
    {
      device = hVideoDevices[deviceIndex];
    }

    return device;
  }

  public HGraphicsDevice[] getHGraphicsDevices()
  {
    return hGraphicsDevices;
  }

  public HGraphicsDevice getDefaultHGraphicsDevice()
  {
    int deviceIndex;

    HGraphicsDevice device = null;

    deviceIndex = PlatformInterface.getDefaultGraphicsDeviceIndex(this.lmScreen);

    if (deviceIndex != -1)
    {
      device = hGraphicsDevices[deviceIndex];
    }

    return device;
  }

  public HBackgroundDevice[] getHBackgroundDevices()
  {
    return hBackgroundDevices;
  }

  public HBackgroundDevice getDefaultHBackgroundDevice()
  {
    int deviceIndex;

    HBackgroundDevice device = null;

    deviceIndex = PlatformInterface
            .getDefaultBackgroundDeviceIndex(this.lmScreen);

    if (deviceIndex != -1)
    {
      device = hBackgroundDevices[deviceIndex];
    }

    return device;
  }

  /**
   * Tries every caller template against every video device and keeps the single highest score.
   * Because the comparison is strict, a tie keeps the earlier pair: with device 0 scoring 3 and 5
   * for templates 0 and 1, and device 1 scoring 5 and 2, device 0 with template 1 wins. Since
   * bestScore starts at -1, a score of -1 or less is never picked, and the result is null when
   * nothing beats it, when there are no video devices, or when the array is empty.
   */
  public HVideoConfiguration getBestConfiguration(
          HVideoConfigTemplate[] videoConfTemplate)
  {
    int bestScore = -1;
    int bestTemplateIndex = -1;
    int score;
    HVideoDevice device = null;
    HVideoConfigTemplate[] cTemplates;
    HVideoConfiguration hvc = null;
    HVideoConfigTemplate currentConfigTemplate;

    if (null == videoConfTemplate)
    {
      return null;
    }

    /*------------- For each VideoDevice, call calcVideoTemplateScore ------------*/

    for (int i = 0; i < hVideoDevices.length; i++)
    {
      // The device's own templates and its current template are both passed to DeviceUtil, so the
      // score depends on the device's present state as well as on what it supports.
      cTemplates = (HVideoConfigTemplate[]) hVideoDevices[i].hScreenConfigTemplates;

      /*-------------For each HVideoConfigTemplate ----------*/

      for (int j = 0; j < videoConfTemplate.length; j++)
      {
        currentConfigTemplate = ((HVideoConfigTemplate) hVideoDevices[i].currentConfigTemplate);
        score = DeviceUtil.calcVideoTemplateScore(videoConfTemplate[j],
                cTemplates, currentConfigTemplate, hVideoDevices[i]);
        /*-------------Update BestTemplate ----------*/

        if (bestScore < score)
        {
          bestScore = score;
          bestTemplateIndex = j;
          device = hVideoDevices[i];
        }
      }
    }

    if (bestTemplateIndex != -1)
    {
      // The final configuration comes from the winning device for the winning template, not from
      // the scoring step.
      hvc = device.getBestConfiguration(videoConfTemplate[bestTemplateIndex]);
    }

    return hvc;
  }

  /**
   * Same search as the video overload, over graphics devices: strict comparison, so ties keep the
   * earlier device, then the earlier template; null when no score exceeds -1.
   */
  public HGraphicsConfiguration getBestConfiguration(
          HGraphicsConfigTemplate[] graphicsConfTemplates)
  {
    int bestScore = -1;
    int bestTemplateIndex = -1;
    int score;
    HGraphicsDevice device = null;
    HGraphicsConfigTemplate[] cTemplates;
    HGraphicsConfiguration hgc = null;
    HGraphicsConfigTemplate currentConfigTemplate;

    if (null == graphicsConfTemplates)
    {
      return null;
    }

    /*------------- For each GraphicsDevice, call calcGraphicsTemplateScore ------------*/

    for (int i = 0; i < hGraphicsDevices.length; i++)
    {
      cTemplates = (HGraphicsConfigTemplate[]) hGraphicsDevices[i].hScreenConfigTemplates;

      /*-------------For each HGraphicsConfigTemplate ----------*/

      for (int j = 0; j < graphicsConfTemplates.length; j++)
      {
        currentConfigTemplate = ((HGraphicsConfigTemplate) hGraphicsDevices[i].currentConfigTemplate);
        score = DeviceUtil.calcGraphicsTemplateScore(
                graphicsConfTemplates[j], cTemplates, currentConfigTemplate,
                hGraphicsDevices[i]);

        /*-------------Update BestTemplate ----------*/

        if (bestScore < score)
        {
          bestScore = score;
          bestTemplateIndex = j;
          device = hGraphicsDevices[i];
        }
      }
    }

    if (bestTemplateIndex != -1)
    {
      hgc = device
              .getBestConfiguration(graphicsConfTemplates[bestTemplateIndex]);
    }

    return hgc;
  }

  /**
   * Same search as the video overload, over background devices, with the same tie and null rules.
   */
  public HBackgroundConfiguration getBestConfiguration(
          HBackgroundConfigTemplate[] backTemplates)
  {
    int bestScore = -1;
    int bestTemplateIndex = -1;
    int score;
    HBackgroundDevice device = null;
    HBackgroundConfigTemplate[] cTemplates;
    HBackgroundConfiguration hbc = null;
    HBackgroundConfigTemplate currentConfigTemplate;

    if (null == backTemplates)
    {
      return null;
    }

    /*------------- For each BackgroundDevice, call calcBackgroundTemplateScore ------------*/

    for (int i = 0; i < hBackgroundDevices.length; i++)
    {
      cTemplates = (HBackgroundConfigTemplate[]) hBackgroundDevices[i].hScreenConfigTemplates;

      /*-------------For each HBackgroundConfigTemplate ----------*/

      for (int j = 0; j < backTemplates.length; j++)
      {
        currentConfigTemplate = ((HBackgroundConfigTemplate) hBackgroundDevices[i].currentConfigTemplate);

        score = DeviceUtil
                .calcBackgroundTemplateScore(backTemplates[j], cTemplates,
                        currentConfigTemplate, hBackgroundDevices[i]);

        /*-------------Update BestTemplate ----------*/

        if (bestScore < score)
        {
          bestScore = score;
          bestTemplateIndex = j;
          device = hBackgroundDevices[i];
        }
      }
    }

    if (bestTemplateIndex != -1)
    {
      hbc = device.getBestConfiguration(backTemplates[bestTemplateIndex]);
    }

    return hbc;

  }

  /**
   * Returns one configuration per template, at the same index, or null for the whole call when the
   * templates fail areTemplatesCoherent. Devices are taken from per-type lists, and a device
   * chosen for one template is removed, so a later template of the same type can only get a device
   * still left. Templates are therefore served in array order. With two graphics devices and
   * templates G1 and G2, G1 takes whichever device scores higher for it and G2 gets the other.
   */
  public HScreenConfiguration[] getCoherentScreenConfigurations(
          HScreenConfigTemplate[] hScreenConfigTemplates)
  {
    if (null == hScreenConfigTemplates)
    {
      return null;
    }
    // A null array gives null, but an empty array is treated as a caller error and throws.
    if (hScreenConfigTemplates.length == 0)
    {
      throw new IllegalArgumentException(
              "Zero length array passed as argument");
    }

    if (false == areTemplatesCoherent(hScreenConfigTemplates))
    {
      return null;
    }

    // Working copies of the device arrays; removing a claimed device here leaves the screen's own
    // arrays untouched.
    ArrayList backDevs = new ArrayList();

    for (int i = 0; i < hBackgroundDevices.length; i++)
    {
      backDevs.add(hBackgroundDevices[i]);
    }

    ArrayList videoDevs = new ArrayList();

    for (int i = 0; i < hVideoDevices.length; i++)
    {
      videoDevs.add(hVideoDevices[i]);
    }

    ArrayList graphicsDevs = new ArrayList();

    for (int i = 0; i < hGraphicsDevices.length; i++)
    {
      graphicsDevs.add(hGraphicsDevices[i]);
    }

    HScreenConfiguration[] result = new HScreenConfiguration[hScreenConfigTemplates.length];

    /*----------------------- Greedy Best ---------------------------*/

    for (int i = 0; i < hScreenConfigTemplates.length; i++)
    {
      HScreenConfiguration bestConfig = null;
      int bestScore = -1;
      int bestIndex = -1;

      // A template of none of the three types matches no branch, so its slot in result stays null.
      if (hScreenConfigTemplates[i] instanceof HBackgroundConfigTemplate)
      {
        boolean noDeviceOfSuchType = true;

        /*------------- For each BackgroundDevice, call calcBackgroundTemplateScore ------------*/

        for (int j = 0; j < backDevs.size(); j++)
        {
          HBackgroundConfiguration config;
          HBackgroundDevice device;
          HBackgroundConfigTemplate template;
          HBackgroundConfigTemplate currentConfigTemplate;

          config = (HBackgroundConfiguration) ((HBackgroundDevice) backDevs
                  .get(j))
                  .getBestConfiguration((HBackgroundConfigTemplate) hScreenConfigTemplates[i]);

          // A device that offers no configuration for this template is skipped; only devices that
          // return one count toward noDeviceOfSuchType and the score.
          if (config != null)
          {
            noDeviceOfSuchType = false;
            device = config.getDevice();
            template = (HBackgroundConfigTemplate) hScreenConfigTemplates[i];

            currentConfigTemplate = (HBackgroundConfigTemplate) device.currentConfigTemplate;

            int score = DeviceUtil.calcBackgroundTemplateScore(template, config
                    .getConfigTemplate(), currentConfigTemplate, device);

            /*-------------Update bestConfig ----------*/

            if (score > bestScore)
            {
              bestScore = score;
              bestIndex = j;
              bestConfig = config;
            }
          }
        }

        // If no remaining background device can serve this template, the whole answer is null
        // rather than a partial array, and the loop stops.
        if (noDeviceOfSuchType)
        {
          result = null;
          break;
        }
        else
        {
          result[i] = bestConfig;
          // bestIndex stays -1 when every offered configuration scored -1 or less; then result[i]
          // is null and no device is claimed.
          if (bestIndex != -1)
          {
            backDevs.remove(bestIndex);
          }
        }
      }
      else if (hScreenConfigTemplates[i] instanceof HVideoConfigTemplate)
      {
        boolean noDeviceOfSuchType = true;

        /*------------- For each VideoDevice, call calcVideoTemplateScore ---------------*/

        for (int j = 0; j < videoDevs.size(); j++)
        {
          HVideoConfiguration config;
          HVideoDevice device;
          HVideoConfigTemplate template;
          HVideoConfigTemplate currentConfigTemplate;

          config = (HVideoConfiguration) ((HVideoDevice) videoDevs.get(j))
                  .getBestConfiguration((HVideoConfigTemplate) hScreenConfigTemplates[i]);

          if (config != null)
          {
            noDeviceOfSuchType = false;

            device = config.getDevice();
            template = (HVideoConfigTemplate) hScreenConfigTemplates[i];

            currentConfigTemplate = (HVideoConfigTemplate) device.currentConfigTemplate;

            int score = DeviceUtil.calcVideoTemplateScore(template, config
                    .getConfigTemplate(), currentConfigTemplate, device);
            /*-------------Update bestConfig ----------*/

            if (score > bestScore)
            {
              bestScore = score;
              bestIndex = j;
              bestConfig = config;
            }
          }
        }

        // Same rule as for backgrounds: no usable video device left means a null result for the
        // whole call.
        if (noDeviceOfSuchType)
        {
          result = null;
          break;
        }
        else
        {
          result[i] = bestConfig;
          if (bestIndex != -1)
          {
            videoDevs.remove(bestIndex);
          }
        }
      }
      else if (hScreenConfigTemplates[i] instanceof HGraphicsConfigTemplate)
      {
        boolean noDeviceOfSuchType = true;

        /*-------------For each GraphicsDevice, call calcGraphicsTemplateScore ----------*/

        for (int j = 0; j < graphicsDevs.size(); j++)
        {
          HGraphicsConfiguration config;
          HGraphicsDevice device;
          HGraphicsConfigTemplate template;
          HGraphicsConfigTemplate currentConfigTemplate;

          config = (HGraphicsConfiguration) ((HGraphicsDevice) graphicsDevs
                  .get(j))
                  .getBestConfiguration((HGraphicsConfigTemplate) hScreenConfigTemplates[i]);

          if (config != null)
          {
            noDeviceOfSuchType = false;
            device = config.getDevice();

            template = (HGraphicsConfigTemplate) hScreenConfigTemplates[i];

            currentConfigTemplate = (HGraphicsConfigTemplate) device.currentConfigTemplate;

            int score = DeviceUtil.calcGraphicsTemplateScore(template, config
                    .getConfigTemplate(), currentConfigTemplate, device);
            /*-------------Update bestConfig ----------*/

            if (score > bestScore)
            {
              bestScore = score;
              bestIndex = j;
              bestConfig = config;
            }
          }
        }

        // Same rule for graphics: no remaining device with a configuration ends the search with a
        // null result.
        if (noDeviceOfSuchType)
        {
          result = null;
          break;
        }
        else
        {
          result[i] = bestConfig;
          if (bestIndex != -1)
          {
            graphicsDevs.remove(bestIndex);
          }
        }
      }
    }

    backDevs.clear();
    videoDevs.clear();
    graphicsDevs.clear();

    return result;
  }

  /**
   * Returns false for a null array and throws for an empty one. The configurations are turned back
   * into templates so the same coherence check as getCoherentScreenConfigurations applies; an
   * incoherent set throws HConfigurationException before any device is touched.
   */
  public boolean setCoherentScreenConfigurations(
          HScreenConfiguration[] hScreenConfigurations) throws SecurityException,
          HPermissionDeniedException, HConfigurationException
  {
    if (null == hScreenConfigurations)
    {
      return false;
    }
    if (hScreenConfigurations.length == 0)
    {
      throw new IllegalArgumentException(
              "Zero length array passed as argument");
    }

    HScreenConfigTemplate[] templates;
    templates = new HScreenConfigTemplate[hScreenConfigurations.length];

    // An entry of none of the three types leaves a null template, which makes areTemplatesCoherent
    // fail and so raises the exception below.
    for (int i = 0; i < hScreenConfigurations.length; i++)
    {
      if (hScreenConfigurations[i] instanceof HBackgroundConfiguration)
      {
        templates[i] = ((HBackgroundConfiguration) hScreenConfigurations[i])
                .getConfigTemplate();
      }
      else if (hScreenConfigurations[i] instanceof HVideoConfiguration)
      {
        templates[i] = ((HVideoConfiguration) hScreenConfigurations[i])
                .getConfigTemplate();
      }
      else if (hScreenConfigurations[i] instanceof HGraphicsConfiguration)
      {
        templates[i] = ((HGraphicsConfiguration) hScreenConfigurations[i])
                .getConfigTemplate();
      }
    }

    if (false == areTemplatesCoherent(templates))
    {
      throw new HConfigurationException("Non-Coherent set of configurations");
    }

    boolean result = true;

    // Configurations are applied one at a time in array order; if a device refuses one, the method
    // returns false at once, and the devices already changed keep their new configuration.
    for (int i = 0; i < hScreenConfigurations.length; i++)
    {
      if (hScreenConfigurations[i] instanceof HBackgroundConfiguration)
      {
        if (false == ((HBackgroundConfiguration) hScreenConfigurations[i])
                .getDevice().setBackgroundConfiguration(
                        (HBackgroundConfiguration) hScreenConfigurations[i]))
        {
          return false;
        }
      }
      else if (hScreenConfigurations[i] instanceof HVideoConfiguration)
      {
        if (false == ((HVideoConfiguration) hScreenConfigurations[i])
                .getDevice().setVideoConfiguration(
                        (HVideoConfiguration) hScreenConfigurations[i]))
        {
          return false;
        }
      }
      else if (hScreenConfigurations[i] instanceof HGraphicsConfiguration)
      {
        if (false == ((HGraphicsConfiguration) hScreenConfigurations[i])
                .getDevice().setGraphicsConfiguration(
                        (HGraphicsConfiguration) hScreenConfigurations[i]))
        {
          return false;
        }
      }
    }

    return result;
  }

  /**
   * Checks only counts, not the templates' contents: a null entry fails, and no type may have more
   * templates than this screen has devices of that type. For example, two video templates on a
   * screen with one video device fail when the second one is counted.
   */
  private boolean areTemplatesCoherent(
          HScreenConfigTemplate[] hScreenConfigTemplates)
  {
    int backgroundConfigCount = 0;
    int videoConfigCount = 0;
    int graphicsConfigCount = 0;

    /*--------- Invalid argument - null in the array -----------*/
    for (int i = 0; i < hScreenConfigTemplates.length; i++)
    {
      if (null == hScreenConfigTemplates[i])
      {
        return false;
      }
    }

    /*---------- Check if number of templates of a type is less than number of platform devices -----------*/

    for (int i = 0; i < hScreenConfigTemplates.length; i++)
    {
      if (hScreenConfigTemplates[i] instanceof HBackgroundConfigTemplate)
      {
        backgroundConfigCount++;

        if (backgroundConfigCount > hBackgroundDevices.length)
        {
          return false;
        }
      }
      else if (hScreenConfigTemplates[i] instanceof HVideoConfigTemplate)
      {
        videoConfigCount++;

        if (videoConfigCount > hVideoDevices.length)
        {
          return false;
        }
      }
      else if (hScreenConfigTemplates[i] instanceof HGraphicsConfigTemplate)
      {
        graphicsConfigCount++;

        if (graphicsConfigCount > hGraphicsDevices.length)
        {
          return false;
        }
      }
    }

    /*---------- A background requiring preference 11 needs a video device not claimed by a video template -----------*/

    for (int i = 0; i < hScreenConfigTemplates.length; i++)
    {
      if (hScreenConfigTemplates[i] instanceof HBackgroundConfigTemplate)
      {
        if (hScreenConfigTemplates[i]
                .getPreferencePriority(11) == HScreenConfigTemplate.REQUIRED)
        {
          // videoConfigCount here is the full count from the previous loop, so this fails when
          // video templates would use up every video device.
          if (hVideoDevices.length == videoConfigCount)
          {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Unlike getDefaultHVideoDevice, this ignores the platform's default index and just takes the
   * first video plane, or null when there is none.
   */
  public HVideoDevice getFirstVideoDevice()
  {
    HVideoDevice device;

    if (null == hVideoDevices || hVideoDevices.length == 0)
    {
      device = null;
    }
    else
    {
      device = hVideoDevices[0];
    }
    return device;
  }
}
