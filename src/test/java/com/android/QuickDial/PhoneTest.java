/*
 * Tests the jobs QuickDial hands to the phone on a one-SIM phone: picking contacts, placing calls,
 * sending messages and reaching voicemail. setUp registers ContactsProviderStub under the contacts
 * authority, then starts QuickDial. addContact puts a contact into that provider and gets back the
 * phone-row URI that the picker would return. pick opens the picker from the editor, checks the
 * request, and feeds that URI back as the result. The tests then check the editor's fields, the
 * photo in slot 0's image, the intents started from a tap or the long-press menu, the toasts when
 * no SIM is present, and the voicemail slot of an export build.
 */
package com.android.QuickDial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.android.contacts.ContactsProviderStub;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

/** The jobs that go through the phone: contacts, calls, messages and voicemail (one SIM). */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
    private TestApp mApp;

    @Before
    public void setUp() {
        // Registered before the TestApp is built, so every contacts query QuickDial or NewOrEdit
        // makes reaches this provider.
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
        mApp = new TestApp();
    }

    /** A contact of the phone's; the answer is its phone row, as the picker hands it back. */
    private Uri addContact(String name, String number, byte[] photo) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        values.put("data1", number);
        // A null photo is allowed; the contacts provider then gives the contact no photo_id.
        values.put("data15", photo);
        return mApp.quickDial.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    private static byte[] photo(int width) {
        // The width varies from test to test, so the shown image's intrinsic width tells which
        // contact's photo is in the slot. Bitmap.compress ignores the quality value for PNG.
        Bitmap photo = Bitmap.createBitmap(width, 5, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Opens the contact picker from the editor and hands back the chosen phone row. */
    private static void pick(NewOrEdit editor, Uri picked) {
        editor.findViewById(R.id.contacts).performClick();
        // The editor must ask for a result with ACTION_GET_CONTENT on the phone item type.
        // receiveResult then hands the picked URI to the editor's onActivityResult.
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(Phone.CONTENT_ITEM_TYPE, pick.intent.getType());
        shadowOf(editor).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(picked));
    }

    @Test
    public void pickedContactFillsTheEditorAndItsPhotoShows() {
        Uri picked = addContact("Alice", "12 34 56", photo(7));

        mApp.slot(0).performClick();
        NewOrEdit editor = mApp.editor();
        pick(editor, picked);
        assertEquals("Alice", TestApp.text(editor, R.id.edittext_label));
        // The picked number "12 34 56" loses its spaces and arrives as "123456".
        assertEquals("123456", TestApp.text(editor, R.id.edittext_number));

        mApp.save(editor);
        assertEquals("Alice", mApp.slot(0).getText().toString());
        ImageView image = mApp.quickDial.findViewById(R.id.imageone_bg);
        assertNotEquals(R.drawable.contact_photo_bg, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The drawable is not the placeholder, and a width of 7 matches Alice's 7-pixel photo.
        assertEquals(7, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void slotEditedToAContactWithoutPhotoShowsThePlaceholder() {
        // Bob has an 11-pixel photo, so the slot shows a photo before it is edited to Carol, who
        // has none.
        Uri bob = addContact("Bob", "5550301", photo(11));
        Uri carol = addContact("Carol", "5550302", null);
        mApp.slot(0).performClick();
        NewOrEdit editor = mApp.editor();
        pick(editor, bob);
        mApp.save(editor);

        mApp.longPress(0, 0);
        editor = mApp.editor();
        pick(editor, carol);
        mApp.save(editor);
        assertEquals("Carol", mApp.slot(0).getText().toString());
        ImageView image = mApp.quickDial.findViewById(R.id.imageone_bg);
        // After the edit the placeholder contact_photo_bg replaces Bob's photo rather than keeping
        // it.
        assertEquals(R.drawable.contact_photo_bg, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapCallsWhenTheSimIsReadyElseOnlyEmergencyNumbers() {
        mApp.add(0, "Home", "5551234");
        mApp.add(1, "Help", "112");
        mApp.slot(0).performClick();
        Intent call = mApp.started();
        assertEquals("android.intent.action.CALL_PRIVILEGED", call.getAction());
        assertEquals(Uri.parse("tel:5551234"), call.getData());

        // This is the one-SIM form. With the SIM absent a tap starts nothing and shows
        // dial_emergency_error for the number.
        shadowOf(TestApp.telephony()).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        mApp.slot(0).performClick();
        assertNull(mApp.started());
        assertEquals(mApp.quickDial.getString(R.string.dial_emergency_error, "5551234"),
                ShadowToast.getTextOfLatestToast());
        mApp.slot(1).performClick();
        // 112 is still called without a SIM.
        assertEquals(Uri.parse("tel:112"), mApp.started().getData());
    }

    @Test
    public void longPressMenuCallsDialsTextsAndOpensOrSavesTheContact() {
        Uri alice = addContact("Alice", "5551234", null);
        mApp.add(0, "Alice", "5551234");
        mApp.add(1, "Shop", "5559876");

        // Menu indexes on one SIM are: 2 call, 3 dial, 4 text message, and 5 view or save the
        // contact.
        mApp.longPress(0, 2);
        assertEquals(Uri.parse("tel:5551234"), mApp.started().getData());
        mApp.longPress(0, 3);
        Intent dial = mApp.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:5551234"), dial.getData());
        mApp.longPress(0, 4);
        Intent sms = mApp.started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("sms:5551234"), sms.getData());
        mApp.longPress(0, 5);
        Intent view = mApp.started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The contacts provider gives each row a contact_id equal to its own id, so the phone
        // row's id is also the contact id in the view URI.
        assertEquals(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                ContentUris.parseId(alice)), view.getData());

        // "Shop" matches no contact, so item 5 offers insert-or-edit with the number as the phone
        // extra.
        mApp.longPress(1, 5);
        Intent save = mApp.started();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, save.getAction());
        assertEquals("5559876", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void exportBuildKeepsTheFirstSlotForVoicemail() {
        // With ro.export set, slot 0 is kept for voicemail. Without a voicemail number, a tap
        // starts nothing and only shows plz_set_voicemailnumber.
        ShadowSystemProperties.override("ro.export", "true");
        mApp.slot(0).performClick();
        assertNull(mApp.started());
        assertEquals(mApp.quickDial.getString(R.string.plz_set_voicemailnumber),
                ShadowToast.getTextOfLatestToast());

        // A long press on slot 0 shows the voicemail_number toast.
        mApp.slot(0).performLongClick();
        assertEquals(mApp.quickDial.getString(R.string.voicemail_number),
                ShadowToast.getTextOfLatestToast());

        shadowOf(TestApp.telephony()).setVoiceMailNumber("5550000");
        mApp.slot(0).performClick();
        Intent voicemail = mApp.started();
        assertEquals(Intent.ACTION_CALL, voicemail.getAction());
        assertEquals("voicemail", voicemail.getData().getScheme());
        assertEquals(0, voicemail.getIntExtra("subscription", -1));
        // The voicemail call goes out with a voicemail: URI on subscription 0, and QuickDial
        // finishes itself afterwards.
        assertTrue(mApp.quickDial.isFinishing());
    }
}
