/*
 * Reads a browser UID string extra from the loader activity's launching intent, returning an empty
 * string when it is absent.
 */
import com.cytelor.marmalade.LoaderActivity;

class PlatformCommonUtil
{
	private static final String TAG = "CommonUtil";

	public String GetUIDFromSchme() 
	{
		String sUID = LoaderActivity.m_Activity.getIntent().getStringExtra("com.BackKeyOverWrite.browser_uid");
		if (sUID == null)
			return "";
		else
	        return sUID;
	}
}
