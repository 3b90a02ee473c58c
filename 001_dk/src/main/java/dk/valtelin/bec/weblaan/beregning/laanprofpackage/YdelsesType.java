/*
 * Abstract payment posting type that adds nothing to Postering.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

public abstract class YdelsesType extends Postering {
}
