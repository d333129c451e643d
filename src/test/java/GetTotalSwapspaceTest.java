/*
 * Checks the swap-total query per platform ID by pointing its static command fields at cat of
 * stored output files. Each call then sets platform.id, so the stub platform lookup picks which
 * command runs. The fields stay set across tests, and platform.id is cleared after each test.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.After;
import org.junit.Test;

public class GetTotalSwapspaceTest
{
	private static final String CAT = "/bin/cat src/test/resources/";

	@After
	public void clearPlatform()
	{
		System.clearProperty("platform.id");
	}

	private static Object swapAt(int platID) throws Exception
	{
		System.setProperty("platform.id", String.valueOf(platID));
		return new getTotalSwapspace().performQuery(new Vector());
	}

	@Test
	public void eachPlatformReadsItsOwnLines() throws Exception
	{
		getTotalSwapspace.lnxSwapcmd = CAT + "linux-swaps.txt";
		getTotalSwapspace.hpuxSwapcmd = CAT + "hpux-swapinfo.txt";
		getTotalSwapspace.decSwapcmd = CAT + "tru64-swapon.txt";
		getTotalSwapspace.aixSwapcmd = CAT + "aix-lsps.txt";
		getTotalSwapspace.swapcmd = CAT + "solaris-swap.txt";
		assertEquals(Integer.valueOf(4095), swapAt(46));
		assertEquals(Integer.valueOf(5632), swapAt(2));
		assertEquals(Integer.valueOf(512), swapAt(87));
		assertEquals(Integer.valueOf(1536), swapAt(610));
		assertEquals(Integer.valueOf(2176), swapAt(453));
	}

	/**
	 * A command that cannot start must surface as the query exception, not as a runtime error.
	 */
	@Test(expected = OiilQueryException.class)
	public void commandThatCannotStartThrows() throws Exception
	{
		getTotalSwapspace.lnxSwapcmd = "/nonexistent/swaps";
		swapAt(46);
	}
}
