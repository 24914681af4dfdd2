package com.zalmeto.eda.framework.security.model.interfaces;

/**
 * Stand-in for the platform's licence levels of a session.
 */
public enum LicenseLevelEnum {
    LEVEL_ANYONE(0);

    private final int id;

    LicenseLevelEnum(final int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
