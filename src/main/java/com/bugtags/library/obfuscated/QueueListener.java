/*
 * Receives a TaskQueue when notified of a change to it.
 */
package com.bugtags.library.obfuscated;

public interface QueueListener {
    void onQueueChanged(TaskQueue queue);
}
