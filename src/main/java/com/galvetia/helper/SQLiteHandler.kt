/*
 * Creates the SQLite file with one user table and lets callers delete all its rows; the table is
 * built on first open and rebuilt empty whenever DATABASE_VERSION rises.
 */
package com.galvetia.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The local database with the logged-in user's table. Logout empties it.
 */
class SQLiteHandler(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE_USER ($KEY_ID INTEGER PRIMARY KEY, $KEY_USER_ID TEXT, $KEY_FIRST_NAME TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade keeps no stored rows: it drops the table, then recreates it with the current
        // columns.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_USER")
        onCreate(db)
    }

    /**
     * Removes every row of the user table.
     */
    fun deleteUsers() {
        val db = writableDatabase
        db.delete(TABLE_USER, null, null)
        db.close()
    }

    companion object {
        private const val DATABASE_NAME = "devbariacollege.db"
        /**
         * Raising this makes the next open run onUpgrade, which clears the user table.
         */
        private const val DATABASE_VERSION = 1
        private const val TABLE_USER = "user"
        private const val KEY_ID = "id"
        private const val KEY_USER_ID = "userid"
        private const val KEY_FIRST_NAME = "first_name"
    }
}
