/*
 * Stand-in for the game engine's suspend/resume event (a host program, not rebuilt here).
 */
package com.cytelor.marmalade;

public class SuspendResumeEvent
{
	public enum EventType { SUSPEND, RESUME }

	public final EventType eventType;

	SuspendResumeEvent(EventType eventType)
	{
		this.eventType = eventType;
	}
}
