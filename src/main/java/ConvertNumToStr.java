/*
 * Implements an OiilQuery that reads three string inputs from the vector through retItem and
 * applies multiply, divide, subtract, add or integer modulo to inputString and convFactor. The
 * result is returned as a whole-number String. An unusable factor or operation hands back the
 * input as it is. Exceptions raised in the body come back as an "ERROR: " string, so the caller
 * gets a String or null rather than an exception.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ConvertNumToStr implements OiilQuery
{
	/**
	 * Applies the operation (M, D, S, A or MOD) with convFactor to inputString.
	 * @return the result truncated to a whole number, the input unchanged if
	 *         the factor or operation is not usable, or an "ERROR: " message
	 */
	public  Object 	performQuery(Vector inputElementsVector)	
			throws OiilQueryException
	{
		Double output=null;
		 try
                 {
		long result=0;
		double cfactor=0.0;	
		// Each value is cast to String. A non-string element throws ClassCastException, which the
		// catch below turns into an "ERROR: " result, and a missing name gives null.
		String strInputValue =(String) retItem(inputElementsVector,"inputString");
		String convFactor = (String)retItem(inputElementsVector,"convFactor");
		String operation = (String)retItem(inputElementsVector,"operation");
		

		System.out.println("counter value(no of vdsk)=="+strInputValue);		

		System.out.println("cconvFactor=="+convFactor);
		System.out.println("operation=="+operation);
		// The guard runs before the input is checked, so the input is returned as it is even when
		// it is null. Only the trimmed factor is compared with "0" and blank. The five operation
		// codes are matched case-sensitively.
		if( convFactor == null    ||( (convFactor.trim().equals("0")) 
				|| (convFactor.trim().length()==0)) || operation==null 
				|| (!( operation.equals("M")|| operation.equals("D")||
				operation.equals("S")|| operation.equals("A")||operation.equals("MOD"))))
		{
				return (strInputValue);
		}
		
		else
			cfactor = Double.parseDouble(convFactor);

		System.out.println("RESULT:");
		// Reached only after convFactor has parsed, so a factor such as "abc" gives an "ERROR: "
		// result even when the input is null.
		if (strInputValue==null)
			return (strInputValue);
		
		double value = Double.parseDouble(strInputValue);

		if(operation.equals("M"))
		output = new Double((value*cfactor));

		else if(operation.equals("D"))
		output = new Double((value/cfactor));

		else if(operation.equals("S"))
		output = new Double((value-cfactor));

		else if(operation.equals("A"))
		output = new Double((value+cfactor));
		else if(operation.equals("MOD"))
		{
			// Modulo parses both strings again as ints. "10.5" or "2.0" pass parseDouble above but
			// throw here and give an "ERROR: " result, while "10" and "3" give 1.
			int value1 = Integer.parseInt(strInputValue);
			int cfactor1 = Integer.parseInt(convFactor);
			output = new Double(value1%cfactor1);
		}

		// longValue truncates toward zero: M with "7" and "2.5" gives 17.5, returned as "17".
		result = output.longValue();

				
		System.out.println("counter value(no of vdsk)=="+strInputValue);
		System.out.println("cfactor=="+cfactor);	
		System.out.println("final value of mdulus op=="+String.valueOf(result));
			
                
                return(String.valueOf(result));
		 	

                 }
                 catch(Exception e1)
                 {
                        String ioString = "ERROR: ";
                        ioString += e1.toString();
                        return(ioString);
                 }

	}
	/**
	 * Returns the object of the element found by vectIndexOf, or null when the index is -1.
	 */
	Object retItem(Vector vect, String name) 
	{
		int pos = OiixVectorOps.vectIndexOf(vect, name);
		if(pos==-1)
			return null;
		OiilActionInputElement aie =  
			(OiilActionInputElement) vect.elementAt(pos);
		return aie.getObject();
	}
        /**
         * Runs MOD with 10 and 2: 10 % 2 is 0, so "0" comes back and is discarded, and only the
         * println calls inside performQuery show it.
         */
        public static void main(String args[])
	{
               Vector v = new Vector();
	       String returnValue=null;
               ConvertNumToStr obj = new ConvertNumToStr();

       	       v.addElement(new OiilActionInputElement("inputString","10"));
       	       v.addElement(new OiilActionInputElement("convFactor","2"));
	       v.addElement(new OiilActionInputElement("operation","MOD"));
               try{
               obj.performQuery(v);
               } catch(Exception e){System.out.println( e.getMessage());
               }
        }
}
