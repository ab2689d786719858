package jp.obririx.common;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the stand-ins logged, in order: the messages of the tags that the pattern matches.
 */
public class StandInLog {
	public static List<String> messages(String tagPattern) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.matches(tagPattern)) {
				messages.add(item.msg);
			}
		}
		return messages;
	}
}
