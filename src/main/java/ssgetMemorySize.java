/*
 * On class initialization, picks ssMemorySizeHPUX.sl for platform 2, ssMemorySizeHPIA64.so for 197
 * and ssMemorySize.so otherwise. It appends that name to a system property's value, loads the
 * library, and exposes its native memory-size call.
 */
import oracle.sysman.oii.oiix.OiixPlatform;

public class ssgetMemorySize 
{
	static 
	{
		   
		OiixPlatform pform = new OiixPlatform();
        	int platID = pform.getCurrentPlatform();
		String toLoad = null;
		if (platID == 2)
		{
			toLoad =
					System.getProperty("oracle.installer.NatLibDir") +
					"ssMemorySizeHPUX.sl";
		}
		else if (platID == 197)
		{
			toLoad =
					System.getProperty("oracle.installer.NatLibDir") +
					"ssMemorySizeHPIA64.so";
		}
		else
		{
			toLoad =
					System.getProperty("oracle.installer.NatLibDir") +
					"ssMemorySize.so";
		}
		System.load(toLoad);
	}
    
	public native int ssgetMemorySize();
}
