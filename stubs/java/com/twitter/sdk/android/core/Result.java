// Stand-in for the Twitter kit's result holder (com.twitter.sdk.android.core.Result): the data a
// successful call returned.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
