/*
 * A mutable generic pair whose setters return the raw Tuple, so chained results lose the K and V
 * types.
 */
package com.lanroren.fixingman.model.bean;

public class Tuple<K, V> {
    K k;
    V v;

    public K getK() {
        return k;
    }

    public Tuple setK(K k) {
        this.k = k;
        return this;
    }

    public V getV() {
        return v;
    }

    public Tuple setV(V v) {
        this.v = v;
        return this;
    }
}
