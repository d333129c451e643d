/*
 * Stand-in for the installer's part: creates the query class named by the first argument, hands
 * it the name=value arguments that follow as input elements and prints what it returns.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;

public class RunQuery
{
	public static void main(String args[]) throws Exception
	{
		OiilQuery query = (OiilQuery) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		Vector inputs = new Vector();
		for (int i = 1; i < args.length; i++)
		{
			int eq = args[i].indexOf("=");
			inputs.addElement(new OiilActionInputElement(args[i].substring(0, eq),
					args[i].substring(eq + 1)));
		}
		try
		{
			System.out.println(query.performQuery(inputs));
		}
		catch (OiilQueryException e)
		{
			System.out.println(e.getMessage());
			System.exit(1);
		}
	}
}
