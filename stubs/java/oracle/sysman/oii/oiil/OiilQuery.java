/*
 * Stand-in for the installer's query interface: the installer is a host program that cannot be
 * had here. Only the member the queries implement.
 */
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery
{
	/**
	 * Runs the query over the installer's input elements and returns its result.
	 */
	public Object performQuery(Vector inputElementsVector)
			throws OiilQueryException;
}
