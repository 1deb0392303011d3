/*
 * Callbacks for downloads, each keyed by its URL: start, progress, finish with saved path, error.
 */
package com.caldatro.haylou.net.download;

/**
 * 下载回调
 */
public interface DownloadCallback {
    void onStart(String url);

    void onProgress(String url, long downloadLength, long totalLength, int progress);

    void onFinish(String url, String path);

    void onError(String url, String error);
}
