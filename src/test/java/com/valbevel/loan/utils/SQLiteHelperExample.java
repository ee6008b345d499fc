/*
 * Runs SQLiteHelper end to end on a Robolectric application Context: it stores three contacts,
 * renames one by phone, prints all contacts sorted by name and one found by phone, then stores and
 * prints two messages. Each cursor is closed before the variable is reused, and the helper is
 * closed last.
 */
package com.valbevel.loan.utils;

import android.database.Cursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Example: the app's use of SQLiteHelper, with Robolectric as the host that hands it a Context. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteHelperExample {

    @Test
    public void run() {
        SQLiteHelper db = new SQLiteHelper(RuntimeEnvironment.getApplication());
        db.insert("Li Lei", "family", "13800000001");
        db.insert("Han Mei", "friend", "13800000002");
        db.insert("Wang Wu", "work", "13800000003");
        // The update matches on phone, so Han Mei becomes Han Meimei, colleague; no row is added.
        db.update("Han Meimei", "colleague", "13800000002");

        Cursor c = db.getAll(null, "name");
        while (c.moveToNext()) {
            System.out.println("contact: " + db.getName(c) + ", " + db.getType(c) + ", " + db.getPhone(c));
        }
        c.close();

        c = db.getByPhone("13800000003");
        if (c.moveToFirst()) {
            System.out.println("by phone 13800000003: " + db.getName(c) + ", " + db.getType(c) + ", " + db.getPhone(c));
        }
        c.close();

        db.insertMessage("Loan approved", "Your loan is approved", "{}", "2026-12-01 10:00");
        db.insertMessage("Repayment due", "Repay by Friday", "{}", "2026-12-10 09:00");
        // With null filter and order, messages come back newest date first, so Repayment due
        // prints before Loan approved.
        c = db.getMessageAll(null, null);
        while (c.moveToNext()) {
            System.out.println("message: " + c.getString(4) + " " + c.getString(1) + ": " + c.getString(2));
        }
        c.close();
        db.close();
    }
}
