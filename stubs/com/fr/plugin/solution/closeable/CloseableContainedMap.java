package com.fr.plugin.solution.closeable;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the host's contained map: a map whose entries live in a new map of the given class.
 */
public class CloseableContainedMap<K, V, M extends Map> extends AbstractMap<K, V> {
    private final Map<K, V> contained;

    @SuppressWarnings("unchecked")
    public CloseableContainedMap(Class<M> mapClass) {
        try {
            this.contained = mapClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public V put(K key, V value) {
        return contained.put(key, value);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return contained.entrySet();
    }
}
