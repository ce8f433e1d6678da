/*
 * Bundles a HealthySearchVO, a list of HealthySearchListVO items and an int load status.
 */
package com.lemon.apairofdoctors.vo;

import java.util.List;

public class HealthySearchAdapVO {
    public HealthySearchVO healthySearchVO;
    public List<HealthySearchListVO> vos;
    public int loadStatus;

    /**
     * True only while loadStatus is 0, its default, so a fresh instance reports unloaded until a
     * non-zero status is assigned.
     */
    public boolean isUnLoadedData() {
        return loadStatus == 0;
    }
}
