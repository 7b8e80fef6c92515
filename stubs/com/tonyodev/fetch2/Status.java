/*
 * Stand-in for Fetch2's download states (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2;

/**
 * Fetch2 also has NONE and CANCELLED.
 */
public enum Status { ADDED, QUEUED, DOWNLOADING, PAUSED, COMPLETED, FAILED, REMOVED, DELETED }
