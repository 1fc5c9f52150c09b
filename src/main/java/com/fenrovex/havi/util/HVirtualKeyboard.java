/*
 * Draws an on-screen keyboard over the HAVi frame of the last graphics device and turns key
 * presses into synthetic key events for an editing component. Keys arrive through addKey and
 * addRowBreak, setKeySet hands the keyboard to an HKeySet's setKeys, and each addKey re-measures
 * the rows and recomputes every key's offset inside the keyboard. processKeyEvent is the single
 * entry point. Enter from an editing HKeyboardInputPreferred source places and shows the keyboard
 * next to it, arrows then move the selection, and Enter on a normal key posts an HVKEvent to that
 * component. paint draws a callout line from the component to the keyboard, then the keys, using
 * the bounds that processKeyEvent stored.
 */
package com.fenrovex.havi.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.havi.ui.HGraphicsDevice;
import org.havi.ui.HKeyboardInputPreferred;
import org.havi.ui.HScreen;
import org.havi.ui.HVisible;

/**
 * Callers get one shared instance through getInstance. The constructor itself also attaches the
 * component to the frame, so each extra construction adds another full-frame overlay.
 */
public final class HVirtualKeyboard extends HVisible
{
  private static final long serialVersionUID = 1L;
  /**
   * Gap in pixels that the placement code in processKeyEvent puts between component and keyboard,
   * added only when at least that much room remains toward the screen edge.
   */
  public static final int CALLOUT_BOARDER = 30;
  /**
   * Compass positions of the keyboard relative to the target component; setLocationPreference
   * takes an ordered array of these values.
   */
  public static final int REGION_WEST = 1;
  public static final int REGION_NORTH_WEST = 2;
  public static final int REGION_NORTH = 3;
  public static final int REGION_NORTH_EAST = 4;
  public static final int REGION_EAST = 5;
  public static final int REGION_SOUTH_EAST = 6;
  public static final int REGION_SOUTH = 7;
  public static final int REGION_SOUTH_WEST = 8;
  /**
   * Bit flags combined into the fieldsToModify argument of modifyKey, one per KeyData field; for
   * example KEY_TEXT_DATA | KEY_WIDTH_DATA (2 | 8 = 10) changes only text and width.
   */
  public static final int KEY_CHAR_DATA = 1;
  public static final int KEY_TEXT_DATA = 2;
  public static final int KEY_CODE_DATA = 4;
  public static final int KEY_WIDTH_DATA = 8;
  public static final int KEY_HEIGHT_DATA = 16;
  public static final int KEY_TYPE_DATA = 32;
  public static final int KEY_MODIFIER_DATA = 64;
  /**
   * On Enter a TYPE_NORMAL key posts a key event, while any other type toggles its modifier bits
   * instead; TYPE_QUASI keys are released again after the next normal key.
   */
  public static final int TYPE_NORMAL = 1;
  public static final int TYPE_TOGGLE = 2;
  public static final int TYPE_QUASI = 3;
  /**
   * Created lazily by getInstance and stays null while a hardware keyboard is reported.
   */
  private static HVirtualKeyboard instance;
  private HKeySet keySet;
  public boolean isKeyboardVisible;
  /**
   * Top-left corner of the keyboard in frame coordinates; key positions are offsets from it.
   */
  private int kbrdX;
  private int kbrdY;
  /**
   * Starts at 6 so an empty keyboard still has a drawable panel; addKey only ever grows the width,
   * and clearKeys brings both sizes back to 6.
   */
  private int kbrdWidth = 6;

  private int kbrdHeight = 6;

  /**
   * Index into keyList, where row breaks occupy slots too; addKey sets it to the newest key, and
   * the arrow keys move it without stepping onto a null entry.
   */
  private int selectedKeyIndex;

  /**
   * OR of the modifier bits of the actioned toggle and quasi keys, sent as the modifiers of each
   * posted HVKEvent.
   */
  private int currentModifier;

  /**
   * Placement order tried when the keyboard is shown; the default single entry 4 is
   * REGION_NORTH_EAST.
   */
  private int[] locationPreference = { 4 };

  private int nextKeyX;
  private int nextKeyY;
  /**
   * Keys in row order as KeyData, with a null entry marking each row break.
   */
  private ArrayList keyList = new ArrayList();

  /**
   * Quasi keys actioned since the last normal key; their highlight is cleared after that key is
   * sent.
   */
  private ArrayList actionedKeyList = new ArrayList();

  private Color borderColor;

  private Color selectionColor;

  private Frame parentFrame;

  private int tallestKeyInCurrentRow;

  private int rowCount;

  /**
   * Sum of key widths per row, filled by addKey and used for horizontal alignment.
   */
  private int[] rowWidths;

  /**
   * List index of the null entry that starts each row; entry 0 stays 0 because row 0 has no break.
   * Up and Down navigation derive row bounds from these.
   */
  private int[] rowBreaks;

  /**
   * Component that receives the synthetic key events; set when Enter arrives from an
   * HKeyboardInputPreferred source, cleared on Escape or when the keyboard hides.
   */
  public HKeyboardInputPreferred hKeyboardInputPreferred;

  /**
   * Bounds of the target component in frame coordinates, captured when the keyboard is shown;
   * paint uses them for the callout and repaint for the dirty area.
   */
  private int compX;

  private int compY;

  private int compWidth;

  private int compHeight;

  private final int stepSize = 10;

  /**
   * Starts disabled at the frame origin. setKeySet runs before the frame lookup, so setKeys is
   * invoked while the component is not yet sized or attached.
   */
  public HVirtualKeyboard()
  {
    setEnabled(false);
    setLocation(0, 0);
    setFont(WidgetUtil.DEFAULT_FONT);
    setKeySet(new HDefaultKeySet());
    setForeground(Color.white);

    // The last graphics device is used here and again when measuring the screen in
    // processKeyEvent, so both refer to the same device.
    HGraphicsDevice[] hGraphicsDevices = HScreen.getDefaultHScreen().getHGraphicsDevices();
    this.parentFrame = hGraphicsDevices[(hGraphicsDevices.length - 1)].getFrame();

    setSize(this.parentFrame.getSize());
    // Index 0 puts the keyboard in front of the frame's other children, and its full-frame size
    // lets it paint the callout anywhere on screen.
    this.parentFrame.add(this, 0);
  }

  /**
   * A null key set empties and hides the keyboard. Otherwise the set's setKeys receives this
   * keyboard; existing keys are not cleared here first.
   */
  public void setKeySet(HKeySet keySet)
  {
    this.keySet = keySet;
    if (null == this.keySet)
    {
      clearKeys();
    }
    else
    {
      this.keySet.setKeys(this);
    }
  }

  /**
   * Returns null when no instance exists yet and a hardware keyboard is available; once created,
   * the same instance is returned even if that report changes later.
   */
  public static synchronized HVirtualKeyboard getInstance()
  {
    if ((instance == null) && 
      (!PlatformInterface.isHardwareKeyboardAvailable())) {
      instance = new HVirtualKeyboard();
    }

    return instance;
  }

  public void setKeyBorderColor(Color borderColor)
  {
    this.borderColor = borderColor;
    repaint();
  }

  public void setSelectionColor(Color selectionColor)
  {
    this.selectionColor = selectionColor;
    repaint();
  }

  /**
   * keyIndex is a keyList position, so row breaks count: after a first row of three keys and a
   * break, the first key of row two is index 4. Only fields whose flag bit is set change, and new
   * sizes move no key until the next addKey recomputes the layout.
   */
  public void modifyKey(int keyIndex, char keyChar, String keyText, int keyCode, int keyWidth, int keyHeight, int keyType, int keyModifier, int fieldsToModify)
  {
    if ((fieldsToModify & 0x1) != 0)
      ((KeyData)this.keyList.get(keyIndex)).keyChar = keyChar;
    if ((fieldsToModify & 0x2) != 0)
      ((KeyData)this.keyList.get(keyIndex)).keyText = keyText;
    if ((fieldsToModify & 0x4) != 0)
      ((KeyData)this.keyList.get(keyIndex)).keyCode = keyCode;
    if ((fieldsToModify & 0x8) != 0)
      ((KeyData)this.keyList.get(keyIndex)).keyWidth = keyWidth;
    if ((fieldsToModify & 0x10) != 0)
      ((KeyData)this.keyList.get(keyIndex)).keyHeight = keyHeight;
    if ((fieldsToModify & 0x20) != 0)
      ((KeyData)this.keyList.get(keyIndex)).keyType = keyType;
    if ((fieldsToModify & 0x40) != 0)
      ((KeyData)this.keyList.get(keyIndex)).modifier = keyModifier;
  }

  /**
   * Appends a key and then recomputes the whole layout from keyList, so each call costs time in
   * proportion to the key count.
   */
  public void addKey(char keyChar, String keyText, int keyCode, int keyWidth, int keyHeight, int keyType, int keyModifier)
  {
    // A new row begins with the very first key or right after a break. selectedKeyIndex ends as
    // the new key's list index: -1 then +1 gives 0 for the first key, and after a break the extra
    // +1 skips the null slot.
    if ((this.keyList.size() == 0) || (this.keyList.get(this.keyList.size() - 1) == null))
    {
      this.rowCount += 1;
      this.tallestKeyInCurrentRow = 0;
      if (this.keyList.size() == 0)
        this.selectedKeyIndex = -1;
      else {
        this.selectedKeyIndex += 1;
      }
    }
    this.selectedKeyIndex += 1;

    this.keyList.add(new KeyData(keyChar, keyText, keyCode, keyWidth, keyHeight, keyType, keyModifier));

    this.nextKeyX += keyWidth;
    if (this.tallestKeyInCurrentRow < keyHeight)
    {
      this.nextKeyY -= this.tallestKeyInCurrentRow;
      this.tallestKeyInCurrentRow = keyHeight;
      this.nextKeyY += this.tallestKeyInCurrentRow;
    }

    // First pass: per-row widths, the widest row as the keyboard width, the heights of finished
    // rows summed in tempKbrdY, and each break's list index.
    int tempKbrdY = 0;
    int tempKbrdHeight = 0;
    int tempRowWidth = 0;
    int rowIndex = 0;
    this.rowWidths = new int[this.rowCount];
    this.rowBreaks = new int[this.rowCount];
    int keyListCount = this.keyList.size();
    int varX = 0; int varY = 0;

    // Measure the rows; a null entry marks a row break
    for (int i = 0; i < keyListCount; i++)
    {
      KeyData kd = (KeyData)this.keyList.get(i);
      if (null == kd)
      {
        tempKbrdY += tempKbrdHeight;
        this.rowWidths[(rowIndex++)] = tempRowWidth;

        if (tempRowWidth > this.kbrdWidth)
          this.kbrdWidth = tempRowWidth;
        // Stored under the row the break starts, since rowIndex was incremented just before.
        this.rowBreaks[rowIndex] = i;
        tempRowWidth = 0;
        tempKbrdHeight = 0;
      }
      else
      {
        tempRowWidth += kd.keyWidth;

        if (tempKbrdHeight < kd.keyHeight) {
          tempKbrdHeight = kd.keyHeight;
        }
      }

    }

    // Height is all rows plus 6 spare pixels, which the vertical alignment below distributes; two
    // rows of 40 give 86.
    this.kbrdHeight = (tempKbrdY + tempKbrdHeight + 6);
    this.rowWidths[rowIndex] = tempRowWidth;
    if (tempRowWidth > this.kbrdWidth)
      this.kbrdWidth = tempRowWidth;
    int marginTop = 0; int marginLeft = 0;

    // Alignment values 4 and 8 take half or all of the 6 spare pixels as top margin (3 or 6); any
    // other value keeps the keys at the top.
    switch (getVerticalAlignment())
    {
    case 4:
      marginTop = (this.kbrdHeight - (tempKbrdY + tempKbrdHeight)) / 2;
      break;
    case 8:
      marginTop = this.kbrdHeight - (tempKbrdY + tempKbrdHeight);
    }

    int tempKeyHeight = 0;
    varX = marginLeft;
    varY = marginTop;
    rowIndex = 0;

    // Lay out the keys row by row
    for (int i = 0; i < keyListCount; i++)
    {
      KeyData kd = (KeyData)this.keyList.get(i);
      // At the first key and at each break a row starts: marginLeft is recomputed for that row, x
      // resets and y moves down by the previous row's tallest key. Cases 1 and 2 centre or
      // right-align the row, e.g. keyboard width 300 and row width 240 give 30 or 60; other values
      // leave the margin at 0.
      if ((i == 0) || (null == kd))
      {
        switch (getHorizontalAlignment())
        {
        case 1:
          marginLeft = (this.kbrdWidth - this.rowWidths[rowIndex]) / 2;
          break;
        case 2:
          marginLeft = this.kbrdWidth - this.rowWidths[rowIndex];
        }

        varX = marginLeft;
        varY += tempKeyHeight;
        tempKeyHeight = 0;
        rowIndex++;

        if (null == kd) {
          continue;
        }
      }
      if (tempKeyHeight < kd.keyHeight) {
        tempKeyHeight = kd.keyHeight;
      }
      // Positions are relative to the keyboard's corner; paint translates by kbrdX and kbrdY, and
      // the repaint calls in processKeyEvent add them back.
      kd.keyX = varX;
      kd.keyY = varY;
      varX += kd.keyWidth;
    }
  }

  /**
   * Hides and repaints before the reset, so the dirty rectangle still covers the old keyboard
   * area.
   */
  public synchronized void clearKeys()
  {
    this.isKeyboardVisible = false;
    repaint();
    this.rowCount = (this.selectedKeyIndex = this.nextKeyX = this.nextKeyY = this.tallestKeyInCurrentRow = 0);
    this.kbrdWidth = 6;
    this.kbrdHeight = 6;
    this.keyList.clear();
  }

  /**
   * Only appends the null marker; rowCount and the layout are updated by the following addKey.
   */
  public void addRowBreak()
  {
    this.nextKeyX = 0;
    this.keyList.add(null);
  }

  /**
   * Repaints the union of keyboard and target component so the callout between them is covered.
   * The 10-pixel margin equals one Shift+arrow step, so the area just vacated stays inside: moving
   * left by 10 repaints from the old x minus 20 to the old right edge.
   */
  public void repaint()
  {
    Rectangle kbr = new Rectangle(this.kbrdX, this.kbrdY, this.kbrdWidth, this.kbrdHeight);
    kbr = kbr.union(new Rectangle(this.compX, this.compY, this.compWidth, this.compHeight));
    super.repaint(kbr.x - 10, kbr.y - 10, kbr.width + 20, kbr.height + 20);
  }

  public Dimension getKeyboardSize()
  {
    return new Dimension(this.kbrdWidth, this.kbrdHeight);
  }

  /**
   * Draws nothing while hidden. Otherwise a three-pixel line in the background colour runs from
   * the component's edge to the keyboard centre, and the keyboard panel and its keys go on top.
   */
  public synchronized void paint(Graphics g)
  {
    if (!this.isKeyboardVisible) {
      return;
    }

    int compCenterX = 0;
    int compCenterY = 0;
    int fromX = 0;
    int fromY = 0;
    compCenterX = this.compX + this.compWidth / 2;
    // Y values are negated so that up is positive and the line follows y = slope * x + jointSpace.
    compCenterY = -(this.compY + this.compHeight / 2);

    int toX = this.kbrdX + this.kbrdWidth / 2;
    int toY = -(this.kbrdY + this.kbrdHeight / 2);

    // Find where the line from the component centre to the keyboard centre leaves the component
    float slope = 3.4028235E+38F;
    if (toX != compCenterX)
    {
      slope = (float)(toY - compCenterY) / (float)(toX - compCenterX);

      // jointSpace is the line's y intercept in the negated system.
      int jointSpace = (int)(-(slope * compCenterX) + compCenterY);

      // slope_x is the slope of the component's diagonal: a line steeper than it leaves through
      // the top or bottom edge, a flatter one through the left or right edge, and the side depends
      // on where the keyboard is.
      float slope_x = (float)this.compHeight / this.compWidth;
      if (slope == 0.0F)
      {
        fromY = compCenterY;
        if (this.compX < this.kbrdX)
          fromX = this.compX + this.compWidth;
        else
          fromX = this.compX;
      }
      else if (this.compX + this.compWidth / 2 < this.kbrdX + this.kbrdWidth / 2)
      {
        // Example: component (100,100) sized 200x40 and keyboard (400,300) sized 100x60 give
        // centres (200,-120) and (450,-330), slope -0.84 and slope_x 0.2. Neither test holds, so
        // the line leaves the bottom edge y = -140, with jointSpace 48 and fromX (-140-48)/-0.84 =
        // 223.
        if (slope_x < slope)
        {
          fromY = -this.compY;
          fromX = (int)((fromY - jointSpace) / slope);
        }
        else if (-slope_x < slope)
        {
          fromX = this.compX + this.compWidth;
          fromY = (int)(slope * fromX + jointSpace);
        }
        else
        {
          fromY = -this.compY - this.compHeight;
          fromX = (int)((fromY - jointSpace) / slope);
        }
      }
      else if (slope_x < slope)
      {
        // With the keyboard on the left the edges swap: a steep positive slope heads down-left
        // into the bottom edge and a steep negative one into the top.
        fromY = -this.compY - this.compHeight;
        fromX = (int)((fromY - jointSpace) / slope);
      }
      else if (-slope_x < slope)
      {
        fromX = this.compX;
        fromY = (int)(slope * fromX + jointSpace);
      }
      else
      {
        fromY = -this.compY;
        fromX = (int)((fromY - jointSpace) / slope);
      }
    }

    else
    {
      // With equal x centres the slope is undefined, so the line leaves the bottom edge when the
      // keyboard centre is lower and the top edge otherwise.
      fromX = this.compX + this.compWidth / 2;
      if (this.compY + this.compHeight / 2 < this.kbrdY + this.kbrdHeight / 2) {
        fromY = -this.compY - this.compHeight;
      }
      else
      {
        fromY = -this.compY;
      }
    }

    // Each line is offset by one pixel in x to make a three-pixel-wide callout; -fromY converts
    // back to screen coordinates.
    g.setColor(getBackground());
    g.drawLine(fromX - 1, -fromY, this.kbrdX + this.kbrdWidth / 2, this.kbrdY + this.kbrdHeight / 2);
    g.drawLine(fromX, -fromY, this.kbrdX + this.kbrdWidth / 2 + 1, this.kbrdY + this.kbrdHeight / 2);
    g.drawLine(fromX + 1, -fromY, this.kbrdX + this.kbrdWidth / 2 + 2, this.kbrdY + this.kbrdHeight / 2);

    g.setPaintMode();
    g.setFont(getFont());
    g.translate(this.kbrdX, this.kbrdY);

    // The raised panel is filled with the colour still set from getBackground, and the translation
    // makes key coordinates relative to the keyboard.
    g.fill3DRect(0, 0, this.kbrdWidth, this.kbrdHeight, true);

    Color prev = getForeground();

    int keyListCount = this.keyList.size();

    FontMetrics fm = getFontMetrics(getFont());

    int nextKeyDrawX = 0;
    for (int i = 0; i < keyListCount; i++)
    {
      KeyData kd = (KeyData)this.keyList.get(i);
      if (null != kd)
      {
        int nextKeyX = kd.keyX;
        int nextKeyY = kd.keyY;
        g.setColor(this.borderColor);
        g.draw3DRect(nextKeyX, nextKeyY, kd.keyWidth - 1, kd.keyHeight - 1, false);

        boolean fill = false;
        if (kd.isActioned)
        {
          g.setColor(this.selectionColor.darker());
          fill = true;
        }

        // The selection colour is set after the darker actioned colour, so a key that is both
        // selected and actioned shows as selected. selectionColor must be set before an actioned
        // key is painted, because darker() is called on it.
        if (i == this.selectedKeyIndex)
        {
          g.setColor(this.selectionColor);
          fill = true;
        }

        if (fill)
        {
          g.fillRect(nextKeyX, nextKeyY, kd.keyWidth - 1, kd.keyHeight - 1);
        }

        if (null != kd.keyText)
        {
          g.setColor(prev);

          // Text is centred horizontally. When the font is taller than the key, rows stays
          // negative and is not halved, so the baseline rises by the whole excess: key height 30,
          // font height 20 and ascent 16 give keyY + 21, key height 16 gives keyY + 12.
          int strXPos = nextKeyX + (kd.keyWidth - fm.stringWidth(kd.keyText)) / 2;

          int rows = kd.keyHeight - fm.getHeight();
          if (rows > 0)
            rows /= 2;
          int strYPos = nextKeyY + rows + fm.getAscent();

          g.drawString(kd.keyText, strXPos, strYPos);

          nextKeyDrawX = nextKeyX + kd.keyWidth;
        }
      }
    }
  }

  /**
   * Key codes are the KeyEvent values: 401 is KEY_PRESSED, 37 to 40 the arrow keys, 10 Enter, 27
   * Escape, and 0x1 the shift mask. HVKEvents, which this class posts itself, skip the navigation
   * and typing part, but the final Enter block runs for every event.
   */
  public synchronized void processKeyEvent(KeyEvent ke)
  {
    if (null == ke) {
      return;
    }

    if (!(ke instanceof HVKEvent))
    {
      int code = ke.getKeyCode();

      boolean shiftDown = (ke.getModifiers() & 0x1) != 0;

      // Shift + arrow keys move the keyboard
      if ((shiftDown) && (ke.getID() == 401))
      {
        // Shift+arrow moves the whole keyboard by 10 pixels. Any shifted key press returns here,
        // so Shift+Enter neither types nor shows the keyboard.
        switch (code)
        {
        case 37:
          this.kbrdX -= 10;
          repaint();
          break;
        case 39:
          this.kbrdX += 10;
          repaint();
          break;
        case 38:
          this.kbrdY -= 10;
          repaint();
          break;
        case 40:
          this.kbrdY += 10;
          repaint();
        }

        return;
      }

      // Escape or code 601 forgets the target; from an HKeyboardInputPreferred source it also
      // hides the keyboard and ends edit mode. From any other source the event falls through to
      // the checks below.
      if ((code == 27) || (code == 601))
      {
        this.hKeyboardInputPreferred = null;

        Component con = (Component)ke.getSource();
        if ((con instanceof HKeyboardInputPreferred))
        {
          if (this.isKeyboardVisible)
          {
            this.isKeyboardVisible = false;
            repaint();
          }

          ((HKeyboardInputPreferred)con).setEditMode(false);
          return;
        }
      }

      // Typing needs a visible keyboard and a target whose getType() is not 1; the same type check
      // keeps such targets from opening the keyboard further down.
      if ((code == 10) && (this.hKeyboardInputPreferred != null) && (this.hKeyboardInputPreferred.getType() != 1) && (this.isKeyboardVisible))
      {
        KeyData kd = (KeyData)this.keyList.get(this.selectedKeyIndex);
        // Toggle and quasi keys act on press only and never post an event; their release is
        // swallowed by the return below.
        if (kd.keyType != 1)
        {
          if (ke.getID() == 401)
          {
            // selectedKeyIndex is saved and the key fetched again afterwards, so the selection
            // stays put even if toggleKeyPressed rebuilds keyList through clearKeys and addKey.
            int tempSelectedKeyIndex = this.selectedKeyIndex;
            this.keySet.toggleKeyPressed(kd.modifier, this);
            this.selectedKeyIndex = tempSelectedKeyIndex;
            if (kd.isActioned)
            {
              // XOR with all ones is bitwise NOT, so an actioned key removes its modifier bits and
              // an idle one adds them; currentModifier 3 with modifier 1 becomes 2.
              this.currentModifier &= (kd.modifier ^ 0xFFFFFFFF);
            }
            else this.currentModifier |= kd.modifier;
            boolean isAlreadyActioned = kd.isActioned;

            kd = (KeyData)this.keyList.get(this.selectedKeyIndex);
            // Only quasi keys are queued for automatic release; toggle keys stay actioned until
            // pressed again.
            if (kd.keyType == 3)
              this.actionedKeyList.add(kd);
            kd.isActioned = (!isAlreadyActioned);
            repaint(kd.keyX + this.kbrdX, kd.keyY + this.kbrdY, kd.keyWidth, kd.keyHeight);
          }
          return;
        }
        // The event keeps the incoming ID, so both press and release reach the target, carrying
        // the key's code and char and the current modifiers.
        HVKEvent hvke = new HVKEvent((Component)this.hKeyboardInputPreferred, ke.getID(), System.currentTimeMillis(), this.currentModifier, kd.keyCode, kd.keyChar);

        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(hvke);

        // The release step runs on press and on release, but the press already empties the list,
        // so a quasi key applies to exactly one normal key. currentModifier is reset to 0 whenever
        // at least one quasi key was queued.
        int actionedKeyCount = this.actionedKeyList.size();
        for (int i = 0; i < actionedKeyCount; i++)
        {
          kd = (KeyData)this.actionedKeyList.get(i);
          kd.isActioned = false;
        }
        this.actionedKeyList.clear();
        if (actionedKeyCount > 0)
        {
          this.keySet.clearModifiers(this.currentModifier, this);
          this.currentModifier = 0;
          repaint();
        }

      }
      else if (ke.getID() == 401)
      {
        // Left and right move within keyList but stop at a null entry, so the selection never
        // leaves its row; the new and old key areas are both repainted.
        if ((code == 37) && (this.selectedKeyIndex > 0))
        {
          KeyData kd = (KeyData)this.keyList.get(this.selectedKeyIndex - 1);
          if (kd != null)
          {
            this.selectedKeyIndex -= 1;
            repaint(kd.keyX + this.kbrdX, kd.keyY + this.kbrdY, kd.keyWidth, kd.keyHeight);

            kd = (KeyData)this.keyList.get(this.selectedKeyIndex + 1);
            repaint(kd.keyX + this.kbrdX, kd.keyY + this.kbrdY, kd.keyWidth, kd.keyHeight);
          }
        }
        else if ((code == 39) && (this.selectedKeyIndex < this.keyList.size() - 1))
        {
          KeyData kd = (KeyData)this.keyList.get(this.selectedKeyIndex + 1);
          if (kd != null)
          {
            this.selectedKeyIndex += 1;
            repaint(kd.keyX + this.kbrdX, kd.keyY + this.kbrdY, kd.keyWidth, kd.keyHeight);

            kd = (KeyData)this.keyList.get(this.selectedKeyIndex - 1);
            repaint(kd.keyX + this.kbrdX, kd.keyY + this.kbrdY, kd.keyWidth, kd.keyHeight);
          }
        }
        else if (code == 38)
        {
          // Scans from the last row; the first row whose break index is below the selection holds
          // it. When that is row 0, or no row matches, Up does nothing.
          int row = this.rowCount - 1;

          for (int i = row; i >= 0; i--) {
            if (this.selectedKeyIndex <= this.rowBreaks[i])
            {
              continue;
            }
            if (i == 0) {
              break;
            }
            int beginUpperKeys = 0; int endUpperKeys = 0;

            // Row 0 has no break before it, so the upper row starts at index 0 instead of
            // rowBreaks[0] + 1.
            if (this.rowBreaks[(i - 1)] > 0)
            {
              beginUpperKeys = this.rowBreaks[(i - 1)] + 1;
            }

            endUpperKeys = this.rowBreaks[i] - 1;

            KeyData keyBottomBegin = (KeyData)this.keyList.get(beginUpperKeys);
            KeyData keySelected = (KeyData)this.keyList.get(this.selectedKeyIndex);

            // Picks the upper row's first key when it starts right of the selected key, its last
            // key when that starts left of it, and otherwise the key with the widest horizontal
            // overlap.
            if (keyBottomBegin.keyX > keySelected.keyX)
            {
              this.selectedKeyIndex = beginUpperKeys;
              repaint(keySelected.keyX + this.kbrdX, keySelected.keyY + this.kbrdY, keySelected.keyWidth, keySelected.keyHeight);

              KeyData kd = (KeyData)this.keyList.get(this.selectedKeyIndex);
              repaint(kd.keyX + this.kbrdX, kd.keyY + this.kbrdY, kd.keyWidth, kd.keyHeight);
            }
            else
            {
              KeyData lastKey = (KeyData)this.keyList.get(endUpperKeys);
              if (lastKey.keyX < keySelected.keyX)
              {
                this.selectedKeyIndex = endUpperKeys;
                repaint(keySelected.keyX + this.kbrdX, keySelected.keyY + this.kbrdY, keySelected.keyWidth, keySelected.keyHeight);

                KeyData kd = (KeyData)this.keyList.get(this.selectedKeyIndex);
                repaint(kd.keyX + this.kbrdX, kd.keyY + this.kbrdY, kd.keyWidth, kd.keyHeight);
              }
              else
              {
                // Pick the key of the upper row that overlaps the selected key most
                int overlap = 0; 
                int newSelKey = -1;

                // Overlap is measured from the selected key's left edge for keys starting left of
                // it, and up to its right edge for the rest; keys with no overlap never win and
                // ties keep the earlier key. Selected key at x 40 width 40 against keys at 0 and
                // 50, both 50 wide, scores 10 and 30, so the second wins.
                for (int k = beginUpperKeys; k <= endUpperKeys; k++)
                {
                  KeyData currKey = (KeyData)this.keyList.get(k);
                  if (keySelected.keyX > currKey.keyX)
                  {
                    if (currKey.keyX + currKey.keyWidth - keySelected.keyX > overlap)
                    {
                      overlap = currKey.keyX + currKey.keyWidth - keySelected.keyX;
                      newSelKey = k;
                    }
                  } else {
                    if (keySelected.keyX + keySelected.keyWidth <= currKey.keyX)
                      continue;
                    if (keySelected.keyX + keySelected.keyWidth - currKey.keyX > overlap)
                    {
                      overlap = keySelected.keyX + keySelected.keyWidth - currKey.keyX;
                      newSelKey = k;
                    }
                  }
                }
                if (newSelKey != -1)
                {
                  this.selectedKeyIndex = newSelKey;
                  repaint(keySelected.keyX + this.kbrdX, keySelected.keyY + this.kbrdY, keySelected.keyWidth, keySelected.keyHeight);

                  keySelected = (KeyData)this.keyList.get(this.selectedKeyIndex);
                  repaint(keySelected.keyX + this.kbrdX, keySelected.keyY + this.kbrdY, keySelected.keyWidth, keySelected.keyHeight);
                }

              }
            }

            break;
          }
        }
        else if (code == 40) {
          // Down uses >= so that row 0, whose break index is 0, also matches; from the last row it
          // does nothing. The lower row runs from the next break to the one after it, or to the
          // end of keyList when it is the last row.
          int row = this.rowCount - 1;
          for (int i = row; i >= 0; i--) {
            if (this.selectedKeyIndex < this.rowBreaks[i])
            {
              continue;
            }
            if (i == this.rowCount - 1) {
              break;
            }
            int beginLowerKeys = 0; int endLowerKeys = 0;

            beginLowerKeys = this.rowBreaks[(i + 1)] + 1;

            if (i + 2 == this.rowCount)
            {
              endLowerKeys = this.keyList.size() - 1;
            }
            else {
              endLowerKeys = this.rowBreaks[(i + 2)] - 1;
            }
            KeyData keyBottomBegin = (KeyData)this.keyList.get(beginLowerKeys);
            KeyData keySelected = (KeyData)this.keyList.get(this.selectedKeyIndex);

            if (keyBottomBegin.keyX > keySelected.keyX)
            {
              this.selectedKeyIndex = beginLowerKeys;
              repaint(keySelected.keyX + this.kbrdX, keySelected.keyY + this.kbrdY, keySelected.keyWidth, keySelected.keyHeight);

              KeyData kd = (KeyData)this.keyList.get(this.selectedKeyIndex);
              repaint(kd.keyX + this.kbrdX, kd.keyY + this.kbrdY, kd.keyWidth, kd.keyHeight);
            }
            else
            {
              KeyData lastKey = (KeyData)this.keyList.get(endLowerKeys);

              if (lastKey.keyX < keySelected.keyX)
              {
                this.selectedKeyIndex = endLowerKeys;
                repaint(keySelected.keyX + this.kbrdX, keySelected.keyY + this.kbrdY, keySelected.keyWidth, keySelected.keyHeight);

                KeyData kd = (KeyData)this.keyList.get(this.selectedKeyIndex);
                repaint(kd.keyX + this.kbrdX, kd.keyY + this.kbrdY, kd.keyWidth, kd.keyHeight);
              }
              else
              {
                // Pick the key of the lower row that overlaps the selected key most
                int overlap = 0; 
                int newSelKey = -1;
                // Same overlap rule as for Up.
                for (int k = beginLowerKeys; k <= endLowerKeys; k++) {
                  KeyData currKey = (KeyData)this.keyList.get(k);
                  if (keySelected.keyX > currKey.keyX)
                  {
                    if (currKey.keyX + currKey.keyWidth - keySelected.keyX > overlap)
                    {
                      overlap = currKey.keyX + currKey.keyWidth - keySelected.keyX;
                      newSelKey = k;
                    }
                  } else {
                    if (keySelected.keyX + keySelected.keyWidth <= currKey.keyX)
                      continue;
                    if (keySelected.keyX + keySelected.keyWidth - currKey.keyX > overlap)
                    {
                      overlap = keySelected.keyX + keySelected.keyWidth - currKey.keyX;
                      newSelKey = k;
                    }
                  }
                }
                if (newSelKey != -1)
                {
                  this.selectedKeyIndex = newSelKey;
                  repaint(keySelected.keyX + this.kbrdX, keySelected.keyY + this.kbrdY, keySelected.keyWidth, keySelected.keyHeight);

                  keySelected = (KeyData)this.keyList.get(this.selectedKeyIndex);
                  repaint(keySelected.keyX + this.kbrdX, keySelected.keyY + this.kbrdY, keySelected.keyWidth, keySelected.keyHeight);
                }

              }
            }

            break;
          }
        }
      }
    }
    // Enter from an editing HKeyboardInputPreferred whose type is not 1 shows the keyboard; from
    // any other source, or outside edit mode, it hides a visible keyboard and forgets the target.
    // With an empty key list this block does nothing.
    if ((ke.getID() == 401) && (ke.getKeyCode() == 10) && (this.keyList.size() > 0))
    {
      Component con = (Component)ke.getSource();
      if ((con instanceof HKeyboardInputPreferred))
      {
        this.hKeyboardInputPreferred = ((HKeyboardInputPreferred)con);
        boolean isEditingMode = this.hKeyboardInputPreferred.getEditMode();
        if ((isEditingMode) && (this.hKeyboardInputPreferred.getType() != 1))
        {
          if (!this.isKeyboardVisible)
          {
            // Target bounds are captured only while the keyboard is hidden, so they stay fixed
            // while it is shown.
            this.compX = (this.compY = 0);
            this.compWidth = ke.getComponent().getWidth();
            this.compHeight = ke.getComponent().getHeight();

            // Absolute position of the component within its frame
            Component fromComp = ke.getComponent();
            // Adds each ancestor's offset up to the enclosing Frame, giving frame coordinates that
            // match kbrdX and kbrdY.
            while (!(fromComp instanceof Frame))
            {
              this.compX += fromComp.getX();
              this.compY += fromComp.getY();
              fromComp = fromComp.getParent(); }

            HGraphicsDevice[] hGraphicsDevices = HScreen.getDefaultHScreen().getHGraphicsDevices();
            Dimension dim = hGraphicsDevices[(hGraphicsDevices.length - 1)].getCurrentConfiguration().getPixelResolution();

            boolean gotPlace = false;
            // Preferences are tried in order until one fits between component and screen edge; if
            // none fits, the keyboard keeps its previous position. For REGION_EAST, compX 100,
            // width 200 and keyboard width 300 on a 1280-wide screen fit (600 < 1280), and kbrdX
            // becomes 300, then 330 since 680 pixels remain.
            for (int i = 0; (i < this.locationPreference.length) && (!gotPlace); i++)
            {
              switch (this.locationPreference[i])
              {
              case 1:
                if (this.compX > this.kbrdWidth)
                {
                  gotPlace = true;
                  this.kbrdX = (this.compX - this.kbrdWidth);
                  if (this.compX - this.kbrdWidth > 30)
                    this.kbrdX -= 30;
                  this.kbrdY = (this.compY + this.compHeight / 2 - this.kbrdHeight / 2);
                }
                break;
              case 5:
                if (this.compX + this.compWidth + this.kbrdWidth < dim.width)
                {
                  gotPlace = true;
                  this.kbrdX = (this.compX + this.compWidth);
                  if (dim.width - this.kbrdX - this.kbrdWidth > 30)
                    this.kbrdX += 30;
                  this.kbrdY = (this.compY + this.compHeight / 2 - this.kbrdHeight / 2);
                }
                break;
              case 3:
                if (this.compY > this.kbrdHeight)
                {
                  gotPlace = true;
                  this.kbrdY = (this.compY - this.kbrdHeight);
                  if (this.compY - this.kbrdHeight > 30)
                    this.kbrdY -= 30;
                  this.kbrdX = (this.compX + this.compWidth / 2 - this.kbrdWidth / 2);
                }
                break;
              case 7:
                if (this.compY + this.compHeight + this.kbrdHeight < dim.height)
                {
                  gotPlace = true;
                  this.kbrdY = (this.compY + this.compHeight);
                  if (dim.height - this.kbrdY - this.kbrdHeight > 30)
                    this.kbrdY += 30;
                  this.kbrdX = (this.compX + this.compWidth / 2 - this.kbrdWidth / 2);
                }
                break;
              case 2:
                if ((this.compX > this.kbrdWidth) && (this.compY > this.kbrdHeight))
                {
                  gotPlace = true;
                  this.kbrdX = (this.compX - this.kbrdWidth);
                  if (this.compX - this.kbrdWidth > 30)
                    this.kbrdX -= 30;
                  this.kbrdY = (this.compY - this.kbrdHeight);
                  if (this.compY - this.kbrdHeight > 30)
                    this.kbrdY -= 30;
                }
                break;
              case 4:
                if ((this.compX + this.compWidth + this.kbrdWidth < dim.width) && (this.compY > this.kbrdHeight))
                {
                  gotPlace = true;
                  this.kbrdX = (this.compX + this.compWidth);
                  if (dim.width - this.kbrdX - this.kbrdWidth > 30)
                    this.kbrdX += 30;
                  this.kbrdY = (this.compY - this.kbrdHeight);
                  if (this.compY - this.kbrdHeight > 30)
                    this.kbrdY -= 30;
                }
                break;
              case 6:
                if ((this.compY + this.compHeight + this.kbrdHeight < dim.height) && (this.compX + this.compWidth + this.kbrdWidth < dim.width))
                {
                  gotPlace = true;
                  this.kbrdY = (this.compY + this.compHeight);
                  if (dim.height - this.kbrdY > 30)
                    this.kbrdY += 30;
                  this.kbrdX = (this.compX + this.compWidth);
                  if (dim.width - this.kbrdX - this.kbrdWidth > 30)
                    this.kbrdX += 30;
                }
                break;
              case 8:
                if (this.compY + this.compHeight + this.kbrdHeight < dim.height)
                {
                  gotPlace = true;
                  this.kbrdY = (this.compY + this.compHeight);
                  if (dim.height - this.kbrdY > 30)
                    this.kbrdY += 30;
                  this.kbrdX = (this.compX - this.kbrdWidth);
                  if (this.kbrdX > 30)
                    this.kbrdX -= 30;
                }
                break;
              // An unknown preference resets the position to 0,0 but does not count as a fit, so
              // later entries are still tried.
              default:
                this.kbrdY = this.kbrdX = 0;
              }

            }

            this.isKeyboardVisible = true;
            repaint();
          }
          else
          {
            // Already visible: this Enter was handled by the typing code above.
            return;
          }
        }
        else if (this.isKeyboardVisible)
        {
          this.isKeyboardVisible = false;
          this.hKeyboardInputPreferred = null;
          repaint();
        }
      } else if (this.isKeyboardVisible) {
        this.isKeyboardVisible = false;
        this.hKeyboardInputPreferred = null;
        repaint();
      }
    }
  }

  /**
   * The array is kept as given, not copied; its entries are REGION_* values in priority order.
   */
  public void setLocationPreference(int[] pref)
  {
    this.locationPreference = pref;
  }

  /**
   * True only while the keyboard is shown, for arrow keys and Enter that did not come from this
   * keyboard, which processKeyEvent consumes; Escape and other keys return false.
   */
  public boolean isKeyToBeStopped(KeyEvent ke)
  {
    if (!this.isKeyboardVisible) return false;
    if ((!(ke instanceof HVKEvent)) && (null != ke))
    {
      int keyCode = ke.getKeyCode();
      if ((keyCode == 37) || (keyCode == 39) || (keyCode == 38) || (keyCode == 40) || 

        (keyCode == 10))
      {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Linear scan that skips row breaks; true when any key carries the code.
   */
  public boolean isKeySupported(int keyCode)
  {
    int keyListCount = this.keyList.size();
    for (int i = 0; i < keyListCount; i++)
    {
      KeyData kd = (KeyData)this.keyList.get(i);
      if (kd != null)
      {
        if (kd.keyCode == keyCode)
          return true;
      }
    }
    return false;
  }
}
