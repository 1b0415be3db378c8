/*
 * Result callback used by the controllers. onSuccess receives the parsed body, and onError
 * receives the body when there is one (null on transport failure) plus a message string.
 */
package com.lanroren.fixingman.io;

public interface RetrofitListener<T> {
    void onSuccess(T paramT);

    void onError(T paramT, String paramString);
}
