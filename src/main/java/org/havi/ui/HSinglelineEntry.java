package org.havi.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;

import org.havi.ui.event.HFocusEvent;
import org.havi.ui.event.HFocusListener;
import org.havi.ui.event.HKeyEvent;
import org.havi.ui.event.HKeyListener;
import org.havi.ui.event.HTextEvent;
import org.havi.ui.event.HTextListener;

/* This component is a sigle line text entry box. */
public class HSinglelineEntry extends HVisible implements HTextValue {
	/**
	 * The serialVersionUID of HSinglelineEntry.
	 */
	private static final long serialVersionUID = 1;

	/* The caret position. */
	protected int caretPosition = 0;

	/* The maximum chars. */
	protected int maxChars = 50;

	/* The string input type (4: any character). */
	private int inputType = 4;

	/* The key listener. */
	private HKeyListener hKeyListener;

	/* The text listener. */
	protected HTextListener hTextListener;

	/* The focus listener. */
	private HFocusListener hFocusListener;

	/* The echo char. */
	private char echoChar = '\0';

	/* The default look. */
	private static HSinglelineEntryLook hSinglelineEntryDefaultLook = new HSinglelineEntryLook();

	/* Whether is editing mode. */
	private boolean editMode = false;

	/* Valid input characters. */
	private char[] validInputCharacter;

	/* The navigation map. */
	private HashMap navigationMap;

	/* The sounds */
	private HSound focusGainSound;

	private HSound focusLoseSound;

	/**
	 * Whether the caret should be displayed or not
	 */
	protected boolean displayCaret = true;

	private char[] textContent = new char[this.maxChars];

	private int textContentLength = 0;

	/* Constructs a default HsinglelineEntry component. */
	public HSinglelineEntry() {
		super(hSinglelineEntryDefaultLook);
		enableEvents(AWTEvent.KEY_EVENT_MASK
				| AWTEvent.FOCUS_EVENT_MASK);

	}

	/**
	 * Constructs a HSinglelineEntry component with a specified string, position, size,
	 * maximum characters, font, and foreground color.
	 * 
	 * @param s string
	 * @param x x-coordinate position
	 * @param y y-coordinate position
	 * @param width width
	 * @param height height
	 * @param count maximum chars
	 * @param f font
	 * @param c color
	 */
	public HSinglelineEntry(String s, int x, int y, int width, int height, int count, Font f,
			Color c) {
		super(hSinglelineEntryDefaultLook, x, y, width, height);
		enableEvents(AWTEvent.KEY_EVENT_MASK
				| AWTEvent.FOCUS_EVENT_MASK);

		setMaxChars(count);
		setTextContent(s, HState.ALL_STATES);
		setFont(f);
		setForeground(c);

	}

	/**
	 * Constructs an empty HSinglelineEntry component with a position, size, and maximum
	 * characters.
	 * 
	 * @param x x-coordinate position
	 * @param y y-coordinate position
	 * @param width width
	 * @param height height
	 * @param count maximum chars
	 */
	public HSinglelineEntry(int x, int y, int width, int height, int count) {
		super(hSinglelineEntryDefaultLook, x, y, width, height);
		enableEvents(AWTEvent.KEY_EVENT_MASK
				| AWTEvent.FOCUS_EVENT_MASK);
		setMaxChars(count);
	}

	/**
	 * Constructs a non-empty HSinglelineEntry component with a string, maximum characters,
	 * font, and foreground color.
	 * 
	 * @param s string to paint
	 * @param count maximum chars
	 * @param f font
	 * @param c color
	 */
	public HSinglelineEntry(String s, int count, Font f, Color c) {
		super(hSinglelineEntryDefaultLook);
		enableEvents(AWTEvent.KEY_EVENT_MASK
				| AWTEvent.FOCUS_EVENT_MASK);
		setMaxChars(count);
		setTextContent(s, HState.ALL_STATES);
		setFont(f);
		setForeground(c);
	}

	/**
	 * Constructs a HSinglelineEntry component with a maximum characters.
	 * 
	 * @param maxCount maximum chars
	 */
	public HSinglelineEntry(int maxCount) {
		super(hSinglelineEntryDefaultLook);
		enableEvents(AWTEvent.KEY_EVENT_MASK
				| AWTEvent.FOCUS_EVENT_MASK);
		setMaxChars(maxCount);
	}

	/**
	 * Defines the text displayed within the text box component. Text longer than the
	 * maximum number of characters is truncated, and the caret is moved to position 0.
	 * 
	 * @param data text data
	 * @param state component state
	 */
	@Override
	public void setTextContent(String data, int state) {
		if (data != null) {
			if (data.length() > this.maxChars) {
				this.textContentLength = this.maxChars;
			} else {
				this.textContentLength = data.length();
			}
			data.getChars(0, this.textContentLength, this.textContent, 0);

			setCaretCharPosition(0);
		}
	}

	/**
	 * Return the TextContent indexed by the state
	 * 
	 * @param state StateBit of the given state.
	 * @return TextContent at this index
	 */
	@Override
	public String getTextContent(int state) {
		if (this.textContent == null || this.textContentLength == 0) {
			return null;
		}
		return new String(this.textContent, 0, this.textContentLength);
	}

	/**
	 * Specificies the type of input allowed by the user within the component.
	 * 
	 * @param type type
	 */
	@Override
	public void setType(int type) {
		// 2: alpha, 4: any character, 1: numeric, 8: valid characters only
		if ((type == 2) || (type == 4)
				|| (type == 1)) {
			this.inputType = type;
		} else if (type == 8) {
			this.inputType = type;
			if (this.validInputCharacter == null) {
				this.validInputCharacter = new char[0];
			}
		}
	}

	/* Indicates this can be traversed. */
	@Override
	public boolean isFocusTraversable() {
		return true;
	}

	/**
	 * Determines if the single-line Entry displays a replacement character.
	 * 
	 * @return true if the single-line Entry diplays a replacement character
	 */
	public boolean echoCharIsSet() {
		return this.echoChar != '\0';
	}

	/**
	 * Retrieves the character to be displayed by this single-line Entry. This character
	 * is used to replace the characters that were actually entered.
	 * 
	 * @return the echo character or 0 if this single-line Entry does not display a
	 * replacement character
	 */
	public char getEchoChar() {
		return this.echoChar;
	}

	/**
	 * Sets the single-line Entry to display a particular character instead of what the
	 * user entered. If an echo character should be cleared, the echo character should be
	 * set to 0.
	 * 
	 * @param echoCharacter character to be displayed
	 */
	public void setEchoChar(char echoCharacter) {
		this.echoChar = echoCharacter;
	}

	/**
	 * Method to define the global (default) look for all instances of this component.
	 * 
	 * @param look the new default look of this component
	 */
	public static void setDefaultLook(HSinglelineEntryLook look) {
		hSinglelineEntryDefaultLook = look;
	}

	/**
	 * Returns the (default) look of all instances of this component.
	 * 
	 * @return default HSinglelineEntry Look
	 */
	public static HSinglelineEntryLook getDefaultLook() {
		return hSinglelineEntryDefaultLook;
	}

	/**
	 * Sets the HLook to be used with the HVisible.
	 * 
	 * @param look the new look for this component
	 */
	@Override
	public void setLook(HLook look) throws HInvalidLookException {
		if (!(look instanceof org.havi.ui.HSinglelineEntryLook) && (look != null)) {
			throw new HInvalidLookException(
					"HLook was not an instance of HSinglelineEntryLook");
		}
		super.setLook(look);
	}

	/**
	 * Inserts a character into the SinglelineEntry ahead of the current caret position.
	 * 
	 * @param aChar the character to insert
	 * @return true should the operation succeed
	 */
	public boolean insertChar(char aChar) {
		if (this.textContentLength == this.maxChars) {
			return false;
		}

		for (int counter = this.textContentLength - 1; counter >= this.caretPosition; counter--) {
			this.textContent[counter + 1] = this.textContent[counter];
		}

		this.textContent[this.caretPosition] = aChar;
		this.textContentLength++;
		setCaretCharPosition(this.caretPosition + 1);

		if (isShowing()) {
			repaint();
		}
		return true;
	}

	/**
	 * Deletes the character before the caret position within the Entry.
	 * 
	 * @return true should the operation succeed
	 */
	public boolean deletePreviousChar() {
		if (this.caretPosition == 0) {
			return false;
		}

		for (int counter = this.caretPosition; counter < this.textContentLength; counter++) {
			this.textContent[counter - 1] = this.textContent[counter];
		}
		this.textContentLength--;
		setCaretCharPosition(this.caretPosition - 1);

		if (isShowing()) {
			repaint();
		}
		return true;
	}

	/**
	 * Deletes the character after the caret position within the Entry.
	 * 
	 * @return true should the operation succeed
	 */
	public boolean deleteNextChar() {
		if (this.caretPosition == this.textContentLength) {
			return false;
		}

		for (int counter = this.caretPosition + 1; counter < this.textContentLength; counter++) {
			this.textContent[counter - 1] = this.textContent[counter];
		}
		this.textContentLength--;

		if (isShowing()) {
			repaint();
		}
		return true;
	}

	/**
	 * Move the caret cursor position to the next character.
	 */
	public void caretNextCharacter() {
		HTextEvent caretNextCmd = new HTextEvent(this, 2023);
		processHTextEvent(caretNextCmd);
	}

	/**
	 * Move the caret cursor position to the previous character.
	 */
	public void caretPreviousCharacter() {
		HTextEvent caretPreviousCmd = new HTextEvent(this, 2025);
		processHTextEvent(caretPreviousCmd);
	}

	/**
	 * Returns the current caret cursor character position.
	 * 
	 * @return current caret cursor character position
	 */
	public int getCaretCharPosition() {
		return this.caretPosition;
	}

	/**
	 * Sets the current caret cursor character position to a new character position,
	 * clamped to the current text.
	 * 
	 * @param newCaretPosition the new caret position to be set
	 * @return new character position
	 */
	public int setCaretCharPosition(int newCaretPosition) {
		int newPos = newCaretPosition;

		if (newPos < 0) {
			newPos = 0;
		} else if (newPos > this.textContentLength) {
			newPos = this.textContentLength;
		}

		this.caretPosition = newPos;
		if (isShowing()) {
			repaint();
		}
		HTextEvent setCaretCmd = new HTextEvent(this, 2021);
		processHTextEvent(setCaretCmd);

		return this.caretPosition;
	}

	/**
	 * Sets the maximum number of characters that can be stored within this component.
	 * 
	 * @param maxChars maximum number of characters to be set
	 */
	public void setMaxChars(int maxChars) {
		if (this.maxChars != maxChars) {
			char[] newTextContent = new char[maxChars];

			int minLength = (maxChars < this.maxChars) ? maxChars : this.maxChars;
			if (this.textContentLength > minLength) {
				this.textContentLength = minLength;
			}
			if (this.caretPosition > this.textContentLength) {
				this.caretPosition = this.textContentLength;
			}

			System.arraycopy(this.textContent, 0, newTextContent, 0, minLength);

			this.textContent = newTextContent;
			this.maxChars = maxChars;
		}

	}

	/**
	 * Returns the maximum number of characters that can be stored within this component.
	 * 
	 * @return maximum number of characters
	 */
	public int getMaxChars() {
		return this.maxChars;
	}

	/**
	 * Sets the move component to be performed when the specified key code is pressed.
	 * 
	 * @param keyCode determining which navigation key has been changed
	 * @param target the next component with which navigation will be continued, if null
	 * then no navigation will occur for that key
	 */
	@Override
	public void setMove(int keyCode, HNavigable target) {
		if (target == null) {
			// Remove the movement

			if (null != this.navigationMap) {
				this.navigationMap.remove(new Integer(keyCode));

				if (this.navigationMap.isEmpty()) {
					this.navigationMap = null;
				}
			}
		} else {
			// Set the new movement

			if (null == this.navigationMap) {
				this.navigationMap = new HashMap();
			}

			this.navigationMap.put(new Integer(keyCode), target);
		}
	}

	/**
	 * Returns the move component to be performed when the specified navigation key code
	 * is pressed.
	 * 
	 * @param keyCode determining which navigation key to query
	 * @return next component with which navigation will be continued
	 */
	@Override
	public HNavigable getMove(int keyCode) {
		if (null != this.navigationMap) {
			return (HNavigable)this.navigationMap.get(new Integer(keyCode));
		}
		return null;
	}

	/**
	 * Sets up component arrow key traversal at one time.
	 * 
	 * @param upArrowTarget target component when the up arrow key is pressed
	 * @param downArrowTarget target component when the down arrow key is pressed
	 * @param leftArrowTarget target component when the left arrow key is pressed
	 * @param rightArrowTarget target component when the right arrow key is pressed
	 */
	@Override
	public void setFocusTraversal(HNavigable upArrowTarget, HNavigable downArrowTarget,
			HNavigable leftArrowTarget, HNavigable rightArrowTarget) {
		setMove(KeyEvent.VK_UP, upArrowTarget);
		setMove(KeyEvent.VK_DOWN, downArrowTarget);
		setMove(KeyEvent.VK_LEFT, leftArrowTarget);
		setMove(KeyEvent.VK_RIGHT, rightArrowTarget);
	}

	/**
	 * Query whether this component is selected.
	 * 
	 * @return true if the component has focus
	 * @see #hasFocus()
	 */
	@Override
	public boolean isSelected() {
		return hasFocus();
	}

	/**
	 * Set the sound that this Navigable shall make when it receives focus.
	 * 
	 * @param sound sound to make
	 */
	public void setGainFocusSound(HSound sound) {
		this.focusGainSound = sound;
	}

	/**
	 * Set the sound that this Navigable shall make when it loses focus.
	 * 
	 * @param sound sound to make
	 */
	public void setLoseFocusSound(HSound sound) {
		this.focusLoseSound = sound;
	}

	/**
	 * Query the sound that this Navigable shall make when it receives focus.
	 * 
	 * @return sound made
	 */
	public HSound getGainFocusSound() {
		return this.focusGainSound;
	}

	/**
	 * Query the sound that this Navigable shall make when it loses focus.
	 * 
	 * @return sound made
	 */
	public HSound getLoseFocusSound() {
		return this.focusLoseSound;
	}

	/**
	 * Adds the HFocusListener to receive HFocus events from this component.
	 * 
	 * @param l the HFocusListener
	 */
	@Override
	public void addHFocusListener(HFocusListener l) {
		if (null == l) {
			return;
		}
		this.hFocusListener = HEventMulticaster.add(this.hFocusListener, l);
	}

	/**
	 * Removes the HFocusListener.
	 * 
	 * @param l the HFocusListener
	 */
	@Override
	public void removeHFocusListener(HFocusListener l) {
		if (l == null) {
			return;
		}
		this.hFocusListener = HEventMulticaster.remove(this.hFocusListener, l);
	}

	/**
	 * Query the key code that will cause this component to navigate focus from it.
	 * 
	 * @return the key codes that will cause this component to navigate focus from it.
	 * @see #getMove(int)
	 */
	@Override
	public int[] getNavigationKeys() {
		int[] returnKeys = null;

		if ((null == this.navigationMap) || (this.navigationMap.size() == 0)) {
			return returnKeys;
		}

		returnKeys = new int[this.navigationMap.size()];
		int returnKeysIndex = 0;
		for (Iterator keyIter = this.navigationMap.keySet().iterator(); keyIter.hasNext();) {
			returnKeys[returnKeysIndex++] = ((Integer)keyIter.next()).intValue();
		}

		return returnKeys;
	}

	/* The sound. */
	protected void playSound(HSound sound) {
	}

	/* Process HFocus event. */
	@Override
	public void processHFocusEvent(HFocusEvent event) {
		if (event.getID() == HFocusEvent.FOCUS_GAINED) {
			/* Play the gain focus sound */
			playSound(getGainFocusSound());
			if (this.currentInteractionState == HState.DISABLED_STATE) {
				setInteractionState(HState.DISABLED_FOCUSED_STATE);
			} else {
				setInteractionState(HState.FOCUSED_STATE);
			}

			if (this.hFocusListener != null) {
				this.hFocusListener.focusGained(event);
			}
		} else if (event.getID() == HFocusEvent.FOCUS_LOST) {
			/* Play the lose focus sound */
			playSound(getLoseFocusSound());
			setEditMode(false);
			if (this.currentInteractionState == HState.DISABLED_FOCUSED_STATE) {
				setInteractionState(HState.DISABLED_STATE);
			} else {
				setInteractionState(HState.NORMAL_STATE);
			}

			if (this.hFocusListener != null) {
				this.hFocusListener.focusLost(event);
			}
		}
	}

	/**
	 * Adds the HKeyListener to receive HKey events from this component.
	 * 
	 * @param l the HKeyListener
	 */
	@Override
	public void addHKeyListener(HKeyListener l) {
		if (l == null) {
			return;
		}
		this.hKeyListener = HEventMulticaster.add(this.hKeyListener, l);
	}

	/**
	 * Removes the HKeyListener.
	 * 
	 * @param l the HKeyListener
	 */
	@Override
	public void removeHKeyListener(HKeyListener l) {
		if (l == null) {
			return;
		}
		this.hKeyListener = HEventMulticaster.remove(this.hKeyListener, l);
	}

	/**
	 * Processes key events occurring on this component. Outside edit mode a pressed
	 * navigation key moves the focus to its target; otherwise the event is passed on to
	 * processHKeyEvent.
	 * 
	 * @param e the key event
	 */
	@Override
	protected void processKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			if (!(this.editMode) && (this.navigationMap != null)) {
				Object myabstractButton = navigationMap.get(new Integer(e.getKeyCode()));

				if ((myabstractButton != null) && (myabstractButton instanceof Component)) {
					((Component)myabstractButton).requestFocus();
					return;
				}
			}

			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				setEditMode(!(this.editMode));
			}

			HKeyEvent keyEvent = new HKeyEvent((HSinglelineEntry)e.getSource(), e.getID(),
					e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
			processHKeyEvent(keyEvent);
		}

		super.processKeyEvent(e);
	}

	/**
	 * Adds the HTextListener to receive HText events from this component.
	 * 
	 * @param l the HTextListener
	 */
	@Override
	public void addHTextListener(HTextListener l) {
		if (l == null) {
			return;
		}
		this.hTextListener = HEventMulticaster.add(this.hTextListener, l);
	}

	/**
	 * Removes the HTextListener.
	 * 
	 * @param l the HTextListener
	 */
	@Override
	public void removeHTextListener(HTextListener l) {
		if (l == null) {
			return;
		}
		this.hTextListener = HEventMulticaster.remove(this.hTextListener, l);
	}

	/**
	 * Determines if the HTextComponent is in a state to change the text value displayed.
	 * 
	 * @return true if the HTextComponent is processing changes to the text value
	 */
	@Override
	public boolean getEditMode() {
		return this.editMode;
	}

	/**
	 * Specifies whether the HTextComponent is in a state to change the text value
	 * displayed. A change of the mode is dispatched as a text event.
	 * 
	 * @param editMode the new edit mode
	 */
	@Override
	public void setEditMode(boolean editMode) {
		if (this.editMode != editMode) {
			HTextEvent eventMode;
			if (editMode) {
				eventMode = new HTextEvent(this, 2019);
			} else {
				eventMode = new HTextEvent(this, 2022);
			}
			processHTextEvent(eventMode);
		}
	}

	/**
	 * Returns the specified input type allowed by the user within the component.
	 * 
	 * @return the specified input type allowed
	 */
	@Override
	public int getType() {
		return this.inputType;
	}

	/**
	 * Sets the valid input characters allowable by the text component.
	 * 
	 * @param validChars a list of valid characters
	 */
	@Override
	public void setValidInput(char[] validChars) {
		this.validInputCharacter = validChars.clone();
	}

	/**
	 * Returns the valid input characters allowable by the text component. If the type is
	 * not set to VALID_CHARS, then a null value will be returned.
	 * 
	 * @return the list of valid characters within the component or null if the type is
	 * not set to VALID_CHARS
	 */
	@Override
	public char[] getValidInput() {
		char[] validChars = null;
		if (this.inputType == 8) {
			validChars = this.validInputCharacter.clone();
		}
		return validChars;
	}

	/**
	 * Process text events occurring on this component by dispatching them to any
	 * registered HTextListener objects.
	 * 
	 * @param e text event
	 */
	@Override
	public void processHTextEvent(HTextEvent e) {
		switch (e.getID()) {
			case 2020: // text changed
				if (this.hTextListener != null) {
					this.hTextListener.textChanged(e);
				}
				break;
			case 2023: // caret to next character
				if (this.caretPosition < this.textContentLength) {
					this.editMode = true;
					this.caretPosition++;
					if (isShowing()) {
						repaint();
					}
					if (this.hTextListener != null) {
						this.hTextListener.caretMoved(e);
					}
				}
				break;
			case 2025: // caret to previous character
				if (this.caretPosition > 0) {
					this.editMode = true;
					this.caretPosition--;
					if (isShowing()) {
						repaint();
					}
					if (this.hTextListener != null) {
						this.hTextListener.caretMoved(e);
					}
				}
				break;
			case 2021: // caret set
				if (this.hTextListener != null) {
					if (isShowing()) {
						repaint();
					}
					this.hTextListener.caretMoved(e);
				}
				break;
			case 2019: // edit mode entered
				this.editMode = true;
				if (isShowing()) {
					repaint();
				}
				if (this.hTextListener != null) {
					this.hTextListener.textChanged(e);
				}
				break;
			case 2022: // edit mode exited
				this.editMode = false;
				if (isShowing()) {
					repaint();
				}
				if (this.hTextListener != null) {
					this.hTextListener.textChanged(e);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Process key events occurring on this component by dispatching them to any
	 * registered HKeyListener objects. This method is not called unless HKey events are
	 * enabled for this component.
	 * 
	 * @param e HKey event
	 */
	@Override
	public void processHKeyEvent(HKeyEvent e) {

		switch (e.getKeyCode()) {
			case KeyEvent.VK_BACK_SPACE:
				setEditMode(true);
				if (deletePreviousChar()) {
					processHTextEvent(new HTextEvent(this, 2020));
				}
				break;
			case KeyEvent.VK_DELETE:
				setEditMode(true);
				if (deleteNextChar()) {
					processHTextEvent(new HTextEvent(this, 2020));
				}
				break;
			case KeyEvent.VK_ENTER:
				break;
			case KeyEvent.VK_LEFT:
				if (this.editMode) {
					caretPreviousCharacter();
				}
				break;
			case KeyEvent.VK_RIGHT:
				if (this.editMode) {
					caretNextCharacter();
				}
				break;
			case KeyEvent.VK_UP:
				break;
			case KeyEvent.VK_DOWN:
				break;
			case KeyEvent.VK_PAGE_UP:
				break;
			case KeyEvent.VK_PAGE_DOWN:
				break;
			default:
				if ((this.inputType & 4) != 0) { // any character
					setEditMode(true);
					char input = e.getKeyChar();

					if ((input != KeyEvent.CHAR_UNDEFINED) && !Character.isISOControl(input)
							&& insertChar(input)) {
						HTextEvent textChanged = new HTextEvent(this, 2020);
						processHTextEvent(textChanged);
					}
				} else if ((this.inputType & 1) != 0) { // numeric
					if ((e.getKeyCode() >= KeyEvent.VK_0) && (e.getKeyCode() <= KeyEvent.VK_9)) {
						setEditMode(true);
						if (insertChar(e.getKeyChar())) {
							HTextEvent textChanged = new HTextEvent(this, 2020);
							processHTextEvent(textChanged);
						}
					}
				} else if ((this.inputType & 2) != 0) { // alpha
					if ((e.getKeyCode() >= KeyEvent.VK_A) && (e.getKeyCode() <= KeyEvent.VK_Z)) {
						setEditMode(true);
						if (insertChar(e.getKeyChar())) {
							HTextEvent textChanged = new HTextEvent(this, 2020);
							processHTextEvent(textChanged);
						}
					}
				} else if ((this.inputType & 8) != 0) { // valid characters only
					if (this.validInputCharacter.length != 0) {
						char input = e.getKeyChar();
						for (int counter = 0; counter < this.validInputCharacter.length; counter++) {
							if ((input == this.validInputCharacter[counter]) && insertChar(input)) {
								HTextEvent textChanged = new HTextEvent(this, 2020);
								processHTextEvent(textChanged);
								break;
							}
						}
					}
				}
				break;
		}

		// forward the keyevent to any keylisteners
		if (this.hKeyListener != null) {
			switch (e.getID()) {
				case HKeyEvent.KEY_PRESSED:
					this.hKeyListener.keyPressed(e);
					break;
				case HKeyEvent.KEY_TYPED:
					this.hKeyListener.keyTyped(e);
					break;
				case HKeyEvent.KEY_RELEASED:
					this.hKeyListener.keyReleased(e);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Defines the state of this component and repaints it. Single state bits and
	 * actioned states are rejected.
	 * 
	 * @param s component state define by the integer see org.havi.ui.HState for state
	 * values and exceptions
	 * @see org.havi.ui.HState
	 */
	@Override
	protected void setInteractionState(int s) {
		if ((s == HState.FOCUSED_STATE_BIT) || (s == HState.ACTIONED_STATE_BIT)
				|| (s == HState.DISABLED_STATE_BIT)) {
			throw new IllegalArgumentException("HState.XXX_STATE_BIT is not allowed");
		} else if ((s & HState.ACTIONED_STATE_BIT) != 0) {
			throw new IllegalArgumentException("Actioned states are not allowed");
		}

		this.currentInteractionState = s;
		if (isShowing()) {
			repaint();
		}
	}

	/**
	 * Set whether the text-entry cursor is painted into this text entry component. The
	 * caret (or cursor) is the movable item which is used to indicate the current
	 * position for editing in a text entry component.
	 * 
	 * @param displayCaretValue the value of true or false which will display the
	 * text-entry cursor within this component
	 */
	public void setCaretVisible(boolean displayCaretValue) {
		this.displayCaret = displayCaretValue;
	}

	/**
	 * Determine if the text entry cursor is painted into this text entry component or
	 * not. The caret (or cursor) is the movable item which is used to indicate the
	 * current position for editing in a text entry component.
	 * 
	 * @return whether the caret (cursor) should be painted into this text entry component
	 */
	public boolean isCaretVisible() {
		return this.displayCaret;
	}

}
