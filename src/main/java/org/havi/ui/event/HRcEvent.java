/*
 * Defines integer key codes for remote-control buttons, plus a KeyEvent subclass that can carry
 * them. Listeners compare getKeyCode() against these constants. The class adds no fields or logic
 * beyond the constants, and its constructor hands every argument to KeyEvent.
 */
package org.havi.ui.event;

import java.awt.Component;
import java.awt.event.KeyEvent;

public class HRcEvent
  extends KeyEvent
{
  /**
   * Fixed at 1 so serialization checks use this value instead of one computed from the class
   * shape; changing it makes older serialized events fail to deserialize.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Lower bound of the range; the first code actually assigned is 403, so 400 to 402 carry no
   * constant here.
   */
  public static final int RC_FIRST = 400;
  /**
   * Codes 403 through 460 run without gaps; the colored keys take 403 to 408 in order, so colored
   * key N has code 403 + N, e.g. key 3 is 406.
   */
  public static final int VK_COLORED_KEY_0 = 403;
  public static final int VK_COLORED_KEY_1 = 404;
  public static final int VK_COLORED_KEY_2 = 405;
  public static final int VK_COLORED_KEY_3 = 406;
  public static final int VK_COLORED_KEY_4 = 407;
  public static final int VK_COLORED_KEY_5 = 408;
  public static final int VK_POWER = 409;
  public static final int VK_DIMMER = 410;
  public static final int VK_WINK = 411;
  public static final int VK_REWIND = 412;
  public static final int VK_STOP = 413;
  public static final int VK_EJECT_TOGGLE = 414;
  public static final int VK_PLAY = 415;
  public static final int VK_RECORD = 416;
  public static final int VK_FAST_FWD = 417;
  public static final int VK_PLAY_SPEED_UP = 418;
  public static final int VK_PLAY_SPEED_DOWN = 419;
  public static final int VK_PLAY_SPEED_RESET = 420;
  public static final int VK_RECORD_SPEED_NEXT = 421;
  public static final int VK_GO_TO_START = 422;
  public static final int VK_GO_TO_END = 423;
  public static final int VK_TRACK_PREV = 424;
  public static final int VK_TRACK_NEXT = 425;
  public static final int VK_RANDOM_TOGGLE = 426;
  public static final int VK_CHANNEL_UP = 427;
  public static final int VK_CHANNEL_DOWN = 428;
  public static final int VK_STORE_FAVORITE_0 = 429;
  public static final int VK_STORE_FAVORITE_1 = 430;
  public static final int VK_STORE_FAVORITE_2 = 431;
  public static final int VK_STORE_FAVORITE_3 = 432;
  public static final int VK_RECALL_FAVORITE_0 = 433;
  public static final int VK_RECALL_FAVORITE_1 = 434;
  public static final int VK_RECALL_FAVORITE_2 = 435;
  public static final int VK_RECALL_FAVORITE_3 = 436;
  public static final int VK_CLEAR_FAVORITE_0 = 437;
  public static final int VK_CLEAR_FAVORITE_1 = 438;
  public static final int VK_CLEAR_FAVORITE_2 = 439;
  public static final int VK_CLEAR_FAVORITE_3 = 440;
  public static final int VK_SCAN_CHANNELS_TOGGLE = 441;
  public static final int VK_PINP_TOGGLE = 442;
  public static final int VK_SPLIT_SCREEN_TOGGLE = 443;
  public static final int VK_DISPLAY_SWAP = 444;
  public static final int VK_SCREEN_MODE_NEXT = 445;
  public static final int VK_VIDEO_MODE_NEXT = 446;
  public static final int VK_VOLUME_UP = 447;
  public static final int VK_VOLUME_DOWN = 448;
  public static final int VK_MUTE = 449;
  public static final int VK_SURROUND_MODE_NEXT = 450;
  public static final int VK_BALANCE_RIGHT = 451;
  public static final int VK_BALANCE_LEFT = 452;
  public static final int VK_FADER_FRONT = 453;
  public static final int VK_FADER_REAR = 454;
  public static final int VK_BASS_BOOST_UP = 455;
  public static final int VK_BASS_BOOST_DOWN = 456;
  public static final int VK_INFO = 457;
  public static final int VK_GUIDE = 458;
  public static final int VK_TELETEXT = 459;
  public static final int VK_SUBTITLE = 460;
  /**
   * From here the codes are sparse: 601, 602, 607, 612 and 621, with the EE_JNI_IR codes below
   * taking other values between 519 and 541, not in declaration order.
   */
  public static final int VK_EXIT = 601;
  public static final int VK_MENU = 602;
  /**
   * Despite its name this is an ordinary key code, 607, not the end of the range; RC_LAST is the
   * upper bound.
   */
  public static final int VK_LAST = 607;
  public static final int VK_NEXT_FAVORITE_CHANNEL = 612;
  public static final int VK_LIST = 621;
  public static final int EE_JNI_IR_SPECIAL_CHAR = 531;
  public static final int EE_JNI_IR_SOURCE_SELECTION = 532;
  public static final int EE_JNI_IR_ASPECT_RATIO = 533;
  public static final int EE_JNI_IR_AUDIO = 534;
  public static final int EE_JNI_IR_LIBRARY = 536;
  public static final int EE_JNI_IR_RETURN = 540;
  public static final int EE_JNI_IR_FAV_LIST = 541;
  public static final int EE_JNI_IR_CLOCK = 519;
  /**
   * Equals VK_LIST, the highest code here, so every constant in this class lies within RC_FIRST to
   * RC_LAST inclusive.
   */
  public static final int RC_LAST = 621;
  
  /**
   * KeyEvent rejects a null source; when id is KEY_TYPED it requires keyCode VK_UNDEFINED and a
   * defined keyChar, throwing IllegalArgumentException otherwise.
   */
  public HRcEvent(Component source, int id, long when, int modifiers, int keyCode, char keyChar)
  {
    super(source, id, when, modifiers, keyCode, keyChar);
  }
}
