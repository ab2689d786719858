/**
 * Holds a single no-argument method that does nothing when called.
 */
class ActivityExFunc
{
	public void Dummy() 
	{		
	}
}
