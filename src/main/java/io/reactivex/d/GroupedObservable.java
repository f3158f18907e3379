/*
 * Observable that carries the key shared by the items of one group; the key may be null.
 */
package io.reactivex.d;

import io.reactivex.annotations.Nullable;
import io.reactivex.Observable;

public abstract class GroupedObservable<K, T>
    extends Observable<T>
{
    final K key;

    protected GroupedObservable(@Nullable K key)
    {
        this.key = key;
    }
}
