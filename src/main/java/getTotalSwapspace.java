/*
 * Implements an OiilQuery that totals swap space. It runs a command chosen by the OiixPlatform ID
 * and parses the command's standard output with StringTokenizer. performQuery waits for the
 * command to exit, then sums one field from each matching line and scales the sum to MB where
 * needed. It prints the total and returns it as an Integer. The command strings come from public
 * static fields read at call time. IO failures and interrupts become OiilQueryException, while
 * parse and tokenizer exceptions reach the caller unchanged.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getTotalSwapspace implements OiilQuery
{
        /**
         * These fields are public and not final, so other code can replace a command before
         * performQuery runs. Runtime.exec(String, String[]) splits each command on whitespace.
         * swapcmd is used for every platform ID not matched below.
         */
        public static String swapcmd = "/usr/sbin/swap -s";
        public static String hpuxSwapcmd = "/usr/sbin/swapinfo -t";
        public static String lnxSwapcmd = "/bin/cat /proc/swaps";
        public static String decSwapcmd = "/sbin/swapon -s";
        public static String aixSwapcmd = "lsps -a";

    public getTotalSwapspace()
    {}
    public Object performQuery(Vector inputElementsVector) throws OiilQueryException
    {

        Integer retVal = new Integer(0);
        int totalSwap = 0;

        OiixPlatform pform = new OiixPlatform();
        int platID = pform.getCurrentPlatform();
        

        Process p =null;
        try
        {
                /**
                 * Set the env with LC_ALL variable.
                 */
                String[] env = null;
                // When user.language is set and is not "en", env holds only LC_ALL=en. Because
                // envp is then non-null, the child gets that one variable instead of inheriting
                // this process's environment. With a null or "en" language, env stays null and the
                // environment is inherited.
                Properties prop = System.getProperties();
                String curLang = (String)prop.get("user.language");
                if ( ( curLang != null) && !curLang.equalsIgnoreCase("en") )
                {
                        env = new String[1];
                        env[0] = "LC_ALL=en";
                }

                if (platID == 2 || platID == 197)
                {
                        // The same platform IDs pick the parsing branch below, so a platform added
                        // here needs a matching parser there.
                        p = Runtime.getRuntime().exec(hpuxSwapcmd, env);
                }
                else if (platID == 46 || platID == 211 || platID == 110)
                {
                       p = Runtime.getRuntime().exec(lnxSwapcmd, env);
                }
                else if (platID == 87)
                {
                        p = Runtime.getRuntime().exec(decSwapcmd, env);
                }
                else if (platID == 610)
                {
                       p = Runtime.getRuntime().exec(aixSwapcmd, env);
                }
                else
                {
                        p = Runtime.getRuntime().exec(swapcmd, env);
                }


        if ( env != null )
        {
                // This sets a JVM system property, not the child's environment, which exec has
                // already fixed. setProperty returns the property's previous value, and that value
                // replaces curLang.
                curLang =  System.setProperty("LC_ALL", curLang);
        }        
        }
        catch (IOException ioex)
        {
            // Here the description is the literal key text, not a message looked up in a resource.
            String ioName = "RuntimeException";
            String ioString = "RuntimeException_desc";
            throw new OiilQueryException(ioName, ioString);
        }

        // p is non-null here, because every branch above assigns it or the catch has already
        // thrown.
        InputStreamReader pIs = new InputStreamReader(p.getInputStream());
        BufferedReader pBr = new BufferedReader(pIs);
        String fline = "";
         try
         {
                // The output is read only after the command has exited.
                p.waitFor();
         }
         catch (InterruptedException itse)
         {
            p.destroy();
            String ioName = "RuntimeException";
            String ioString = "RuntimeException_desc";
            throw new OiilQueryException(ioName, ioString);
         }
         // Only IOException is caught. NumberFormatException from parseInt and
         // NoSuchElementException from nextToken reach the caller after the finally block destroys
         // the process.
         try
         {

                String strTok = " ";
                String strTokLinux = "\t";
                if ( platID == 2 || platID == 197 )
                {
                                /* sum the second field of the dev, fs and localfs lines, then convert to MB */
                                fline = pBr.readLine();
                                while (fline != null )
                                {
                                        // The prefix test is literal, so any line beginning with
                                        // "dev", "fs" or "localfs" is summed and all others are
                                        // skipped. With "dev 4194304" and "fs 1048576", the sum
                                        // 5242880/1024 gives 5120.
                                        if (   (!fline.startsWith("dev"))
                                                &&   (!fline.startsWith("fs"))
                                                &&   (!fline.startsWith("localfs"))
                                           )
                                        {
                                                fline = pBr.readLine();
                                                continue;
                                        }
                                        StringTokenizer swpstrtok = new StringTokenizer(fline,strTok);
                                        // A matched line with a single token is skipped instead of
                                        // failing in nextToken.
                                        if(swpstrtok.countTokens() > 1)
                                        {
                                                swpstrtok.nextToken();
                                                String curToken = swpstrtok.nextToken();
                                                totalSwap += Integer.parseInt(curToken);
                                        }
                                        fline = pBr.readLine();
                                }
                                totalSwap /= 1024;

                }
                else if (platID == 46 || platID == 211 || platID == 110)
                {

       /* add the swap space information from /proc/swaps */
       fline = pBr.readLine(); // read 1st Line
       fline = pBr.readLine(); // read 2nd Line
       while (fline != null )
       {
         // Fields are split on tabs only, so spaces stay inside a token. "sda2
         // partition\t2097148\t0\t-1" has 2097148 as its second token, and 2097148/1024 gives
         // 2047.
         if ( fline.indexOf("partition") != -1 || fline.indexOf("file") != -1 )
         {
                                      StringTokenizer swpstrtok = new StringTokenizer(fline,strTokLinux);
             swpstrtok.nextToken();    // device name
             String curToken = swpstrtok.nextToken();     // get Size field
             totalSwap += Integer.parseInt(curToken);
         }
         fline = pBr.readLine();
       } // EOF While

       // conver swap size output to MB
       totalSwap /= 1024;

                }
                else if (platID == 87)
                {
                        /* the value is the third field of the line after "Total swap allocation" */
                        fline = pBr.readLine(); // read 1st Line
                        while (fline != null )
                        {
                                if (fline.indexOf("Total swap allocation") == -1)
                                {
                                        fline = pBr.readLine();
                                        continue;
                                }
                                // The line after the heading is used. If the heading is the last
                                // line, fline is null and the StringTokenizer constructor throws
                                // NullPointerException. The loop stops after the first match.
                                fline =  pBr.readLine();
                                StringTokenizer swpstrtok = new StringTokenizer(fline,strTok);
                                for (int i=0; i<2; i++)
                                {
                                        swpstrtok.nextToken();
                                }
                                String curToken = swpstrtok.nextToken();
                                // The sum is scaled after the loop: 131072 gives 131072*8/1024 =
                                // 1024. Values above 268435455 overflow int in the multiply. If
                                // the heading is never found, the result is 0.
                                totalSwap +=Integer.parseInt(curToken);
                                break;
                        }
                    /* value is in 8 KB units; convert to MB */
                    totalSwap =  ( totalSwap * 8 ) / 1024 ;
                }
                else if (platID == 610)
                {
                        /* sum the fourth field (size in MB) of each paging space line */
                        fline = pBr.readLine(); // read 1st Line
                        fline = pBr.readLine();
                        while (fline != null )
                        {
                                StringTokenizer swpstrtok = new StringTokenizer(fline,strTok);
                                // Lines with four or fewer tokens are skipped. A fourth token such
                                // as "512MB" becomes 512 and is added without scaling.
                                if (swpstrtok.countTokens() > 4)
                                {
                                        swpstrtok.nextToken();
                                        swpstrtok.nextToken();
                                        swpstrtok.nextToken();
                                        String curToken = swpstrtok.nextToken();
                                        if (curToken.indexOf("MB") != -1)
                                        {
                                                curToken = curToken.substring(0, curToken.indexOf("MB"));
                                        }
                                        totalSwap += Integer.parseInt(curToken);
                                }
                                fline = pBr.readLine();
                        }
                }
                else
                {
      /** Reads the output from the command */

      fline = pBr.readLine(); // read 1st Line Swap space information

      // Returning here still runs the finally block, so the process is destroyed.
      if (fline == null)
         return retVal;

      /** the last two values ending in "k" on each line, used and available, are summed, converted to MB */
      while (fline != null)
      {
         // The last two tokens ending in "k" on a line are summed: "... 131072k used, 2097152k
         // available" gives 2176. A line with fewer such tokens gives a negative index, and
         // strswapVal throws ArrayIndexOutOfBoundsException.
         StringTokenizer swpstrtok = new StringTokenizer(fline, strTok);
         // The array is sized for every token on the line, but only tokens ending in "k" are
         // stored, so ival counts just those.
         String strswapVal[] = new String[swpstrtok.countTokens()];
         int ival = 0;
         while (swpstrtok.hasMoreTokens())
         {
            String strTempToken = swpstrtok.nextToken();
            if (strTempToken.endsWith("k"))
            {
               int length = strTempToken.length();
               strTempToken = strTempToken.substring(0,length-1);
               strswapVal[ival++] = strTempToken;
            }
         }

                // Each line's sum is assigned, not added, so only the last line's value is kept.
                totalSwap = (Integer.parseInt(strswapVal[ival-2]) + Integer.parseInt(strswapVal[ival-1])) / 1024;
         fline = pBr.readLine();
      } // eof total swap space calc

      }// eof specific  platform
        }

        catch ( IOException ioe)
        {
            String ioName = "RuntimeException";
            String ioString = "Exception";
            throw new OiilQueryException(ioName, ioString);
        }
        finally
        {
            p.destroy();
        }

        // The total is boxed, printed with an "Mb" suffix, and returned.
        retVal = new Integer (totalSwap);
        System.out.println("totalSwap is "+ retVal+"Mb");
        return retVal;
    }


    /**
     * Returns the object of the element found by vectIndexOf, or null when the index is -1.
     */
    public Object retItem(Vector vect, String itemName)
    {
        int pos = OiixVectorOps.vectIndexOf(vect, itemName);
        if (pos == -1)
            return null;
        OiilActionInputElement iep = (OiilActionInputElement) vect.elementAt(pos);
        return iep.getObject();
    }



    /**
     * Passes a null vector, which performQuery never reads. Only OiilQueryException is caught, so
     * a parse exception ends main with a stack trace.
     */
    public static void main(String args[])
    {
        getTotalSwapspace gp = new getTotalSwapspace();
        Integer retVal = null;
        try
        {
                retVal = (Integer) gp.performQuery(null);
                System.out.println( "Main : " + retVal);
        }
        catch (OiilQueryException q)
        {
            System.out.println(q.getMessage());
        }
    }
}
