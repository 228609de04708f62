/*
 * Volley drives this contract for each request: exactly one of onHandleResult or onHandleError
 * runs, and onHandleFinish always follows it.
 */
package com.ixraro.mgp.sdk.volley.interfaces.callback;

/**
 * onResultParser runs on the worker thread; then onHandleResult or onHandleError, then
 * onHandleFinish, run on the main thread.
 */
public interface OnNetworkCallBack<T> {
    /**
     * Called only for 2xx answers; a throw here is reported through onHandleError with code -1.
     */
    T onResultParser(Object tag, String data) throws Exception;

    void onHandleResult(Object tag, T result);

    /** code is the HTTP status with the answer's body, or -1 with the exception's text. */
    void onHandleError(Object tag, int code, String message);

    void onHandleFinish(Object tag);
}
