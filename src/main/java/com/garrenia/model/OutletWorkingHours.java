/*
 * Holds one working-hour entry: an id, an integer day code, a Joda LocalTime start and end, and a
 * status code, all exposed through getters only.
 */
package com.garrenia.model;

import org.joda.time.LocalTime;

public class OutletWorkingHours {
	private int WorkingHourId;
	private int Day;
	private LocalTime StartTime;
	private LocalTime EndTime;
	private int Status;
	
	public int getDay() {
		return Day;
	}
	public LocalTime getEndTime() {
		return EndTime;
	}
	public LocalTime getStartTime() {
		return StartTime;
	}
	public int getStatus() {
		return Status;
	}
	public int getWorkingHourId() {
		return WorkingHourId;
	}
}
