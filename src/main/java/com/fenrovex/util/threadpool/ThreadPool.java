package com.fenrovex.util.threadpool;

import java.util.IdentityHashMap;
import java.util.Vector;

/**
 * Runs jobs off the caller's thread. Each job is added with a key (usually the listener it notifies): the jobs of one
 * key run one after the other in the order they were added, while the jobs of different keys run in parallel on the
 * pool's worker threads. Keys are told apart by identity, so a list whose content changes stays the same key.
 * <p>
 * There are two pools: {@link #getInstance()} for the platform's notifications and {@link #getIrInstance()} for the
 * remote-control key events, so that key events never wait behind other jobs. A pool starts a worker whenever a key
 * has jobs and no worker is free; a worker left idle for a while ends.
 */
public class ThreadPool {

    /**
     * How long, in ms, an idle worker waits for work before it ends.
     */
    private static final long IDLE_TIMEOUT = 30000;

    /**
     * The pool of the platform's notifications.
     */
    private static final ThreadPool instance = new ThreadPool("ThreadPool");

    /**
     * The pool of the remote-control key events.
     */
    private static final ThreadPool irInstance = new ThreadPool("IrThreadPool");

    /**
     * The name of the pool, the prefix of its workers' names.
     */
    private final String name;

    /**
     * The pending jobs of each key that has work: key -> Vector of Runnable, oldest first. A key is in this map from
     * its first pending job until a worker has run its last one.
     */
    private final IdentityHashMap pendingJobs = new IdentityHashMap();

    /**
     * The keys that have jobs and no worker yet, oldest first.
     */
    private final Vector readyKeys = new Vector();

    /**
     * The number of workers waiting for a ready key.
     */
    private int idleWorkers = 0;

    /**
     * The number of workers started so far, for their names.
     */
    private int workersStarted = 0;

    private ThreadPool(String name) {
        this.name = name;
    }

    /**
     * Returns the pool of the platform's notifications.
     * 
     * @return the shared pool
     */
    public static ThreadPool getInstance() {
        return instance;
    }

    /**
     * Returns the pool of the remote-control key events, separate from {@link #getInstance()}.
     * 
     * @return the key event pool
     */
    public static ThreadPool getIrInstance() {
        return irInstance;
    }

    /**
     * Adds a job to the pool. It runs on a worker thread after every job added before with the same key.
     * 
     * @param key
     *            the key that orders the job, compared by identity; may be null
     * @param job
     *            the job to run
     * @throws IllegalArgumentException
     *             if job is null
     */
    public void addToPool(Object key, Runnable job) {
        if (job == null) {
            throw new IllegalArgumentException("ThreadPool: job is null");
        }
        synchronized (this) {
            Vector jobs = (Vector) pendingJobs.get(key);
            if (jobs != null) {
                // a worker runs this key (or will): it takes the job after the ones before
                jobs.addElement(job);
                return;
            }
            jobs = new Vector();
            jobs.addElement(job);
            pendingJobs.put(key, jobs);
            readyKeys.addElement(key);
            if (readyKeys.size() > idleWorkers) {
                startWorker();
            } else {
                notify();
            }
        }
    }

    /**
     * Starts a worker thread; called with the pool's lock held.
     */
    private void startWorker() {
        workersStarted++;
        Thread worker = new Thread(new Worker(), name + "-" + workersStarted);
        worker.setDaemon(true);
        worker.setContextClassLoader(ThreadPool.class.getClassLoader());
        worker.start();
    }

    /**
     * Waits for a key that has jobs and no worker, and takes it.
     * 
     * @param worker
     *            the waiting worker's one-element holder for the key taken
     * @return true if a key was taken; false if the worker stayed idle too long and must end
     */
    private synchronized boolean takeReadyKey(Object[] worker) {
        long deadline = System.currentTimeMillis() + IDLE_TIMEOUT;
        while (readyKeys.isEmpty()) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            idleWorkers++;
            try {
                wait(left);
            } catch (InterruptedException e) {
                // keep waiting until the deadline
            } finally {
                idleWorkers--;
            }
        }
        worker[0] = readyKeys.remove(0);
        return true;
    }

    /**
     * Takes the next job of a key, or lets the key go when it has none left.
     * 
     * @param key
     *            the key the calling worker runs
     * @return the next job, or null when the key has no job left
     */
    private synchronized Runnable nextJob(Object key) {
        Vector jobs = (Vector) pendingJobs.get(key);
        if (jobs == null || jobs.isEmpty()) {
            pendingJobs.remove(key);
            return null;
        }
        return (Runnable) jobs.remove(0);
    }

    /**
     * A worker thread: takes a ready key, runs its jobs in order until none is left, then takes the next key.
     */
    private class Worker implements Runnable {

        public void run() {
            Object[] key = new Object[1];
            while (takeReadyKey(key)) {
                Runnable job = nextJob(key[0]);
                while (job != null) {
                    try {
                        job.run();
                    } catch (Throwable t) {
                        System.out.println(Thread.currentThread().getName() + ": job failed: " + t);
                        t.printStackTrace();
                    }
                    Thread.currentThread().setContextClassLoader(ThreadPool.class.getClassLoader());
                    job = nextJob(key[0]);
                }
                key[0] = null;
            }
        }
    }
}
