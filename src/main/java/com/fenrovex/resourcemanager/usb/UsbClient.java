package com.fenrovex.resourcemanager.usb;

import org.davic.resources.ResourceClient;

/**
 * The Interface to be implemented by a Usb client
 *
 */
public interface UsbClient extends ResourceClient{
}
