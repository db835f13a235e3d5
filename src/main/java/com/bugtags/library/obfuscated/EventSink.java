/*
 * Declares one method that passes an event and any extra arguments onward.
 */
package com.bugtags.library.obfuscated;

public interface EventSink {
    void dispatch(Object event, Object... args);
}
