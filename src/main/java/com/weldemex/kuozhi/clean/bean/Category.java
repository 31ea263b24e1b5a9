/*
 * A category of the school's category tree, as the server sends it: its sub-categories are in
 * children, which is never null here (a leaf has an empty list, also when the server leaves the
 * field out).
 */
package com.weldemex.kuozhi.clean.bean;

import java.util.ArrayList;
import java.util.List;

public class Category {
    public int id;
    public String name;
    private List<Category> children = new ArrayList<>();

    public List<Category> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }
}
