/*
 * Flowable that carries the key shared by one group's items; the key may be null.
 */
package io.reactivex.b;

import io.reactivex.annotations.Nullable;
import io.reactivex.Flowable;

public abstract class GroupedFlowable<K, T>
    extends Flowable<T>
{
    final K key;

    protected GroupedFlowable(@Nullable K key)
    {
        this.key = key;
    }
}
