// Stand-in for the ad service's glue (middleware.papi.adsonui.glue), written from the tree's callers.
package middleware.papi.adsonui.glue;

/**
 * The glue between the middleware and the ad service. The stand-in connects nowhere: it only
 * records the settings it is given.
 */
public class AdsOnUIGlue {

    /** Path of the ad service's configuration file, null until it is set. */
    private static String configLocation;

    /**
     * Records where the ad service's configuration file is.
     *
     * @param path path of the configuration file
     */
    public static synchronized void setConfigLocation(String path) {
        configLocation = path;
        System.out.println("AdsOnUIGlue: config location " + configLocation);
    }
}
