/*
 * Reflection and string helpers: whether an object's class descends from another object's class,
 * whether it implements a given interface, joining a Vector of strings, and cutting a string
 * before or after a pattern. The reflection checks throw a plain Exception on null arguments, and
 * the interface check also throws one when the class given is not an interface.
 */
package dk.valtelin.util;

import java.util.Vector;

public class DivUtilFun {

	//----------------------------------------------------------------------

	public DivUtilFun() {

	}
	//----------------------------------------------------------------------

	/**
	 * TRUE hvis possibleChild direkte eller indirekte nedarver fra possibleAncestors klasse,
	 * FALSE ellers.
	 */
	public static boolean isAnscestor(Object possibleChild, Object possibleAncestor) throws Exception{

		String methStr = "isAnscestor(): ";
		boolean found = false;

		// ------------------------------------------------------------

		if (possibleChild == null || possibleAncestor == null)
			throw new Exception(methStr + "null-parameter");

		// ------------------------------------------------------------

		Class subClass = possibleChild.getClass();
		// The walk starts at the superclass, so an object of exactly the ancestor's class yields
		// false.
		Class superClass = subClass.getSuperclass();

		String testName = possibleAncestor.getClass().getName();
		String className;

		// Classes are compared by name up to the end of the chain: isAnscestor("x", new Object())
		// is true because String's superclass is Object, and two plain Objects give false.
		while(superClass != null){

			className = superClass.getName();

			if(className.equals(testName)){
			  found = true;
			  break;
			}else{
				subClass = superClass;
		    superClass = subClass.getSuperclass();
			}

		}

		// ------------------------------------------------------------

		return found;
	}

	//----------------------------------------------------------------------

	/**
	 * TRUE hvis obj implementerer interfaceClass, FALSE ellers.
	 */
	public static boolean isInterfaceImplemented(Object obj, Class interfaceClass) throws Exception{

		String methStr = "isInterfaceImplemented(): ";
		String testName;
		String interfaceName;

		boolean found = false;

		// ------------------------------------------------------------

		if (interfaceClass == null || obj == null)
			throw new Exception(methStr + "null parameter");

		// Classes are compared by name here as well as by isAssignableFrom.
		testName = interfaceClass.getName();

		// ------------------------------------------------------------

		if (!interfaceClass.isInterface())
			throw new Exception(interfaceClass.getName() + " is NOT an interface.");

		// ------------------------------------------------------------

		Class c = obj.getClass();

		// found ends the walk up the class chain, while the break only leaves the loop over one
		// class's interfaces.
		while (c != null && !found){
			Class[] theInterfaces = c.getInterfaces();

			for(int i = 0; i < theInterfaces.length; i ++){

		    // hent interfacet
		    interfaceName = theInterfaces[i].getName();

		    // isAssignableFrom also accepts subinterfaces: ArrayList declares List, and List
		    // extends Collection, so checking Collection returns true.
		    if (testName.equals(interfaceName) || interfaceClass.isAssignableFrom(theInterfaces[i])){
		    	found = true;
		    	break;
		    }
			}
			c = c.getSuperclass();
		}

		// ------------------------------------------------------------

		return found;
	}

	//----------------------------------------------------------------------

	public static String vectorToString(Vector vec){
		// Joins with "\n", and every element must be a String or the cast throws
		// ClassCastException. A newline is added only once text exists, so ["", "a"] gives "a",
		// not "\na".
		String newLine = "\n";
		StringBuffer sb = new StringBuffer();

		for (int i=0; i < vec.size(); i++) {
		   if(sb.length() != 0) sb.append(newLine);
		   sb.append((String)vec.elementAt(i));
		}

		return sb.toString();
	}

	//----------------------------------------------------------------------
	
	public static String before(String source, String pattern) {
		
		// Text before the first match: "" when the pattern starts the source (an empty pattern
		// included), and the whole source when there is no match. For example, before("a=b", "=")
		// is "a".
		String s = "";
		int i = source.indexOf(pattern);
		
		if (i > -1) {
	  
			if (i > 0)
				s = source.substring(0, i);
		}
		else {
	  
			s = source;
		}
		
		return s;
	}
	
	//----------------------------------------------------------------------

	public static String after(String source, String pattern) {

		String s = "";
		int i = source.indexOf(pattern);
		
		// Text after the first match: "" when there is no match or the pattern ends the source.
		// For example, after("a=b", "=") is "b" and after("a=", "=") is "".
		if (i > -1 && i+pattern.length() < source.length())
			s = source.substring(i+pattern.length());
		
		return s;
	}
	
	//----------------------------------------------------------------------
}
