/**
 * Loads ssFreeMemory.so on class initialization and exposes its native int free-memory function.
 */
public class ssgetFreeMemory 
{
	static
	{
                String toLoad =
                                System.getProperty("oracle.installer.NatLibDir") +
                                "ssFreeMemory.so";
                System.load(toLoad);
	}
	   
	public native int ssgetFreeMemory();
}
