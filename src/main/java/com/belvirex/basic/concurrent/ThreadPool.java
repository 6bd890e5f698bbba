package com.belvirex.basic.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread: ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(r).
 */
public class ThreadPool {

    private final ExecutorService mExecutor;
    private final boolean mImmediatelyShutdown;

    private ThreadPool(ExecutorService executor, boolean immediatelyShutdown) {
        mExecutor = executor;
        mImmediatelyShutdown = immediatelyShutdown;
    }

    /**
     * Runs the task. With immediatelyShutdown the pool takes no more work after it: the task
     * still runs to its end and the thread then goes away.
     */
    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
        if (mImmediatelyShutdown) {
            mExecutor.shutdown();
        }
    }

    public static class Builder {
        private final int mThreadCount;
        private boolean mImmediatelyShutdown;

        private Builder(int threadCount) {
            mThreadCount = threadCount;
        }

        /** A pool of one thread. */
        public static Builder single() {
            return new Builder(1);
        }

        public Builder setImmediatelyShutdown(boolean immediatelyShutdown) {
            mImmediatelyShutdown = immediatelyShutdown;
            return this;
        }

        public ThreadPool builder() {
            return new ThreadPool(Executors.newFixedThreadPool(mThreadCount), mImmediatelyShutdown);
        }
    }
}
