package com.valmeza.aiyaya.ThreadPoll;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for background work. Waiting tasks are taken by priority: an IMMEDIATE task
 * waiting in the queue runs before a LOW one, whatever the order they were added in.
 */
public class ThreadPoolManager {

    private static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static final long KEEP_ALIVE_SECONDS = 30;

    private static ThreadPoolManager mInstance;
    private final ThreadPoolExecutor mExecutor;

    private ThreadPoolManager() {
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>(16, new Comparator<Runnable>() {
            @Override
            public int compare(Runnable a, Runnable b) {
                //优先级高的排在前面
                return priorityOf(b).compareTo(priorityOf(a));
            }
        });
        mExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, queue);
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadPoolManager();
        }
        return mInstance;
    }

    private static RunnableWithPriority.Priority priorityOf(Runnable r) {
        if (r instanceof RunnableWithPriority && ((RunnableWithPriority) r).getPriority() != null) {
            return ((RunnableWithPriority) r).getPriority();
        }
        return RunnableWithPriority.Priority.NORMAL;
    }

    //添加任务
    public void addTask(RunnableWithPriority task) {
        if (task != null) {
            mExecutor.execute(task);
        }
    }

    //移除所有还在排队的任务，正在执行的任务继续执行完
    public void removeAllTask() {
        mExecutor.getQueue().clear();
    }
}
