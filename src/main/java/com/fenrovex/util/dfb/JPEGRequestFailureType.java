/*
 * Defines the integer result codes for a JPEG decode request as constants in an interface, so any
 * class that implements it can use the names without qualifying them. The values run from 0 to 32
 * with no gaps or repeats, so each code maps to exactly one name and can be compared with ==.
 */
package com.fenrovex.util.dfb;

public interface JPEGRequestFailureType
{
	/**
	 * Zero is the only success value and every other constant is a distinct non-success outcome,
	 * so a test of code != JPEG_DECODE_SUCCESS catches all of them.
	 */
	public static final int JPEG_DECODE_SUCCESS = 0;
	public static final int JPEG_DECODE_UNDEF_HUFF_TABLE_ERROR = 1;
	public static final int JPEG_DECODE_UNSUPPORTED_MARKER_ERROR = 2;
	public static final int JPEG_DECODE_UNABLE_ALLOCATE_MEMORY_ERROR = 3;
	public static final int JPEG_DECODE_NON_SUPPORTED_SAMPLE_FACTORS_ERROR = 4;
	public static final int JPEG_DECODE_BAD_PARAMETER_ERROR = 5;
	public static final int JPEG_DECODE_ERROR = 6;
	public static final int JPEG_DECODE_BAD_RESTART_MARKER_ERROR = 7;
	public static final int JPEG_DECODE_UNSUPPORTED_COLOR_SPACE_ERROR = 8;
	public static final int JPEG_DECODE_BAD_SOS_SPECTRAL_ERROR = 9;
	public static final int JPEG_DECODE_BAD_SOS_SUCCESSIVE_ERROR = 10;
	public static final int JPEG_DECODE_BAD_HEADER_LENGTH_ERROR = 11;
	public static final int JPEG_DECODE_BAD_COUNT_VALUE_ERROR = 12;
	public static final int JPEG_DECODE_DHT_MARKER_ERROR = 13;
	public static final int JPEG_DECODE_INDEX_VALUE_ERROR = 14;
	public static final int JPEG_DECODE_BAD_NUMBER_HUFFMAN_TABLES_ERROR = 15;
	public static final int JPEG_DECODE_BAD_QUANTABLE_LENGTH_ERROR = 16;
	public static final int JPEG_DECODE_BAD_NUMBER_QUANT_TABLES_ERROR = 17;
	public static final int JPEG_DECODE_BAD_COMPONENT_COUNT_ERROR = 18;
	public static final int JPEG_DECODE_DIVIDE_BY_ZERO_ERROR = 19;
	public static final int JPEG_DECODE_NOT_JPEG_IMG_ERROR = 20;
	public static final int JPEG_DECODE_UNSUPPORTED_ROTATION_ANGLE_ERROR = 21;
	public static final int JPEG_DECODE_UNSUPPORTED_SCALING_ERROR = 22;
	public static final int JPEG_DECODE_INSUFFICIENT_OUTPUT_BUFFER_SIZE_ERROR = 23;
	public static final int JPEG_DECODE_API_ERROR = 24;
	public static final int JPEG_DECODE_PARAMETER_ERROR = 25;
	public static final int JPEG_DECODE_ALLOCATION_ERROR = 26;
	public static final int JPEG_DECODE_EXTRA_UNDERFLOW_EVENT_ERROR = 27;
	/**
	 * These codes continue the same numbering, so a new code should take 33 to leave every
	 * existing value with its meaning.
	 */
	public static final int JPEG_DECODE_CONNECTION_FAILED = 28;
	public static final int JPEG_DECODE_CANCELLED = 29;
	public static final int JPEG_DECODE_DATA_UNAVAILABLE = 30;
	public static final int JPEG_DECODE_CANCEL_FAILED = 31;
	public static final int JPEG_DECODE_DFB_SURFACE_ERROR = 32;
}
