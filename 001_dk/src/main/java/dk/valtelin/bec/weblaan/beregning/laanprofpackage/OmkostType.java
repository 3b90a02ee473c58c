/*
 * Abstract subclass of Postering that Gebyr extends. It adds no members.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

public abstract class OmkostType extends Postering{
}
