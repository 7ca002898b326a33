/*
 * Receives the result of one request: the body on success, or the failure.
 */
package c.a.a.a.net;

public interface ApiCallback<T> {

    void onSuccess(T response);

    void onError(Throwable e);

}
