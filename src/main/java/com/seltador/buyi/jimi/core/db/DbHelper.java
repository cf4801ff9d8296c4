/*
 * Declares four no-argument, no-result operations: insert, query, update and delete.
 */
package com.seltador.buyi.jimi.core.db;

public interface DbHelper {
    public void insert();

    public void query();

    public void update();

    public void delete();
}
