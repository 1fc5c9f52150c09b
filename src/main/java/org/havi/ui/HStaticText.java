package org.havi.ui;

/**
 * A widget that shows text and takes no input, drawn by an
 * <code>HTextLook</code>.
 */
public class HStaticText extends HVisible implements HNoInputPreferred {

    private static final long serialVersionUID = 1L;

    /** The look given to new static texts. */
    private static HTextLook hStaticTextDefaultLook = new HTextLook();

    /**
     * Creates a static text widget without text, drawn by the default look.
     */
    public HStaticText() {
        super(hStaticTextDefaultLook);
    }
}
