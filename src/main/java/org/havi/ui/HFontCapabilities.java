package org.havi.ui;

import com.fenrovex.havi.util.PlatformInterface;

import java.awt.Font;

/**
 * This class provides information regarding font capabilities, such as font ranges and the supported types of characters.
 *
 */
public class HFontCapabilities
{
	/**
 	 * Basic Latin Unicode range.
	 */
	public static final int BASIC_LATIN				=  0x01;
	/**
 	 * Latin 1 Supplement Unicode range.
	 */
	public static final int LATIN_1_SUPPLEMENT			=  0x02;
	/**
 	 * Latin Extended A Unicode range.
	 */
	public static final int LATIN_EXTENDED_A			=  0x03;
	/**
 	 * Latin Extended B Unicode range.
	 */
	public static final int LATIN_EXTENDED_B			=  0x04;
	/**
 	 * IPA Extensions Unicode range.
	 */
	public static final int IPA_EXTENSIONS				=  0x05;
	/**
 	 * Spacing Modifier Letters Unicode range.
	 */
	public static final int SPACING_MODIFIER_LETTERS	=  0x06;
	/**
 	 * Combining Diacritical Marks Unicode range.
	 */
	public static final int COMBINING_DIACRITICAL_MARKS	=  0x07;
	/**
 	 * Basic Greek Unicode range.
	 */
	public static final int BASIC_GREEK				=  0x08;
	/**
 	 * Greek Symbols And Coptic Unicode range.
	 */
	public static final int GREEK_SYMBOLS_AND_COPTIC	=  0x09;
	/**
 	 * Cyrillic Unicode range.
	 */
	public static final int CYRILLIC					=  0x0a;
	/**
 	 * Armenian Unicode range.
	 */
	public static final int ARMENIAN					=  0x0b;
	/**
 	 * Basic Hebrew Unicode range.
	 */
	public static final int BASIC_HEBREW				=  0x0c;
	/**
 	 * Hebrew Extended Unicode range.
	 */
	public static final int HEBREW_EXTENDED			=  0x0d;
	/**
 	* Basic Arabic Unicode range.
 	*/
	public static final int BASIC_ARABIC				=  0x0e;
	/**
 	 * Arabic Extended Unicode range.
	 */
	public static final int ARABIC_EXTENDED			=  0x0f;
	/**
 	 * Devanagari Unicode range.
	 */
	public static final int DEVANAGARI				=  0x10;
	/**
 	 * Bengali Unicode range.
	 */
	public static final int BENGALI					=  0x11;
	/**
 	 * Gurmukhi Unicode range.
	 */
	public static final int GURMUKHI					=  0x12;
	/**
 	 * Gujarati Unicode range.
	 */
	public static final int GUJARATI					=  0x13;
	/**
 	 * Oriya Unicode range.
 	 */
	public static final int ORIYA						=  0x14;
	/**
 	 * Tamil Unicode range.
	 */
	public static final int TAMIL						=  0x15;
	/**
 	 * Telugu Unicode range.
	 */
	public static final int TELUGU					=  0x16;
	/**
 	 * Kannada Unicode range.
	 */
	public static final int KANNADA					=  0x17;
	/**
 	 * Malayalam Unicode range.
	 */
	public static final int MALAYALAM					=  0x18;
	/**
 	 * Thai Unicode range.
	 */
	public static final int THAI						=  0x19;
	/**
 	 * Lao Unicode range.
	 */
	public static final int LAO						=  0x1a;
	/**
 	 * Basic Georgian Unicode range.
	 */
	public static final int BASIC_GEORGIAN			=  0x1b;
	/**
 	 * Georgian Extended Unicode range.
	 */
	public static final int GEORGIAN_EXTENDED			=  0x1c;
	/**
 	 * Hangul Jamo Unicode range.
	 */
	public static final int HANGUL_JAMO				=  0x1d;
	/**
 	 * Latin Extended Additional Unicode range.
	 */
	public static final int LATIN_EXTENDED_ADDITIONAL	=  0x1e;
	/**
 	 * Greek Extended Unicode range.
	 */
	public static final int GREEK_EXTENDED			=  0x1f;
	/**
 	 * General Punctuation Unicode range.
	 */
	public static final int GENERAL_PUNCTUATION		=  0x20;
	/**
 	 * Superscripts And Subscripts Unicode range.
	 */
	public static final int SUPERSCRIPTS_AND_SUBSCRIPTS	=  0x21;
	/**
 	 * Currency Symbols Unicode range.
	 */
	public static final int CURRENCY_SYMBOLS			=  0x22;
	/**
 	 * Combining Diactrical Marks For Symbols Unicode range.
	 */
	public static final int COMBINING_DIACTRICAL_MARKS_FOR_SYMBOLS = 0x23;
	/**
 	 * Letterlike Symbols Unicode range.
	 */
	public static final int LETTERLIKE_SYMBOLS		=  0x24;
	/**
 	 * Number Forms Unicode range.
	 */
	public static final int NUMBER_FORMS				=  0x25;
	/**
 	 * Arrows Unicode range.
	 */
	public static final int ARROWS					=  0x26;
	/**
 	 * Mathematical Operators Unicode range.
	 */
	public static final int MATHEMATICAL_OPERATORS		=  0x27;
	/**
 	 * Miscellaneous Technical Unicode range.
	 */
	public static final int MISCELLANEOUS_TECHNICAL	=  0x28;
	/**
 	 * Control Pictures Unicode range.
	 */
	public static final int CONTROL_PICTURES			=  0x29;
	/**
 	 * OCR Unicode range.
	 */
	public static final int OPTICAL_CHARACTER_RECOGNITION	=  0x2a;
	/**
 	 * Enclosed Alphanumerics Unicode range.
	 */
	public static final int ENCLOSED_ALPHANUMERICS		=  0x2b;
	/**
 	 * Box Drawing Unicode range.
	 */
	public static final int BOX_DRAWING				=  0x2c;
	/**
 	 * Block Elements Unicode range.
	 */
	public static final int BLOCK_ELEMENTS			=  0x2d;
	/**
 	 * Geometrical Shapes Unicode range.
	 */
	public static final int GEOMETRICAL_SHAPES		=  0x2e;
	/**
 	 * Miscellaneous Symbols Unicode range.
	 */
	public static final int MISCELLANEOUS_SYMBOLS		=  0x2f;
	/**
 	 * Dingbats Unicode range.
	 */
	public static final int DINGBATS					=  0x30;
	/**
 	 * CJK Symbols And Punctuation Unicode range.
	 */
	public static final int CJK_SYMBOLS_AND_PUNCTUATION	=  0x31;
	/**
 	 * Hiragana Unicode range.
	 */
	public static final int HIRAGANA					=  0x32;
	/**
 	 * Katakana Unicode range.
	 */
	public static final int KATAKANA					=  0x33;
	/**
 	 * Bopomofo Unicode range.
	 */
	public static final int BOPOMOFO					=  0x34;
	/**
 	 * Hangul Compatibility Jamo Unicode range.
	 */
	public static final int HANGUL_COMPATIBILITY_JAMO	=  0x35;
	/**
 	 * CJK Miscellaneous Unicode range.
	 */
	public static final int CJK_MISCELLANEOUS			=  0x36;
	/**
 	 * Enclosed CJK Letters And Months Unicode range.
	 */
	public static final int ENCLOSED_CJK_LETTERS_AND_MONTHS =  0x37;
	/**
 	 * CJK Compatibility Unicode range.
	 */
	public static final int CJK_COMPATIBILITY			=  0x38;
	/**
 	 * Hangul Unicode range.
	 */
	public static final int HANGUL					=  0x39;
	/**
 	 * Hangul Supplementary A Unicode range.
	 */
	public static final int HANGUL_SUPPLEMENTARY_A		=  0x3a;
	/**
 	 * Hangul Supplementary B Unicode range.
	 */
	public static final int HANGUL_SUPPLEMENTARY_B		=  0x3b;
	/**
 	 * CJK Unified Ideagraphs Unicode range.
	 */
	public static final int CJK_UNIFIED_IDEOGRAPHS		=  0x3c;
	/**
 	 * Private Use Area Unicode range.
	 */
	public static final int PRIVATE_USE_AREA			=  0x3d;
	/**
 	 * CJK Compatibility Ideographs Unicode range.
	 */
	public static final int CJK_COMPATIBILITY_IDEOGRAPHS =  0x3e;
	/**
 	 * Alphabetic Presentation Forms A Unicode range.
	 */
	public static final int ALPHABETIC_PRESENTATION_FORMS_A = 0x3f;
	/**
 	 * Arabic Presentation Forms A Unicode range.
	 */
	public static final int ARABIC_PRESENTATION_FORMS_A	=  0x40;
	/**
 	 * Combining Half Marks Unicode range.
	 */
	public static final int COMBINING_HALF_MARKS		=  0x41;
	/**
 	 * CJK Compatibility Forms Unicode range.
	 */
	public static final int CJK_COMPATIBILITY_FORMS	=  0x42;
	/**
 	 * Small Form Variants Unicode range.
	 */
	public static final int SMALL_FORM_VARIANTS		=  0x43;
	/**
 	 * Arabic Presentation Forms B Unicode range.
	 */
	public static final int ARABIC_PRESENTATION_FORMS_B	=  0x44;
	/**
 	 * Halfwidth And Fullwidth Forms Unicode range.
	 */
	public static final int HALFWIDTH_AND_FULLWIDTH_FORMS	=  0x45;
	/**
 	 * Specials Unicode range.
	 */
	public static final int SPECIALS					=  0x46;


	/**
	 * No-arg constructor.
	 */
	protected HFontCapabilities()
	{
	}

	/**
	 * Returns the set of character ranges for the font.
	 * @param font The selected Unicode font.
	 * @return The supported character ranges.
	 */
	public static int[] getSupportedCharacterRanges(Font font)
	{
		return PlatformInterface.getSupportedCharacterRanges(font.getFamily(), font.getStyle(), font.getSize());
	}

	/**
	 * Determines if a  character is included in a  selected  font.
	 * @param font The selected Unicode font.
	 * @param character  Unicode character.
	 * @return true if character is available in the selected font, otherwise false.
	 */
	public static boolean isCharAvailable(Font font, char character)
	{
		return PlatformInterface.isCharAvailable(font.getFamily(), font.getStyle(), font.getSize(), character);
	}

}
