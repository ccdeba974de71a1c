package com.g8z.rm1.dvp7.bean;

import org.litepal.crud.LitePalSupport;

/**
 * The "people used" count shown for a template, stored through LitePal by template name.
 */
public class PeopleNumBean extends LitePalSupport {
    /**
     * Records are matched by template name. Nothing in this class keeps that name unique.
     */
    public String name;
    public int number;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return this.number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
