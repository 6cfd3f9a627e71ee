/*
 * Runs QuickDial on a phone with two SIMs and drives the grid and the NewOrEdit editor as a user
 * does. The add helper taps a slot, types the entry, picks a network in the editor's preference
 * dialog and saves. The tests then read the stored network column back from the provider, follow
 * the intents QuickDial starts and their "subscription" extra, and check the editor's network
 * preference after the activity is rebuilt.
 */
package com.android.QuickDial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A phone with two SIMs. QuickDial.mIsSingleCard is fixed when QuickDial loads, so the phone count
 * is set before the first QuickDial of this class (surefire gives each test class its own JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class DualSimTest {
    /**
     * Set in setUp rather than at its declaration, because a field initializer would start
     * QuickDial before the phone count and SIM state are given.
     */
    private TestApp mApp;

    @Before
    public void setUp() {
        shadowOf(TestApp.telephony()).setPhoneCount(2);
        // The second card is marked ready, and the calls below go out on subscription 1.
        shadowOf(TestApp.telephony()).setSimState(1, TelephonyManager.SIM_STATE_READY);
        mApp = new TestApp();
        // Fails at once if QuickDial was loaded as single-card, before any test can run on the
        // wrong menus.
        assertFalse(QuickDial.mIsSingleCard);
    }

    /** Opens the network preference of the editor and picks the entry. */
    static void chooseNetwork(NewOrEdit editor, int entry) {
        ListView list = editor.findViewById(android.R.id.list);
        // Position 0 is the first row of the preference list, the network preference.
        list.performItemClick(null, 0, 0);
        // The dialog's window attaches on the next frame; the choice is taken when it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The entry is an index into the dialog's list. Entry 1 is stored as CALL_NET_TYPE_CARD2
        // and shows the card2 summary.
        shadowOf(TestApp.dialog()).clickOnItem(entry);
        // Runs the queued dismissal, which is when the preference takes the choice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void add(int position, String label, String number, int network) {
        mApp.slot(position).performClick();
        NewOrEdit editor = mApp.editor();
        TestApp.type(editor, label, number);
        // The network argument is used as the list index, and the tests pass
        // QuickDial.CALL_NET_TYPE_* values into it.
        chooseNetwork(editor, network);
        mApp.save(editor);
    }

    @Test
    public void editorSavesTheChosenNetwork() {
        add(0, "Home", "5551234", 1);
        // Reads only the network column of the slot-0 row; try-with-resources closes the cursor.
        try (Cursor c = mApp.quickDial.getContentResolver().query(QuickDialDB.CONTENT_URI,
                new String[] {"network"}, "position = 0", null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(QuickDial.CALL_NET_TYPE_CARD2, c.getInt(0));
        }
    }

    @Test
    public void tapRoutesByTheCardsAndTheStoredNetwork() {
        add(0, "Home", "5551234", QuickDial.CALL_NET_TYPE_MANUAL);
        mApp.slot(0).performClick();
        // An entry stored as manual shows a card chooser on tap. Item 1 starts tel:5551234 with
        // subscription 1.
        shadowOf(TestApp.dialog()).clickOnItem(1);
        Intent chosen = mApp.started();
        assertEquals(Uri.parse("tel:5551234"), chosen.getData());
        assertEquals(1, chosen.getIntExtra("subscription", -1));

        // With card 0 absent, the tap starts the call at once on subscription 1, and no chooser is
        // clicked.
        shadowOf(TestApp.telephony()).setSimState(0, TelephonyManager.SIM_STATE_ABSENT);
        mApp.slot(0).performClick();
        assertEquals(1, mApp.started().getIntExtra("subscription", -1));
    }

    @Test
    public void longPressOffersBothCards() {
        add(0, "Home", "5551234", QuickDial.CALL_NET_TYPE_CARD1);
        mApp.slot(0).performLongClick();
        // Two cards give seven items. Index 3 is a privileged call on subscription 1 even though
        // the entry is stored as CALL_NET_TYPE_CARD1.
        assertEquals(7, TestApp.dialog().getListView().getCount());
        shadowOf(TestApp.dialog()).clickOnItem(3);
        Intent call = mApp.started();
        assertEquals("android.intent.action.CALL_PRIVILEGED", call.getAction());
        assertEquals(1, call.getIntExtra("subscription", -1));
    }

    @Test
    public void networkChoiceOutlivesRecreation() {
        mApp.slot(0).performClick();
        ActivityController<NewOrEdit> editor = mApp.editorController();
        chooseNetwork(editor.get(), 1);
        // recreate destroys the editor and builds a new one, so the preference is looked up again
        // on editor.get().
        editor.recreate();
        ListPreference network = (ListPreference) editor.get().findPreference("prefer_network");
        assertEquals(NewOrEdit.VALUE_NETWORK_GSM, network.getValue());
        assertEquals(editor.get().getString(R.string.card2), network.getSummary().toString());
    }

    @Test
    public void hasCdmaAnswersFromThePhoneTypes() {
        assertFalse(QuickDial.hasCdma());
        shadowOf(TestApp.telephony()).setCurrentPhoneType(1, TelephonyManager.PHONE_TYPE_CDMA);
        // Giving only the second slot a CDMA phone type is enough to turn the answer to true.
        assertTrue(QuickDial.hasCdma());
    }
}
