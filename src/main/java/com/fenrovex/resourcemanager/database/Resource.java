package com.fenrovex.resourcemanager.database;

/**
 * Defines the resource that needs to be protected.
 *
 * Any device/resource that needs to be associated with a particular
 * component like DVB stream or MPEG stream which is owned by
 * a DVB component or MPEG component respectively would
 * have to extend this class to avoid two clients
 * from the same resource requesting the same resource
 * of these resources.
 *
 */

public interface Resource {
}
