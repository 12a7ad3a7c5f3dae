/*
 * Read-only holder of one menu entry's name and disable flag; both private fields are exposed only
 * through getters.
 */
package com.talvorix.parent.Entity;

/**
 * One entry of the app menu the server sends; disable "1" means the entry is open.
 */
public class Menu {

    private String name;
    private String disable;

    public String getName() {
        return name;
    }

    public String getDisable() {
        return disable;
    }
}
