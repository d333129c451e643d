/*
 * Implements an OiilQuery that reports a free-memory figure as an Integer, branching on the
 * platform ID from OiixPlatform. Platform 453 calls the native method in ssgetFreeMemory. The
 * other listed platforms run an external command through runCommand, split or scan its text
 * output, and scale one number from it. Unlisted platforms and unparsable numbers give 0, and
 * command failures become OiilQueryException. Index and substring errors reach the caller
 * unchanged. The input vector is never read.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;

public class getFreeMemory implements OiilQuery
{
    
    
  
    /**
     * Starts the command, waits for it to exit, then reads all of standard output into an array of
     * lines, and destroys the process in the finally block. Exec, interrupt and read failures each
     * become an OiilQueryException named "RuntimeException", whose text is looked up in
     * OiQueryFileRes under "RuntimeException_desc".
     */
    private String [] runCommand(String command)
		throws OiilQueryException
    {
 	Vector outVec = new Vector();
        Process commProc = null; 
	try
	{
	     commProc=Runtime.getRuntime().exec(command);
	}
	catch (IOException ioex)
	{
		String ioName = "RuntimeException";
                String ioString = OiQueryFileRes.
                                        getString(ioName+"_desc");
                throw new OiilQueryException(ioName,ioString);
	}
	
            InputStreamReader pIs = 
                   new InputStreamReader(commProc.getInputStream());
            BufferedReader pBr = new BufferedReader(pIs); 
             try
             {
                   commProc.waitFor();
             }
             catch (InterruptedException itse)
             {
		commProc.destroy();
		String ioName = "RuntimeException";
                String ioString = OiQueryFileRes.
                                        getString(ioName+"_desc");
                throw new OiilQueryException(ioName,ioString);
             }
             try
             {
                 String outStr = pBr.readLine();
                 while(outStr !=null)
                 {
                        outVec.addElement(outStr);
                        outStr = pBr.readLine();
                 }
             }
             catch (IOException itse)
             {
        		String ioName = "RuntimeException";
                String ioString = OiQueryFileRes.
                                        getString(ioName+"_desc");
                throw new OiilQueryException(ioName,ioString);
             }
             finally
             {
                   commProc.destroy();
             }
		String outArr[] = new String[outVec.size()];
		for(int i=0; i<outVec.size(); i++)
	 			outArr[i] = (String)outVec.elementAt(i);
		return outArr;
    }

    /**
     * StringTokenizer treats the separator as a set of characters and collapses runs of them, so
     * "1  2 3" gives three tokens and no empty strings.
     */
    private String [] splitString(String Source,String separator)
    {
        StringTokenizer strtok = new StringTokenizer(Source,separator);
        String retArr[] = new String[strtok.countTokens()];
	int i = 0;
        while(strtok.hasMoreTokens())
        {
                retArr[i] = strtok.nextToken();
		i++;
        }
	return retArr;
    }

    public Object performQuery(Vector inputElementsVector) 
        	throws OiilQueryException
    {
    	OiixPlatform pform = new OiixPlatform();
        int platID = pform.getCurrentPlatform();
	if (platID == 453)
	{
		// Initializing ssgetFreeMemory loads its native library, so a missing library fails here
		// with an Error, not an OiilQueryException.
		ssgetFreeMemory qc = new ssgetFreeMemory();
		return new Integer(qc.ssgetFreeMemory());
	}
	else if (platID == 2 || platID == 197)
	{
		String command = "/usr/bin/vmstat";
		int retVal = 0;
		String commOut[] = runCommand(command);
		// Takes the fifth field of the third output line and computes field*4/1024, so 51200 gives
		// 200. Shorter output throws ArrayIndexOutOfBoundsException, which is not caught.
		String memtok[] = splitString(commOut[2].trim()," ");
		try
		{
			long memVal = (Long.parseLong(memtok[4].trim()) * 4)/1024;
			retVal =(int)memVal; 

		}
		catch (NumberFormatException nfe)
		{	
			return (new Integer(0));
		}
		return (new Integer(retVal));
	}
	else if ((platID == 46)||(platID == 211) || (platID == 110))
        {
                String command = "/bin/cat /proc/meminfo";
		int i;
                String pattern = "MemFree";
                int retVal = 0;
		String commOut[] = runCommand(command);
		String memStr = null;
		for (i=0; i<commOut.length; i++)
		{
			 if(commOut[i].startsWith(pattern))
			 {
				 int start = commOut[i].indexOf(":");
				 start++;
				 memStr = commOut[i].substring(start).trim();
				 break;
			 } 
		}
		if (memStr==null)
		return (new Integer(0));
		
		// Moves past the second space. For "123456 kB" the second search returns -1, so start
		// wraps to 0 and end is 6. "123456" is then parsed, and 123456/1024 gives 120. A value
		// with no space at all makes substring throw.
		int start = memStr.indexOf(" ");
		start++;
		start = memStr.indexOf(" ",start);
		start++;
		int end = memStr.indexOf(" ",start);
                try
                 {
                        retVal = (int)(Long.parseLong(memStr.substring(start,end))/1024);
                }
                catch (NumberFormatException nfe)
                {
			return(new Integer(0));
		}
                return(new Integer(retVal));
        }
	else if (platID == 610)
	{
		String command = "/usr/sbin/lsattr -F value -E -l sys0 -a realmem";
		String commOut[] = runCommand(command);
		int retVal = 0;
		try
		{
			// Only the first output line is parsed, so any surrounding whitespace makes parseInt
			// fail and gives 0. A line of 4194304 gives 4096.
			retVal = (Integer.parseInt(commOut[0])/1024);
		}
		catch (NumberFormatException nfe)
		{	
			return (new Integer(0));
		}
		return (new Integer(retVal));
	}
	else if (platID == 87)
        {
                String command = "/usr/bin/vmstat";
                int retVal = 0;
                String commOut[] = runCommand(command);
                String memtok[] = splitString(commOut[3].trim()," ");
                // Fifth field of the fourth output line. The digits before "K" are multiplied by
                // 8, so "1500K" gives 12000. A token without "K" makes substring throw
                // StringIndexOutOfBoundsException, which is not caught.
                String memStr = memtok[4].trim();
                try
                {
                        // value is given in 8 KB units followed by "K"
                        int memVal = Integer.parseInt(memStr.substring(0, memStr.indexOf("K")));
                        retVal = memVal * 8;
                }
                catch (NumberFormatException nfe)
                {

                        return(new Integer(0));
                }

                return(new Integer(retVal));
        }
    	else 
	{
	    return (new Integer(0));
	}
    }
   
    /**
     * Runs the query with an empty vector and prints the Integer; an OiilQueryException is
     * ignored.
     */
    public static void main(String args[]) {
    	getFreeMemory gy = new getFreeMemory();
	Vector inputs = new Vector();
	Integer retVal = new Integer(0);
        try {
              retVal = (Integer) gy.performQuery(inputs);
              System.out.println("Ret Val : "+retVal);
       }
       catch (OiilQueryException oe) {
       }
}
}
