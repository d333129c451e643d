/*
 * Checks the total and free memory queries against the machine running the tests. With platform.id
 * unset, the total must equal MemTotal from /proc/meminfo in megabytes, and free must be positive
 * and below it. Under 453 both results are checked against the unset-ID total, and 610 must fail
 * with the query exception carrying the resource text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.After;
import org.junit.Test;

public class MemoryQueriesTest
{
	@After
	public void clearPlatform()
	{
		System.clearProperty("platform.id");
	}

	private static int memorySize() throws Exception
	{
		return ((Integer) new getMemorySize().performQuery(new Vector())).intValue();
	}

	@Test
	public void linuxReadsMemTotalAndMemFreeInMegabytes() throws Exception
	{
		long kb = 0;
		for (String line : Files.readAllLines(Paths.get("/proc/meminfo")))
			if (line.startsWith("MemTotal:"))
				kb = Long.parseLong(line.split("\\s+")[1]);
		assertTrue(kb > 0);
		// Integer division by 1024 truncates, so 2048511 kB gives 2000 MB.
		assertEquals((int) (kb / 1024), memorySize());
		int free = ((Integer) new getFreeMemory().performQuery(new Vector())).intValue();
		assertTrue(free > 0 && free < kb / 1024);
	}

	@Test
	public void nativeLibrariesAt453() throws Exception
	{
		// This is read before platform.id is set, so it comes from the unset-ID path.
		int total = memorySize();
		System.setProperty("platform.id", "453");
		assertEquals(total, memorySize());
		int free = ((Integer) new getFreeMemory().performQuery(new Vector())).intValue();
		assertTrue(free > 0 && free <= total);
	}

	@Test
	public void missingCommandThrowsWithResourceText() throws Exception
	{
		System.setProperty("platform.id", "610");
		try
		{
			memorySize();
			fail("lsattr is not on this machine");
		}
		catch (OiilQueryException e)
		{
			assertTrue(e.getMessage().contains(OiQueryFileRes.getString("RuntimeException_desc")));
		}
	}
}
