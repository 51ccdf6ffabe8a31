// Stand-in for Huawei HMS Location Kit (not served by the registry).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
