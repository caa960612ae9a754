package com.github.garlatra.kotlin.collection;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A key and value pair that Gson can fill through the annotated keys.
 */
public class EntryImpl<K, V> implements Map.Entry<K, V> {

    @SerializedName("key")
    private K key;
    @SerializedName("value")
    private V value;

    public EntryImpl(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public V setValue(V value) {
        V old = this.value;
        this.value = value;
        return old;
    }

}
