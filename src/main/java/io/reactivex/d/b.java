package io.reactivex.d;

import io.reactivex.annotations.Nullable;
import io.reactivex.Observable;

public abstract class b<K, T>
    extends Observable<T>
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
