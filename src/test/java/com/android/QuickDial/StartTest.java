/*
 * Starts QuickDial with the package's launcher intent and checks that it opens with nine empty
 * slots. The screen line it prints looks like "Title: [] [] …". A tap on slot 4 then opens
 * NewOrEdit with the NEW_TYPE and position-4 extras and the new_quickdial title.
 */
package com.android.QuickDial;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts QuickDial from the manifest's launcher entry, as the phone does. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsNineEmptySlotsAndATapOpensTheEditor() {
        TestApp app = new TestApp();
        // Proves the manifest's launcher entry resolves to QuickDial itself.
        assertEquals(QuickDial.class.getName(),
                app.quickDial.getIntent().getComponent().getClassName());
        StringBuilder screen = new StringBuilder(app.quickDial.getTitle() + ":");
        for (int position = 0; position < TestApp.LABELS.length; position++) {
            TextView slot = app.slot(position);
            screen.append(" [").append(slot.getText()).append(']');
            assertEquals("", slot.getText().toString());
        }
        System.out.println(screen);

        app.slot(4).performClick();
        NewOrEdit newOrEdit = app.editor();
        Intent editor = newOrEdit.getIntent();
        assertEquals(NewOrEdit.class.getName(), editor.getComponent().getClassName());
        assertEquals(QuickDial.NEW_TYPE, editor.getStringExtra(QuickDial.QUICKDIAL_EDIT_TYPE));
        assertEquals(4, editor.getIntExtra(QuickDial.QUICKDIAL_POSITION, -1));
        assertEquals(app.quickDial.getString(R.string.new_quickdial), newOrEdit.getTitle());
    }
}
