/*
 * Stand-in for the installer's query exception: the installer is a host program that cannot be
 * had here. The message shows the name and the description.
 */
package oracle.sysman.oii.oiil;

public class OiilQueryException extends Exception
{
	public OiilQueryException(String name, String description)
	{
		super(name + ": " + description);
	}
}
