package org.havi.ui;

import java.util.Vector;

/**
 * HFlatEffectMatte is a simple implementation of HMatte. The HFlatEffectMatte steps through the values defined in
 * the matteData array. When playing, HFlatEffectMatte always repaints the associated HComponents. The
 * HFlatEffectMatte can be associated to more than one HComponent.
 *
 *	The animation can be expressed by:
 *
		Start with the first element in the matteData array.
		Do the following:
				Repaint all associated components.
				Wait delay_time / 10 seconds before going on.
				Go to next element in array.
				Check based on play mode and repeat count for current element.
				Stop if we are no longer active.
 *
 */
public class HFlatEffectMatte implements HMatte, HAnimateEffect
{

	private float[]			matteData		= null;
	private int				delay			= 1;
	private int				playMode 		= 1;
	private int				position		= 0;
	private int				repeatCount		= -1;


    /**
     * Counts down once per completed pass. It is only decremented when repeatCount is not -1, so
     * with -1 it never reaches 0 and the animation runs until stop().
     */
    private int				repeatsLeft		= -1;

    private boolean			running			= false;

    /**
     * Each start() bumps this counter and each animation thread keeps the value it saw when it was
     * created. After a stop() and start(), an older thread sees a different value and exits, so
     * only one thread steps the matte.
     */
    private volatile int	generation		= 0;

	private int				direction		= 1;
	private Vector	componentArray 	= new Vector();

	/**
	 * HFlatEffectMatte constructor.
	 */
	public HFlatEffectMatte()
	{

	}
	/**
	 * HFlatEffectMatte constructor.
	 * @param matteData The matte information.
	 */
	public HFlatEffectMatte( float[] matteData )
	{
		setMatteData(matteData);
	}
	/**
 	 * Set the matte data for this matte.
 	 * @param newMatteData The new matte data.
	 */
	public synchronized void setMatteData( float[] newMatteData )
	{
		// A null array is accepted and ends the animation loop at its next check. An empty array
		// is rejected.
		if (newMatteData != null)
		{
	 		if(newMatteData.length == 0)
				throw new IllegalArgumentException(" MatteData is null ");
		}

		matteData = newMatteData;

		position = 0;		// set the current position

		if( running )	// if we are playing
 			if( repeatCount != -1)	// and this is not a infinetly repeating
 				repeatsLeft = repeatCount;	// reset the repeat count
	}
	/**
 	 * Get the matte bytes passed via the setMatteData() method only if previously set
 	 * @return The image construction matte information.
	 */
	public float[] getMatteData()
	{
		return matteData;
	}
	/**
 	 * Start the animation, using the current matteData buffer.
	 */
	public void start()
	{

		if ( !running)	// if currently not playing
		{
			running = true;				// start playing
			repeatsLeft = repeatCount;		// reset the repeat count
			// This must come before the thread is created, because the thread copies generation
			// when it is constructed.
			generation++;
			new HAnimationThread();	// start the playing thread
		}
		else
		{
			// Already playing: rewind in place rather than start a second thread.
			position = 0;						// return to the first image in the series
			repeatsLeft = repeatCount;		// reset the repeat count
		}
	}
	/**
 	 * Stops the animation.
	 */
	public void stop()
	{
		// Only clears the flag. The thread notices after its current sleep, so painting can
		// continue for up to 100 * delay ms.
		running = false;
	}
	/**
 	 * Identifies if the object is currently playing.
 	 * @return boolean true if the object is currently animating, otherwise false.
	 */
	public boolean isAnimated()
	{
		return running;		// currently playing?
	}
	/**
 	 * Set the current matte position, indicating the next matte to be shown. Legal values are start index = 0 to the end index = (size of matte array minus one); values outside are clamped.
 	 * @param newPosition The new option setting for the animation.
 	 */
	public void setPosition( int newPosition )
	{
		// With no matte data the call is ignored and position keeps its old value.
		if( matteData != null )					// we have something to animate
   			if( matteData.length > 0 )		// verify the extent of the image
    			if( newPosition < 0 )			// verify the position
     			{
        				position = 0;
       				return;
     			}
    			else				// then check the high side
     			if( newPosition >= matteData.length )
     			{
        				position = matteData.length - 1;
        				return;
     			}
	    		else
     				position = newPosition;
		// ignore the setting at this point
	}
	/**
 	 * Get the current matte position, which indicates the next matte to be shown.
 	 * @return The current position setting.
	 */
	public int getPosition()
	{
		return position;
	}
	/**
 	 * Set how many times to repeat the animation cycle. -1 = infinite; other values must be positive, otherwise they are ignored.
 	 * @param repeatcount The new repeat count.
 	 */
	public void setRepeatCount( int repeatcount )
	{
		// Sets both the configured count and the live countdown. Zero and negatives other than -1
		// are ignored.
		if( (repeatcount > 0) || ( repeatcount == -1))
	    		repeatCount = repeatsLeft = repeatcount;
	}
	/**
 	 * Get the current repeat count.
 	 * @return The current number of repeat operations.
	 */
	public int getRepeatCount()
	{
		return repeatCount;
	}
	/**
 	 * Set the delay time of this object, delay time is in tenths of a second. Values below 1 are set to 1.
 	 * @param newDelayTime The new delay time.
	 */
	public void setDelay( int newDelayTime )
	{
		if ( newDelayTime < 1)
	    		delay = 1;
		else
	    		delay = newDelayTime;
	}
	/**
 	 * Get the current delay animation setting.
 	 * @return The current delay time.
	 */
	public int getDelay()
	{
		return delay;
	}
	/**
 	 * Set the method by which the matte is shown 1 = Repeat, 2 = Alternate.
 	 * @param newPlayMode The new option setting for the animation.
	 */
	public void setPlayMode( int newPlayMode )
	{
		if ( newPlayMode == 2 ||
	    		newPlayMode == 1 )	// was the option valid?
				playMode = newPlayMode;
	}
	/**
 	 * Get the current play mode, used when the ImageEffect is running.
 	 * @return The current option setting for the animation.
	 */
	public int getPlayMode()
	{
		return playMode;
	}
	/**
	 * Sets the HComponent to be associated with this ImageEffect, set by HVisible.
	 * @param widget The HComponent to associate with this ImageEffect.
	 */
	void setWidget( HComponent widget )
	{
		if(widget != null)
		{
			// There is no duplicate check, so a component added twice is repainted twice per step.
			componentArray.add(widget);
		}
	}

	/**
	 * Represents the thread used internally.
	 */
	private class HAnimationThread   implements Runnable
	{
		private Thread thread 			= null;
		/**
		 * Captured once, when the thread object is constructed, before the thread starts.
		 */
		private final int myGeneration	= generation;

		/**
		 * HAnimationThread constructor.
		 */
		public HAnimationThread()
		{
	    		thread = new Thread( this, "EEHFlatEffectMatteHAnimationThread" );
        		 thread.start();
		}

		public void run()
		{
	    		// Re-checked every step, so clearing matteData or running ends the thread.
	    		while( running && myGeneration == generation && matteData != null && componentArray != null)		// repeat while running is true
	    		{
	       			try
					{
						if(componentArray != null)
						{
							for (int i = 0; i < componentArray.size(); i++)
			         			((HComponent) componentArray.get(i)).repaint(); // handle the image repaint
						}
						// delay is in tenths of a second. For example, a delay of 5 sleeps 500 ms.
						Thread.sleep( 100 * delay );       // slow down to the correct rate
	       			}
			       catch( InterruptedException e )
			       {
			          // An interrupt does not end the loop. The step continues as if the sleep had
			          // finished.
			          e.printStackTrace();
			       }
			       // start() may have run during the sleep; if so, a newer thread owns the
			       // animation and this one must not advance position.
			       if( myGeneration != generation )
			          return;

		       		if( playMode == 1)		// check playMode for repeat specified
		        	{
		            		position++;
		             		// One full pass ends here. With repeatCount 2, the second wrap brings
		             		// repeatsLeft to 0 and the animation stops with position back at 0.
		             		if( position >= matteData.length)
		             		{
		               			if( repeatCount != -1 )
		                 			repeatsLeft--;
		               			position = 0;
		             		}
					// Clamps position into the array bounds in case the data was replaced with a
					// shorter array meanwhile.
					setPosition(position);
		             		if(repeatsLeft == 0 )
		                		running = false;
		        	}
		       		else
		        	{
		           		if( playMode == 2)
		            		{
		                		// Alternate mode bounces between the ends without repeating them.
		                		// For 4 entries the sequence is 0,1,2,3,2,1,0,1,... Each bounce at
		                		// either end counts as one repeat.
		                		position += direction;          		// advance
		                		if( position < 0 )                  		// have we wrapped
		                		{
		                    			position = 1;
		                   			direction = 1;
		                   			if( repeatCount != -1 )
		                       			repeatsLeft--;
		                		}
		                		if( position >= matteData.length )
		                		{
		                    			position = matteData.length - 2;
		                    			direction = -1;
		                   			if( repeatCount != -1 )
		                       				repeatsLeft--;
		                		}
		                		if( repeatsLeft == 0 )   // we should not be repeating
                            				running = false;
		            		}
		        	}
	    		}
		}	// end of run
	}
}
