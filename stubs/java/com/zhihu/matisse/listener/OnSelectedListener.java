// Stand-in for Matisse (com.zhihu.matisse): told the whole selection each time the user changes it.
package com.zhihu.matisse.listener;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
