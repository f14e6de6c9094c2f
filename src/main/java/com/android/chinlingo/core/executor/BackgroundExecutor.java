package com.android.chinlingo.core.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One app-wide background thread: tasks run off the main thread, one after another in the order
 * they were handed in.
 */
public class BackgroundExecutor implements Executor {

    private static final BackgroundExecutor instance = new BackgroundExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
