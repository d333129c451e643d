/*
 * Stand-in for the installer's platform lookup: the installer is a host program that cannot be had
 * here. The platform ID is the integer system property platform.id, else 46, a Linux ID.
 */
package oracle.sysman.oii.oiix;

public class OiixPlatform
{
	public int getCurrentPlatform()
	{
		return Integer.getInteger("platform.id", 46).intValue();
	}
}
