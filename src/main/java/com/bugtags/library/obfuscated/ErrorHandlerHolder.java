/*
 * Holds a single static ErrorHandler, and setHandler replaces any earlier one.
 */
package com.bugtags.library.obfuscated;

public final class ErrorHandlerHolder {

    public static interface ErrorHandler {
    }

    private static ErrorHandler handler;

    public static void setHandler(ErrorHandler handler) {
        ErrorHandlerHolder.handler = handler;
    }
}
