/*
 * A LitePal DataSupport row pairing a user level number with its title; it is also Serializable,
 * and both fields have getters only.
 */
package com.calbedor.community.model.model;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * A user's level and its title.
 */
public class UserRatingsEntity extends DataSupport implements Serializable {
    private int level;
    private String name;

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }
}
