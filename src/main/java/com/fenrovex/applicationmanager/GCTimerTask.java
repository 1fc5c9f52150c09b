package com.fenrovex.applicationmanager;

import java.util.TimerTask;

/**
 * Timer task that requests a garbage collection whenever the free memory
 * drops below InitAM.MIN_FREE_MEMORY.
 */

class GCTimerTask extends TimerTask {

	/**
	 * This is the default method of TimerTask that executed when the thread of
	 * timer is being scheduled/fired.
	 * This should invoke garbage collection.
	 */
	public void run() {

		if (Runtime.getRuntime().freeMemory() < InitAM.MIN_FREE_MEMORY) {
			System.gc();
		}

	}// End of the function - run().

}// End of the class - GCTimerTask.
