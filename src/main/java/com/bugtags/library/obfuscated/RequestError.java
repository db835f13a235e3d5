package com.bugtags.library.obfuscated;

/**
 * A request that failed: no connection, an HTTP error status or an unreadable reply.
 */
public class RequestError extends Exception {

    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}
