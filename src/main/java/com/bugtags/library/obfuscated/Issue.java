package com.bugtags.library.obfuscated;

import org.json.JSONObject;

import java.io.File;
import java.util.LinkedList;

/**
 * A bug report and the queue of its upload tasks. Its files are kept in its own folder under
 * CacheDirs.getIssueDir() until the issue is removed.
 */
public class Issue implements TaskQueue {

    private final String id;
    private final int type;
    private final String description;
    private final LinkedList<BaseTask> tasks = new LinkedList<>();

    public Issue(String id, int type, String description) {
        this.id = id;
        this.type = type;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public File getDir() {
        return new File(CacheDirs.getIssueDir(), id);
    }

    public String serialize() throws Exception {
        return new JSONObject().put("id", id).put("type", type)
                .put("description", description).toString();
    }

    /**
     * Drops the queued tasks and the issue's folder, so the issue is not sent again.
     */
    public void remove() {
        clear();
        File[] files = getDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        getDir().delete();
    }

    @Override
    public synchronized void add(BaseTask task) {
        tasks.add(task);
    }

    @Override
    public synchronized BaseTask peek() {
        return tasks.peek();
    }

    @Override
    public synchronized void removeTask(BaseTask task) {
        tasks.remove(task);
    }

    @Override
    public synchronized void clear() {
        tasks.clear();
    }

    @Override
    public void finish(BaseTask task) {
        removeTask(task);
    }
}
