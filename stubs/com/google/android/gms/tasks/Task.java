/*
 * Stand-in for the push service's task: a completed task and its outcome.
 */
package com.google.android.gms.tasks;

public class Task<T>
{
	private final boolean m_Successful;

	public Task(boolean successful)
	{
		m_Successful = successful;
	}

	public boolean isSuccessful()
	{
		return m_Successful;
	}

	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener)
	{
		listener.onComplete(this);
		return this;
	}
}
