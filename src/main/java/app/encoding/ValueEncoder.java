/*
 * Declares no members; it only fixes a_2's second type argument to c_2 for values of type T.
 */
package app.encoding;

public interface ValueEncoder<T> extends com.google.firebase.encoders.a_2<T, com.google.firebase.encoders.c_2> {
}
