package com.fenrovex.menuconfiguration;

/**
 * Each LANG_CODE value equals the row index of its language in Language_Array, and LANG_SUPPORTED
 * equals the row count of 10, so adding or reordering a language means changing the constants and
 * the table together. The third column is null unless the language has a second alpha-3 code, as
 * French and German do.
 */
public interface LangConsts {

	/**
	 * Specifies constant for English language.
	 */
	public static final int LANG_CODE_ENGLISH = 0;

	/**
	 * Specifies constant for French Language.
	 */
	public static final int LANG_CODE_FRENCH = 1;

	/**
	 * Specifies constant for Spanish Language.
	 */
	public static final int LANG_CODE_SPANISH = 2;

	/**
	 * Specifies constant for Korean Language.
	 */
	public static final int LANG_CODE_KOREAN = 3;

	/**
	 * Specifies constant for Japanese Language.
	 */
	public static final int LANG_CODE_JAPANESE = 4;

	/**
	 * Specifies constant for German Language.
	 */
	public static final int LANG_CODE_GERMAN = 5;

	/**
	 * Specifies constant for Italian Language.
	 */
	public static final int LANG_CODE_ITALIAN = 6;

	/**
	 * Specifies constant for Hindi Language.
	 */
	public static final int LANG_CODE_HINDI = 7;

	/**
	 * Specifies constant for Russian Language.
	 */
	public static final int LANG_CODE_RUSSIAN = 8;

	/**
	 * Specifies constant for Arabic Language.
	 */
	public static final int LANG_CODE_ARABIC = 9;

	/**
	 * Specifies the Total number of Supported Languages.
	 */
	public static final int LANG_SUPPORTED = 10;

	/**
	 * It specifies the number of columns for each language row in table
	 * <code>Language_Array[][LANG_TABLE_COLS]</code>: the language name and
	 * its ISO639 alpha code names.
	 */
	public static final int LANG_TABLE_COLS = 3;

	/**
	 * The ISO639 table maps the supported language names to their ISO-639
	 * alpha 3 (bibliographic/terminologic) code names.
	 */
	static final String Language_Array[][] = { { "English", "eng", null },
			{ "French", "fre", "fra" }, { "Spanish", "spa", null },
			{ "Korean", "kor", null }, { "Japanese", "jpn", null },
			{ "German", "ger", "deu" }, { "Italian", "ita", null },
			{ "Hindi", "hin", null }, { "Russian", "rus", null },
			{ "Arabic", "ara", null } };

}
