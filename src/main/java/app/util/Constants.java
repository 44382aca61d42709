/*
 * Holds a single shared int constant, NONE, equal to zero.
 */
package app.util;

public class Constants {
	public static final int NONE = 0;
}
