/*
 * One shared cached thread pool: execute gives each task to an idle thread or starts a new one,
 * with no upper limit on threads, and nothing in this class shuts the pool down.
 */
package com.ixsario.exam.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
