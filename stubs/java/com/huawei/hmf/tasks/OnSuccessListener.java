// Stand-in for Huawei's task success listener (com.huawei.hmf.tasks.OnSuccessListener), as the HMS
// location stand-in reports a settings check.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
