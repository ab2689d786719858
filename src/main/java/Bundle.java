/**
 * Answers every bundle and URL scheme query with fixed empty results: each string method returns
 * an empty string, each count returns zero, and the output method does nothing.
 */
class Bundle
{
	public String Bundle_Identifier() 
	{
		return "";
	}

	public int Bundle_UrlCount() 
	{
		return 0;
	}

	public int Bundle_UrlSchmeCount(int _schemeIndex) 
	{
		return 0;
	}

	public String Bundle_UrlScheme(int _schemeIndex, int _subIndex)
	{
		return "";
	}

	public String Bundle_UrlName(int n) 
	{
		return "";
	}

	public String Bundle_UrlFull(int _schemIndex, int _subIndex)
	{
		return "";
	}

	public void Bundle_AllOutput() 
	{
	}
}
