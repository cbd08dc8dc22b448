/* Stand-in for the RongCloud IM SDK (IMKit/IMLib 2.x, not served): only what this app calls. */
package io.rong.imlib;

/**
 * Callback and error types of the IM client. The client itself (connection, conversations) is
 * {@link io.rong.imkit.RongIM}.
 */
public class RongIMClient {

    public enum ErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004, "token incorrect"),
        RC_NOT_CONNECTED(30001, "not connected"),
        RC_NOT_INIT(33001, "RongIM.init was not called");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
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
