/*
 * Scores how well HAVi screen configuration templates match for video, graphics and background
 * devices, and tests whether two templates conflict outright. Each array overload scores every
 * candidate through its single-template overload and keeps the highest score. Each single-template
 * overload rejects a null a. It then calls calcDeviceTemplateScore for the preferences common to
 * all screen templates and adds the preferences of its own device type. Preferences that are
 * simple flags go through updateScoreForBooleanPreference, and those carrying an object go through
 * updateScoreForNonBooleanPreference. A score of -1 means rejection and is passed straight through
 * every later step, while device-level questions such as mixing or impact on other planes are put
 * to PlatformInterface.
 */
package com.fenrovex.havi.util;

import java.awt.Dimension;

import org.havi.ui.HBackgroundConfigTemplate;
import org.havi.ui.HBackgroundDevice;
import org.havi.ui.HGraphicsConfigTemplate;
import org.havi.ui.HGraphicsConfiguration;
import org.havi.ui.HGraphicsDevice;
import org.havi.ui.HScreenConfigTemplate;
import org.havi.ui.HScreenDevice;
import org.havi.ui.HScreenRectangle;
import org.havi.ui.HVideoConfigTemplate;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;

/**
 * Holds no state, and every method is static, so calls from any order or thread see only their
 * arguments and what PlatformInterface reports.
 */
public class DeviceUtil
{
	/**
	 * Returns the best score from the video overload across candTemplates, passing each candidate
	 * as b. An empty array returns -1, and so does an array in which every candidate is rejected.
	 * The index of the best candidate is not returned.
	 */
	public static int calcVideoTemplateScore (HVideoConfigTemplate reqTemplate,
										HVideoConfigTemplate[] candTemplates,
										HVideoConfigTemplate other_template_int,
										HVideoDevice video_devint)
	{
		int result_score = -1;	
		int score = -1;

		for (int count=0; count<candTemplates.length; count++)
		{
			score = calcVideoTemplateScore (reqTemplate,
											candTemplates[count],
											other_template_int,
											video_devint);

			if ( score > result_score )
				result_score = score;
		}

		return result_score;
	}



	/**
	 * Adds the video-only GRAPHICS_MIXING preference of a to the shared screen score. The
	 * preference can add at most 2 points.
	 */
	public static int calcVideoTemplateScore	(	HVideoConfigTemplate a,
													HVideoConfigTemplate b,
													HVideoConfigTemplate c,
													HVideoDevice video_devint)
	{

		int score = 0;
		
		// Only a is null-checked here; b is read directly, so it must be non-null.
		if ( null == a )
			return -1;

		// The shared screen preferences are scored first, and a rejection there ends scoring
		// before any mixing query reaches PlatformInterface.
		score = calcDeviceTemplateScore ( a, b, c, video_devint);
 		if ( score == -1 ){
			return score;
		} 


		int pref_a_15;

		pref_a_15 = a.getPreferencePriority (HVideoConfigTemplate.GRAPHICS_MIXING);
		
		// The GRAPHICS_MIXING preference object must be an HGraphicsConfiguration or null, or this
		// cast throws ClassCastException.
		HGraphicsConfiguration RField_a_15=(HGraphicsConfiguration) a.getPreferenceObject (HVideoConfigTemplate.GRAPHICS_MIXING);

		if (pref_a_15 == HVideoConfigTemplate.REQUIRED)
		{
			// With a REQUIRED priority, a candidate that cannot mix with the given configuration
			// is rejected, not merely scored lower.
			if ( PlatformInterface.isMixingPossible( video_devint,b,RField_a_15) )
			{
				score = score + 2;
			} else {
				score = -1;
			}
		} 
		else if (pref_a_15 == HVideoConfigTemplate.PREFERRED)
		{
			// With a PREFERRED priority, failure only withholds the 2 points, so the candidate
			// stays eligible.
			if ( PlatformInterface.isMixingPossible(video_devint,b, RField_a_15) )
			{
				score = score + 2;
			} else {
				score = score + 0 ;
			}
		}
		else if (pref_a_15 == HVideoConfigTemplate.REQUIRED_NOT)
		{
			// The negative priorities ask the opposite question through isNoMixingPossible, with
			// the same reject-or-zero split as above.
			if ( PlatformInterface.isNoMixingPossible (video_devint, b,  RField_a_15 ) )
			{
				score = score + 2;
			} else {
				score = -1;
			}

		}
		else if (pref_a_15 == HVideoConfigTemplate.PREFERRED_NOT)
		{
			if ( PlatformInterface.isNoMixingPossible( video_devint, b, RField_a_15 ) )
			{
				score = score + 2;
			} else {
				score = score + 0;
			}
		}
		else {
			// Any other priority, such as DONT_CARE, is treated as satisfied and earns the full 2
			// points.
			score = score + 2;
		}

	
		return score;
	}


	/**
	 * Returns the best score from the graphics overload across candTemplates, giving -1 for an
	 * empty array or when every candidate is rejected.
	 */
	public static int calcGraphicsTemplateScore ( HGraphicsConfigTemplate reqTemplate,
										HGraphicsConfigTemplate[] candTemplates,
										HGraphicsConfigTemplate other_template_int,
										HGraphicsDevice graphics_devint)
	{
		int result_score = -1;	
		int score = -1;

		for (int count=0; count<candTemplates.length; count++)
		{
			score = calcGraphicsTemplateScore (reqTemplate,
											candTemplates[count],
											other_template_int,
											graphics_devint);

			if ( score > result_score )
				result_score = score;
		}

		return result_score;
	}



	/**
	 * Adds IMAGE_SCALING_SUPPORT, MATTE_SUPPORT and VIDEO_MIXING to the shared screen score, each
	 * worth at most 2 points. Flag preferences are compared with b and c, while VIDEO_MIXING is
	 * decided by PlatformInterface.
	 */
	public static int calcGraphicsTemplateScore	(	HGraphicsConfigTemplate a,
													HGraphicsConfigTemplate b,
													HGraphicsConfigTemplate c,
													HGraphicsDevice graphics_devint)
	{
		int score = 0;
		if ( null == a )
			return -1;

		score = calcDeviceTemplateScore ( a, b, c, graphics_devint);
 		if ( score == -1 ){
			return score;
		} 

		int pref_a_14, pref_a_13, pref_a_12;
		int pref_b_14, pref_b_13;
		// The value -1 stands for the priority of a missing c, so when c is null the final
		// fallback branch of updateScoreForBooleanPreference matches only if b also reports -1.
		int pref_c_14=-1, pref_c_13=-1;


		pref_a_14 = a.getPreferencePriority(HGraphicsConfigTemplate.IMAGE_SCALING_SUPPORT);
		pref_a_13 = a.getPreferencePriority(HGraphicsConfigTemplate.MATTE_SUPPORT);
		pref_a_12 = a.getPreferencePriority(HGraphicsConfigTemplate.VIDEO_MIXING);

		pref_b_14 = b.getPreferencePriority(HGraphicsConfigTemplate.IMAGE_SCALING_SUPPORT);
		pref_b_13 = b.getPreferencePriority(HGraphicsConfigTemplate.MATTE_SUPPORT);
		// The VIDEO_MIXING object must be an HVideoConfiguration or null for this cast to succeed.
		HVideoConfiguration RField_a_12 = (HVideoConfiguration)a.getPreferenceObject(HGraphicsConfigTemplate.VIDEO_MIXING);
		
		if ( null != c )
		{
			pref_c_14 = c.getPreferencePriority(HGraphicsConfigTemplate.IMAGE_SCALING_SUPPORT);
			pref_c_13 = c.getPreferencePriority(HGraphicsConfigTemplate.MATTE_SUPPORT);
		} 
		
		// Each later step runs only while the score is not -1, so a REQUIRED conflict on image
		// scaling skips the matte and mixing checks.
		score = updateScoreForBooleanPreference (score, pref_a_14, pref_b_14, pref_c_14);

		if ( score != -1 )
		{
			score = updateScoreForBooleanPreference (score, pref_a_13, pref_b_13, pref_c_13);
			if ( score != -1 )
			{
				if (pref_a_12 == HGraphicsConfigTemplate.REQUIRED)
				{
					// REQUIRED mixing that the platform reports as impossible rejects the
					// candidate outright.
					if ( PlatformInterface.isMixingPossible( graphics_devint,b, (HVideoConfiguration) RField_a_12 ) )
					{
						score = score + 2;
					} else {
						score = -1;
					}
				} 
				else if (pref_a_12 == HGraphicsConfigTemplate.PREFERRED )
				{
					if ( PlatformInterface.isMixingPossible( graphics_devint,b,  (HVideoConfiguration) RField_a_12 ) )
					{
						score = score + 2;
					} else {
						score = score + 0;
					}
				}
				else if ( pref_a_12 == HGraphicsConfigTemplate.REQUIRED_NOT )
				{
					// REQUIRED_NOT and PREFERRED_NOT use isNoMixingPossible; only the REQUIRED_NOT
					// form rejects on failure.
					if ( PlatformInterface.isNoMixingPossible (graphics_devint, b, (HVideoConfiguration) RField_a_12 ) )
					{
						score = score + 2;
					} 
					else {
						score = -1;
					} 
				}
				else if ( pref_a_12 == HGraphicsConfigTemplate.PREFERRED_NOT )
				{
					if ( PlatformInterface.isNoMixingPossible( graphics_devint, b, (HVideoConfiguration) RField_a_12 ) )
					{
						score = score + 2;
					} else {
						score = score + 0;
					}
				}
				else {
					// A priority other than the four handled above earns the full 2 points.
					score = score + 2;
				}

			}
		}





		return score;
	}

	/**
	 * Returns the best score from the background overload across candTemplates, giving -1 for an
	 * empty array or when every candidate is rejected.
	 */
	public static int calcBackgroundTemplateScore ( HBackgroundConfigTemplate reqTemplate,
										HBackgroundConfigTemplate[] candTemplates,
										HBackgroundConfigTemplate other_template_int,
										HBackgroundDevice bg_devint)
	{
		int result_score = -1;	
		int score = -1;

		for (int count=0; count<candTemplates.length; count++)
		{
			score = calcBackgroundTemplateScore (reqTemplate,
											candTemplates[count],
											other_template_int,
											bg_devint);

			if ( score > result_score )
				result_score = score;
		}

		return result_score;
	}

	/**
	 * Adds CHANGEABLE_SINGLE_COLOR and STILL_IMAGE to the shared screen score. STILL_IMAGE is
	 * scored against a's own ZERO_VIDEO_IMPACT priority, not against b.
	 */
	public static int calcBackgroundTemplateScore	(	HBackgroundConfigTemplate a,
													HBackgroundConfigTemplate b,
													HBackgroundConfigTemplate c,
													HBackgroundDevice bgd)
	{
		int score = 0;
		if ( null == a )
			return -1;

		score = calcDeviceTemplateScore ( a, b, c, bgd);
 		if ( score == -1 ){
			return score;
		} 

		int pref_a_10, pref_a_3, pref_a_11;
		int pref_b_10, pref_b_11;
		int pref_c_10 = -1, pref_c_11 = -1;


		pref_a_10 = a.getPreferencePriority(HBackgroundConfigTemplate.CHANGEABLE_SINGLE_COLOR);
		// ZERO_VIDEO_IMPACT is read from a only; b's value for it takes no part in the STILL_IMAGE
		// decision.
		pref_a_3 = a.getPreferencePriority(HScreenConfigTemplate.ZERO_VIDEO_IMPACT);
		pref_a_11 = a.getPreferencePriority (HBackgroundConfigTemplate.STILL_IMAGE);

		pref_b_10 = b.getPreferencePriority(HBackgroundConfigTemplate.CHANGEABLE_SINGLE_COLOR);
		pref_b_11 = b.getPreferencePriority (HBackgroundConfigTemplate.STILL_IMAGE);
		
		if ( null != c )
		{
			pref_c_10 = c.getPreferencePriority (HBackgroundConfigTemplate.CHANGEABLE_SINGLE_COLOR);
			pref_c_11 = c.getPreferencePriority (HBackgroundConfigTemplate.STILL_IMAGE);
		} 
		
		// Single colour is a flag preference and can reject the candidate before the still-image
		// rules run.
		score = updateScoreForBooleanPreference (score, pref_a_10, pref_b_10, pref_c_10);

		// Worked cases: still image REQUIRED with zero video impact REQUIRED gives -1. Still image
		// PREFERRED with zero video impact PREFERRED gives +1, and either negative still-image
		// priority gives +2. For any other still-image priority, b and c matching earns 2 and a
		// mismatch earns 1.
		if ( score != -1)
		{
			// the still image preference is weighed against the zero video impact preference
			if (pref_a_11==HBackgroundConfigTemplate.REQUIRED)
			{
				if (pref_a_3 == HScreenConfigTemplate.REQUIRED)
				{
					// Still image REQUIRED together with zero video impact REQUIRED cannot both
					// hold, so the candidate is rejected.
					score=-1;
				}
				else if (pref_a_3 == HScreenConfigTemplate.PREFERRED)
				{
					score = score+0;
				}
				else {
					score = score+2;
				}

			}
			else if ( pref_a_11 == HBackgroundConfigTemplate.REQUIRED_NOT)
				score = score + 2; 
			else if( pref_a_11== HBackgroundConfigTemplate.PREFERRED)
			{
				if (pref_a_3 == HScreenConfigTemplate.REQUIRED)
				{
					score = score + 0;
				}
				else if (pref_a_3 == HScreenConfigTemplate.PREFERRED)
				{
					// Both preferences are only preferred, so the candidate gets partial credit of
					// 1 rather than 0 or 2.
					score = score + 1;
				}
				else
				{
					score = score + 2;
				}
				
			}
			else if( pref_a_11== HBackgroundConfigTemplate.PREFERRED_NOT )
				score = score + 2 ;
			else if (pref_b_11 == pref_c_11)
				score = score + 2;
			else
				score = score + 1;

		}


		return score;
	}






	/*
		Returns the device compatibility score for 2 templates, given the 3rd template.
	*/
	public static int calcDeviceTemplateScore (	HScreenConfigTemplate a,
												HScreenConfigTemplate b,
												HScreenConfigTemplate c,
												HScreenDevice scr_devint)
	{
		// Scores the preferences common to every screen template, adding up to 2 points per
		// preference. The score is 0 on entry, so a non-background device satisfying all nine
		// checks reaches 18 and a background device reaches 16. Both a and b must be non-null,
		// while c may be null. Callers add their device-specific points on top and treat -1 as
		// rejection.
		int score = 0;

		int pref_a_5, pref_a_4, pref_a_7, pref_a_8, pref_a_9;
		int pref_b_5, pref_b_4, pref_b_7, pref_b_8, pref_b_9;
		// These -1 defaults stand for a null c in the flag comparisons.
		int pref_c_5 = -1, pref_c_4 = -1, pref_c_7 = -1, pref_c_8 = -1, pref_c_9 = -1;

	
		pref_a_5 = a.getPreferencePriority (HScreenConfigTemplate.FLICKER_FILTERING);
		pref_b_5 = b.getPreferencePriority (HScreenConfigTemplate.FLICKER_FILTERING);

		pref_a_4 = a.getPreferencePriority (HScreenConfigTemplate.INTERLACED_DISPLAY);
		pref_b_4 = b.getPreferencePriority (HScreenConfigTemplate.INTERLACED_DISPLAY);

		pref_a_7 = a.getPreferencePriority (HScreenConfigTemplate.PIXEL_ASPECT_RATIO);
		pref_b_7 = b.getPreferencePriority (HScreenConfigTemplate.PIXEL_ASPECT_RATIO);

		pref_a_8 = a.getPreferencePriority (HScreenConfigTemplate.PIXEL_RESOLUTION);
		pref_b_8 = b.getPreferencePriority (HScreenConfigTemplate.PIXEL_RESOLUTION);

		pref_a_9 = a.getPreferencePriority (HScreenConfigTemplate.SCREEN_RECTANGLE);
		pref_b_9 = b.getPreferencePriority (HScreenConfigTemplate.SCREEN_RECTANGLE);

		Object r_a_7;
		Object r_b_7;
		// A null c leaves its preference objects null, so updateScoreForNonBooleanPreference
		// compares b's object against null in its fallback branches.
		Object r_c_7 = null;

		Object r_a_8;
		Object r_b_8;
		Object r_c_8 = null;

		Object r_a_9;
		Object r_b_9;
		Object r_c_9 = null;

		r_a_7 = a.getPreferenceObject (HScreenConfigTemplate.PIXEL_ASPECT_RATIO);
		r_b_7 = b.getPreferenceObject (HScreenConfigTemplate.PIXEL_ASPECT_RATIO);

		r_a_8 = a.getPreferenceObject (HScreenConfigTemplate.PIXEL_RESOLUTION);
		r_b_8 = b.getPreferenceObject (HScreenConfigTemplate.PIXEL_RESOLUTION);

		r_a_9 = a.getPreferenceObject (HScreenConfigTemplate.SCREEN_RECTANGLE);
		r_b_9 = b.getPreferenceObject (HScreenConfigTemplate.SCREEN_RECTANGLE);

		// Only c is optional here; a and b are read unconditionally above.
		if (null != c)
		{
			pref_c_5 = c.getPreferencePriority(HScreenConfigTemplate.FLICKER_FILTERING);
			pref_c_4 = c.getPreferencePriority(HScreenConfigTemplate.INTERLACED_DISPLAY);
			pref_c_7 = c.getPreferencePriority(HScreenConfigTemplate.PIXEL_ASPECT_RATIO);
			pref_c_8 = c.getPreferencePriority(HScreenConfigTemplate.PIXEL_RESOLUTION);
			pref_c_9 = c.getPreferencePriority(HScreenConfigTemplate.SCREEN_RECTANGLE);
			
			r_c_7 = c.getPreferenceObject (HScreenConfigTemplate.PIXEL_ASPECT_RATIO);
			r_c_8 = c.getPreferenceObject (HScreenConfigTemplate.PIXEL_RESOLUTION);
			r_c_9 = c.getPreferenceObject (HScreenConfigTemplate.SCREEN_RECTANGLE); 
		}   

		// Flicker filtering and interlacing are checked first, and the chain of -1 checks skips
		// every later preference after a rejection.
		score = updateScoreForBooleanPreference (score, pref_a_5, pref_b_5, pref_c_5);

		if ( score != -1 )
		{
			score = updateScoreForBooleanPreference (score, pref_a_4, pref_b_4, pref_c_4);

			if ( score != -1 )
			{
				// The aspect ratio and resolution objects are cast to Dimension, so each template
				// must hold a Dimension or null for these preferences.
				score = updateScoreForNonBooleanPreference (score, pref_a_7, pref_b_7, pref_c_7, (Dimension) r_a_7, (Dimension) r_b_7, r_c_7);
				if ( score != -1 )
				{
					score = updateScoreForNonBooleanPreference (score, pref_a_8, pref_b_8, pref_c_8, (Dimension) r_a_8, (Dimension) r_b_8, r_c_8);
					if ( score != -1 )
					{
						// The screen rectangle object is cast to HScreenRectangle. b's object must
						// be non-null whenever a's priority reaches an equals call in the helper.
						score = updateScoreForNonBooleanPreference (score, pref_a_9, pref_b_9, pref_c_9, (HScreenRectangle) r_a_9, (HScreenRectangle) r_b_9, r_c_9);
						if ( score != -1 )
						{

							// Background devices skip the pixel alignment block entirely, which
							// caps their shared score 2 below that of other devices.
							if ( !(scr_devint instanceof HBackgroundDevice) )
							{
								// ignore Dimension stuff for background device
	
								Dimension dim_a, dim_b, ratio_a, ratio_b;
	
								// b's resolution and aspect ratio are read again here for
								// comparison with the graphics configuration named by a. They must
								// be non-null when a's alignment priority is not DONT_CARE.
								dim_b = (Dimension) b.getPreferenceObject(HScreenConfigTemplate.PIXEL_RESOLUTION);
								ratio_b = (Dimension) b.getPreferenceObject(HScreenConfigTemplate.PIXEL_ASPECT_RATIO);
	
								int pref_a_6 = a.getPreferencePriority(HScreenConfigTemplate.VIDEO_GRAPHICS_PIXEL_ALIGNED);
								HGraphicsConfiguration RField_a_6=(HGraphicsConfiguration) a.getPreferenceObject(HScreenConfigTemplate.VIDEO_GRAPHICS_PIXEL_ALIGNED);
	
								// For any priority other than DONT_CARE, a's
								// VIDEO_GRAPHICS_PIXEL_ALIGNED object must be a non-null
								// HGraphicsConfiguration. Its device's current configuration
								// template supplies the resolution and aspect ratio to match.
								if ( HScreenConfigTemplate.DONT_CARE != pref_a_6 )
								{

									HGraphicsConfigTemplate gs_config_templ = RField_a_6.getDevice().getCurrentConfiguration().getConfigTemplate();
									dim_a = (Dimension) gs_config_templ.getPreferenceObject(HScreenConfigTemplate.PIXEL_RESOLUTION);
									ratio_a = (Dimension) gs_config_templ.getPreferenceObject(HScreenConfigTemplate.PIXEL_ASPECT_RATIO);
	
									if ( pref_a_6 == HScreenConfigTemplate.REQUIRED )
									{
										// Example: with b at resolution 720x576 and the graphics
										// template at 720x576 with equal aspect ratios, the score
										// gains 2. Any mismatch under REQUIRED returns -1 at once.
										if ( dim_b.equals(dim_a) && ratio_b.equals(ratio_a) )
											score = score + 2;
										else
											return -1;
	
									} else if ( pref_a_6 == HScreenConfigTemplate.PREFERRED ) {
	
										if ( dim_b.equals(dim_a) && ratio_b.equals(ratio_a) )
											score = score + 2;
										else
											score = score + 0;
	
									} else if ( pref_a_6 == HScreenConfigTemplate.REQUIRED_NOT ) {
	
										// resolution must differ while the aspect ratio matches
										if ( !dim_b.equals(dim_a) && ratio_b.equals(ratio_a) )
											score = score + 2;
										else
											return -1;
	
									} else if ( pref_a_6 == HScreenConfigTemplate.PREFERRED_NOT ) {
	
										if ( !dim_b.equals(dim_a) && ratio_b.equals(ratio_a) )
											score = score + 2;
										else
											score = score + 0;
	
									}
								} else {
									// DONT_CARE earns the full 2 points. A priority that is none
									// of the five handled adds nothing.
									score = score + 2;
								}
							} 

							int pref_a_1, pref_a_2, pref_a_3;
							pref_a_1 = a.getPreferencePriority (HScreenConfigTemplate.ZERO_BACKGROUND_IMPACT);
							pref_a_2 = a.getPreferencePriority (HScreenConfigTemplate.ZERO_GRAPHICS_IMPACT);
							pref_a_3 = a.getPreferencePriority (HScreenConfigTemplate.ZERO_VIDEO_IMPACT);			
		
							// Zero background impact is judged per device type. For a video device
							// it depends on whether the device's current configuration is the
							// NOT_CONTRIBUTING constant; otherwise PlatformInterface decides for
							// b.
							if (pref_a_1 == HScreenConfigTemplate.REQUIRED)
							{
								if (scr_devint instanceof HVideoDevice)
								{
									// The comparison with NOT_CONTRIBUTING is by reference, so
									// only that exact constant object counts as not contributing.
									if (((HVideoDevice)scr_devint).getCurrentConfiguration() == HVideoDevice.NOT_CONTRIBUTING)
									{
										return -1;
									} else {
										score = score+2;	
									} 
								} 
								else if ( PlatformInterface.isBackgroundAffected(scr_devint, b) )
								{
									// A REQUIRED zero background impact returns -1 immediately
									// when the platform reports that b would affect the
									// background.
									return -1;
								} else {
									score = score+2;			
								}
							}

							else if (pref_a_1 == HScreenConfigTemplate.PREFERRED)
							{
								if ( scr_devint instanceof HVideoDevice )
								{
									if (((HVideoDevice)scr_devint).getCurrentConfiguration() == HVideoDevice.NOT_CONTRIBUTING)
									{
										score = score + 0;
									} else {
										score = score+2;	
									} 
								} 
								else if ( PlatformInterface.isBackgroundAffected(scr_devint, b) )
								{
									score = score + 0;
								} else {
									score = score+2;			
								}
							}
							else {
								score = score + 2;
							}

		
							// Zero graphics impact follows the same pattern: REQUIRED rejects,
							// PREFERRED withholds the 2 points, and any other priority earns them.
							if (pref_a_2 == HScreenConfigTemplate.REQUIRED)
							{	
								if ( PlatformInterface.isGraphicsAffected(scr_devint, b) )
								{
									return -1;
								} else {
									score = score + 2;
								}
							}
							else if (pref_a_2 == HScreenConfigTemplate.PREFERRED)
							{
								if ( PlatformInterface.isGraphicsAffected(scr_devint, b) )
								{
									score = score + 0;
								} else {
									score = score + 2;
								}
							}
							else {
								score = score +2;
							}
			
							if (pref_a_3 == HScreenConfigTemplate.REQUIRED)
							{
								if ( PlatformInterface.isVideoAffected(scr_devint, b) )
								{
									// As the last step, setting -1 here instead of returning has
									// the same effect, since nothing afterwards changes the score.
									score = -1;
								} else {
									score = score + 2;
								}
								
							}
							else if (pref_a_3 == HScreenConfigTemplate.PREFERRED)
							{
								if ( PlatformInterface.isVideoAffected(scr_devint, b) )
								{
									score = score + 0;
								} else {
									score = score + 2;
								}
							} 
							else {
								score = score + 2;
							}			
						}
					}
				}
			}
		
		} //first score != -1

		return score;
	}


	// scores a boolean preference of 'a' against 'b', with 'c' as the other template
	private static int updateScoreForBooleanPreference (int current_score,
														int pref_a, 
														int pref_b, 
														int pref_c)
	{
		int score = current_score;

		if ( -1 == current_score )
			return -1;

		// Example: with current_score 4, a REQUIRED and b DONT_CARE returns 6, while a REQUIRED
		// and b REQUIRED_NOT returns -1.
		if ( pref_a == HScreenConfigTemplate.REQUIRED)
		{
			if ( pref_b == HScreenConfigTemplate.REQUIRED_NOT)
			{
				score = -1;
			} else {
				score = score + 2;
			}
		}
		else if (pref_a == HScreenConfigTemplate.REQUIRED_NOT)
		{
			if ( pref_b == HScreenConfigTemplate.REQUIRED)
			{
				score = -1;
			} else {
				score = score + 2;
			}
		}
		else if ( pref_a == HScreenConfigTemplate.PREFERRED)
		{
			if ( pref_b != HScreenConfigTemplate.REQUIRED_NOT)
			{
				score = score + 2;
			} 
		}
		else if (pref_a == HScreenConfigTemplate.PREFERRED_NOT)
		{
			if ( pref_b != HScreenConfigTemplate.REQUIRED)
			{
				score = score + 2;
			} 
		}
		else if ( pref_c == pref_b )
		{
			// For any other priority of a, b agreeing with c earns 2 and a disagreement earns 1.
			// When c was absent, pref_c is -1.
			score = score + 2;
		} else {
			score = score + 1;
		}

		return score;
	}



	// only difficult part of the process, object comparison.
	private static int updateScoreForNonBooleanPreference (	int current_score,
															int pref_a, 
															int pref_b, 
															int pref_c,
															Object robj_a, 
															Object robj_b, 
															Object robj_c)
	{
		int score = current_score;

		if ( -1 == current_score )
			return -1;

		if ( pref_a == HScreenConfigTemplate.REQUIRED )
		{
			// Example: a REQUIRED Dimension of 720x576 against a b value of 720x576 adds 2, while
			// any other value rejects.
			if ( robj_b.equals (robj_a) )
			{
				score = score + 2;
			} else {
				score = -1;
			}
		}
		else if ( pref_a == HScreenConfigTemplate.REQUIRED_NOT )
		{
			// REQUIRED_NOT rejects an equal object. A different object earns 2 if it also equals
			// c's object, else 1.
			if ( robj_b.equals (robj_a) )
			{
				score = -1;	
			} else {

				if ( robj_b.equals (robj_c) )
				{
					score = score + 2;
				} else {
					score = score + 1;
				}
			}			
		}
		else if ( pref_a == HScreenConfigTemplate.PREFERRED )
		{
			if ( robj_b.equals (robj_a) )
			{
				score = score + 2;
			} else {
				score = score + 1;
			}	
		}
		else if ( pref_a == HScreenConfigTemplate.PREFERRED_NOT )
		{
			// PREFERRED_NOT gives 0 to an equal object but never rejects, while a differing object
			// is scored against c as under REQUIRED_NOT.
			if ( robj_b.equals (robj_a) )
			{
				score = score + 0;
			} else {
			
				if ( robj_b.equals (robj_c) )
				{
					score = score + 2;
				} else {
					score = score + 1;
				}
			}			
		}
		else if ( robj_b.equals (robj_c) ) {
			// Other priorities such as DONT_CARE score b's object only by agreement with c's
			// object: 2 if equal, else 1.
			score = score + 2;
		} else {
			score = score + 1;
		}

		return score;
	}



	/**
	 * Reports whether two templates make demands that cannot both be met, checking the shared
	 * preferences first and then those of a's template type. The first conflict found returns
	 * true, and false means no checked pair clashed.
	 */
	public static boolean isConflicting ( HScreenConfigTemplate a, HScreenConfigTemplate b )
	{
		boolean conflict = false;

		// A null template, or a background, video or graphics a paired with a b of a different
		// type, counts as a conflict. The type test is driven by a's type, so a plain screen
		// template a skips it.
		if ( null==a || null==b )
			conflict = true;
		else if ( a instanceof HBackgroundConfigTemplate && !(b instanceof HBackgroundConfigTemplate) )
			conflict = true;
		else if ( a instanceof HVideoConfigTemplate && !(b instanceof HVideoConfigTemplate) )
			conflict = true;
		else if ( a instanceof HGraphicsConfigTemplate && !(b instanceof HGraphicsConfigTemplate) )
			conflict = true;
		
		if ( conflict )
			return true;


		int pref_a, pref_b;
		Object r_a, r_b;

		// test the common ones 1 to 9
		pref_a = a.getPreferencePriority (HScreenConfigTemplate.ZERO_BACKGROUND_IMPACT);
		pref_b = b.getPreferencePriority (HScreenConfigTemplate.ZERO_BACKGROUND_IMPACT);

		// For flag preferences, only one template REQUIRED while the other is REQUIRED_NOT
		// conflicts. PREFERRED priorities never conflict.
		if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
				(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
		{
			return true;
		}

		pref_a = a.getPreferencePriority (HScreenConfigTemplate.ZERO_GRAPHICS_IMPACT);
		pref_b = b.getPreferencePriority (HScreenConfigTemplate.ZERO_GRAPHICS_IMPACT);

		if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
					(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
		{
			return true;
		}

		pref_a = a.getPreferencePriority (HScreenConfigTemplate.ZERO_VIDEO_IMPACT);
		pref_b = b.getPreferencePriority (HScreenConfigTemplate.ZERO_VIDEO_IMPACT);

		if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
					(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
		{
			return true;
		}

		pref_a = a.getPreferencePriority(HScreenConfigTemplate.INTERLACED_DISPLAY);
		pref_b = b.getPreferencePriority(HScreenConfigTemplate.INTERLACED_DISPLAY);

		if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
					(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
		{
			return true;
		}

		pref_a = a.getPreferencePriority(HScreenConfigTemplate.FLICKER_FILTERING);
		pref_b = b.getPreferencePriority(HScreenConfigTemplate.FLICKER_FILTERING);

		if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
						(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
		{
			return true;
		}

		pref_a = a.getPreferencePriority(HScreenConfigTemplate.VIDEO_GRAPHICS_PIXEL_ALIGNED);
		pref_b = b.getPreferencePriority(HScreenConfigTemplate.VIDEO_GRAPHICS_PIXEL_ALIGNED);

		r_a = a.getPreferenceObject(HScreenConfigTemplate.VIDEO_GRAPHICS_PIXEL_ALIGNED);
		r_b = b.getPreferenceObject(HScreenConfigTemplate.VIDEO_GRAPHICS_PIXEL_ALIGNED);

		// Object preferences are compared only when both objects are non-null. If either is
		// missing, the pair cannot conflict on this preference.
		if ( null!=r_a && null!=r_b )
		{
			if ( r_a.equals(r_b) )
			{
				if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
											(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
				{
					return true;
				}
			} else {
				// Different objects conflict when both templates take the same hard stance.
				// Example: a requires 720x576 and b requires 640x480, so both cannot hold. Equal
				// objects conflict only under opposite hard priorities.
				if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED ) ||
								(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED_NOT ))
				{
					return true;
				}
			}
		}

		pref_a = a.getPreferencePriority(HScreenConfigTemplate.PIXEL_ASPECT_RATIO);
		pref_b = b.getPreferencePriority(HScreenConfigTemplate.PIXEL_ASPECT_RATIO);

		r_a = a.getPreferenceObject(HScreenConfigTemplate.PIXEL_ASPECT_RATIO);
		r_b = b.getPreferenceObject(HScreenConfigTemplate.PIXEL_ASPECT_RATIO);

		if ( null!=r_a && null!=r_b )
		{
			if ( r_a.equals(r_b) )
			{
				if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
									(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
				{
					return true;
				}
			} else {
				if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED ) ||
						(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED_NOT ))
				{
					return true;
				}
			}
		} 

		pref_a = a.getPreferencePriority(HScreenConfigTemplate.PIXEL_RESOLUTION);
		pref_b = b.getPreferencePriority(HScreenConfigTemplate.PIXEL_RESOLUTION);

		r_a = a.getPreferenceObject(HScreenConfigTemplate.PIXEL_RESOLUTION);
		r_b = b.getPreferenceObject(HScreenConfigTemplate.PIXEL_RESOLUTION);

		if ( null!=r_a && null!=r_b  )
		{
			if ( r_a.equals(r_b) )
			{
				if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
							(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
				{
					return true;
				}
			} else {
				if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED ) ||
					(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED_NOT ))
				{
					return true;
				}
			}
		}

		pref_a = a.getPreferencePriority(HScreenConfigTemplate.SCREEN_RECTANGLE);
		pref_b = b.getPreferencePriority(HScreenConfigTemplate.SCREEN_RECTANGLE);

		r_a = a.getPreferenceObject(HScreenConfigTemplate.SCREEN_RECTANGLE);
		r_b = b.getPreferenceObject(HScreenConfigTemplate.SCREEN_RECTANGLE);

		if ( null!=r_a && null!=r_b )
		{
			if ( r_a.equals(r_b) )
			{
				if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
									(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
				{
					return true;
				}
			} else {
				if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED ) ||
								(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED_NOT ))
				{
					return true;
				}
			}
		}


		// Screen device specific
		if ( a instanceof HBackgroundConfigTemplate )
		{
			// Background templates add the single-colour and still-image flags, tested with the
			// same opposite-requirement rule.
			pref_a = a.getPreferencePriority(HBackgroundConfigTemplate.CHANGEABLE_SINGLE_COLOR);
			pref_b = b.getPreferencePriority(HBackgroundConfigTemplate.CHANGEABLE_SINGLE_COLOR);

			if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
									(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
			{
				return true;
			}

			pref_a = a.getPreferencePriority(HBackgroundConfigTemplate.STILL_IMAGE);
			pref_b = b.getPreferencePriority(HBackgroundConfigTemplate.STILL_IMAGE);

			if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
								(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
			{
				return true;
			}
		}
		else if ( a instanceof HVideoConfigTemplate ) 
		{
			pref_a = a.getPreferencePriority(HVideoConfigTemplate.GRAPHICS_MIXING);
			pref_b = b.getPreferencePriority(HVideoConfigTemplate.GRAPHICS_MIXING);

			// Video templates also compare their GRAPHICS_MIXING configuration objects under the
			// same rules as the shared object preferences.
			r_a = a.getPreferenceObject(HVideoConfigTemplate.GRAPHICS_MIXING);
			r_b = b.getPreferenceObject(HVideoConfigTemplate.GRAPHICS_MIXING);

			if ( null!=r_a && null!=r_b )
			{
				if ( r_a.equals(r_b) )
				{
					if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
											(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
					{
						return true;
					}
				} else {
					if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED ) ||
										(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED_NOT ))
					{
						return true;
					}
				}
			}
		}
		else if ( a instanceof HGraphicsConfigTemplate ) 
		{
			pref_a = a.getPreferencePriority(HGraphicsConfigTemplate.VIDEO_MIXING);
			pref_b = b.getPreferencePriority(HGraphicsConfigTemplate.VIDEO_MIXING);

			// Graphics templates compare VIDEO_MIXING objects, then test image scaling and matte
			// support as flags.
			r_a = a.getPreferenceObject(HGraphicsConfigTemplate.VIDEO_MIXING);
			r_b = b.getPreferenceObject(HGraphicsConfigTemplate.VIDEO_MIXING);

			if ( null!=r_a && null!=r_b )
			{
				if ( r_a.equals(r_b) )
				{
					if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
										(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
					{
						return true;
					}
				} else {
					if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED ) ||
										(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED_NOT ))
					{
						return true;
					}
				}
			}

			pref_a = a.getPreferencePriority(HGraphicsConfigTemplate.IMAGE_SCALING_SUPPORT);
			pref_b = b.getPreferencePriority(HGraphicsConfigTemplate.IMAGE_SCALING_SUPPORT);

			if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
									(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
			{
				return true;
			}

			pref_a = a.getPreferencePriority(HGraphicsConfigTemplate.MATTE_SUPPORT);
			pref_b = b.getPreferencePriority(HGraphicsConfigTemplate.MATTE_SUPPORT);

			if ( (pref_a == HScreenConfigTemplate.REQUIRED && pref_b == HScreenConfigTemplate.REQUIRED_NOT ) ||
									(pref_a == HScreenConfigTemplate.REQUIRED_NOT && pref_b == HScreenConfigTemplate.REQUIRED ))
			{
				return true;
			}
		}


		// Reached only when no check above returned true.
		return false;
	} 



}
