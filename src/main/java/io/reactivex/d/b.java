package io.reactivex.d;

import io.reactivex.annotations.Nullable;
import io.reactivex.q;

public abstract class b<K, T>
    extends q<T>
{
    /**
     * The key is set once at construction and may be null.
     */
    final K b;

    protected b(@Nullable K key)
    {
        b = key;
    }
}
