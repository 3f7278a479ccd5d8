/*
 * Mutable holder pairing a name with a create_date string; the explicit no-argument constructor
 * leaves both null until the setters run.
 */
package com.zennetro.zwdpc.model;

public class Lost {
    private String create_date;
    private String name;

    public Lost() {
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getName() {
        return name;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setName(String name) {
        this.name = name;
    }
}
