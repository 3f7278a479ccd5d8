package com.zennetro.zwdpc.Event;

/**
 * Asks the named screen ("home") to reload its data when refresh is true.
 */
public class RefreshEvent {
    /**
     * HomeFragment reloads only for the name "home" with refresh true.
     */
    private String name;
    private boolean refresh;

    public RefreshEvent(String name, boolean refresh) {
        this.name = name;
        this.refresh = refresh;
    }

    public String getName() {
        return name;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
