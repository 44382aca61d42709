// Stands in for Guava's TransformedIterator (package-private in Guava, so not usable from here):
// an iterator that converts each element of backingIterator with transform.
package util.collect;

import java.util.Iterator;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> backingIterator;
    /** kind: the second value its subclass passes; nothing reads it. */
    public TransformingIterator(Iterator<? extends F> backingIterator, int kind) {
        this.backingIterator = backingIterator;
    }

    public abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final T next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
