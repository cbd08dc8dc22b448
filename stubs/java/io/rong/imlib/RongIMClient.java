/* Stand-in for the RongCloud IM SDK (IMKit/IMLib 2.x, not served): only what this app calls. */
package io.rong.imlib;

/**
 * Callback and error types of the IM client. The client itself (connection, conversations) is
 * {@link io.rong.imkit.RongIM}.
 */
public class RongIMClient {

    public enum ErrorCode {
        RC_CONN_TOKEN_INCORRECT,
        RC_NOT_INIT
    }

    /** Answer of an asynchronous call, on the main thread. */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Answer of connect: onSuccess gets the connected user id. */
    public static abstract class ConnectCallback extends ResultCallback<String> {
    }
}
