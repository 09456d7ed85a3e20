package com.ellevio.kindergarten.manager.model;

/**
 * One child's attendance record for a day. status: 0 attendance, 1 sick leave, 2 personal leave,
 * 3 lost contact; att_id identifies that day's record.
 */
public class ChildModel {

    /**
     * Gson fills these fields by name. A status missing from the reply reads as 0, attendance.
     */
    private int att_id;
    private int child_id;
    private String name;
    private String head_img;
    private int status;

    public int getAtt_id() {
        return att_id;
    }

    public int getChild_id() {
        return child_id;
    }

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter, so a child's status can be changed in the list without a new reply.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
