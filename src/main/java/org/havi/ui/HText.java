package org.havi.ui;

/**
 * A text widget that the looks draw with the borders of a focusable text.
 */
public class HText extends HStaticText {

    private static final long serialVersionUID = 1L;
}
