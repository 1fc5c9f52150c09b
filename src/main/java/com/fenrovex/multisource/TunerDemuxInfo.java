package com.fenrovex.multisource;

public class TunerDemuxInfo implements InputSourceDemuxInfo {
  /*
   *To implement the InputSourceDemuxInfo to be used in the connect
   */
  public int demuxId = -1;
  public int tunerId = -1;
  public int deliverySystemType = 3;
}
