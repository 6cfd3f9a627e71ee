/*
 * Shows nine speed-dial slots, each filled from QuickDialDB with a label, number, network choice
 * and contact photo id, and turns taps into calls, voicemail or a launch of the editor. onCreate
 * gives each slot's text view and image view the same click and long-click listener, and onResume
 * redraws every slot through browseToPage_N, so changes made in NewOrEdit appear on return. A tap
 * dials the stored number, choosing a SIM subscription from the card states and the row's network
 * value. A long press opens a menu to edit, delete, call, dial, message, or view or save the
 * contact. Telephony queries go through reflection, via the nested Invoke helper, against
 * MSimTelephonyManager or TelephonyManager, and fall back to default values when a class or method
 * cannot be reached.
 */
package com.android.QuickDial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class QuickDial extends Activity {
	private static final String TAG = "QuickDial";
	private static final boolean debug = false;
	
	/**
	 * Computed once, when the class loads. Every tap and long press branches on it to choose
	 * between single-card and dual-card behaviour.
	 */
	public static final boolean mIsSingleCard = isSingleCard();
	
	Context mContext;	
	ContentResolver mContentResolver;	
	
	/**
	 * The column order here fixes the QUICKDIAL_DB_* indices below. Cursors are read by position,
	 * so adding or moving a column means updating those constants.
	 */
	static final String[] QUICK_DIAL_PROJECTION = new String[] {
		"_id",
		"label",
		"number",
		"network",
		"position",
		"photo_id"
	};
	
	/**
	 * Read through the *_COLUMN_INDEX constants below, which must stay in step with this order.
	 */
	static final String[] PHONES_PROJECTION = new String[] {
		PhoneLookup._ID,PhoneLookup.DISPLAY_NAME,
		PhoneLookup.TYPE, 
		PhoneLookup.LABEL, 
		PhoneLookup.NUMBER,
	};
		
	static final int QUICKDIAL_DB_ID					= 0;
	static final int QUICKDIAL_DB_LABEL					= 1;
	static final int QUICKDIAL_DB_NUMBER				= 2;
	static final int QUICKDIAL_DB_NETWORK				= 3;
	static final int QUICKDIAL_DB_POSITION				= 4;
	static final int QUICKDIAL_DB_PHOTO_ID				= 5;
	
	static final int PERSON_ID_COLUMN_INDEX 			= 0;	
	static final int NAME_COLUMN_INDEX 					= 1;
	static final int PHONE_TYPE_COLUMN_INDEX 			= 2;
	static final int LABEL_COLUMN_INDEX 				= 3;
	static final int MATCHED_NUMBER_COLUMN_INDEX 		= 4;

	/**
	 * Values of the network column. finalCall maps 0 and 1 to subscription extras 0 and 1, and 2
	 * makes the user choose.
	 */
	static final int CALL_NET_TYPE_CARD1							= 0;
	static final int CALL_NET_TYPE_CARD2							= 1;
	static final int CALL_NET_TYPE_MANUAL						= 2;
	
    /**
     * Row of the slot most recently long-pressed. The menu callbacks read these fields when an
     * item is picked, not when the dialog is built, so they hold whatever the latest long press
     * stored.
     */
    private String mCurrentLabel;
    private String mCurrentNumber;
    private int mCurrentID; 
    private int mCurrentNetWork;
    private int mCurrentPosition;
        
    /**
     * Contact id from the PhoneLookup match. Only the menus that are shown when a match exists
     * pass it to viewContact.
     */
    private Long mPersonId;
    
    /**
     * Bundle keys used when starting NewOrEdit. QUICKDIAL_EDIT_TYPE carries NEW_TYPE or EDIT_TYPE.
     */
    public static final String QUICKDIAL_ID = "quickDialID";
    public static final String QUICKDIAL_LABEL = "label";
    public static final String QUICKDIAL_NUMBER = "number";
    public static final String QUICKDIAL_NETWORK = "netWork";
    public static final String QUICKDIAL_POSITION = "position";
    public static final String NEW_TYPE = "new";
    public static final String EDIT_TYPE = "edit";
    public static final String QUICKDIAL_PAGE = "page";
    public static final String QUICKDIAL_EDIT_TYPE = "newOrEdit";
    public static final int MENU_DELETE_CURRENTPAGE = Menu.FIRST;
    public static final int MENU_DELETE_ALL = Menu.FIRST + 1;
    public static final int RE = 1000;
    /**
     * The three arrays are parallel. Index i of each belongs to slot i, and i is also the position
     * value stored in the database.
     */
    private final int[] buttonTen = {R.id.text01, R.id.text02, R.id.text03, R.id.text04,
    		R.id.text05, R.id.text06, R.id.text07, R.id.text08, R.id.text09};
    
    /**
     * Views that browseToPage_N fills with the contact photo or the placeholder.
     */
    private final int[] imageTen = {R.id.imageone_bg, R.id.imagetwo_bg,
    		R.id.imagethree_bg, R.id.imagefour_bg, R.id.imagefive_bg, R.id.imagesix_bg,
    		R.id.imageseven_bg, R.id.imageeight_bg, R.id.imagenine_bg};
    
    /**
     * Each gets the same click and long-click listener as the text view at the same index.
     */
    private final int[] imageForTen = {R.id.imageone, R.id.imagetwo,
    		R.id.imagethree, R.id.imagefour, R.id.imagefive, R.id.imagesix,
    		R.id.imageseven, R.id.imageeight, R.id.imagenine};
    
    /**
     * Item array for the manual network chooser in finalCall. It is only assigned in onCreate.
     */
    private int mArray;
    /**
     * Intent extra key that carries subscription index 0 or 1 on call and voicemail intents.
     */
    private static final String SUBSCRIPTION = "subscription";

    /**
     * browseToPage_N reads the photo with getBlob(1), so PHOTO must stay second.
     */
    private static final String[] COLUMNS = new String[] {
        Photo._ID, Photo.PHOTO
    };

    /**
     * Asks for the phone type of slots 0 and 1 through getCurrentPhoneType(int) and returns true
     * as soon as one slot reports PHONE_TYPE_CDMA. If the method cannot be found or the call
     * throws, Invoke.invoke hands back PHONE_TYPE_NONE, so that slot counts as not CDMA. If both
     * slots fail, the result is false.
     */
    public static boolean hasCdma() {
    	Method hideGetPhoneType;
        hideGetPhoneType = Invoke.getMethod(getTelephonyClass(),
                "getCurrentPhoneType", int.class);
    	for(int i = 0; i < 2; i++) {
        if (PHONE_TYPE_CDMA == ((Integer)Invoke.invoke(getDefaultTelephonyManager(),
               PHONE_TYPE_NONE, hideGetPhoneType, i)).intValue())
               return true;
    	}
        return false;
    }
    
    /**
     * Phone type and SIM state codes, compared against the integers returned by the reflected
     * telephony calls.
     */
    private static final int PHONE_TYPE_NONE = 0;

    private static final int PHONE_TYPE_GSM = 1;

    private static final int PHONE_TYPE_CDMA = 2;

    /**
     * Also used as the default when getSimState cannot be called, so an unreachable SIM query
     * reads as a ready card.
     */
    private static final int SIM_STATE_READY = 5;
    
    /**
     * Calls TelephonyManager.getDefault() and isMultiSimEnabled() by reflection. getDefault is
     * static, so the class object passed as its receiver is ignored. Any failure, including a null
     * result that cannot be unboxed, is printed and leaves the default of true, which means
     * single-card.
     */
    public static boolean isSingleCard(){
		boolean ifSingleCard = true;
    	
    	Method hideGetDefault = null,hideIsMultiCard = null;
        boolean isMultiCard = false;
    	
    	try{
    		Class<?> c = Class.forName("android.telephony.TelephonyManager");
    		hideGetDefault = c.getMethod("getDefault");
    		hideIsMultiCard = c.getMethod("isMultiSimEnabled");
        	isMultiCard = (Boolean)hideIsMultiCard.invoke(hideGetDefault.invoke(c));
        	ifSingleCard = !isMultiCard;
    	} catch (Exception e) {
            e.printStackTrace();
        }
    	
    	return ifSingleCard;
    }
    
    // judge if it's export project
    public boolean isExportProduct() {
        // Reads the boolean system property ro.export through SystemProperties.getBoolean, with
        // false as its default. Any reflection failure is swallowed and also yields false. A true
        // result turns slot 0 into a voicemail slot in both listeners.
        boolean isExp = false;
        try {
            Class<?> SPClass = Class.forName("android.os.SystemProperties");
            Method getBoolean = SPClass.getMethod("getBoolean", new Class[] {String.class, Boolean.TYPE});
            isExp = (Boolean) getBoolean.invoke(SPClass, new Object[] {"ro.export", false});
        } catch (Exception e) {
        }
        return isExp;
    }
    
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the listener setup below calls findViewById. The
        // slots are drawn later, in onResume, not here.
        setContentView(R.layout.one_page);
        
        mContext = getBaseContext();
        mContentResolver = getContentResolver();
        
        //default gsm
        mArray = R.array.select_dialog_items3_2g;
        
        // Listeners are attached once per activity instance. Each one reads the database when it
        // fires, so later edits need no rewiring.
        onPressButtonTen(buttonTen);        
        onLongPressButtonTen(buttonTen);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume so that additions, edits and deletions made in NewOrEdit or
        // through the menus show up.
        browseToPage_N();
    }
    
    /**
     * The final copy of i lets each listener remember its own slot index. One listener serves both
     * the slot's text view and its image view.
     */
    private void onPressButtonTen(int buttonTen[]) {
        for (int i = 0;i < buttonTen.length ;i++) {
        	final int index = i;
        	
        	View.OnClickListener onPressButton = new View.OnClickListener() {
        		public void onClick(View v) {
                    // Matches every row for this slot. moveToLast then takes the last row the
                    // query returns, so if several rows share a position, one of them wins and the
                    // rest are ignored.
                    Cursor cr = getContentResolver().query(QuickDialDB.CONTENT_URI, 
                            QUICK_DIAL_PROJECTION, "position = " + Integer.toString(index), null, null);
                    
		            try {
		                if (cr != null && cr.getCount() > 0) {
		                        if(cr.moveToLast()) {
		                            String numberStr = cr.getString(QUICKDIAL_DB_NUMBER);
		                            int network = cr.getInt(QUICKDIAL_DB_NETWORK);
		                            Log.d(TAG,"callNetType is "  + network);
		                            // Single-card path. No subscription extra is set, and the call
		                            // goes out only when the SIM is ready or the number is an
		                            // emergency number; otherwise a toast names the number.
		                            if(mIsSingleCard){
		                            	
		                            	if(IsCardPhoneActive() ||
		                            	        PhoneNumberUtils.isEmergencyNumber(numberStr)) {
		                            		finalCall(numberStr);
		                                } else {
		                            	    Toast.makeText(QuickDial.this,
		                                    getString(R.string.dial_emergency_error, numberStr), Toast.LENGTH_SHORT).show();
		                            	}
		                            }else{
		                            	// Dual-card path. With neither card ready, only emergency
		                            	// numbers get through, and they go on to the switch below
		                            	// on the stored network. With exactly one card ready, that
		                            	// card is used whatever the row's network says. Only with
		                            	// both cards ready does the stored network decide; for
		                            	// example, network 2 leads to the chooser dialog in
		                            	// finalCall.
		                            	if(!IsCard1PhoneActive() && !IsCard2PhoneActive()) {
		                            		if(!PhoneNumberUtils.isEmergencyNumber(numberStr)) {
		                            			Toast.makeText(QuickDial.this,
		                                            getString(R.string.dial_emergency_error, numberStr), Toast.LENGTH_SHORT).show();
		                            			return;
		                            		}
		                            	} else if(IsCard1PhoneActive() && !IsCard2PhoneActive()) {
		                            		finalCall(CALL_NET_TYPE_CARD1,numberStr);
		                            		return;
		                            	} else if(!IsCard1PhoneActive() && IsCard2PhoneActive()) {
		                            		finalCall(CALL_NET_TYPE_CARD2,numberStr);
		                            		return;
		                            	}
		                                // A network value outside 0 to 2 matches no case, so
		                                // nothing is dialled.
		                                switch(network) {		
		                                case CALL_NET_TYPE_CARD1://cdma card
		                            	finalCall(CALL_NET_TYPE_CARD1,numberStr);
		                            	break;	
		                                case CALL_NET_TYPE_CARD2://gsm card
		                            	finalCall(CALL_NET_TYPE_CARD2,numberStr);
		                            	break;
		                                case CALL_NET_TYPE_MANUAL://choose cdma or gsm
		                                finalCall(CALL_NET_TYPE_MANUAL,numberStr);
		                            	break;				
		                           	        }
		                            }
		                        }
		                 }else {
                                // Empty slot. On an export build, slot 0 is reserved for voicemail
                                // on subscription 0 and a tap never opens the editor for it. Any
                                // other empty slot opens the editor to create an entry.
                                if (isExportProduct() && index == 0) {
                                    if (isVoicemailAvailable(0)) {
                                        Log.d(TAG, "callVoicemail");
                                        callVoicemail(0);
                                    } else {
                                        Toast.makeText(QuickDial.this, R.string.plz_set_voicemailnumber, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    addQuickDialItem(index);
                                }
		                 }
		            } finally {
		                // The finally block also runs on the early returns above, so the cursor is
		                // closed on every path.
		                if(cr != null) {
		                    cr.close();
		                }
		            }
        		}
        	};
        	
        	TextView buttonTmp = (TextView)findViewById(buttonTen[i]);
        	buttonTmp.setOnClickListener(onPressButton);
        	
            ImageView imageTmp = (ImageView)findViewById(imageForTen[i]);
            imageTmp.setOnClickListener(onPressButton);
        }
    }
    
    /**
     * Starts NewOrEdit in create mode for the given slot. Page is always 0 here, while the
     * long-press path builds the same bundle without a page.
     */
    private void addQuickDialItem(int position) {
    	
		Bundle bundle = new Bundle();    
	    bundle.putString(QUICKDIAL_EDIT_TYPE, NEW_TYPE);
	    bundle.putInt(QUICKDIAL_POSITION, position);
	    bundle.putInt(QUICKDIAL_PAGE, 0);
	    
	    Intent intent = new Intent(QuickDial.this, NewOrEdit.class);
	        
	    intent.putExtras(bundle);
	    
	    startActivity(intent);
    }
    
    /**
     * Starts NewOrEdit in edit mode with the row's current values. The single-card menus pass -1
     * for network; the dual-card menus pass the stored value.
     */
    private void editQuickDialItem(int id, String label, String number,
    		int network, int position) {
		Bundle bundle = new Bundle();    
	    bundle.putString(QUICKDIAL_EDIT_TYPE, EDIT_TYPE);
	    bundle.putInt(QUICKDIAL_ID, id);
	    bundle.putString(QUICKDIAL_LABEL, label);
	    bundle.putString(QUICKDIAL_NUMBER, number);
	    bundle.putInt(QUICKDIAL_NETWORK, network);
	    bundle.putInt(QUICKDIAL_POSITION, position);
	    
	    Intent intent = new Intent(QuickDial.this, NewOrEdit.class);
	        
	    intent.putExtras(bundle);
	    
	    startActivity(intent);
    }
    
    /**
     * Opens a messaging app addressed to the number, using an sms URI with ACTION_SENDTO.
     */
    private void sendSms(String numberStr) {
    	final Uri numberUri = Uri.fromParts("sms", numberStr, null);
		if (numberUri != null) {
		    startActivity(new Intent(Intent.ACTION_SENDTO, numberUri));
		}
	}
    
    /**
     * ACTION_DIAL only fills in the dialer, and the user still has to press call. finalCall, by
     * contrast, uses a call action.
     */
    private void callAfterEdit(String numberStr) {
    	final Uri numberUri = Uri.fromParts("tel", numberStr, null);
		// Here, we send the user to the dialer with the desired number
		// displayed.
		if (numberUri != null) {
		    startActivity(new Intent(Intent.ACTION_DIAL, numberUri));
		}
	}
    
    /**
     * Shows the contact whose id came from the PhoneLookup match, by appending that id to
     * Contacts.CONTENT_URI.
     */
    private void viewContact(long id) {
    	Intent intent = new Intent(Intent.ACTION_VIEW,
    			ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id));
    	    startActivity(intent);
	}
    
    /**
     * Lets the user pick an existing contact or create a new one, with the number prefilled
     * through the Insert.PHONE extra.
     */
    private void saveToContact(String numberStr) {
		Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType("vnd.android.cursor.item/contact");
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, numberStr);

        startActivity(intent);
	}

    // check if the VoiceMail is avaliable
    private boolean isVoicemailAvailable(int sub) {
        // Starts as true. It is cleared when MSimTelephonyManager reports a null voicemail number
        // for the subscription, or when any step of the reflection throws, including when that
        // class does not exist on the device.
        boolean available = true;
        String voiceNumber = null;
        // check if voice number is set in the sim card
        try {
            Class<?> c = Class.forName("android.telephony.MSimTelephonyManager");
            Method hideGetDefault = c.getMethod("getDefault");
            Method hideGetVoiceMailNumber = c.getMethod("getVoiceMailNumber", int.class);
            voiceNumber = (String) hideGetVoiceMailNumber.invoke(hideGetDefault.invoke(c), sub);
            Log.d(TAG, "voiceNumber is " + voiceNumber);
            if (voiceNumber == null) {
                available = false;
            }
        } catch (Exception e) {
            Log.w(TAG, "Exception is thrown. Maybe privilege isn't sufficient.");
            available = false;
        }
        return available;
    }

    /**
     * Finishes the activity once the voicemail call has started, so the user does not come back to
     * the grid.
     */
    public void callVoicemail(int sub) {
        startActivity(newVoicemailIntent(sub));
        finish();
    }

    /**
     * Builds a voicemail call intent for the subscription. FLAG_ACTIVITY_NEW_TASK starts the call
     * in its own task.
     */
    private Intent newVoicemailIntent(int sub) {
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.fromParts("voicemail", "", null));
        intent.putExtra(SUBSCRIPTION, sub);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
    
    /**
     * Attaches one long-click listener per slot, shared by the slot's text and image views. It
     * shows an action menu for a filled slot or opens the editor for an empty one.
     */
    private void onLongPressButtonTen(final int buttonTen[]) {
        for (int i = 0;i < buttonTen.length;i++) {
        	final int index = i;
        	
        	View.OnLongClickListener onLongPressButton = new View.OnLongClickListener() {
	        	@Override
	        	public boolean onLongClick(View arg0) {

                    // On an export build, slot 0 only shows a toast, and returning false leaves
                    // the long press unconsumed.
                    if (isExportProduct() && index == 0) {
                        Toast.makeText(QuickDial.this, R.string.voicemail_number, Toast.LENGTH_SHORT).show();
                      return false;
                    }

	        		Cursor cr = getContentResolver().query(QuickDialDB.CONTENT_URI, 
                            QUICK_DIAL_PROJECTION, "position = " + Integer.toString(index), null, null);
                    
		            try {
		                if (cr != null && cr.getCount() > 0) {
                                if(cr.moveToLast()) {
                                    // Copied into fields rather than locals so that the dialog
                                    // callbacks, which run later, can read them.
                                    mCurrentID = cr.getInt(QuickDial.QUICKDIAL_DB_ID);
                                    mCurrentLabel = cr.getString(QUICKDIAL_DB_LABEL);
                                    mCurrentNumber = cr.getString(QUICKDIAL_DB_NUMBER);
                                    mCurrentNetWork = cr.getInt(QUICKDIAL_DB_NETWORK);
                                    mCurrentPosition = cr.getInt(QUICKDIAL_DB_POSITION);
                                    // PhoneLookup finds contacts whose number matches the stored
                                    // one. A match selects the menus that offer viewing the
                                    // contact; no match selects the ones that offer saving it.
                                    Cursor cursor = getContentResolver().query(
                                	Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(mCurrentNumber)),
                                        PHONES_PROJECTION,
                                        null,
                                        null,
                                        null);
                                    
                                    try {
                                        // Single card: the menus call finalCall without a
                                        // subscription, guarded by the SIM state or an
                                        // emergency-number check.
                                        if(mIsSingleCard) {
                                    	if(cursor != null && cursor.getCount() > 0) {  
                                    	    if(cursor.moveToFirst()) {
                                    	    	mPersonId = cursor.getLong(PERSON_ID_COLUMN_INDEX);
                                    		
				                                // Items map by index: 0 edit, 1 delete, 2 call, 3
				                                // open in the dialer, 4 message, 5 view contact.
				                                // Reordering the array resource without changing
				                                // these branches would run the wrong action.
				                                new AlertDialog.Builder(QuickDial.this)
				                                    .setTitle(mCurrentLabel)
				                                    .setItems(R.array.select_dialog_items2_1, 
	                                                    new DialogInterface.OnClickListener() {
					                                    public void onClick(DialogInterface dialog, int which) {
							                                if (which == 0) {
							                                	editQuickDialItem(mCurrentID, mCurrentLabel, mCurrentNumber, -1, mCurrentPosition);
					                                        	
								                            } else if (which == 1) {
    				                                            deleteSingle(index);
    		    		                                    } else if (which == 2) {
                                    	                    	if(IsCardPhoneActive() ||
                                    	                    			PhoneNumberUtils.isEmergencyNumber(mCurrentNumber)) {
                                    	                    		finalCall(mCurrentNumber);
                                    	                    	} else {
                                    	                    	    Toast.makeText(QuickDial.this,
                                    	                    	        getString(R.string.dial_emergency_error, mCurrentNumber), Toast.LENGTH_SHORT).show();
                                    	                    	}
                                    	                    } else if (which == 3) {
    			                                            	callAfterEdit(mCurrentNumber);
    								                            } else if (which == 4) {
    				                                        	sendSms(mCurrentNumber);
    						                                } else if (which == 5) {
                                    	                    	viewContact(mPersonId);
                                    	                    }
								                        }
								                    })
				                                   .create().show();
								}
							}else {
			                    // Same layout as the matched menu, except that item 5 saves the
			                    // number to contacts.
			                    new AlertDialog.Builder(QuickDial.this)
			                        .setTitle(mCurrentLabel)
			                        .setItems(R.array.select_dialog_items_1, 
			                            new DialogInterface.OnClickListener() {
					                    public void onClick(DialogInterface dialog, int which) {
							                if (which == 0) {
					                        	editQuickDialItem(mCurrentID, mCurrentLabel, mCurrentNumber, -1, mCurrentPosition);
							                } else if (which == 1) {
    				                            deleteSingle(index);
    		                                } else if (which == 2) {
                            	                if(IsCardPhoneActive() ||
                            	                		PhoneNumberUtils.isEmergencyNumber(mCurrentNumber)) {
                            		                finalCall(mCurrentNumber);
                                                } else {
                            	                    Toast.makeText(QuickDial.this,
                            	                        getString(R.string.dial_emergency_error, mCurrentNumber), Toast.LENGTH_SHORT).show();
                            	                }
                                            } else if (which == 3) {
    			                            	callAfterEdit(mCurrentNumber);
								            } else if (which == 4) {
				                            	sendSms(mCurrentNumber);
						                    } else if (which == 5) {
                            	                saveToContact(mCurrentNumber);
                            	            }
								        }
								    })
				                    .create().show();
								}
                    	    	} else if(cursor != null && cursor.getCount() > 0) {
                    	    		if(cursor.moveToFirst()) {
                    	    			mPersonId = cursor.getLong(PERSON_ID_COLUMN_INDEX);

                    	    			if(!IsCard1PhoneActive() && IsCard2PhoneActive()) {
                    	    				// Only card 2 is ready, so item 2 calls on
                    	    				// subscription 1 with no emergency check.
                    	    				new AlertDialog.Builder(QuickDial.this)
                    	    				.setTitle(mCurrentLabel)
                    	    				.setItems(R.array.select_dialog_items2_card2, 
                    	    					new DialogInterface.OnClickListener() {
                    	    					public void onClick(DialogInterface dialog, int which) {
                    	    						if (which == 0) {
                    	    							editQuickDialItem(mCurrentID, mCurrentLabel, mCurrentNumber, mCurrentNetWork, mCurrentPosition);
                    	    						} else if (which == 1) {
                    	    							deleteSingle(index);
                    	    						} else if (which == 2) {
                    	    							finalCall(CALL_NET_TYPE_CARD2,mCurrentNumber);
                    	    						} else if (which == 3) {
                    	    							callAfterEdit(mCurrentNumber);
                    	    						} else if (which == 4) {
                    	    							sendSms(mCurrentNumber);
                    	    						} else if (which == 5) {
                    	    							viewContact(mPersonId);
                    	    						}
                    	    					}
                    	    				})
                    	    				.create().show();
                    	    			} else if(IsCard1PhoneActive() && !IsCard2PhoneActive()) {
                    	    				// Mirror of the card-2 menu, with item 2 calling on
                    	    				// subscription 0.
                    	    				new AlertDialog.Builder(QuickDial.this)
                    	    				.setTitle(mCurrentLabel)
                    	    				.setItems(R.array.select_dialog_items2_card1, 
                    	    					new DialogInterface.OnClickListener() {
                    	    					public void onClick(DialogInterface dialog, int which) {
                    	    						if (which == 0) {
                    	    							editQuickDialItem(mCurrentID, mCurrentLabel, mCurrentNumber, mCurrentNetWork, mCurrentPosition);
                    	    						} else if (which == 1) {
                    	    							deleteSingle(index);
                    	    						} else if (which == 2) {
                    	    							finalCall(CALL_NET_TYPE_CARD1,mCurrentNumber);
                    	    						} else if (which == 3) {
                    	    							callAfterEdit(mCurrentNumber);
                    	    						} else if (which == 4) {
                    	    							sendSms(mCurrentNumber);
                    	    						} else if (which == 5) {
                    	    							viewContact(mPersonId);
                    	    						}
                    	    					}
                    	    				})
                    	    				.create().show();
                    	    			} else {
            	                    // Both cards ready, or neither. Separate items call on card 1
            	                    // (item 2) and card 2 (item 3), each allowed when that card is
            	                    // ready or the number is an emergency number. This shifts
            	                    // dial, message and view contact to items 4, 5 and 6.
            	                    new AlertDialog.Builder(QuickDial.this)
            	                       .setTitle(mCurrentLabel)
            	                       .setItems(R.array.select_dialog_items2_2g, 
            	                       new DialogInterface.OnClickListener() {
            	                           public void onClick(DialogInterface dialog, int which) {
            	                               if (which == 0) {
            	                                   editQuickDialItem(mCurrentID, mCurrentLabel, mCurrentNumber, mCurrentNetWork, mCurrentPosition);
            	                               } else if (which == 1) {
            	                                   deleteSingle(index);
            	                               } else if (which == 2) {
            	                                   if(IsCard1PhoneActive() ||
            	                                		   PhoneNumberUtils.isEmergencyNumber(mCurrentNumber)) {
            	                                       finalCall(CALL_NET_TYPE_CARD1,mCurrentNumber);
            	                                   } else {
            	                                       Toast.makeText(QuickDial.this,
            	                                       getString(R.string.dial_emergency_error, mCurrentNumber), Toast.LENGTH_SHORT).show();
            	                                   }
            	                               } else if (which == 3) {
            	                                   if(IsCard2PhoneActive() ||
            	                                	   PhoneNumberUtils.isEmergencyNumber(mCurrentNumber)) {
            	                                       finalCall(CALL_NET_TYPE_CARD2,mCurrentNumber);
            	                                   } else {
            	                                       Toast.makeText(QuickDial.this,
            	                                           getString(R.string.dial_emergency_error, mCurrentNumber), Toast.LENGTH_SHORT).show();
            	                                   }
            	                               } else if (which == 4) {
            	                                    callAfterEdit(mCurrentNumber);
            	                                } else if (which == 5) {
            	                                    sendSms(mCurrentNumber);
            	                                } else if (which == 6) {
            	                                    viewContact(mPersonId);
            	                                }
            	                           }
            	                       })
            	                       .create().show();
                    	    			}
                    	    		}
                    	    	} else {
                    	    		// Dual card without a contact match: the same three cases,
                    	    		// with saveToContact in place of viewContact.
                    	    		if(!IsCard1PhoneActive() && IsCard2PhoneActive()) {
                    	    			new AlertDialog.Builder(QuickDial.this)
                    	                .setTitle(mCurrentLabel)
                    	                .setItems(R.array.select_dialog_items_card2, 
                    	                    new DialogInterface.OnClickListener() {
                    	                    public void onClick(DialogInterface dialog, int which) {
									            if (which == 0) {
	                                            editQuickDialItem(mCurrentID, mCurrentLabel, mCurrentNumber, mCurrentNetWork, mCurrentPosition);
    	                                        } else if (which == 1) {
            	                                    deleteSingle(index);
            	                                } else if (which == 2) {
									            	finalCall(CALL_NET_TYPE_CARD2,mCurrentNumber);
							                    } else if (which == 3) {
											    	callAfterEdit(mCurrentNumber);
						                        } else if (which == 4) {
									        	    sendSms(mCurrentNumber);
								                } else if (which == 5) {
									            	saveToContact(mCurrentNumber);
								                }
									        }
									    })
	        	                        .create().show();
								        } else if(IsCard1PhoneActive() && !IsCard2PhoneActive()) {
	        	                            new AlertDialog.Builder(QuickDial.this)
	        	                            .setTitle(mCurrentLabel)
	        	                            .setItems(R.array.select_dialog_items_card1, 
	        	                                new DialogInterface.OnClickListener() {
	        	                                public void onClick(DialogInterface dialog, int which) {
	        							            if (which == 0) {
	        	                                    editQuickDialItem(mCurrentID, mCurrentLabel, mCurrentNumber, mCurrentNetWork, mCurrentPosition);
	        	                                } else if (which == 1) {
	                                                deleteSingle(index);
	                                            } else if (which == 2) {
	        								    	finalCall(CALL_NET_TYPE_CARD1,mCurrentNumber);
	        					                } else if (which == 3) {
	        									callAfterEdit(mCurrentNumber);
	        				                } else if (which == 4) {
	        							        sendSms(mCurrentNumber);
	        						        } else if (which == 5) {
	        							    	saveToContact(mCurrentNumber);
	        						        }
	        							}
	        						  })
	        	                        .create().show();
	        					}else {
            	                    // Both cards ready or neither, and no contact: items 2 and 3
            	                    // call on card 1 and card 2, 4 dials, 5 messages and 6 saves.
            	                    new AlertDialog.Builder(QuickDial.this)
            	                       .setTitle(mCurrentLabel)
            	                       .setItems(R.array.select_dialog_items_2g, 
            	                       new DialogInterface.OnClickListener() {
            	                           public void onClick(DialogInterface dialog, int which) {
            	                               if (which == 0) {
            	                                   editQuickDialItem(mCurrentID, mCurrentLabel, mCurrentNumber, mCurrentNetWork, mCurrentPosition);
            	                               } else if (which == 1) {
            	                                   deleteSingle(index);
            	                               } else if (which == 2) {
            	                                   if(IsCard1PhoneActive() ||
            	                                		   PhoneNumberUtils.isEmergencyNumber(mCurrentNumber)) {
            	                                       finalCall(CALL_NET_TYPE_CARD1,mCurrentNumber);
            	                                   } else {
            	                                       Toast.makeText(QuickDial.this,
            	                                       getString(R.string.dial_emergency_error, mCurrentNumber), Toast.LENGTH_SHORT).show();
            	                                   }
            	                               } else if (which == 3) {
            	                                   if(IsCard2PhoneActive() ||
            	                                	   PhoneNumberUtils.isEmergencyNumber(mCurrentNumber)) {
            	                                       finalCall(CALL_NET_TYPE_CARD2,mCurrentNumber);
            	                                   } else {
            	                                       Toast.makeText(QuickDial.this,
            	                                           getString(R.string.dial_emergency_error, mCurrentNumber), Toast.LENGTH_SHORT).show();
            	                                   }
            	                               } else if (which == 4) {
            	                                    callAfterEdit(mCurrentNumber);
            	                                } else if (which == 5) {
            	                                    sendSms(mCurrentNumber);
            	                                } else if (which == 6) {
            	                                    saveToContact(mCurrentNumber);
            	                                }
            	                           }
            	                       })
            	                       .create().show();
            		              }
                    	        }
                                } finally {
                                    // The dialog callbacks only use the copied fields, so this
                                    // cursor can be closed as soon as the dialog is shown.
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                     		}
                     		// Reached whenever moveToLast found the row, so the long press counts
                     		// as handled even when no menu branch applied.
                     		return true;
                    	}
                        // Only reached when the row count was positive but moveToLast failed.
                        return false;
                        } else {
                        	// Empty slot: opens the editor in create mode for this slot, as
                        	// addQuickDialItem does but without a page extra.
                        	Bundle bundle = new Bundle();    
	    	                bundle.putString(QUICKDIAL_EDIT_TYPE, NEW_TYPE);
	    	                bundle.putInt(QUICKDIAL_POSITION, index);
	    	                
	    	                Intent intent = new Intent(QuickDial.this, NewOrEdit.class);
	        
	    	                intent.putExtras(bundle);
	    
	    	                startActivity(intent);
                            return true;
                        }
		            } finally {
		            	if(cr != null) {
		            		cr.close();
		            	}
		            }
		        }
        	};
        	
        	TextView buttonTmp = (TextView) findViewById(buttonTen[i]);
        	buttonTmp.setOnLongClickListener(onLongPressButton);
            ImageView imageTmp = (ImageView) findViewById(imageForTen[i]);
        	imageTmp.setOnLongClickListener(onLongPressButton);
        }
    }
    
    /**
     * Redraws all nine slots from one query of every row. Rows are first collected into two maps
     * keyed by the position text, so when a position appears twice, the row read later overwrites
     * the earlier one. Each slot then looks itself up in the maps.
     */
    private void browseToPage_N() {
		
		Cursor cr = getContentResolver().query(QuickDialDB.CONTENT_URI,
				QUICK_DIAL_PROJECTION, null, null, null);
		HashMap<String,String> items = new HashMap<String,String>();
		HashMap<String,Long> photoItems = new HashMap<String,Long>();
		if (cr != null) {
		    try {
		        while (cr.moveToNext()) {
			        String button_label = cr.getString(QUICKDIAL_DB_LABEL);	
			        String position = cr.getString(QUICKDIAL_DB_POSITION);
			        // Read as a long and boxed. It is compared with 0 and -1 further down to
			        // decide whether to fetch a photo.
			        Long photo_id = cr.getLong(QUICKDIAL_DB_PHOTO_ID);
			        
				    items.put(position,button_label);
				    photoItems.put(position,photo_id);
			    }
		    } finally {
		        cr.close();
		    }
		}

		// Slot i is looked up by the text of i, so a row whose position reads as "3" lands on the
		// fourth slot.
		for(int i = 0; i < buttonTen.length; i++) {
    		TextView btn = (TextView) findViewById(buttonTen[i]);
    		ImageView image = (ImageView) findViewById(imageTen[i]);
			
			if(items.containsKey(Integer.toString(i))) {
	    		btn.setTextColor(Color.WHITE);
	    		btn.setText(items.get(Integer.toString(i)));
	    		btn.setBackgroundResource(R.drawable.contact_added_background);
	    		
	    		Long id = photoItems.get(Integer.toString(i));
	    		Log.d(TAG, "---id----:"+id);
				// Photo ids 0 and -1 both mean no photo. In that case the slot shows the placeholder.
				if(id != 0 && id != -1) {
					Cursor cursor = null;
	                byte[] data = null;

	                try {
	                    // Looks up the Data row with that photo id. If several rows came back, the
	                    // last blob read would be the one used.
	                    cursor = getContentResolver().query(
	                    ContactsContract.Data.CONTENT_URI, COLUMNS, Photo._ID + "="+ id, null, null);
	                    if (cursor != null) {
	           	         while (cursor.moveToNext()) {
	           		     data = cursor.getBlob(1);
                        }
					}
	                } finally {
	                    if (cursor != null) {
	                        cursor.close();
	                    }
	                }
	
	                try {
	                    if (data != null) {
	                    	// Decoding a large photo can run out of memory. That error is caught
	                    	// below and the placeholder is shown instead.
	                    	Bitmap bit = BitmapFactory.decodeByteArray(data, 0, data.length, null);
		            		image.setImageBitmap(bit);
	                    } else {
	                    	image.setImageResource(R.drawable.contact_photo_bg);
	                    }
	                } catch (OutOfMemoryError e) {
	                	image.setImageResource(R.drawable.contact_photo_bg);	
                }
	           } else {
	        	   image.setImageResource(R.drawable.contact_photo_bg);
	           }
	    	}else {
	    		// Empty slot: the text is cleared and the placeholder shown, so a slot emptied by
	    		// a delete is reset on the next redraw.
	    		btn.setText("");
	    		btn.setTextColor(Color.WHITE);
	    		btn.setBackgroundResource(R.layout.button_state1);	
	    		image.setImageResource(R.drawable.contact_photo_bg);	
	    	}
    	}    	 
    }
    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Only the delete-all entry is added to the options menu.
        menu.add(0, MENU_DELETE_ALL, 1, getString(R.string.delete_all_pages)).setIcon(
            R.drawable.ic_menu_delete_all);
        return true;
    }
    
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        
        case MENU_DELETE_ALL:
            // Counts the rows first, so an empty table gets a toast instead of a confirmation
            // dialog and the later delete result can be checked.
            final Cursor deleteAllCursor = mContentResolver.query(QuickDialDB.CONTENT_URI,
                QUICK_DIAL_PROJECTION, null, null, null);
            final int deleteAllCount = deleteAllCursor.getCount();
            deleteAllCursor.close();
            if(deleteAllCount == 0) {
                Toast.makeText(this, R.string.have_no_count_in_all_page,
                    Toast.LENGTH_SHORT).show();
                return true;
            }
            new AlertDialog.Builder(this)
                .setTitle(R.string.delete_all_pages)
                .setMessage(R.string.confirm_to_delete)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        // The selection "1" matches every row. The success toast appears only when
                        // the number of rows deleted equals the count taken before the dialog: 4
                        // counted and 4 deleted shows it, and any other deleted count does not.
                        // The grid is redrawn either way.
                        if(deleteAllCount == mContentResolver.delete(QuickDialDB.CONTENT_URI, "1", null)) {
                            Toast.makeText(QuickDial.this, R.string.operation_succeed,
                                Toast.LENGTH_SHORT).show();
                        }
                        browseToPage_N();   
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        
                    }
                })
                .show();
            // fall through: the result is left to the superclass
        default:
            return super.onOptionsItemSelected(item);
        }
    }
    
    /**
     * Asks for confirmation, then deletes every row with this position and redraws. The success
     * toast is shown without checking how many rows were deleted.
     */
    private void deleteSingle(final int deletePosition) {
        new AlertDialog.Builder(this)
            .setTitle(R.string.delete_current_one)
            .setMessage(R.string.confirm_to_delete)
            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialoginterface, int i) {
                    mContentResolver.delete(QuickDialDB.CONTENT_URI,
                            "position = " + Integer.toString(deletePosition), null);
                    Toast.makeText(QuickDial.this, R.string.operation_succeed, Toast.LENGTH_SHORT).show();
                    browseToPage_N();   
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialoginterface, int i) {
                    
                }
            })
            .show();
    }
	
	/**
	 * Places the call with the CALL_PRIVILEGED action, on subscription 0 for CARD1 or 1 for CARD2.
	 * MANUAL first shows the mArray choice, where item 0 maps to subscription 0 and item 1 to
	 * subscription 1. Any other callNetType does nothing.
	 */
	private void finalCall(final int callNetType, final String number) {
		Log.d(TAG,"finalcall and callNetType is" + callNetType);
		switch(callNetType) {
		    case CALL_NET_TYPE_CARD1://cdma card
			Log.d(TAG,"finalcall cdmacall");
			Intent intent = new Intent("android.intent.action.CALL_PRIVILEGED",
				Uri.fromParts("tel", number, null));
			intent.putExtra(SUBSCRIPTION, 0);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
			break;	
		    case CALL_NET_TYPE_CARD2://gsm card
			Log.d(TAG,"finalcall gsmcall");
			Intent intent1 = new Intent("android.intent.action.CALL_PRIVILEGED",
			    Uri.fromParts("tel", number, null));
			intent1.putExtra(SUBSCRIPTION, 1);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
			break;
		    case CALL_NET_TYPE_MANUAL://choose cdma or gsm
			new AlertDialog.Builder(QuickDial.this)
                .setTitle(R.string.choice_call_net_type)
                .setItems(mArray, 
                        new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
				        if (which == 0) {			
					    	Intent intent = new Intent("android.intent.action.CALL_PRIVILEGED",
					            Uri.fromParts("tel", number, null));
					    	intent.putExtra(SUBSCRIPTION, 0);
					    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        	startActivity(intent);
						    } else if (which == 1) {
					        Intent intent = new Intent("android.intent.action.CALL_PRIVILEGED",
					            Uri.fromParts("tel", number, null));
					        intent.putExtra(SUBSCRIPTION, 1);
					        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
						    }
						}
					})
                  .create().show();
				break;				
        	    }
			
	}
	
	/**
	 * Single-card call: the same call action and task flag, but with no subscription extra.
	 */
	private void finalCall(String numberStr) {
        Intent intent = new Intent("android.intent.action.CALL_PRIVILEGED",
        Uri.fromParts("tel", numberStr, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
	}
	
    /**
     * Uses the no-argument getSimState. When the method is missing or the call throws,
     * Invoke.invoke returns SIM_STATE_READY, so the card is treated as ready.
     */
    private boolean IsCardPhoneActive() {
        final Method hideGetSimState = Invoke.getMethod(
        getTelephonyClass(), "getSimState");
        int cState = ((Integer) Invoke.invoke(QuickDial.getDefaultTelephonyManager(),
                SIM_STATE_READY, hideGetSimState)).intValue();
        Log.d(TAG,"cardState is "+cState);
        return (cState == SIM_STATE_READY);
    }
    
    /**
     * Same check for slot 0 through getSimState(int). A failed lookup here also reads as ready.
     */
    private boolean IsCard1PhoneActive() {
        final Method hideGetSimState = Invoke.getMethod(
        getTelephonyClass(), "getSimState", int.class);
        int c1State = ((Integer) Invoke.invoke(QuickDial.getDefaultTelephonyManager(),
                SIM_STATE_READY, hideGetSimState, 0)).intValue();
        Log.d(TAG, "cdmaState is " + c1State);
        return (c1State == SIM_STATE_READY);
    }
    
    /**
     * Slot 1 version of IsCard1PhoneActive, with the same ready default on failure.
     */
    private boolean IsCard2PhoneActive() {
        final Method hideGetSimState = Invoke.getMethod(
        getTelephonyClass(), "getSimState", int.class);
        int c2State = ((Integer) Invoke.invoke(QuickDial.getDefaultTelephonyManager(),
        SIM_STATE_READY, hideGetSimState, 1)).intValue();
        Log.d(TAG, "cdmaState is " + c2State);
        return (c2State == SIM_STATE_READY);
    }
    
    /**
     * getDefault is static, so Method.invoke ignores the class passed as receiver. The result is
     * null if the method cannot be found or the call fails. Instance calls on that null then
     * throw, and Invoke.invoke turns that into the caller's default.
     */
    private static Object getDefaultTelephonyManager() {
        final Method getDefaultMethod = Invoke.getMethod(getTelephonyClass(), "getDefault");
        return Invoke.invoke(getTelephonyClass(), null, getDefaultMethod);
    }
    
    /**
     * Prefers MSimTelephonyManager and falls back to TelephonyManager when that class is absent.
     * Returns null only if neither class loads.
     */
    private static Class<?> getTelephonyClass() {
     	Class<?> hideClass = Invoke.getClass("android.telephony.MSimTelephonyManager");
        if (hideClass == null) {
            hideClass = Invoke.getClass("android.telephony.TelephonyManager");
        }
        return hideClass;
    }
    
    /**
     * Reflection helpers that swallow the usual lookup and call exceptions. Lookups return null on
     * failure and calls return the caller's default, so a chain such as getMethod then invoke ends
     * in the default instead of an exception.
     */
    public static final class Invoke {
        /**
         * Returns null when the class is not found.
         */
        public static Class<?> getClass(String className) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
            }
            return clazz;
        }

        /**
         * Returns null for a null class, an empty name, or no public method matching the name and
         * parameter types.
         */
        public static Method getMethod(Class<?> clazz, String method,
                Class<?>... parameterTypes) {
            Method md = null;
            if (clazz != null && !TextUtils.isEmpty(method)) {
                try {
                    md = clazz.getMethod(method, parameterTypes);
                } catch (SecurityException e) {
                } catch (NoSuchMethodException e) {
                }
            }
            return md;
        }

        /**
         * Finds public fields, including inherited ones, and returns null on any lookup failure.
         */
        public static Field getField(Class<?> clazz, String field) {
            Field fld = null;
            if (clazz != null && !TextUtils.isEmpty(field)) {
                try {
                    fld = clazz.getField(field);
                } catch (SecurityException e) {
                } catch (NoSuchFieldException e) {
                }
            }
            return fld;
        }

        /**
         * Unlike getField, this finds fields of any access that are declared on the class itself,
         * but not inherited ones.
         */
        public static Field getDeclaredField(Class<?> clazz, String field) {
            Field fld = null;
            if (clazz != null && !TextUtils.isEmpty(field)) {
                try {
                    fld = clazz.getDeclaredField(field);
                } catch (SecurityException e) {
                } catch (NoSuchFieldException e) {
                }
            }
            return fld;
        }

        /**
         * Needs a non-null parameterTypes array. Calling it with no types passes an empty array
         * and so finds the public no-argument constructor.
         */
        public static Constructor<?> getConstructor(Class<?> clazz,
                Class<?>... parameterTypes) {
            Constructor<?> c = null;
            if (clazz != null && parameterTypes != null) {
                try {
                    c = clazz.getConstructor(parameterTypes);
                } catch (SecurityException e) {
                } catch (NoSuchMethodException e) {
                }
            }
            return c;
        }

        /**
         * Any failure during construction is logged by exception class name and yields null.
         */
        public static Object newInstance(Constructor<?> constructor,
                Object... initargs) {
            Object object = null;
            if (constructor != null) {
                try {
                    object = constructor.newInstance(initargs);
                } catch (Exception e) {
                    Log.e(TAG, "Exception in newInstance: "
                            + e.getClass().getSimpleName());
                }
            }
            return object;
        }

        /**
         * Returns defaultValue unchanged when method is null or the call throws. Otherwise it
         * returns the method's own result, which may itself be null.
         */
        public static Object invoke(Object object, Object defaultValue,
                Method method, Object... args) {
            if (method != null) {
                try {
                    defaultValue = method.invoke(object, args);
                } catch (Exception e) {
                    Log.e(TAG, "Exception in invoke: "
                            + e.getClass().getSimpleName());
                }
            }
            return defaultValue;
        }

        /**
         * Same default pattern as invoke, applied to reading a field.
         */
        public static Object getFieldValue(Object object, Object defaultValue,
                Field field) {
            if (field != null) {
                try {
                    defaultValue = field.get(object);
                } catch (Exception e) {
                    Log.e(TAG, "Exception in getFieldValue: "
                            + e.getClass().getSimpleName());
                }
            }
            return defaultValue;
        }

        /**
         * setAccessible(true) allows non-public fields to be written. Failures are only logged.
         */
        public static void setFieldValue(Object object, Field field, Object value) {
            if (field != null) {
                try {
                    field.setAccessible(true);
                    field.set(object, value);
                } catch (Exception e) {
                    Log.e(TAG, "Exception in setFieldValue: "
                            + e.getClass().getSimpleName());
                }
            }
        }
    }
}
