package widget.click;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * An {@link AbstractList} backed by an array.
 * <p>
 * Writes into this collection are not supported through means like {@link #set(int, Object)}.
 * However, it does allow updates of the fields inside of the items in this list.
 */
public final class ArrayBackedList<T> extends AbstractList<T> implements RandomAccess {
    /**
     * The array is not copied, so later writes to it show through this list.
     */
    public final T[] items;

    public ArrayBackedList(T[] items) {
        this.items = items;
    }

    @Override
    public boolean contains(Object o) {
        for (T item : items) {
            // Compares by reference, not equals(), so an equal but distinct object is reported as
            // absent.
            if (item == o) {
                return true;
            }
        }
        return false;
    }

    @Override
    public T get(int index) {
        // An out-of-range index throws ArrayIndexOutOfBoundsException.
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
