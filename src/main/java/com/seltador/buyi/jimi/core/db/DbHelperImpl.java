/*
 * Implements DbHelper and marks its no-argument constructor @Inject, so Dagger can build instances
 * for injection.
 */
package com.seltador.buyi.jimi.core.db;

import javax.inject.Inject;

public class DbHelperImpl implements DbHelper {

    @Inject
    public DbHelperImpl() {

    }


    @Override
    public void insert() {

    }

    @Override
    public void query() {

    }

    @Override
    public void update() {

    }

    @Override
    public void delete() {

    }
}
