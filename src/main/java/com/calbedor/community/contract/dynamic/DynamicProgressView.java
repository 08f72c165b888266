package com.calbedor.community.contract.dynamic;

/**
 * Each vote names its dynamicId, so votes for different dynamics can be told apart.
 */
public interface DynamicProgressView {

    /**
     *
     * @param dynamicId
     * @param groupId
     * @param optionId
     */
    void vote(long dynamicId, int groupId, int optionId);
}
