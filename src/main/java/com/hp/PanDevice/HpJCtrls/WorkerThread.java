/*
 * Thread with a stop flag; ok() turns false once safeStop() runs, both synchronized on the thread.
 */
package com.hp.PanDevice.HpJCtrls;

class WorkerThread extends Thread
{
	private boolean done = false;

	public WorkerThread()
    {
		super();
	}

	public WorkerThread(Runnable runbl)
    {
		super(runbl);
	}

	synchronized void safeStop()
	{
		done = true;
	}

	synchronized boolean ok()
	{
		return !done;
	}
}
