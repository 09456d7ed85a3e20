package com.ellevio.kindergarten.manager.model;

/**
 * One follow-up of a personal leave. trace_family is the interviewee (1 to 7, as the relations);
 * is_travel is 1 when the child travelled abroad.
 */
public class AffairLeaveDetailListModel {

    /**
     * Gson fills these fields by name from the reply's JSON keys. A renamed field keeps its
     * default: null, or 0 for an int.
     */
    private int id;
    private String ctime;
    private String tdate;
    private String trace_name;
    /**
     * 0 when absent, which is outside the relation codes 1 to 7.
     */
    private int trace_family;
    /**
     * 0 means no, or that the server left the key out.
     */
    private int is_travel;
    private String remark;

    public int getId() {
        return id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getTdate() {
        return tdate;
    }

    public String getTrace_name() {
        return trace_name;
    }

    public int getTrace_family() {
        return trace_family;
    }

    public int getIs_travel() {
        return is_travel;
    }

    public String getRemark() {
        return remark;
    }
}
