/*
 * Holds one suggested search word, given at construction and readable as the public name field.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * A search suggestion.
 */
public class AssociationalWordModel extends BaseModel {
    public String name;

    public AssociationalWordModel(String name) {
        this.name = name;
    }
}
