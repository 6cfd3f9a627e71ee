/*
 * Opens NewOrEdit on the empty slot 6 before every test and works it as a user does. Tests pick
 * options-menu items through the menu panel, click the Save and Cancel buttons, send the Back key
 * and answer its dialogs with TestApp.press. They judge the outcome by isFinishing and by counting
 * the provider's rows for a position. The input tests set text on the label and number fields and
 * read back what the editor let through.
 */
package com.android.QuickDial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** NewOrEdit's menu, buttons, Back key and input rules, opened from an empty slot. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Built at declaration because these tests need no telephony set-up before QuickDial starts.
     */
    private final TestApp mApp = new TestApp();
    private NewOrEdit mEditor;

    @Before
    public void openEditor() {
        mApp.slot(6).performClick();
        mEditor = mApp.editor();
    }

    /**
     * Resolves strings on whichever editor mEditor holds at the time, so a reassigned editor is
     * used.
     */
    private String string(int id) {
        return mEditor.getString(id);
    }

    private String dialogMessage() {
        return shadowOf(TestApp.dialog()).getMessage().toString();
    }

    private EditText field(int id) {
        return mEditor.findViewById(id);
    }

    /** Chooses the item of the editor's options menu, as a user does. */
    private void choose(int item) {
        Menu menu = shadowOf(mEditor).getOptionsMenu();
        // Passing FEATURE_OPTIONS_PANEL makes this reach the editor's options-item handling, as a
        // tap on the menu panel does.
        mEditor.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(item));
    }

    @Test
    public void menuSaveStoresAndMenuCancelAsksFirst() {
        TestApp.type(mEditor, "Home", "123");
        choose(NewOrEdit.MENU_SAVE);
        // isFinishing turns true once the editor has called finish; the activity is not destroyed
        // here.
        assertTrue(mEditor.isFinishing());
        // Resuming QuickDial brings it back in front so it shows the saved label in slot 6.
        mApp.controller.resume();
        assertEquals("Home", mApp.slot(6).getText().toString());

        mApp.slot(7).performClick();
        // mEditor is reassigned so choose() and string() act on the second editor.
        mEditor = mApp.editor();
        TestApp.type(mEditor, "Work", "456");
        choose(NewOrEdit.MENU_CANCEL);
        assertEquals(string(R.string.confirm_to_cancel), dialogMessage());
        // The confirmation keeps the editor open until the positive button is pressed.
        assertFalse(mEditor.isFinishing());
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(mEditor.isFinishing());
        // Confirming the cancel stores nothing for slot 7.
        assertEquals(0, mApp.rows("position = 7"));
    }

    @Test
    public void cancelAsksOnlyWhenBothFieldsAreFilled() {
        TestApp.type(mEditor, "Home", "123");
        mEditor.findViewById(R.id.button_cancel).performClick();
        assertEquals(string(R.string.confirm_to_cancel), dialogMessage());
        assertFalse(mEditor.isFinishing());
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(mEditor.isFinishing());

        mApp.slot(7).performClick();
        NewOrEdit other = mApp.editor();
        // With the number empty the cancel closes the editor at once, with no question asked. The
        // count over all rows also shows that the first editor stored nothing.
        TestApp.type(other, "Home", "");
        other.findViewById(R.id.button_cancel).performClick();
        assertTrue(other.isFinishing());
        assertEquals(0, mApp.rows(null));
    }

    @Test
    public void backKeyAsksToSaveOkSavesCancelCloses() {
        TestApp.type(mEditor, "Home", "123");
        // dispatchKeyEvent answers true when the editor consumed Back. It shows a dialog titled
        // back_onkeydown instead of closing.
        assertTrue(mEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(string(R.string.back_onkeydown), shadowOf(TestApp.dialog()).getTitle().toString());
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(mEditor.isFinishing());
        // OK saves, so exactly one row exists at position 6.
        assertEquals(1, mApp.rows("position = 6"));

        mApp.slot(7).performClick();
        NewOrEdit other = mApp.editor();
        TestApp.type(other, "Work", "456");
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The negative button closes the editor without saving, so position 7 stays without a row.
        TestApp.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
        assertEquals(0, mApp.rows("position = 7"));
    }

    @Test
    public void numberTakesDialCharactersOnly() {
        EditText number = field(R.id.edittext_number);
        number.setText("12");
        // A letter is refused, so the text stays "12".
        number.append("a");
        assertEquals("12", number.getText().toString());
        // Separators are rewritten: in "12;3,4" the ';' becomes 'W' and the ',' becomes 'P',
        // giving "12W3P4".
        number.setText("12;3,4");
        assertEquals("12W3P4", number.getText().toString());
        // new char[64] is all '\0', so the replace gives 64 '1's, which is the full length the
        // field takes.
        String full = new String(new char[64]).replace('\0', '1');
        number.setText(full);
        // A 65th character is refused.
        number.append(",");
        assertEquals(full, number.getText().toString());
    }

    @Test
    public void labelIsCutAt64SingleByteOr32MultiByteCharacters() {
        EditText label = field(R.id.edittext_label);
        String single = new String(new char[64]).replace('\0', 'a');
        label.setText(single);
        // Sixty-four single-byte characters fit without a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        label.append("a");
        assertEquals(single, label.getText().toString());
        // The 65th is dropped and the characters_overstep toast appears.
        assertEquals(string(R.string.characters_overstep), ShadowToast.getTextOfLatestToast());

        // One multi-byte character plus the last 31 'a's of the 64 gives 32 characters. The field
        // keeps all 32, but refuses a 33rd, so a multi-byte label is capped at 32.
        String multi = "\u4e2d" + single.substring(33);
        label.setText(multi);
        assertEquals(32, label.getText().length());
        label.append("a");
        assertEquals(multi, label.getText().toString());
    }
}
