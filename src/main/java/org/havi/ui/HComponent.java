/*
 * Base HAVi component that adds its own enable state and key and focus routing on top of an AWT
 * Component. Disabling turns off any edit, adjust or selection mode the subclass exposes through
 * the input-preferred interfaces. processEvent drops events while disabled, except focus events.
 * For key events it lets the shared virtual keyboard stop or observe them, and it reports key
 * presses to the enclosing HScene as shortcuts. processFocusEvent hides the virtual keyboard when
 * needed and passes an HFocusEvent to navigation-aware subclasses.
 */
package org.havi.ui;

import com.fenrovex.havi.util.FullscreenFrame;
import com.fenrovex.havi.util.HVirtualKeyboard;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import org.havi.ui.event.HFocusEvent;

public abstract class HComponent extends Component implements HMatteLayer {
    /**
     * Starts true from the initializer; written by setEnabled, gates processEvent, and is what
     * isEnabled returns off the dispatch thread.
     */
    protected boolean enableFlag;
    /**
     * Stays null because setMatte always throws, so getMatte always returns null.
     */
    private HMatte hMatte;
    
    {
        this.hMatte = null;
        this.enableFlag = true;
    }
    
    public HComponent() {
    }
    
    public HComponent(final int x, final int y, final int width, final int height) {
        this.setBounds(x, y, width, height);
    }
    
    @Override
    public void setMatte(final HMatte hMatte) throws HMatteException {
        throw new HMatteException(" No matte support implemented");
    }
    
    @Override
    public HMatte getMatte() {
        return this.hMatte;
    }
    
    @Override
    public boolean isDoubleBuffered() {
        // Delegates to the fullscreen frame's double-buffer setting, the same source HContainer
        // uses.
        return FullscreenFrame.doubleBufferState();
    }
    
    @Override
    public boolean isOpaque() {
        return false;
    }
    
    @Override
    public synchronized void setEnabled(final boolean enabled) {
        // Only a real change has an effect, so repeated calls with the same value do nothing.
        if (this.enableFlag != enabled) {
            this.enableFlag = enabled;
            // A component may implement several of these interfaces; each is checked on its own,
            // and a setter runs only when its mode is currently on.
            if (!this.enableFlag) {
                if (this instanceof HKeyboardInputPreferred) {
                    final HKeyboardInputPreferred hKeyboardInputPreferred = (HKeyboardInputPreferred)this;
                    if (hKeyboardInputPreferred.getEditMode()) {
                        hKeyboardInputPreferred.setEditMode(false);
                    }
                }
                if (this instanceof HAdjustmentInputPreferred) {
                    final HAdjustmentInputPreferred hAdjustmentInputPreferred = (HAdjustmentInputPreferred)this;
                    if (hAdjustmentInputPreferred.getAdjustMode()) {
                        hAdjustmentInputPreferred.setAdjustMode(false);
                    }
                }
                if (this instanceof HSelectionInputPreferred) {
                    final HSelectionInputPreferred hSelectionInputPreferred = (HSelectionInputPreferred)this;
                    if (hSelectionInputPreferred.getSelectionMode()) {
                        hSelectionInputPreferred.setSelectionMode(false);
                    }
                }
            }
        }
    }
    
    @Override
    public boolean isEnabled() {
        boolean enabled;
        // On the event dispatch thread the AWT Component state is reported; on any other thread
        // the local flag is read instead.
        if (EventQueue.isDispatchThread()) {
            enabled = super.isEnabled();
        }
        else {
            enabled = this.enableFlag;
        }
        return enabled;
    }
    
    @Override
    protected void processEvent(final AWTEvent awtEvent) {
        // While enableFlag is false, focus events still get through and every other event is
        // dropped.
        if (this.enableFlag || awtEvent instanceof FocusEvent) {
            if (awtEvent instanceof KeyEvent) {
                final HVirtualKeyboard instance = HVirtualKeyboard.getInstance();
                // When a virtual keyboard exists it may stop the key from reaching this component;
                // the key is still passed to the keyboard below, whether stopped or not.
                if (instance == null || !instance.isKeyToBeStopped((KeyEvent)awtEvent)) {
                    super.processEvent(awtEvent);
                    // 401 is KeyEvent.KEY_PRESSED, so only presses are reported as shortcuts, not
                    // releases or typed keys.
                    if (awtEvent.getID() == 401) {
                        // Walk up to the enclosing scene to report the key as a possible shortcut
                        Component component;
                        // The walk starts at this component itself and ends at null when no HScene
                        // encloses it; in that case no shortcut is reported.
                        for (component = this; component != null && !(component instanceof HScene); component = component.getParent()) {}
                        if (component != null) {
                            final KeyEvent keyEvent = (KeyEvent)awtEvent;
                            ((HScene)component).notifyShortCut(keyEvent.getKeyCode());
                        }
                    }
                }
                if (instance != null) {
                    instance.processKeyEvent((KeyEvent)awtEvent);
                }
            }
            else {
                super.processEvent(awtEvent);
            }
        }
    }
    
    @Override
    protected void processFocusEvent(final FocusEvent focusEvent) {
        final HVirtualKeyboard instance = HVirtualKeyboard.getInstance();
        // The keyboard is hidden on FOCUS_LOST (1005) from the component it is attached to, or on
        // any focus event while it is visible.
        if (instance != null && (focusEvent.getID() == 1005 && focusEvent.getSource() == instance.hKeyboardInputPreferred
                || instance.isKeyboardVisible)) {
            instance.isKeyboardVisible = false;
            instance.repaint();
        }
        final HFocusEvent hFocusEvent = new HFocusEvent(this, focusEvent.getID());
        // Superclass focus handling and its listeners run before navigation-aware subclasses
        // receive the HFocusEvent.
        super.processFocusEvent(focusEvent);
        if (this instanceof HNavigationInputPreferred) {
            ((HNavigationInputPreferred)this).processHFocusEvent(hFocusEvent);
        }
    }
}
