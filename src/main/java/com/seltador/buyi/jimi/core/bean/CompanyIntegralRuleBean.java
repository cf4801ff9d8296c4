/*
 * Models the JSON reply that carries a company's points rule, which Gson parses into a status
 * code, a message and one data object with a single text field. The nested data class is also
 * Serializable, so the whole reply can go through Java serialization.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Gson response holding a company's points rule text.
 */
public class CompanyIntegralRuleBean implements Serializable {

    private int code;
    private String message;
    /**
     * A single object rather than a list, and null if the reply omits it.
     */
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The points rule as HTML.
     */
    public static class DataDTO implements Serializable {

        private String integralRuleDesc;

        public String getIntegralRuleDesc() {
            return integralRuleDesc;
        }

        public void setIntegralRuleDesc(String integralRuleDesc) {
            this.integralRuleDesc = integralRuleDesc;
        }
    }
}
