/**
 * Message texts of the queries, by key.
 */
public class OiQueryFileRes
{
	/**
	 * @return the text for key, null when there is none
	 */
	public static String getString(String key)
	{
		if (key.equals("RuntimeException_desc"))
			return "The command could not be run or its output could not be read.";
		return null;
	}
}
