package com.hp.JBODMgr.gui;

import java.util.LinkedList;

/**
 * This class is a queue for device commands.
 *
 */
public class DCQueue {

  private LinkedList commands;
  private boolean itemInQueue = false;

  public DCQueue() {
    commands = new LinkedList();
  }

  /**
   * Adds a device command to the Queue
   */
  public synchronized void enqueue(Object l) {
    // Commands are added at the head and dequeue takes them from the tail, so they run in the
    // order they were queued.
    commands.addFirst(l);
    itemInQueue = true;
    notify();
  }

  /**
   * Removes a device command from the queue.  If there is no item at
   * this time, wait for one and return it.
   */
  public synchronized Object dequeue() {
    if (!itemInQueue) {
      try {
        wait();
      } catch(InterruptedException ie) {
        // An interrupt while waiting returns null, so callers must accept a null command.
        return null;
      }
    }

    // Cleared only when the element about to be removed is the last one.
    if (commands.size() == 1)
      itemInQueue = false;

    notify();

    return commands.removeLast();
  }

  public synchronized boolean isEmpty() {
    return commands.size() == 0;
  }
}
