/*
 * Drives the conversion query through a helper that builds its input vector, and checks three
 * outcomes: results truncated toward zero, the input given back unchanged when the factor or
 * operation can't be used, and error text when the number can't be used.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import org.junit.Test;

public class ConvertNumToStrTest
{
	/** A null argument leaves its element out. */
	private static Object convert(String input, String factor, String operation) throws Exception
	{
		Vector v = new Vector();
		// Leaving an element out, rather than adding it with a null value, shows how the query
		// treats a name that is absent.
		if (input != null)
			v.addElement(new OiilActionInputElement("inputString", input));
		if (factor != null)
			v.addElement(new OiilActionInputElement("convFactor", factor));
		if (operation != null)
			v.addElement(new OiilActionInputElement("operation", operation));
		return new ConvertNumToStr().performQuery(v);
	}

	@Test
	public void operationsTruncateTowardZero() throws Exception
	{
		// 2.5 times 3 is 7.5, which comes back as 7.
		assertEquals("7", convert("2.5", "3", "M"));
		assertEquals("3", convert("7", "2", "D"));
		// -7 / 2 is -3.5; truncation gives -3, where flooring would give -4.
		assertEquals("-3", convert("-7", "2", "D"));
		assertEquals("5", convert("7", "2", "S"));
		assertEquals("9", convert("7", "2", "A"));
		assertEquals("1", convert("10", "3", "MOD"));
	}

	@Test
	public void unusableFactorOrOperationGivesInputBack() throws Exception
	{
		assertEquals("7", convert("7", "0", "M"));
		assertEquals("7", convert("7", " ", "M"));
		assertEquals("7", convert("7", "2", "x"));
		assertEquals("7", convert("7", null, "M"));
	}

	@Test
	public void badNumberGivesErrorText() throws Exception
	{
		assertTrue(((String) convert("abc", "2", "M")).startsWith("ERROR: "));
		// A fractional input with MOD gives error text rather than a result.
		assertTrue(((String) convert("10.5", "3", "MOD")).startsWith("ERROR: "));
	}
}
