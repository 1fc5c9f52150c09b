/*
 * Releases a DAVIC resource held by a client. It asks the client politely first; if the client
 * refuses, it forces the release on a pool thread and waits up to a timeout. It then runs the
 * caller's cleanup and notifies the client.
 */
package com.fenrovex.havi.util;

import com.fenrovex.util.threadpool.ThreadPool;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;

public class ResourceUtil {
	static public boolean release(ResourceProxy resProxy, ResourceClient resClient, Object requestData, 
			int timeOutTime, Runnable releaseProc) {
		// With no client there is nobody to ask, so it reports success immediately.
		if (null == resClient) return true;
        boolean ret = resClient.requestRelease(resProxy, requestData); 
        
        if (! ret) {   
        	ReleaseJob job = new ReleaseJob(resProxy,resClient);
        	// Locking the job before queuing it means run cannot call notifyAll before wait has
        	// started.
        	synchronized (job)
            {
        		ThreadPool.getInstance().addToPool(resClient,job);
        		try {                
        			job.wait(timeOutTime);
        		} catch (InterruptedException ex ) {
        			ex.printStackTrace();
        		}
            }
        }              
        releaseProc.run();
        resClient.notifyRelease(resProxy);          
        return true;
	}
	
	
	private static class ReleaseJob implements Runnable {
    	private ResourceProxy proxy;
    	private ResourceClient clt;
    	
    	ReleaseJob(ResourceProxy proxy,ResourceClient clt)
    	{
    		this.proxy = proxy;
    		this.clt = clt;
    	}
    	
    	public void run()
    	{
    		synchronized (this)
            {   
    			clt.release(proxy);
    			notifyAll();
            }
        }
    }
}
