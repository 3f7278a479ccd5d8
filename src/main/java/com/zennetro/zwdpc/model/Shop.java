package com.zennetro.zwdpc.model;

/**
 * Data holder for one shop of Product/shopList, filled by Gson.
 */
public class Shop {
    /**
     * Gson fills the fields by name, so each must match its JSON key exactly.
     */
    private String logo;
    private String name;
    private String jianjie;
    private String link;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getJianjie() {
        return jianjie;
    }

    public String getLink() {
        return link;
    }
}
