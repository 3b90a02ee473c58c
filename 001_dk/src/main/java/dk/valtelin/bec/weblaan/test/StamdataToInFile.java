/*
 * Writes a LaanInput to a text file as lines of a padded label followed by its value. The single
 * values come first, then one section each for interest breaks, establishment costs, running
 * costs, payments and payment exemptions. Each section starts with a "//" header naming its
 * columns. The private computed dates and flags come last. All the work runs in the constructor,
 * and setStrLength pads each column to its width.
 */
package dk.valtelin.bec.weblaan.test;

import dk.valtelin.bec.weblaan.beregning.inputoutput.EtableringsOmkType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.KnaekRenteType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanInput;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LoebendeOmkType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.YdelseFritagelseType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.YdelseType;
import dk.valtelin.math.MIMath;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

	/**
	 * Skriver lånets inputdata til en tekstfil.
	*/
class StamdataToInFile{
	/**
	 * FileWriter(File) creates or truncates the target, so any earlier content is replaced.
	 */
	public StamdataToInFile(LaanInput laanIn, File inFilename){
      try{
		String str = new String("");
        FileWriter fw = new FileWriter (inFilename);
        BufferedWriter bw = new BufferedWriter ( fw );
        // PrintWriter records write errors instead of throwing them. The IOException catch
        // therefore only sees a failure to open the file, which is printed to standard output and
        // not rethrown.
        PrintWriter inFile = new PrintWriter(bw);
		// Each label is padded to a 31-character column so that the values line up.
		inFile.println("laantype                       "+laanIn.getLaanType().getType());
		inFile.println("hovedstol                      "+laanIn.getHovedstol());
		inFile.println("renteProcent                   "+laanIn.getRenteProcent());
		inFile.println("loebetid                       "+laanIn.getLoebetid());
		inFile.println("indfrielsesdag                 "+laanIn.getIndfrielsesdag());
		inFile.println("ydelse                         "+laanIn.getYdelse());
		inFile.println("afdrag                         "+laanIn.getAfdrag());
		inFile.println("indfrielsesBeloeb              "+laanIn.getIndfrielsesBeloeb());
		inFile.println("optagelsesDato                 "+laanIn.getOptagelsesDato());
		inFile.println("betalingsFrekvens              "+laanIn.getYdelsesFrekvens().getType());
		inFile.println("ydelsesDato                    "+laanIn.getYdelsesDato());
		inFile.println("rentetilskrivningsFrekvens     "+laanIn.getRentetilskrivningsFrekvens().getType());
		inFile.println("renteDato                      "+laanIn.getRenteDato());
		inFile.println("forudbetaling                  "+laanIn.getForudbetaling());
		inFile.println("afrunding                      "+laanIn.getAfrunding().getType());
		inFile.println("antalDecimaler                 "+laanIn.getAntalDecimaler());
		inFile.println("antalDage                      "+laanIn.getAntalDage().getType());
		// Only the tax percentage at index 0 is written.
		inFile.println("skatteProcent                  "+laanIn.getSkatteProcent(0));
		inFile.println("skaevRenteRegulRestgaeld       "+laanIn.getRenteKode());
		inFile.println("provisionsSats                 "+laanIn.getProvisionsSats());
		int i = 0;
		// The "//" lines describe the columns of the rows below them and are not data.
		inFile.println("//                             fra beloeb            rentepct");
		KnaekRenteType kn = new KnaekRenteType();
		for (i=0; i < laanIn.getKnaekRenteCount(); i++) {
			kn = laanIn.getKnaekRente(i);
			inFile.print("knaekRenter                    ");
			// The from-amount is padded to 22 characters and the interest rate ends the line.
			str = setStrLength(String.valueOf(kn.getFraBeloeb()), 22);
			inFile.print(str);
			inFile.println(kn.getRenteProcent());
		}
		inFile.println("//                             % del      beloeb         % sats         min. beloeb    max. beloeb   etab.omk.medfinans   IndType");
	  	EtableringsOmkType et = new EtableringsOmkType();
	  	for (i=0; i < laanIn.getEtableringsOmkCount(); i++) {
			et = laanIn.getEtableringsOmk(i);
			inFile.print("etableringsomkostninger                 ");
			str = setStrLength(String.valueOf(et.getPctDelAfHovedstol()), 11);
			inFile.print(str);
			str = setStrLength(String.valueOf(et.getBeloeb()), 15);
			inFile.print(str);
			// pctSats goes through MIMath.round with 4 before padding, unlike the other columns,
			// which are written as they are.
			str = setStrLength(String.valueOf(MIMath.round(et.getPctSats(), 4)), 15);
			inFile.print(str);
			str = setStrLength(String.valueOf(et.getMinBelob()), 15);
			inFile.print(str);
			str = setStrLength(String.valueOf(et.getMaxBelob()), 14);
			inFile.print(str);
			str = setStrLength(String.valueOf(et.getEtableringsOmkMedfinansieres()), 21);
			inFile.print(str);
			// The indicator type ends the row, so it needs no padding.
			inFile.println(et.getIndType());
	  	}
		inFile.println("//                             beloeb     frekvens       dato           antal          betales kontant");
	  	LoebendeOmkType lb = new LoebendeOmkType();
	  	for (i=0; i < laanIn.getLoebendeOmkCount(); i++) {
			lb = laanIn.getLoebendeOmk(i);
			inFile.print("loebendeOmk                    ");
			str = setStrLength(String.valueOf(lb.getBeloeb()), 11);
			inFile.print(str);
			str = setStrLength(String.valueOf(lb.getFrekvens()), 15);
			inFile.print(str);
			str = setStrLength(String.valueOf(lb.getDato()), 15);
			inFile.print(str);
			str = setStrLength(String.valueOf(lb.getAntalOmkForfald()), 15);
			inFile.print(str);
			inFile.println(lb.getOmkBetalesKontant());
	  	}
		inFile.println("//                             ydelser    frekvens       dato       antal ydelse forfald");
	  	YdelseType yd = new YdelseType();
	  	for (i=0; i < laanIn.getYdelseCount(); i++) {
			yd = laanIn.getYdelser(i);
			inFile.print("ydelser                        ");
			str = setStrLength(String.valueOf(yd.getBeloeb()), 11);
			inFile.print(str);
			// The frequency column holds the payment frequency's type, and the date column holds
			// its start day.
			str = setStrLength(String.valueOf(yd.getBetalingsFrekvens().getType()), 11);
			inFile.print(str);
			str = setStrLength(String.valueOf(yd.getBetalingsFrekvens().getStartDag()), 15);
			inFile.print(str);
			inFile.println(yd.getAntalYdelseForfald());
	  	}
		inFile.println("//                             maaned     f\u00f8rste \u00e5r      antal");
	  	YdelseFritagelseType ydf = new YdelseFritagelseType();
	  	for (i=0; i < laanIn.getYdelseFritagelseCount(); i++) {
			ydf= laanIn.getYdelseFritagelse(i);
			inFile.print("ydelseFritagelser              ");
			str = setStrLength(String.valueOf(ydf.getMaaned()), 11);
			inFile.print(str);
			str = setStrLength(String.valueOf(ydf.getFoersteAar()), 15);
			inFile.print(str);
			inFile.println(ydf.getAntalYdelsesfritagelser());
	  	}
		// This section holds the input's private computed values rather than values a user enters.
		inFile.println("//privat variable");
		inFile.println("beregnetYdelsesDato            "+laanIn.getPrivatBeregnetYdelsesDato());
		inFile.println("beregnetRenteDato              "+laanIn.getPrivatBeregnetRenteDato());
		inFile.println("ydelseTheRightDate             "+laanIn.getPrivatYdelseTheRightDate());
		inFile.println("renteTheRightDate              "+laanIn.getPrivatRenteTheRightDate());
        // Closing flushes the buffered writer; without it, the buffered lines could be lost.
        inFile.close();
      }catch  (IOException exc){
        System.out.println ( exc );
      }
    }

	/**
	 * Fylder strengen op med mellemrum til den angivne længde.
	 */
	public String setStrLength(String str, int length){
		// Pads by appending spaces and never truncates. For example, "1.5" with length 11 becomes
		// "1.5" plus 8 spaces; a string already at or over the length comes back unchanged.
		while (str.length() < length){
			str = str + ' ';
		}
		return str;
    }
}
