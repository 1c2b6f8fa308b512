/*
 * Holds the database name and its schema version number as constants.
 */
package com.zendetra.authy.database;

public class AppDatabase {
    public static final String NAME = "AppDatabase";

    public static final int VERSION = 2;
}
