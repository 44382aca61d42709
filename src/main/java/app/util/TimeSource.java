/*
 * Single-method interface for supplying a time, as a long, to callers.
 */
package app.util;

public interface TimeSource {
	long getTimeMillis();
}
