package com.fenrovex.applicationmanager;

public class CompilationConfig {
	/* TADS BUILD */
	
	public static final boolean enableTads	= true;
	/* Description : TADS Will Enable The Following Inner Modules:- */	
	
	/* 1. Rendering Module*/
	public static final boolean enableRenderingModule	= true;		/* Parent Condition To Enable Rendering	Module	*/			
	public static final boolean enableRenderingModuleCommunication	= true;		/* Sub Condition To Enable Rendering With Reminder & Triggering Module		*/
	public static final boolean enableRenderingModulePOIS	= true;		/* Sub Condition To Enable Communication Of Rendering Module With POIS Module	*/
	
	/* 2. AdSticker Module*/
	public static final boolean enableAdSticker	= true;						/* Parent Condition To Enable AdSticker	Module */
	public static final boolean enableAdStickerCommunication	= true;		/* Sub Condition To Enable AdSticker	Module	With Reminder & TriggeringModule */
	
	/* 3. Integrated Search Module*/
	public static final boolean enableIntegratedSearch	= true;						/* Parent Condition To Enable Integrated Search Module */
	public static final boolean enableIntegratedSearchCommunication	= true;		/* Sub Condition To Enable Interaction Of IntegratedSearch Module With TriggeringModule */
	public static final boolean enableIntegratedSearchPOIS	= true;				/* Sub Condition To Enable Communication Between IntegratedSearch Module & POIS Module */
	
	/* 4. Triggering Module*/
	public static final boolean enableTriggeringmodule	= true;		/* Parent Condition to Enable Triggering Module*/
	
	/* 5. Statictical Engine Module*/
	public static final boolean enableStatisticalEnginePOIS	= true;		/* Parent Condition to Enable POIS Module of Statistical Module*/
	public static final boolean enablePOISmoduleCommunication	= true;
	public static final boolean enableStatisticalEngine	= true;			/* Parent Condition to Enable Statistical Engine Module*/
	public static final boolean enableStatisticalEngineCommunication	= true; /* Sub Condition to Enable Communication Between Statistical Engine Module*/
	
	/* 6. Periodic Statical Engine Module For Server*/
	public static final boolean enablePeriodicStatisticalEngineForServer	= true;			/* Parent Condition to Enables Periodic Statical Engine Module for Server*/
	public static final boolean enablePeriodicStatisticalEngineForServerCommunication	= true;		/* Sub Condition to Enables Communication Between Periodic Statical Engine Module for Server*/
	
	/* 7. Reminder App & Reminder Pois*/
	public static final boolean enableReminderAds	= true;				/* Parent Condition To	Enable Reminder App*/
	public static final boolean enableReminderAdsPOIS	= true;		/* Sub Condition To	Enable Reminder POIS*/
	public static final boolean enableReminderAdsCommunication	= true;	/* Sub Condition Enables Communication Between Reminder App And Reminder POIS*/
	
	/* 8. Test Application
	 * 
	 *  1. SETIP APPLICATION
	*/
	public static final boolean enableSetIP	= true;
	
	/* 2. USERSELECT APPLICATION
	 * */
	public static final boolean enableUserSelect	= true;
	
	/* TADS MODULAR FEATURES */
	
	/* 1. TADSMENU Package*/
	public static final boolean enableTADSMenu	= true;		/* Parent Condition To Enable TADS Menu Related Modules*/
	
	public static final boolean enableTADSChannelList	= true;		/* TADS Channel List Module Settings*/
	public static final boolean enableTADSInfoBanner	= true;		/* TADS Info Banner Module Settings*/
	public static final boolean enableTADSVolumeBar	= true;			/* TADS Volume Bar Module Settings*/
	public static final boolean enableTADSProgramBar	= true;		/* TADS Programe Bar Module Settings*/
	public static final boolean enableTADSUI	= true;
	public static final boolean enableTADSUserProfile	= true;
	public static final boolean enableTADSScan	= true;
	public static final boolean enableTADSChannelLock	= true;
	public static final boolean enableTADSLockBanner	= true;	
	
	/* Split Lifecycle Adservers */
	public static final boolean enableSplitTime					= true;

	/* Genre Based Ad Requests */
	public static final boolean enableGenreBasedAds				= false;
	 
	/* Subscriber based Ad Requests */
	public static final boolean enableSubscriberBasedAds		= true;
	
	/* Ads On UI Requests */
	public static final boolean enableAdsOnUI					= true;
	
	/* Enables Test mode. */
				public static final boolean testModeOn  					= true;

}
