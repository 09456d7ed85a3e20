package com.ellevio.kindergarten.manager.model;

/**
 * One follow-up of a sick leave. trace_family is the interviewee (1 to 7, as the relations);
 * status is the illness: 1 stable, 2 worse, 3 better, 4 recovered; is_infectious and in_hospital
 * are 1 for yes.
 */
public class SickLeaveDetailListModel {

    /**
     * Gson fills these fields by name from the reply. A missing key gives null, or 0 for an int.
     */
    private int id;
    private String ctime;
    private String tdate;
    private String trace_name;
    /**
     * Uses the relation codes 1 to 7; 0 when absent.
     */
    private int trace_family;
    private String symptom;
    private String result;
    private String hospital;
    /**
     * 0 when absent, which is outside the four illness codes 1 to 4.
     */
    private int status;
    /**
     * 0 means no, or that the key was absent; the same holds for in_hospital.
     */
    private int is_infectious;
    private int in_hospital;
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

    public String getSymptom() {
        return symptom;
    }

    public String getResult() {
        return result;
    }

    public String getHospital() {
        return hospital;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_infectious() {
        return is_infectious;
    }

    public int getIn_hospital() {
        return in_hospital;
    }

    public String getRemark() {
        return remark;
    }
}
