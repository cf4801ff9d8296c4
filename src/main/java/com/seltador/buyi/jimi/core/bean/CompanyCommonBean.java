package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Gson response whose data is a single JSON value, such as the maximum deductible money. A whole
 * number arrives as Integer only if the converter maps it so; Gson's default gives Double.
 */
public class CompanyCommonBean implements Serializable {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
