/*
 * Checks SQLiteHelper's contact and message queries against a Robolectric application database.
 * Before each test three contacts are inserted as Bob, Cid, Ann, so their ids run 1 to 3 and
 * insertion order differs from name order. The assertions use that gap to tell sorted from
 * unsorted results. The rows helper turns one cursor column into a semicolon-joined string and
 * closes the cursor, so each check compares a single string.
 */
package com.valbevel.loan.utils;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteHelperTest {

    /**
     * Rebuilt by setUp before each test with the three seeded contacts.
     */
    private SQLiteHelper helper;

    @Before
    public void setUp() {
        helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
        helper.insert("Bob", "friend", "222");
        helper.insert("Cid", "work", "333");
        helper.insert("Ann", "work", "111");
    }

    /** Reads column `column` of every row, then closes the cursor. */
    private static String rows(Cursor c, int column) {
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            out.append(c.getString(column)).append(';');
        }
        c.close();
        return out.toString();
    }

    @Test
    public void contactsAreQueriedByWhereOrderIdAndPhone() {
        assertEquals("Ann;Cid;", rows(helper.getAll("type='work'", "name"), 1));
        assertEquals("Bob;Cid;Ann;", rows(helper.getAll(null, null), 1));
        // Empty where and order strings act like null: no filter, rows in insertion order.
        assertEquals("Bob;Cid;Ann;", rows(helper.getAll("", ""), 1));
        // Id 3 is Ann, the third row inserted in setUp.
        assertEquals("Ann;", rows(helper.getById("3"), 1));

        Cursor c = helper.getByPhone("333");
        c.moveToFirst();
        assertEquals("Cid work 333", helper.getName(c) + " " + helper.getType(c) + " " + helper.getPhone(c));
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void updateChangesRowsWithThatPhoneAndAddsNone() {
        helper.update("Bea", "family", "222");
        // Phone 999 matches no row, so this update changes nothing and inserts nothing.
        helper.update("Dan", "work", "999");
        assertEquals("Bea family 222;Cid work 333;Ann work 111;",
                rows(helper.getReadableDatabase().rawQuery(
                        "SELECT name || ' ' || type || ' ' || phone FROM qybcontact ORDER BY _id", null), 0));
    }

    @Test
    public void messagesListNewestFirstUnlessOrderGivenAndClearAlone() {
        helper.insertMessage("old", "d1", "c1", "2026-01-01");
        helper.insertMessage("new", "d2", "c2", "2026-06-01");
        helper.insertMessage("mid", "d3", "c3", "2026-03-01");
        // With no order given, messages sort by date newest first, not by insertion: 2026-06-01,
        // 2026-03-01, 2026-01-01.
        assertEquals("new;mid;old;", rows(helper.getMessageAll(null, null), 1));
        assertEquals("old;mid;", rows(helper.getMessageAll("title!='new'", "custom_date"), 1));

        helper.removeMessageAll();
        // Clearing messages must leave the three contacts in place.
        assertEquals(0, helper.getMessageAll(null, null).getCount());
        assertEquals(3, helper.getAll(null, null).getCount());
        helper.removeAll();
        assertEquals(0, helper.getAll(null, null).getCount());
    }

    @Test
    public void upgradeAddsMissingMessageTableAndKeepsContacts() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("DROP TABLE qybmessage");
        // With qybmessage dropped, the upgrade from 1 to 2 must recreate it and keep the contacts.
        helper.onUpgrade(db, 1, 2);
        helper.insertMessage("t", "d", "c", "2026-01-01");
        assertEquals("t;", rows(helper.getMessageAll(null, null), 1));
        assertEquals(3, helper.getAll(null, null).getCount());
    }
}
