package com.calbedor.community.contract.dynamic;

/**
 * Each report names its dynamicId, so events for different dynamics can be told apart.
 */
public interface DynamicProgressView {

    /**
     *
     * @param dynamicId
     * @param progress
     * @param total
     */
    void onProgress(long dynamicId, int progress, int total);
}
