/*
 * Function of one double that MIMath's searches evaluate.
 */
package dk.valtelin.math;

public interface MIFunc{
	double f(double x);
}
