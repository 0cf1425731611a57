// Stand-in for the parker core's DataStoreWithConverter: only the members called here.
package com.github.jmgilmour.parker;

public abstract class DataStoreWithConverter<T> {
    private final CachedHTMLConverter<T> converter;

    protected DataStoreWithConverter(CachedHTMLConverter<T> converter) {
        this.converter = converter;
    }

    protected abstract T getRaw(String key);

    protected abstract void putRaw(String key, T value);

    public CachedHTML get(String key) {
        return converter.from(getRaw(key));
    }

    public void put(String key, CachedHTML value) {
        putRaw(key, converter.to(value));
    }
}
