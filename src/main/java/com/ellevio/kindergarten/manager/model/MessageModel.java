/*
 * One entry of getMessageList's data. Gson fills the three strings by matching JSON keys and
 * leaves any missing one null.
 */
package com.ellevio.kindergarten.manager.model;

/**
 * A message in the messages tab.
 */
public class MessageModel {

    private String title;
    private String ctime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }
}
