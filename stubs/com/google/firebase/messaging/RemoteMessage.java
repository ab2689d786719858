/*
 * Stand-in for a message that the push service delivers: a data map and an optional notification
 * body.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage
{
	private final Map<String, String> m_Data;
	private final Notification m_Notification;

	public RemoteMessage(Map<String, String> data, String body)
	{
		m_Data = data;
		m_Notification = (body == null) ? null : new Notification(body);
	}

	public Map<String, String> getData()
	{
		return m_Data;
	}

	public Notification getNotification()
	{
		return m_Notification;
	}

	public static class Notification
	{
		private final String m_Body;

		Notification(String body)
		{
			m_Body = body;
		}

		public String getBody()
		{
			return m_Body;
		}
	}
}
