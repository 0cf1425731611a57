// Stand-in for the parker core's CachedHTMLConverter: only the members called here.
package com.github.jmgilmour.parker;

public interface CachedHTMLConverter<T> {
    CachedHTML from(T data);

    T to(CachedHTML cachedHTML);
}
