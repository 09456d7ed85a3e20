/*
 * Holds one child's file as Gson fills it from getChildInfo's data. Field names match the JSON
 * keys, so renaming a field breaks its mapping, and each getter returns the parsed value
 * unchanged.
 */
package com.ellevio.kindergarten.manager.model;

/**
 * A child's file. sex: 1 male, 2 female. The relations of the two contacts are 1 to 7: father,
 * mother, paternal grandfather, paternal grandmother, maternal grandfather, maternal grandmother,
 * other.
 */
public class ChildrenInfoModel {

    private String head_img;
    private String child_name;
    /**
     * A missing key leaves sex at 0, which is neither 1 nor 2.
     */
    private int sex;
    private String birthday;
    private String student_code;
    private String id_card;
    private String ctime;
    private String class_name;
    private String f_contacts;
    /**
     * A missing key leaves 0, which is outside the listed 1 to 7.
     */
    private int f_relation;
    private String f_phone;
    private String s_contacts;
    /**
     * Same coding as f_relation; 0 when the second contact is absent.
     */
    private int s_relation;
    private String s_phone;

    public String getHead_img() {
        return head_img;
    }

    public String getChild_name() {
        return child_name;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getStudent_code() {
        return student_code;
    }

    public String getId_card() {
        return id_card;
    }

    public String getCtime() {
        return ctime;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getF_contacts() {
        return f_contacts;
    }

    public int getF_relation() {
        return f_relation;
    }

    public String getF_phone() {
        return f_phone;
    }

    public String getS_contacts() {
        return s_contacts;
    }

    public int getS_relation() {
        return s_relation;
    }

    public String getS_phone() {
        return s_phone;
    }
}
