package com.caldatro.haylou.net.download;

import okhttp3.ResponseBody;

/**
 * Receives the body of a download response as it arrives, on the network thread, to write it away.
 */
public interface DownloadListener {
    void onStart(ResponseBody body);
}
