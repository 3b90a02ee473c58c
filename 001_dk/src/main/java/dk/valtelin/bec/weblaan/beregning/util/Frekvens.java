/*
 * Pairs a term frequency type code with a start day and turns the code into a Danish label for
 * display.
 */
package dk.valtelin.bec.weblaan.beregning.util;

import dk.valtelin.util.finans.FinansDag;

/**
 * <p>Beskrivelse: Representerer en termins frekvens</p>
 */
public class Frekvens
{

	/**
	 * setType only accepts 1 to 6, but the default constructor leaves 0 and the two-argument
	 * constructor stores any value unchecked, so toString can return NONE.
	 */
	private int type ;

	protected FinansDag startDag ;


	public Frekvens()
  {
		initialize();
	}

	public Frekvens( int tp, FinansDag stDag)
  {
		type = tp ;
		startDag = stDag ;
	}

  public void initialize()
  {
		type = 0 ;
		startDag = new FinansDag() ;
  }

  public int getType()
  {
    return type;
  }

	public FinansDag getStartDag()
  {
    return startDag;

	}

  public void setStartDag( FinansDag stDag)
 {
		startDag = stDag ;
	}

	public String toString()
  {
  	String s = "" ;

	  switch ( type)
    {
	    case 1 :
		    s = "årligt (31/12 eller 1/1)";
		    break ;
	    case 2 :
		    s = "halv årligt";
		    break ;
	    case 3 :
		    s = "kvartalsvis";
		    break ;
	    case 4 :
		    s = "månedlig";
		    break ;
	    case 5 :
		    s = "hver anden uge";
		    break ;
	    case 6 :
		    s = "ugentlig";
		    break ;
	    default :
		    s = "NONE";
	  }

		return s ;
  }

	public void setType( int value)
  {
		// A value such as 0 or 7 throws before the field changes, so the old type stays.
		if ( value<1 || value>6)
			 throw new RuntimeException("Illegal frekvenstype") ;
		type = value ;
	}


}
