package org.havi.ui;

/**
 * A text widget that the looks draw as a button.
 */
public class HTextButton extends HText {

    private static final long serialVersionUID = 1L;
}
