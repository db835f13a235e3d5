package com.bugtags.library.obfuscated;

/**
 * A unit of work run on behalf of a TaskQueue, reporting through Callback. Cancelling only sets
 * a flag. Subclasses check it when execute starts.
 */
public abstract class BaseTask {

    private boolean cancelled;

    public void setCancelled(boolean isCancelled) {
        this.cancelled = isCancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private TaskQueue manager;

    public BaseTask(TaskQueue manager){
        this.manager = manager;
    }

    public TaskQueue getManager() {
        return manager;
    }



    public abstract void execute(Callback callback);

    public interface Listener {
        void onFinished(BaseTask task);
    }

    public interface Callback {
        void onSuccess(BaseTask task);

        void onFailure(BaseTask task);
    }
}
