/*
 * Declares an empty public class that has no fields or methods.
 */
package app.appset;

public class EmptyStub {
}
