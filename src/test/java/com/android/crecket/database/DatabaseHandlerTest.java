/*
 * Inserts 17 notification rows and checks that getAll returns only the newest 15, newest first,
 * with the title, message and image URL of a row intact.
 */
package com.android.crecket.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void listsTheNewestFifteenFirst() {
        DatabaseHandler handler = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 17; i++) {
            NotificationValue value = new NotificationValue();
            value.setTitle("title " + i);
            value.setMessage("message " + i);
            value.setImageUrl("https://news-portal.example/images/" + i + ".png");
            assertTrue(handler.insertValue(value));
        }
        List<NotificationValue> all = handler.getAll();
        // With 17 inserted and 15 returned, rows 17 down to 3 remain: index 0 is "title 17", index
        // 14 is "title 3", and rows 1 and 2 are left out.
        assertEquals(15, all.size());
        assertEquals("title 17", all.get(0).getTitle());
        assertEquals("message 17", all.get(0).getMessage());
        assertEquals("https://news-portal.example/images/17.png", all.get(0).getImageUrl());
        assertEquals("title 3", all.get(14).getTitle());
    }
}
