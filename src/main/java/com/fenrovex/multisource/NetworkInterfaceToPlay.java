package com.fenrovex.multisource;

import org.davic.net.tuning.NetworkInterface;

/*
 * Holds the network interface to play the media on and whether tuning is needed.
 *
 */
public class NetworkInterfaceToPlay {
  private NetworkInterface ni;
  private boolean tuningNeeded = true;
  
  /** Default constructor
   **/
  public NetworkInterfaceToPlay() {
    ni = null;
    tuningNeeded = true;
  }
  /** To get the Network Interface
   **/
  public NetworkInterface getNI() {
    return ni;
  }
  /** To set the Network Interface
   **/
  public void setNI(NetworkInterface ni) {
    this.ni = ni;
  }
  /** Is tuning needed */
  public boolean isTuningNeeded() {
    return tuningNeeded;
  }
  /** set tuning needed
   */
  public void setTuningNeeded(boolean tuning) {
    tuningNeeded = tuning;
  }
}
