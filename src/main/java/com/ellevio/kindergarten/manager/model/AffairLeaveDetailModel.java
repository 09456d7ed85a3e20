package com.ellevio.kindergarten.manager.model;

/**
 * The header of a personal leave: the child, the leave date, the class, the parent's phone, the reason
 * and the remark.
 */
public class AffairLeaveDetailModel {

    /**
     * Gson fills these fields by name. A renamed field, or a key the server leaves out, stays
     * null.
     */
    private String child_name;
    private String adate;
    private String class_name;
    private String f_phone;
    private String reason;
    private String remark;

    public String getChild_name() {
        return child_name;
    }

    public String getAdate() {
        return adate;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getF_phone() {
        return f_phone;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }
}
