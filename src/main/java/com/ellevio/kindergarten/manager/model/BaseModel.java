package com.ellevio.kindergarten.manager.model;

/**
 * Every reply of the server: code 0 with data on success, otherwise a non-zero code and a
 * human-readable message.
 */
public class BaseModel<T> {

    /**
     * An absent code reads as 0, the success value, because Gson leaves an int at its default.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
