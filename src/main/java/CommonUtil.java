/**
 * Exposes one public method whose body is empty, so calling it has no effect.
 */
class CommonUtil
{
	public void Dummy() 
	{
	}
}
