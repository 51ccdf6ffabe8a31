// Stand-in for Huawei HMS Map Kit (not served by the registry): a map model with no renderer.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
