package com.android.QuickDial;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app as a user does: QuickDial from the launcher, NewOrEdit from its intents. */
final class TestApp {
    static final int[] LABELS = {R.id.text01, R.id.text02, R.id.text03, R.id.text04,
            R.id.text05, R.id.text06, R.id.text07, R.id.text08, R.id.text09};

    final ActivityController<QuickDial> controller;
    final QuickDial quickDial;

    TestApp() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.android.QuickDial");
        controller = Robolectric.buildActivity(QuickDial.class, launcher).setup();
        quickDial = controller.get();
    }

    TextView slot(int position) {
        return quickDial.findViewById(LABELS[position]);
    }

    /** The activity that QuickDial started last, or null. */
    Intent started() {
        return shadowOf(quickDial).getNextStartedActivity();
    }

    static TelephonyManager telephony() {
        return TelephonyManager.getDefault();
    }

    /** The NewOrEdit that QuickDial started last, opened; QuickDial pauses behind it. */
    NewOrEdit editor() {
        return editorController().get();
    }

    ActivityController<NewOrEdit> editorController() {
        Intent intent = started();
        controller.pause();
        return Robolectric.buildActivity(NewOrEdit.class, intent).setup();
    }

    static void type(NewOrEdit editor, String label, String number) {
        ((EditText) editor.findViewById(R.id.edittext_label)).setText(label);
        ((EditText) editor.findViewById(R.id.edittext_number)).setText(number);
    }

    static String text(NewOrEdit editor, int id) {
        return ((EditText) editor.findViewById(id)).getText().toString();
    }

    /** Saves with the Save button and comes back to the grid. */
    void save(NewOrEdit editor) {
        editor.findViewById(R.id.button_save).performClick();
        controller.resume();
    }

    /** Taps the empty slot, fills in the editor and saves. */
    void add(int position, String label, String number) {
        slot(position).performClick();
        NewOrEdit editor = editor();
        type(editor, label, number);
        save(editor);
    }

    /** Long-presses the slot and picks the entry of its menu. */
    void longPress(int position, int entry) {
        slot(position).performLongClick();
        shadowOf(dialog()).clickOnItem(entry);
    }

    /** Presses the dialog's button as a user does. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    int rows(String selection) {
        try (Cursor c = quickDial.getContentResolver().query(QuickDialDB.CONTENT_URI,
                QuickDial.QUICK_DIAL_PROJECTION, selection, null, null)) {
            return c.getCount();
        }
    }
}
