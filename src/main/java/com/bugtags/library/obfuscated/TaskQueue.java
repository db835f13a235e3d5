/*
 * Operations a task holder offers: adding, peeking, removing, clearing and finishing tasks.
 */
package com.bugtags.library.obfuscated;

public interface TaskQueue {
    void add(BaseTask task);

    BaseTask peek();

    void removeTask(BaseTask task);

    void clear();

    void finish(BaseTask task);
}
