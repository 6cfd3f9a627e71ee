package com.android.QuickDial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts QuickDial from the manifest's launcher entry, as the phone does. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final int[] LABELS = {R.id.text01, R.id.text02, R.id.text03, R.id.text04,
            R.id.text05, R.id.text06, R.id.text07, R.id.text08, R.id.text09};

    /** The activity that the launcher entry names, started and resumed. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.android.QuickDial");
        Class<? extends Activity> main = (Class<? extends Activity>)
                Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(main, launcher).setup().get();
    }

    @Test
    public void launcherShowsNineEmptySlotsAndATapOpensTheEditor() throws Exception {
        Activity quickDial = launch();
        assertTrue(quickDial instanceof QuickDial);
        StringBuilder screen = new StringBuilder(quickDial.getTitle() + ":");
        for (int id : LABELS) {
            TextView slot = quickDial.findViewById(id);
            screen.append(" [").append(slot.getText()).append(']');
            assertEquals("", slot.getText().toString());
        }
        System.out.println(screen);

        quickDial.findViewById(R.id.text05).performClick();
        Intent editor = shadowOf(quickDial).getNextStartedActivity();
        assertEquals(NewOrEdit.class.getName(), editor.getComponent().getClassName());
        assertEquals(QuickDial.NEW_TYPE, editor.getStringExtra(QuickDial.QUICKDIAL_EDIT_TYPE));
        assertEquals(4, editor.getIntExtra(QuickDial.QUICKDIAL_POSITION, -1));

        NewOrEdit newOrEdit = Robolectric.buildActivity(NewOrEdit.class, editor).setup().get();
        assertEquals(quickDial.getString(R.string.new_quickdial), newOrEdit.getTitle());
    }
}
