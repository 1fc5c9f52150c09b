/*
 * Keeps one flag, stopped, which starts true; play and loop clear it and stop sets it again.
 */
package org.havi.ui;

import java.io.IOException;
import java.net.URL;

public class HSound
{
  boolean stopped = true;
  
  public void load(String url) throws IOException, SecurityException   
  {
  }
  
  public void load(URL url) throws IOException, SecurityException
  {
  }
  
  public void set(byte[] soundBits)
  {
  }
  
  
  public void play()
  {
    stopped = false;
  }
  
  public void stop()
  {
    stopped = true;
  }
  
  public void loop()
  {
    stopped = false;
  }

  public void dispose()
  {
  }

}
