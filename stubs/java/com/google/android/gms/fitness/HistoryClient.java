// Stand-in for the Google Fit history client (com.google.android.gms.fitness.HistoryClient). Google
// Fit is a host and is not rebuilt: an update is taken as written, answered by a finished task.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    HistoryClient() {
    }

    public Task<Void> updateData(DataUpdateRequest request) {
        return Tasks.forResult(null);
    }
}
