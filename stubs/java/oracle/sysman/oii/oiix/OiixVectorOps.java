/*
 * Stand-in for the installer's vector helper: the installer is a host program that cannot be had
 * here.
 */
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps
{
	/**
	 * @return the index of the first input element named name, -1 when there is none
	 */
	public static int vectIndexOf(Vector vect, String name)
	{
		for (int i = 0; i < vect.size(); i++)
		{
			Object elem = vect.elementAt(i);
			if (elem instanceof OiilActionInputElement
					&& name.equals(((OiilActionInputElement) elem).getName()))
				return i;
		}
		return -1;
	}
}
