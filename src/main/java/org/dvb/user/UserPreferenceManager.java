/*
 * Keeps user preferences in persistent storage under a fixed set of names and notifies registered
 * listeners when one is written. A single instance, created lazily by getInstance, owns the
 * storage handle, while the name list and the listener vector are static. read fills a Preference
 * from storage, optionally filtered by a Facility with the same name. write joins a Preference's
 * values into one NUL-separated string, stores it and, on success, queues a change event for
 * listeners. read ignores names outside the static list and write rejects them.
 */
package org.dvb.user;

import com.fenrovex.dvb.user.DVBUserEventDispatcher;
import com.fenrovex.eejni.common.nativeclasses.PersistentData;
import com.fenrovex.util.threadpool.ThreadPool;

import java.io.IOException;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

public class UserPreferenceManager
{

    /**
     * Storage handle taken in the constructor; every get and set on it in read and write runs
     * while holding this instance's monitor.
     */
    private PersistentData persistent;
    private boolean killed = false;

    /**
     * Single instance, created lazily; getInstance assigns it while holding the lock on
     * cachedClass.
     */
    private static UserPreferenceManager THE_INSTANCE;
    /**
     * Accepted preference names, filled once by the static initializer; read, write and
     * isValidPrefName test membership through contains, which uses equals.
     */
    private static Vector prefs = new Vector();
    /**
     * Listeners to notify after a successful write. It is static but created by the private
     * constructor, so it stays null until getInstance has run once.
     */
    public static Vector listenerObjects;
        
    /**
     * Status that setKeyValue must return for write to count the store as done; any other value
     * becomes an IOException.
     */
    private static final int SUCCESS = 0;
                
                
                /**
                 * Each constant string is the storage key for its preference. A constant counts as
                 * a supported name only if the static block below adds it to prefs.
                 */
                public static final String USER_COLOR       = "color";
                public static final String USER_BRIGHTNESS  = "brightness";
                public static final String USER_CONTRAST    = "contrast";
                public static final String USER_LAST_VIEWED_CHANNEL = "Last channel viewed";
                public static final String USER_LAST_VOLUME = "Last volume";
                public static final String USER_LANGUAGE   = "Language";
                public static final String USER_HELP        = "help";
                public static final String USER_TIME_ZONE   =  "Time zone";

                public static final String USER_SHARPNESS = "sharpness";
                public static final String USER_TINT = "tint";

                /* Digital Noise Reduction      */
                public static final String USER_DNR =  "Digital Noise Reduction";

                /* Aspect Ratio                 */
                public static final String USER_ASPECT_RATIO =  "Aspect Ratio";

                /* Preset Video                 */
                public static final String USER_PRESET_VIDEO =  "Preset Video";


                /* Preset Audio                 */
                public static final String USER_PRESET_AUDIO =    "Preset Audio";

                /* Equalizer                    */
                public static final String USER_EQUALIZER =  "Equalizer";

                /* Surround Sound               */
                public static final String USER_SURROUND_SOUND = "Surround Sound";

                /* Audio Language               */
                public static final String USER_AUDIO_LANG =      "Audio Language";

                /* Analog Audio Mode            */
                public static final String USER_ANALOG_AUDIO =    "Analog Audio Mode";

                /* Closed Captioning            */

                public static final String USER_CLSD_CAPS =    "Closed Caption" ;
                public static final String USER_CLSD_CAPS_SETS =    "Closed Caption Settings" ;

                /* Reminders                    */

                public static final String USER_REMINDERS =    "Reminders";

                /* Menu Transparency            */

                public static final String USER_MENU_TRANSPERANCY =    "Menu Transparency";

                /* Blue screen                  */

                public static final String USER_BLUE_SCREEN =    "Blue Screen";

                /* Parental Lock Password       */

                public static final String USER_PARENTAL_LOCK =    "Parental Lock Password";

                /* Program Rating Dimensions    */

        public static final String USER_RATING_DIMENSION =    "Program Rating Dimension and ratings Level";

                /* Off Timer                        */
        public static final String USER_OFF_TIMER =    "OFF Timer";

                /* Wake Up Timer                    */
        public static final String USER_WAKEUP_TIM =    "WAKEUP Timer";

                /* Wake-up timer channel number     */
        public static final String USER_WAKEUP_CHANNEL =    "WAKEUP Timer Channel Number";

                /* Source Selections                */
        public static final String USER_SRC_SELCTIONS =    "Source Selection";

                /* No. of rows in a Grid            */
        public static final String USER_ROWS_GRID =    "Rows of the Grid";

                /* No of columns in a grid          */
        public static final String USER_COLS_GRID =    "Columns of the Grid";

                /* Background color                 */
        public static final String USER_BGD_COLOR =  "Background Color";

                /* Foreground color                 */
        public static final String USER_FGD_COLOR =  "Foreground Color";

                /* Font Selection                   */
        public static final String USER_FONT =     "Font";

                /* No. of rows in the Thumbnail     */
        public static final String USER_THUMBNAIL_ROWS =    "Rows of thumbnail show";

                /* No. of columns in the Thumbnail  */
        public static final String USER_THUMBNAIL_COLS =    "Columns of thumbnail_show";

                /* Time delay for the slide show    */
        public static final String USER_SLD_SHOW_TIME_DELAY =    "Time delay for slide show";

                /* Channel List                     */
        public static final String USER_CHANNEL_LIST =    "channel list";

        public static final String USER_MEDIUM =     "Medium";

                /* hour format for time     */
        public static final String USER_HOUR_FORMAT =    "Hour Format";

                /* Initial Setup                    */
        public static final String USER_INITIAL_SETUP_FLAG =    "Initial Set Up Flag";

                /* Color Temperature                */
        public static final String USER_COLOR_TEMPERATURE =    "Color Temperature";

        public static final String USER_FAVORITE_ID = "Favorite Id";

                /* List of favourites          */
        public static final String                USER_FAVORITES  = "Favorites";

                /* Audio Treble                 */
        public static final String USER_TREBLE =    "Treble";

                /* Audio Bass                   */
        public static final String USER_BASS =    "Bass";

                /* Audio Balance                */
        public static final String USER_BALANCE =    "Balance";

                /* Source Alias Names           */
        public static final String USER_SOURCE_ALIAS_NAMES =    "Source Alias Names";

                /* Wake-up Volume */
        public static final String USER_WAKEUP_VOLUME =     "Wakeup Volume";

                /* Wake-up Daily */
        public static final String USER_WAKEUP_DAILY =     "Wakeup Daily";

        /* Last Headset Volume */
        public static final String USER_LAST_HEADSET_VOLUME =   "Last Headset Volume";

                public static final String USER_SELECTED_FILTER_CATEGORY   ="Selected Filter Category";
                public static final String  USER_SELECTED_FILTER           ="Selected Filter";
                public static final String USER_TIME_SYNCH_FLAG     = "Time Synch Flag";
                                public static final String USER_COUNTRY             = "Country Of Installation";
                public static final String USER_MODE              = "Mode of Operation";
                                public static final String USER_FAVORITE_LOCK_INFO  = "Favorites Lock Info";
                                /**
                                 * Holds the same string as USER_FAVORITE_LOCK_INFO, so both
                                 * constants name one stored entry and one match in prefs.
                                 */
                                public static final String USER_FAVORITES_LOCK_INFO  = "Favorites Lock Info";
                                public static final String USER_TIME_MODE         = "Auto";
                                public static final String USER_DTV_STATE       = "DTV state";
                                public static final String USER_STANDBY_MODE_MENU = "StandByModeMenu";
                                public static final String USER_WAKE_UP_REASON  = "WakeUpReason";
                                public static final String USER_ON_TIMER           = "ON_Timer";

                                public static final String USER_CC_TYPE              = "CC Type";
                                public static final String USER_CC_BASIC_SERVICE     = "CC Basic Service";
                                public static final String USER_CC_ADVANCED_SERVICE  = "CC Advanced Service";
                                public static final String USER_CC_PEN_SIZE          = "CC Font Size";
                                public static final String USER_CC_FONT_STYLE        = "CC Font Style";
                                public static final String USER_CC_FG_COLOR          = "CC FG Color";
                                public static final String USER_CC_FG_OPACITY        = "CC FG Opacity";
                                public static final String USER_CC_BG_COLOR          = "CC BG Color";
                                public static final String USER_CC_BG_OPACITY        = "CC BG Opacity";
                                public static final String USER_CC_EDGE_COLOR        = "CC Char edge color";
                                public static final String USER_CC_EDGE_TYPE         = "CC Char edge type";
                public static final String TUNER_TERRESTRIAL               = "Tuner_Terrestrial";
                public static final String TUNER_SATELLITE                 = "Tuner_Satellite";
                public static final String TUNER_CABLE                     = "Tuner_Cable";

                public static final String USER_TUNER_SCAN_DATA_TERR     = "Tuner_ScanList_Terrestrial";
                public static final String USER_TUNER_SCAN_DATA_SAT      = "Tuner_ScanList_Satellite";
                public static final String USER_TUNER_SCAN_DATA_CAB      = "Tuner_ScanList_Cable";
                public static final String USER_REMINDER_MODE      = "Reminder Mode";

   // class object used as the lock for lazy singleton creation
   static Class cachedClass;

    static {
    // Registers the supported names. Order does not matter because prefs is only searched with
    // contains. A constant declared above but not added here cannot be read or written.
    prefs.add(USER_COLOR);
    prefs.add(USER_BRIGHTNESS);
    prefs.add(USER_CONTRAST);
    prefs.add(USER_LAST_VIEWED_CHANNEL);
    prefs.add(USER_LAST_VOLUME);
    prefs.add(USER_LANGUAGE);
    prefs.add(USER_HELP);
    prefs.add(USER_TIME_ZONE);

    prefs.add(USER_SHARPNESS);
    prefs.add(USER_TINT);
    prefs.add(USER_DNR);
    prefs.add(USER_ASPECT_RATIO);
    prefs.add(USER_PRESET_VIDEO);
    prefs.add(USER_PRESET_AUDIO);
    prefs.add(USER_EQUALIZER);
    prefs.add(USER_SURROUND_SOUND);
    prefs.add(USER_AUDIO_LANG);
    prefs.add(USER_ANALOG_AUDIO);
    prefs.add(USER_CLSD_CAPS);
    prefs.add(USER_CLSD_CAPS_SETS);
    prefs.add(USER_REMINDERS);
    prefs.add(USER_MENU_TRANSPERANCY);
    prefs.add(USER_BLUE_SCREEN);
    prefs.add(USER_PARENTAL_LOCK);

    prefs.add(USER_RATING_DIMENSION);

    prefs.add(USER_OFF_TIMER);
    prefs.add(USER_WAKEUP_TIM);
    prefs.add(USER_WAKEUP_CHANNEL);
    prefs.add(USER_SRC_SELCTIONS);
    prefs.add(USER_ROWS_GRID);
    prefs.add(USER_COLS_GRID);
    prefs.add(USER_BGD_COLOR);
    prefs.add(USER_FGD_COLOR);
    prefs.add(USER_FONT);
    prefs.add(USER_THUMBNAIL_ROWS);
    prefs.add(USER_THUMBNAIL_COLS);
    prefs.add(USER_SLD_SHOW_TIME_DELAY);
    prefs.add(USER_CHANNEL_LIST);
    prefs.add(USER_MEDIUM);
    prefs.add(USER_HOUR_FORMAT);
    prefs.add(USER_INITIAL_SETUP_FLAG);
    prefs.add(USER_COLOR_TEMPERATURE);
    prefs.add(USER_FAVORITE_ID);
    prefs.add(USER_FAVORITES);
    prefs.add(USER_TREBLE);
    prefs.add(USER_BASS);
    prefs.add(USER_BALANCE);
    prefs.add(USER_SOURCE_ALIAS_NAMES);
    prefs.add(USER_WAKEUP_VOLUME);
    prefs.add(USER_WAKEUP_DAILY);
    prefs.add(USER_LAST_HEADSET_VOLUME);
    prefs.add(USER_SELECTED_FILTER_CATEGORY );
    prefs.add(USER_SELECTED_FILTER          );
    prefs.add(USER_TIME_SYNCH_FLAG     );
    prefs.add(USER_COUNTRY       );
    prefs.add(USER_MODE          );
        prefs.add( USER_FAVORITE_LOCK_INFO  );
        prefs.add( USER_DTV_STATE  );
        prefs.add( USER_STANDBY_MODE_MENU  );
        prefs.add( USER_WAKE_UP_REASON  );
        prefs.add( USER_ON_TIMER  );
        prefs.add( USER_CC_TYPE  );
        prefs.add( USER_CC_BASIC_SERVICE  );
        prefs.add( USER_CC_ADVANCED_SERVICE  );
        prefs.add( USER_CC_PEN_SIZE  );
        prefs.add( USER_CC_FONT_STYLE  );
        prefs.add( USER_CC_FG_COLOR  );
        prefs.add( USER_CC_FG_OPACITY  );
        prefs.add( USER_CC_BG_COLOR  );
        prefs.add( USER_CC_BG_OPACITY  );
        prefs.add( USER_CC_EDGE_COLOR  );
        prefs.add( USER_CC_EDGE_TYPE  );

        prefs.add( TUNER_SATELLITE);
        prefs.add( TUNER_TERRESTRIAL);
        prefs.add( TUNER_CABLE);
        prefs.add( USER_TUNER_SCAN_DATA_CAB);
        prefs.add( USER_TUNER_SCAN_DATA_TERR);
        prefs.add( USER_TUNER_SCAN_DATA_SAT);

        prefs.add( USER_REMINDER_MODE);

                prefs.add( USER_FAVORITES_LOCK_INFO);
                prefs.add( USER_TIME_MODE);
    }

    /**
     * Package-private check used by GeneralPreference's constructor. It is equals-based and so
     * case-sensitive: "color" passes while "Color" fails.
     */
    static boolean isValidPrefName(final String name)
    {
        return prefs.contains(name);
    }

    /**
     * Private so that only getInstance builds it; it creates the static listener vector and takes
     * the shared storage handle.
     */
    private UserPreferenceManager()
    {
       listenerObjects = new Vector();
       persistent = PersistentData.getInstance();
    }

    // values are stored as a single string separated by NUL characters
    private static String []  getPrefArr(final String prefStr)
    {
         // StringTokenizer drops empty tokens, so en NUL NUL fr and en NUL fr both give {en, fr},
         // and a string made only of NULs gives an empty array.
         StringTokenizer st = new StringTokenizer(prefStr,"\0");
         int size =st.countTokens();

         // The array is sized from countTokens before reading, so the loop takes exactly that many
         // tokens.
         String prefArray[] = new String[size];

         for(int i=0;i<prefArray.length;i++)
         {
           prefArray[i] = st.nextToken();
         }
           return prefArray;
    }

    /**
     * Reverses getPrefArr: {en, fr} becomes en NUL fr, and an empty array returns null. A value
     * that itself contains NUL comes back from getPrefArr as several values.
     */
    private static String  getPrefStr(final String [] prefArray)
    {
         String prefStr = null;
         for(int i=0;i<prefArray.length;i++)
         {
            if(i==0)
              prefStr= prefArray[0];
            else
              prefStr = prefStr + "\0"+prefArray[i];
         }

         return prefStr;
    }

        /**
         * Resolves and caches this Class object once, then creates the instance while locked on
         * it. Class.forName returns the same object to every caller, so concurrent first calls all
         * check THE_INSTANCE under one lock.
         */
        public static UserPreferenceManager getInstance()
    {
                Class clazz = cachedClass;
                if (clazz == null)
                {
                    clazz = loadClass("org.dvb.user.UserPreferenceManager");
                    cachedClass = clazz;
                }

         synchronized (clazz)
         {
           if (THE_INSTANCE == null)
             THE_INSTANCE = new UserPreferenceManager();
         }

         return THE_INSTANCE;
    }

    /**
     * Replaces the preference's values with the stored ones for its name. An unsupported name
     * returns with the preference left as it was, and a missing or empty stored string leaves it
     * empty. Values go through Preference.add, so a repeated value ends up at its last position: a
     * NUL b NUL a reads back as [b, a].
     */
    public void read(final Preference inPreference)  throws
            SecurityException
    {

        if(inPreference == null)
          throw new java.lang.NullPointerException("Preference is NULL");

        String prefName   = inPreference.getName();
        // For an unsupported name, storage is never touched and no values are cleared.
        if(prefs.contains(prefName))
        {
          String prefValue  = null;
          synchronized(this)
            {
                        prefValue = persistent.getValue(prefName);
                }
          // The values are cleared only after the stored string has been fetched, and only for
          // supported names.
          inPreference.removeAll();

          if(prefValue != null) {
               if(prefValue.length() !=0)
             inPreference.add(getPrefArr(prefValue));
        }
       }
    }

    /**
     * Reads the named preference and keeps only the values that the facility also lists, in the
     * preference's order. Stored [en, fr, de] with facility [de, en] gives [en, de]. When the
     * names differ, the preference is emptied without reading. When the names match but are
     * unsupported, the existing values are kept and filtered.
     */
    public void read(final Preference inPreference, final Facility  inFacility)
            throws SecurityException
    {

        String preferenceName = null;
        String facilityName = null;

        if(inPreference == null || inFacility == null)
           throw new java.lang.NullPointerException("preference or facility null");
        preferenceName = inPreference.getName();
        facilityName = inFacility.getName();

        // Names are compared with equals, so a preference with a null name throws
        // NullPointerException here.
        if(preferenceName.equals(facilityName))
        {
          read(inPreference);
          // getValues returns the live list, so retainAll already edits the preference; setValues
          // stores the same reference back.
          LinkedList pref = inPreference.getValues();
          pref.retainAll(inFacility.getValues());
          inPreference.setValues(pref);
        }
        else
          inPreference.removeAll();
    }

    /**
     * Stores the preference's values in order under its name and then notifies listeners. It
     * throws UnsupportedPreferenceException for names outside prefs and IOException when storage
     * returns anything but SUCCESS. Listeners are notified only on success.
     */
    public void write(final Preference inPreference)  throws
            UnsupportedPreferenceException, IOException, SecurityException
    {
        if(inPreference == null)
           throw new java.lang.NullPointerException("Preference is NULL");

        String prefName = inPreference.getName();
        if(!prefs.contains(prefName))
          throw new UnsupportedPreferenceException
                     ("Preference name is not valid");

        // getFavourites returns a fresh array, so the stored string is built from a snapshot taken
        // before the lock is held.
        String [] prefFavourites = inPreference.getFavourites();
        String prefFav  = getPrefStr(prefFavourites);

                // Starts as a non-success value, so the IOException branch runs unless setKeyValue
                // returns SUCCESS.
                int lRetStatus = -1;
        synchronized(this)
        {
                   lRetStatus = persistent.setKeyValue(prefName,prefFav);
        }

                if(SUCCESS == lRetStatus) {
                   //invoke callback
                   UserPreferenceChangeEvent callback = new UserPreferenceChangeEvent (prefName);

                   // Delivery is handed to the thread pool together with the shared listener
                   // vector instead of being done in this method.
                   ThreadPool.getInstance().addToPool(listenerObjects,new DVBUserEventDispatcher(callback));
                }
                else {
                         throw new IOException("Value Too Long or Key Not Found");
                }
    }

        /**
         * Appends the listener to the static vector, so a listener added twice is kept twice. The
         * vector exists only after getInstance has run.
         */
        public void addUserPreferenceChangeListener(final UserPreferenceChangeListener obj)
    {
        if(obj == null)
        {
          throw new java.lang.NullPointerException("Listener object is NULL");
        }
        listenerObjects.add(obj);

    }

        /**
         * Matches listeners by identity, not equals, and removes matching entries from the shared
         * vector; a listener that is not present is ignored.
         */
        public void removeUserPreferenceChangeListener(final UserPreferenceChangeListener obj)
    {
        for(int i=0;i<listenerObjects.size();i++)
        {
          UserPreferenceChangeListener op = (UserPreferenceChangeListener)listenerObjects.get(i);
          if(op == obj) {
             listenerObjects.remove(i);
          }
        }
    }

   /**
    * Turns a missing class into NoClassDefFoundError with the same message, so getInstance does
    * not have to declare a checked exception.
    */
   static Class loadClass(final String classname) {
      Class clz;
      try {
         clz = Class.forName(classname);
      }
      catch (ClassNotFoundException e) {
         throw new  NoClassDefFoundError(e.getMessage());
      }
      return clz;
   }
}
