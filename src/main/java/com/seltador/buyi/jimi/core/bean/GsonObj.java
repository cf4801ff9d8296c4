/*
 * Gives subclasses JSON conversion through two shared Gson instances, one that drops null fields
 * and one that writes them. It also has static parse helpers that turn any failure into a null
 * result.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

import org.json.JSONObject;

public class GsonObj<T> implements Serializable {

    /**
     * Built once and shared; HTML escaping is off, so characters such as < and & stay literal in
     * the output instead of becoming unicode escapes.
     */
    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public static final Gson gsonHasNull = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /**
     * Any exception, including malformed JSON, yields null with nothing logged, unlike the
     * JSONObject overload, which prints the stack trace.
     */
    public static <T> T parse(String json,Class<T> objType){
        try {
            return gson.fromJson(json,objType);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parse(JSONObject jsonObject,Class<T> objType){
        try {
            return gson.fromJson(jsonObject.toString(),objType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gson serializes by the runtime class of this, so a subclass's own fields are written.
     */
    public String toJsonString(){
        return gson.toJson(this);
    }

    public String toJsonStringHasNull(){
        return gsonHasNull.toJson(this);
    }


    public JSONObject toJson(){
        try {
            return new JSONObject(toJsonString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public JSONObject toJsonHasNull(){
        try {
            return new JSONObject(toJsonStringHasNull());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
