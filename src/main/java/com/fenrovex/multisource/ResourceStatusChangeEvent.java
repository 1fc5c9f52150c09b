package com.fenrovex.multisource;

/*
 *
 * These events are dispatched by the entities using/releasing resources
 *
 */
public interface ResourceStatusChangeEvent{
  /*
   * status shows connected or disconnected status
   */
  int CONNECTED=0;// Connect/Reserve/Allocate Event
  int DISCONNECTED =1;//disconnect/deallocate/release Event
  int getInputSourceType();
  int getResourceId();
  int getInputSourceId();
  int getStatus();
  int status=DISCONNECTED;
};
