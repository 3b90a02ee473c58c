/*
 * Writes a loan's input to the given file through StamdataToInFile.
 */
package dk.valtelin.bec.weblaan.test;

import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanInput;

import java.io.File;

public class ToInObj{
	public ToInObj(LaanInput laanIn, File inFilename){
		new StamdataToInFile(laanIn, inFilename);
  	}
}
