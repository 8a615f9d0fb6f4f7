/*
 * Runs doWork on its own thread in a loop, pausing 1000 ms between calls, until stopLoop.
 * startLoop sets the flags, creates the lock and starts the thread; a second call throws
 * IllegalThreadStateException from Thread.start. Setting running to false parks the loop on the
 * lock. Only stopLoop's notifyAll wakes it.
 */
package com.zalritix.videoplus.client.utils;

public abstract class LoopThread extends Thread {
    private final String className = LoopThread.class.getSimpleName();

    /**
     * Public: setting it false makes the next iteration wait on the lock.
     */
    public boolean running = false;
    private Object lock = null;
    private int sleepMillis = 0;

    private volatile boolean looping = false;

    public final synchronized void startLoop() {
        looping = true;
        lock = new Object();
        running = true;
        sleepMillis = 1000;
        super.start();
    }

    public final synchronized void stopLoop() {
        looping = false;
        running = false;
        if (lock != null) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    @Override
    public void run() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("run() mFlag = ");
            sb.append(running);

            while (looping) {
                synchronized (lock) {
                    if (!running && looping) {
                        try {
                            // A thread woken here by stopLoop still runs doWork once more before
                            // the loop checks looping.
                            lock.wait();
                        } catch (Exception e) {
                        }
                    }
                }

                doWork();

                try {
                    // Stopping during this sleep ends the loop only after the sleep and before the
                    // next doWork.
                    if (sleepMillis > 0) {
                        Thread.sleep(sleepMillis);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void doWork();
}
