/*
 * Adds, edits and deletes entries through the grid and the editor, each test starting from an
 * empty provider. Entries go in through TestApp.add. In the long-press menu, item 0 edits and item
 * 1 deletes, and the options menu offers delete-all. Each test then checks the slot's label and
 * look, the latest toast, and how many rows the provider holds.
 */
package com.android.QuickDial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Entries kept in QuickDialContentProvider, added, edited and deleted through the screens. */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {
    private final TestApp mApp = new TestApp();

    private String string(int id) {
        return mApp.quickDial.getString(id);
    }

    @Test
    public void addedEntriesShowInTheirSlots() {
        mApp.add(0, "Home", "123");
        mApp.add(2, "Work", "456");
        TextView home = mApp.slot(0);
        assertEquals("Home", home.getText().toString());
        assertEquals(Color.WHITE, home.getCurrentTextColor());
        // A filled slot shows white text on the contact_added_background drawable.
        assertEquals(R.drawable.contact_added_background,
                shadowOf(home.getBackground()).getCreatedFromResId());
        assertEquals("Work", mApp.slot(2).getText().toString());
        // The slot between two filled ones keeps an empty label.
        assertEquals("", mApp.slot(1).getText().toString());
    }

    @Test
    public void editChangesTheLabelInPlace() {
        mApp.add(4, "Home", "123");
        // Item 0 of the long-press menu opens the editor, titled edit_quickdial.
        mApp.longPress(4, 0);
        NewOrEdit editor = mApp.editor();
        assertEquals(string(R.string.edit_quickdial), editor.getTitle());
        TestApp.type(editor, "Mum", "123");
        mApp.save(editor);
        assertEquals("Mum", mApp.slot(4).getText().toString());
        // Saving an edit leaves exactly one row for position 4 rather than adding a second one.
        assertEquals(1, mApp.rows("position = 4"));
    }

    @Test
    public void deleteEmptiesTheSlot() {
        mApp.add(3, "Home", "123");
        // Item 1 of the long-press menu deletes, but only after the positive button confirms it.
        mApp.longPress(3, 1);
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", mApp.slot(3).getText().toString());
        assertEquals(string(R.string.operation_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, mApp.rows(null));
    }

    @Test
    public void deleteAllEmptiesEverySlotAndSaysWhenThereIsNothing() {
        // With nothing stored, delete-all only shows the have_no_count_in_all_page toast. No alert
        // dialog is built, so dialog() gives null.
        assertTrue(shadowOf(mApp.quickDial).clickMenuItem(QuickDial.MENU_DELETE_ALL));
        assertEquals(string(R.string.have_no_count_in_all_page), ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.dialog());

        mApp.add(0, "Home", "123");
        mApp.add(8, "Work", "456");
        // Slots 0 and 8, the first and the last, are both cleared by one confirmation.
        shadowOf(mApp.quickDial).clickMenuItem(QuickDial.MENU_DELETE_ALL);
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", mApp.slot(0).getText().toString());
        assertEquals("", mApp.slot(8).getText().toString());
        assertEquals(0, mApp.rows(null));
    }

    @Test
    public void saveRefusesABlankLabelOrNumber() {
        mApp.slot(1).performClick();
        NewOrEdit editor = mApp.editor();
        // A label of spaces counts as blank. The editor shows re_edit1 and stays open.
        TestApp.type(editor, "   ", "123");
        editor.findViewById(R.id.button_save).performClick();
        AlertDialog refused = TestApp.dialog();
        assertEquals(string(R.string.re_edit1), shadowOf(refused).getMessage().toString());
        assertFalse(editor.isFinishing());

        TestApp.type(editor, "Home", "");
        editor.findViewById(R.id.button_save).performClick();
        // A blank number gives re_edit2, and neither attempt stores a row.
        assertEquals(string(R.string.re_edit2), shadowOf(TestApp.dialog()).getMessage().toString());
        assertEquals(0, mApp.rows(null));
    }
}
