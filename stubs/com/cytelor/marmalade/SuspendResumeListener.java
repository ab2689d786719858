/*
 * Stand-in for the game engine's suspend/resume listener (a host program, not rebuilt here).
 */
package com.cytelor.marmalade;

public interface SuspendResumeListener
{
	void onSuspendResumeEvent(SuspendResumeEvent event);
}
