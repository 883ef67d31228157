package com.velrobex.yunocalendar.revamp.data.remote.model;

/**
 * The backend's answer: code 0 and the data on success, else an error code, title and message.
 */
public class ApiResponse<T> {

    private int code;

    private String title;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean hasError() {
        return code != 0;
    }

    public boolean hasData() {
        return data != null;
    }
}
