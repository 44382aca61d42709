/*
 * Declares no members; it only fixes a_2's second type argument to b_2 for values of type T.
 */
package app.encoding;

public interface ObjectEncoder<T> extends com.google.firebase.encoders.a_2<T, com.google.firebase.encoders.b_2> {
}
