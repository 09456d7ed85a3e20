package com.ellevio.kindergarten.manager.model;

/**
 * A class of the kindergarten. select only marks the current class in the picker; the server does
 * not send it.
 */
public class ClassesModel {

    private int id;
    private String name;
    /**
     * Always false on arrival, since Gson leaves a missing boolean false; it is set after each
     * fetch.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
