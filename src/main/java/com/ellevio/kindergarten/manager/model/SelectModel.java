package com.ellevio.kindergarten.manager.model;

/**
 * A choice in a pick list or a selected class: key is the label, value and id identify it, select
 * marks it as chosen. Local only, never sent or received.
 */
public class SelectModel {

    private int id;
    /**
     * key, value and id are set only through the setters. key and value stay null, and id 0, until
     * set.
     */
    private String key;
    private String value;
    /**
     * false until setSelect is called.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
