package com.calbedor.community.contract.dynamic;

public interface DynamicActionView {

    void onDeleteSuccess();

    /**
     * One boolean serves both the set and the unset case.
     */
    void onTopChanged(boolean isTop);
}
