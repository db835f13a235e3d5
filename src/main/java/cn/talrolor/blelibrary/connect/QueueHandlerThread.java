/*
 * Runs a named thread that owns a Looper and lends other threads a lazily built Handler on it for
 * posting runnables and messages. run() creates the Looper, publishes it under the object lock and
 * wakes getLooper() waiters. start() must therefore be called before any post or send, because
 * getLooper() returns null for a thread that is not alive. The Handler, its optional callback and
 * the Looper are shared between the loop thread and callers. quit() and quitSafely() empty that
 * Handler's queue, drop it and then stop the Looper.
 */
package cn.talrolor.blelibrary.connect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 消息队列处理线程
 */
public class QueueHandlerThread extends Thread {

    private Looper mLooper;

    private int mPriority;
    /**
     * Kernel thread id of the loop thread while run() is executing; it is -1 before the thread
     * starts and again once Looper.loop() returns.
     */
    private int mTid = -1;

    private Handler.Callback mCallback;
    @Nullable
    private Handler mHandler;

    public QueueHandlerThread(String name) {
        super(name);
        mPriority = Process.THREAD_PRIORITY_DEFAULT;
        mCallback = null;
    }

    public QueueHandlerThread(String name, int priority) {
        super(name);
        mPriority = priority;
        mCallback = null;
    }

    public QueueHandlerThread(String name, int priority, Handler.Callback callback) {
        super(name);
        mPriority = priority;
        mCallback = callback;
    }

    public QueueHandlerThread(String name, Handler.Callback callback) {
        super(name);
        mPriority = Process.THREAD_PRIORITY_DEFAULT;
        mCallback = callback;
    }

    @Override
    public void run() {
        mTid = Process.myTid();
        Looper.prepare();
        synchronized (this) {
            mLooper = Looper.myLooper();
            // Wakes every caller blocked in getLooper() that is waiting for mLooper to become
            // non-null.
            notifyAll();
        }
        Process.setThreadPriority(mPriority);
        onLooperPrepared();
        Looper.loop();
        mTid = -1;
    }

    protected void onLooperPrepared() {
    }

    public Looper getLooper() {
        // Returns null for a thread not yet started or already finished. A caller interrupted
        // during the wait is not released, because the InterruptedException is swallowed and the
        // loop checks again.
        if (!isAlive()) {
            return null;
        }
        /*
         * If the thread has been started, wait until the looper has been
         * created.
         */
        synchronized (this) {
            while (isAlive() && mLooper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        return mLooper;
    }

    /**
     * Only getThreadHandler() calls this, and it holds the object lock, so one Handler is created
     * and reused until quit() or quitSafely() clears it.
     */
    private void initHandler() {
        if (mHandler == null) {
            if (mCallback != null) {
                mHandler = new Handler(getLooper(), mCallback);
            } else {
                mHandler = new Handler(getLooper());
            }
        }
    }

    @NonNull
    public synchronized Handler getThreadHandler() {
        initHandler();
        return mHandler;
    }

    public void post(Runnable runnable) {
        getThreadHandler().post(runnable);
    }

    public void post(Runnable runnable, long delayMillis) {
        getThreadHandler().postDelayed(runnable, delayMillis);
    }

    public void postAtFrontOfQueue(Runnable runnable) {
        getThreadHandler().postAtFrontOfQueue(runnable);
    }

    public void sendMessage(Message msg) {
        getThreadHandler().sendMessage(msg);
    }

    public void sendEmptyMessage(int whatMsg) {
        getThreadHandler().sendEmptyMessage(whatMsg);
    }

    public void sendEmptyMessageDelayed(int whatMsg, long delayMillis) {
        getThreadHandler().sendEmptyMessageDelayed(whatMsg, delayMillis);
    }

    public void sendMessage(Message msg, long delayMillis) {
        getThreadHandler().sendMessageDelayed(msg, delayMillis);
    }

    public void sendMessageAtFrontOfQueue(Message msg) {
        getThreadHandler().sendMessageAtFrontOfQueue(msg);
    }

    public boolean quit() {
        synchronized (this) {
            if (mHandler != null) {
                // A null token removes every pending runnable and message of this Handler.
                // Clearing mHandler makes the next getThreadHandler() build a new Handler on the
                // same Looper.
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler = null;
            mCallback = null;
        }
        Looper looper = getLooper();
        if (looper != null) {
            looper.quit();
            return true;
        }
        return false;
    }

    public boolean quitSafely() {
        synchronized (this) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler = null;
            mCallback = null;
        }
        Looper looper = getLooper();
        if (looper != null) {
            // Unlike quit(), the Looper first delivers messages that are already due, although
            // this class's own Handler queue was emptied just above.
            looper.quitSafely();
            return true;
        }
        return false;
    }

    public int getThreadId() {
        return mTid;
    }

}
