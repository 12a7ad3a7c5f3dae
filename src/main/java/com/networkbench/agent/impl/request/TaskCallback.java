package com.networkbench.agent.impl.request;

/**
 * 异步任务结果回调接口
 */
public interface TaskCallback {

    // 异步任务执行结果回调方法
    void onResult(BaseRequest2 response);

    // 异步任务执行进度回调方法
    void onProgress(int flag, String msg);
}
