package com.zalmeto.eda.framework.errorhandling.interfaces.dto;

import java.io.Serializable;

/**
 * Stand-in for the platform's component abbreviation: a component's name and its short form.
 */
public class ComponentAbbrev implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String abbrev;

    public ComponentAbbrev(final String name, final String abbrev) {
        this.name = name;
        this.abbrev = abbrev;
    }

    public String getAbbrev() {
        return abbrev;
    }
}
