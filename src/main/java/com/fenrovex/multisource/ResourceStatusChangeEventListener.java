package com.fenrovex.multisource;

/*
 *
 *Listener for resource status change events
 */

public interface ResourceStatusChangeEventListener {
  void notifyResourceStatusChangeEvent(ResourceStatusChangeEvent resourceStatusChangeEvent);
};
