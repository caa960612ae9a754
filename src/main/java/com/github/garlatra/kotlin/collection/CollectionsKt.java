package com.github.garlatra.kotlin.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public class CollectionsKt {

    /**
     * Returns a list containing only distinct elements from the given collection.
     * <p>
     * The order of the elements in the resulting list is not guaranteed.
     * @param collection The original collection from which to return only distinct elements.
     * @param <T> The type of the elements contained in the collection.
     * @return A {@code List} containing only distinct elements from the given collection.
     */
    public static <T> List<T> distinct(Collection<T> collection) {

        // Duplicates are judged by equals and hashCode, and one null element is kept if present.
        Set<T> distinctElements = new HashSet<T>(collection);

        return new ArrayList<T>(distinctElements);
    }

    /**
     * Returns the first element of the given collection.
     * @throws NoSuchElementException if the collection is empty.
     */
    public static <T> T first(Collection<T> collection) {
        if (collection.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        } else {
            Iterator<T> iterator = collection.iterator();

            // "First" means the first element the collection's iterator yields, so for a HashSet
            // or other unordered collection it need not be the earliest one added.
            return iterator.next();
        }
    }
}
