/*
 * File helpers: existence checks for directories and files, building an absolute path, and writing
 * one object or each element of a Vector as text lines to a file. The writers report success as a
 * boolean and print an IOException to standard error instead of throwing it.
 */
package dk.valtelin.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

public class DivIoFun {

	//--------------------------------------------------------------------

    public DivIoFun() {
    }
	//--------------------------------------------------------------------

  public static final boolean isAValidDirectory(String dirStr){

		boolean result = false;

		// Creating the File does not touch the disk; exists and isDirectory do, and both are false
		// for a missing path.
		File f = new File(dirStr);

		if (f.exists() && f.isDirectory()) result = true;

		return result;

  }
	//--------------------------------------------------------------------

  public static final boolean isAValidFile(String fileStr){

		boolean result = false;

		File f = new File(fileStr);

		// True for any existing path, a directory included.
		if (f.exists()) result = true;

		return result;

  }
	//--------------------------------------------------------------------

  public static final String getAbsoluteFileName(String path, String fileName){
    
    // A relative result resolves against the working directory, and the file need not exist; a
    // null path leaves just fileName.
    File f = new File(path, fileName);
    
    return f.getAbsolutePath();

  }
	//--------------------------------------------------------------------

	public static final boolean writeVector2TxtFile(String fileName, Vector aVector){

		boolean result = false;

		// Returns false without touching the disk when aVector is null.
		if (aVector != null){
			
		  try{
				
			  //-------------------------------------------
				File aFile = new File(fileName);
			
			  if (aFile != null){
				
			    // Creates the file or truncates an existing one, so earlier content is replaced; a
			    // missing directory throws FileNotFoundException, an IOException.
			    FileOutputStream aFOS = new FileOutputStream(aFile);
				  PrintStream aPS = new PrintStream(aFOS);

          String s;
          Object obj;

				  // One line per element, using toString and the platform line separator; a null
				  // element throws NullPointerException, which the IOException handler does not
				  // catch.
				  for (int i = 0; i < aVector.size(); i++){
            obj = aVector.elementAt(i);
					  s = obj.toString();
					  aPS.println(s);
				  } // end for
				
					// Flushing the PrintStream first pushes its buffered text into the file stream
					// before that stream is closed.
					aPS.flush();
					aFOS.close();	
				  result = true;

        } // end if
			  //-------------------------------------------

		  }catch(IOException e){System.err.println(e);}
		} // end if

		return result;

  }
	//--------------------------------------------------------------------

	public static final boolean writeObj2TxtFile(String fileName, Object obj){

		boolean result = false;

		// Same steps as writeVector2TxtFile, writing a single object as one line.
		if (obj != null){
			
		  try{
				
			  //-------------------------------------------
				File aFile = new File(fileName);
			
			  if (aFile != null){
				
			    FileOutputStream aFOS = new FileOutputStream(aFile);
				  PrintStream aPS = new PrintStream(aFOS);

          String s;

					s = obj.toString();
					aPS.println(s);
				  
					aPS.flush();
					aFOS.close();	
				  result = true;

        } // end if
			  //-------------------------------------------

		  }catch(IOException e){System.err.println(e);}
		} // end if

		return result;

  }
	//--------------------------------------------------------------------

} // DivIoFun
