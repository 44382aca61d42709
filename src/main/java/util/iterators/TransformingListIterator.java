/*
 * Read-only ListIterator view that maps each element of a backing ListIterator through the
 * inherited transform. Position queries and backward steps go straight to the backing iterator,
 * and only returned elements are converted.
 */
package util.iterators;

import java.util.ListIterator;

import util.collect.TransformingIterator;

/**
 * The casts below rely on backingIterator being the ListIterator passed to the constructor.
 */
public abstract class TransformingListIterator<F, T> extends TransformingIterator<F, T> implements ListIterator<T> {

    public TransformingListIterator(ListIterator<? extends F> iterator) {
        super(iterator, 1);
    }

    /**
     * Adding through the view is rejected. Unlike the navigation methods, this method is not
     * final, so a subclass may override it.
     */
    @Override
    public void add(T t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) backingIterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) backingIterator).nextIndex();
    }

    @Override
    public final T previous() {
        // Moves the backing iterator back one step, then converts the element it returns, so the
        // indexes stay the backing iterator's own.
        return transform((F) ((ListIterator) backingIterator).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) backingIterator).previousIndex();
    }

    @Override
    public void set(T t) {
        // Replacing an element is rejected the same way as add.
        throw new UnsupportedOperationException();
    }
}
