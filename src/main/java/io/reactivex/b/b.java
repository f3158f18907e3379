package io.reactivex.b;

import io.reactivex.annotations.Nullable;
import io.reactivex.Flowable;

public abstract class b<K, T>
    extends Flowable<T>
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
