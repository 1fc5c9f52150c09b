/*
 * Shared integer constants for tuning and scanning: service-list handling codes, tuner modes, band
 * limits and step sizes, table timeouts, signal status codes and tuner parameter values. Several
 * codes share a value, for example POPULATE_SERVICELIST and TUNER_SCAN_MODE are both 0, so a value
 * means something only together with the call that takes it.
 */
package com.fenrovex.davic.net.tuning;

public interface  DavicConstants {
	/**
	 * Negative codes are kept apart from each other: -999, -3, -2 and -4 here and -1 for
	 * INVALID_FREQUENCY.
	 */
	public static final int TABLE_ERROR=-999;
    public static final int DEMUXCONTROLLER_NOT_ASSOCIATED=-3;
	public static final int POPULATE_SERVICELIST = 0;
	public static final int INVALID_FREQUENCY=-1;
	public static final int REPLACE_SERVICELIST=-2;
	public static final int IGNORE_SERVICELIST = -4;
	public static final int TUNER_SCAN_MODE = 0;
	public static final int TUNER_TUNE_MODE = 1;
	public static final int SCAN_TIMEOUT = 5*1000;
	public static final int RELEASE_TIMEOUT = 200;
	public static final int TUNER_MODE_UNKNOWN = -1;
	public static final int SET_FREQUENCY_TIMEOUT = 20;
	
	/* Channel Frequency Bands */
	public static final int CABLE_BAND_START_FREQUENCY = 0;
	/**
	 * The general terrestrial range runs from the US band 1 start (57000) to the Germany and UK
	 * upper band end (850000); the other delivery systems have 0 for both limits.
	 */
	public static final int TERRESTRIAL_BAND_START_FREQUENCY = 57000;
	public static final int SATELLITE_BAND_START_FREQUENCY = 0;
	public static final int ANALOG_BAND_START_FREQUENCY = 0;
	public static final int CABLE_BAND_END_FREQUENCY = 0;
	public static final int TERRESTRIAL_BAND_END_FREQUENCY = 850000;
	public static final int SATELLITE_BAND_END_FREQUENCY = 0;
	public static final int ANALOG_BAND_END_FREQUENCY = 0;
	
	/* Tuning Constants */
	public static final int INVALID_SIGNAL_QUALITY = -1;
	/**
	 * NetworkInterfaceImpl also uses INVALID_SIGNAL_QUALITY (-1) as its marker for a transport
	 * stream id that has not yet been received.
	 */
	public static final int INVALID_BER = -1;

	/*Timeout for various tables*/
	public static final int PAT_TIMEOUT = 3000;
	/**
	 * PAT_TIMEOUT is passed to Object.wait in NetworkInterfaceImpl and is therefore in
	 * milliseconds, 3 seconds.
	 */
	public static final int SDT_TIMEOUT = 10000;
	public static final int NIT_TIMEOUT = 10000;
	
	/* Channel Band step sizes */ 
	public static final int STEP_SIZE_US = 6000;
	/**
	 * The step sizes are 1000 times TUNER_CHANNEL_BW_6M and TUNER_CHANNEL_BW_8M; for example, US
	 * band 1 from 57000 to 69000 spans two 6000 steps.
	 */
	public static final int STEP_SIZE_EU = 8000;
	
	/* Priority values */
	public static final int UNASSIGNED = -1;
	
	/**
	 * These are the status values that SignalAvailabilityEvent carries: 8 when the signal is lost
	 * and 9 when it locks again.
	 */
	public static final int BLUE_SCREEN_ON = 8;
	public static final int BLUE_SCREEN_OFF = 9;
	
	/**************** Tuner bit defines *****************/
	
	public static final int TUNER_FEC_ALL				= 0xFFFF;
	public static final int TUNER_MODULATION_ALL			= 0x03FF;

	/**
	 * The mode and guard values are small consecutive codes, not bit masks, unlike the ALL masks
	 * above.
	 */
	public static final int TUNER_MODE_2K 		= 0x00;
	public static final int TUNER_MODE_8K 		= 0x01;
  
  	
	public static final int TUNER_GUARD_1_32 	= 0x00;
	public static final int TUNER_GUARD_1_16 	= 0x01;
	public static final int TUNER_GUARD_1_8 	= 0x02;
	public static final int TUNER_GUARD_1_4 	= 0x03;
    

  	public static final int TUNER_FREQ_OFFSET 	= 31250;

	public static final int TUNER_CHANNEL_BW_8M 	= 8;
	public static final int TUNER_CHANNEL_BW_6M 	= 6;


	
	public static final int TUNER_SYMBOL_RATE_QAM64 =  5057000;
	public static final int TUNER_SYMBOL_RATE_VSB   =  10762000;


	// IQ mode 
	public static final int TUNER_IQ_MODE_AUTO = 2;

  //AGC
	public static final int TUNER_AGC_ON = 1;
	
	/**
	 * Europe uses a scan data size of 8 and the US a size of 1.
	 */
	public static final int TUNER_SCAN_DATA_SIZE_EU = 8;
	public static final int TUNER_SCAN_DATA_SIZE_US = 1;
	
	/***************Terrestrial Band Tables**********************/
	
	
	public static final int TERRESTRIAL_GERMANY_BAND1_START = 174000;
	/**
	 * The UK band equals the Germany upper band, 474000 to 850000.
	 */
	public static final int TERRESTRIAL_GERMANY_BAND1_END = 230000;
	public static final int TERRESTRIAL_GERMANY_BAND2_START = 474000;
	public static final int TERRESTRIAL_GERMANY_BAND2_END = 850000;
	public static final int TERRESTRIAL_UK_BAND1_START = 474000;
	public static final int TERRESTRIAL_UK_BAND1_END = 850000;
	public static final int TERRESTRIAL_US_BAND1_START = 57000;
	public static final int TERRESTRIAL_US_BAND1_END = 69000;
	public static final int TERRESTRIAL_US_BAND2_START = 79000;
	public static final int TERRESTRIAL_US_BAND2_END = 85000;
	public static final int TERRESTRIAL_US_BAND3_START = 177000;
	public static final int TERRESTRIAL_US_BAND3_END = 213000;
	public static final int TERRESTRIAL_US_BAND4_START = 473000;
	public static final int TERRESTRIAL_US_BAND4_END = 803000;
	
	
}
