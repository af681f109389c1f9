/*
 * Wraps the four upload-list icon bodies in composable lambdas once at class load, so each one is
 * shared rather than rebuilt per composition.
 */
package app.upload;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * 上传列表使用的图标:
 * <p>
 * 复制链接
 * <p>
 * 暂停任务
 * <p>
 * 重试任务
 *
 */
public abstract class TransferUploadComposables {

    /**
     * Each key repeats the number its body passes to traceEventStart; the false argument creates
     * the lambda untracked.
     */
    public static final ComposableLambda linkIcon = ComposableLambdaKt.composableLambdaInstance(513676006, false, CopyLinkIcon.instance);
    //创造一个 可以组合的 lambda实例,复制链接
    public static final ComposableLambda pauseIcon = ComposableLambdaKt.composableLambdaInstance(528233602, false, PauseIcon.instance);
    //暂停任务
    public static final ComposableLambda retryPauseIcon = ComposableLambdaKt.composableLambdaInstance(-229541333, false, PauseRetryIcon.instance);
    //重试暂停的任务
    public static final ComposableLambda retryIcon = ComposableLambdaKt.composableLambdaInstance(-551418933, false, RetryIcon.instance);
    //重新开始失败的任务

}
