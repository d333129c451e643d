/*
 * Implements an OiilQuery that returns a total-memory figure as an Integer, chosen by the platform
 * ID from OiixPlatform. Platforms 2, 197 and 453 call the native method in ssgetMemorySize.
 * Platforms 610, 46, 211, 110 and 87 run an external command through runCommand and parse one
 * number from its output. Unlisted platforms and unparsable numbers give 0, while command failures
 * become OiilQueryException. The input vector is not read.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;

public class getMemorySize implements OiilQuery
{
    
    
  
    /**
     * Uses the same exec, wait, read-all and destroy sequence as getFreeMemory, so output is read
     * only after the process exits. Each failure becomes an OiilQueryException named
     * "RuntimeException" with text from OiQueryFileRes.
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
    public Object performQuery(Vector inputElementsVector) 
        	throws OiilQueryException
    {
    	OiixPlatform pform = new OiixPlatform();
        int platID = pform.getCurrentPlatform();
	if (platID == 2 || platID == 197 || platID == 453)
	{
		// The static initializer of ssgetMemorySize chooses and loads a native library by
		// platform, so that load happens the first time this branch runs.
		ssgetMemorySize qc = new ssgetMemorySize();
		return new Integer(qc.ssgetMemorySize());
	}
	else if (platID == 610)
	{
		String command = "/usr/sbin/lsattr -F value -E -l sys0 -a realmem";
		String commOut[] = runCommand(command);
		int retVal = 0;
		try
		{
			// An output line of 4194304 gives 4194304/1024 = 4096. Any non-integer text, including
			// surrounding spaces, gives 0.
			retVal = (Integer.parseInt(commOut[0])/1024);
		}
		catch (NumberFormatException nfe)
		{	
			return (new Integer(0));
		}
		return (new Integer(retVal));
	}
	else if ((platID == 46)||(platID == 211)||(platID == 110))
        {
                String command = "/bin/cat /proc/meminfo";
		int i;
                String pattern = "MemTotal";
                String[] commOut = runCommand(command);
                int retVal = 0;
		String memStr = null;
		for (i=0; i<commOut.length; i++)
		{
			 // Only the first line that begins with "MemTotal" is used; if no line matches, the
			 // method returns 0.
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
		
		// The number ends at the first space: "8167848 kB" gives 8167848, and 8167848/1024 = 7976.
		// With no space, end is -1, and substring throws StringIndexOutOfBoundsException, which is
		// not caught.
		int end = memStr.indexOf(" ");
                try
                 {
                        retVal = (int)(Long.parseLong(memStr.substring(0,end))/1024);
                }
                catch (NumberFormatException nfe)
                {
			return(new Integer(0));
		}
                return(new Integer(retVal));
        }
	else if (platID == 87)
        {
                String command = "/usr/bin/vmstat -P";
                String pattern = "Total Physical Memory";
                String[] commOut = runCommand(command);
                int retVal = 0;

                try
                {
			for (int i=0; i<commOut.length; i++)
                        {
                                if(( commOut[i].indexOf(pattern)) != -1)
                                {
                                        // Takes the text between "=" and the next "M", trims it
                                        // and truncates the float, so " 2048.50 " gives 2048. A
                                        // matching line with no later "M" makes substring throw.
                                        // If no line matches, the result stays 0.
                                        int start = commOut[i].indexOf("=")+1;
                                        int end = commOut[i].indexOf("M", start);
                                        String valStr = commOut[i].substring(start, end);
                                            valStr = valStr.trim();
                                        float tempVal = Float.parseFloat(valStr);
                                        retVal = (int)(tempVal);
                                        break;
                                }
                        }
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
     * Prints the Integer for an empty input vector; an OiilQueryException is ignored.
     */
    public static void main(String args[]) {
    	getMemorySize gy = new getMemorySize();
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
