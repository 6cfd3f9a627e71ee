/*
 * Lets the user create or edit one quick-dial entry, identified by the page and position passed in
 * the launching intent, and writes it to the quick-dial content provider. onCreate reads the mode
 * and slot from the intent extras and wires text watchers that roll back invalid label and number
 * input. When the device is not single-card, it also adds a network list preference. A contact
 * picked from the contacts picker fills both fields through onActivityResult. Saving from the
 * button, the menu or the back-key dialog all go through doSaveAction, which validates, looks up a
 * contact photo ID, then inserts or updates and finishes.
 */
package com.android.QuickDial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.QuickDial.QuickDialDB.QuickDialCulumns;

import java.lang.reflect.Method;

public class NewOrEdit extends PreferenceActivity implements Preference.OnPreferenceChangeListener,
																										 Preference.OnPreferenceClickListener {
		/** Columns read from the phone lookup when saving an entry. */
  	static final String[] PHONES_PROJECTION1 = new String[] {
	    PhoneLookup._ID,
  	  PhoneLookup.LOOKUP_KEY,
	    PhoneLookup.DISPLAY_NAME,
			PhoneLookup.PHOTO_ID,
	  };

    /**
     * Column indexes into PHONES_PROJECTION1; they must stay in the same order as that array.
     */
    static final int PHONELOOKUP_PERSON_ID = 0;
    static final int PHONELOOKUP_LOOKUP_KEY = 1;
    static final int PHONELOOKUP_NAME = 2;
    static final int PHONELOOKUP_PHOTO_ID = 3;
    
	   static final int BACK_KEYDOWN_DIALOG = 0;
	   public static final int MENU_SAVE = Menu.FIRST;  
	   public static final int MENU_CANCEL = Menu.FIRST + 1;
	   
	   private final static String TAG = "NewOrEdit";
	   private final static boolean debug = false;
	   
	   /**
	    * Distinct flag values for mMode; doSaveAction inserts for MODE_NEW and updates for
	    * MODE_EDIT.
	    */
	   private final int MODE_NEW = 0x00000001;
	   private final int MODE_EDIT = 0x00000010;
	   int mMode;
	   
	   private Resources mResource;
	   
	   private final static String KEY_NETWORK_SETTING       = "prefer_network";
	   private ListPreference mListNetwork ;
	   
	   /**
	    * String forms of the NET_TYPE indexes; the network list preference holds these strings and
	    * setListPreferenceSummary parses them back into an array index.
	    */
	   public static final String VALUE_NETWORK_CDMA = "0";
	   public static final String VALUE_NETWORK_GSM = "1";
	   public static final String VALUE_NETWORK_MANUAL = "2";
	   
	   static final int NET_TYPE_C = 0;
	   static final int NET_TYPE_G = 1;
	   static final int NET_TYPE_MANUAL = 2;
	   /**
	    * Index of the initially selected network entry; both the new and edit branches of onCreate
	    * overwrite this default.
	    */
	   private int mNetType = NET_TYPE_C;
	   		
	    /**
	     * Photo ID saved with the entry. The contacts picker sets it, and the phone lookup in
	     * doSaveAction overwrites it when a match is found; otherwise it stays -1 or keeps the
	     * picked contact's value.
	     */
	    private Long contactPhotoID = -1L;
	   
	   private EditText mEditText_label;
	   private EditText mEditText_number;
	   private Button mSaveButton;
	   private Button mCancelButton;
	   private View mContactButton;
	   
	   /**
	    * Slot of the entry, copied from the intent; in edit mode these two values also form the
	    * WHERE clause that selects the row to update.
	    */
	   private int mCurrentPage;
	   private int mCurrentPosition;
	   
	   private static final int CONTACTS_PICKER_CODE = 200;
	   
	   private String mLabel;
	   private String mNumber;
	   
	   private static final char WILD = 'N';  
     private static final char WAIT = ';';
     private static final char PAUSE = ',';
	      
 		@Override
 		public void onCreate(Bundle savedInstanceState) {
 			super.onCreate(savedInstanceState);
 			setContentView(R.layout.new_and_edit);
	   
     	 Log.d(TAG, "====== onCreate");
    	 // The network preference exists only on multi-card devices, so mListNetwork is assigned
    	 // only when mIsSingleCard is false, and every later use is guarded by the same check.
    	 if(!QuickDial.mIsSingleCard)
    	 {
    	 	Log.d(TAG, "====== double cards");
 	   	 	addPreferencesFromResource(R.layout.network_setting_2g);
        }
        mResource = getResources();
 				final Bundle extras = getIntent().getExtras();
		    // Requires extras carrying "newOrEdit"; if they are absent, this line throws.
		    final String mode= extras.getString("newOrEdit");		    
		    if (mode.equals("new")) {
		    	setTitle(R.string.new_quickdial);
		    	mMode = MODE_NEW;
		    } else if (mode.equals("edit")) {
		    	setTitle(R.string.edit_quickdial);
		    	mMode = MODE_EDIT;
		    }
		    
		    mContactButton = findViewById(R.id.contacts);
        mContactButton.setOnClickListener(listener_contacts);
        
        mEditText_label = (EditText) findViewById(R.id.edittext_label);
        mEditText_number = (EditText) findViewById(R.id.edittext_number);
        // The key listener and phone input type shape keyboard entry; the watcher below still
        // checks every change to the text.
        mEditText_number.setKeyListener(DialerKeyListener.getInstance());
        mEditText_number.setInputType(InputType.TYPE_CLASS_PHONE);
        
        mEditText_number.addTextChangedListener(new TextWatcher() {        	
            String mystring;
        		@Override
        		public void afterTextChanged(Editable s) {
        		}

        		@Override
        		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        			// Snapshot of the text before each change, so a rejected edit can be rolled
        			// back to it.
        			mystring = s.toString(); 
        		}

        		@Override
        		public void onTextChanged(CharSequence s, int start, int before, int count) {
        			// On rejection the previous text is restored and the cursor is placed at the
        			// edit start. setText re-enters this watcher, but the restored text passed
        			// before, so it is accepted.
        			if (true != myFilterOK(s))
              {          	
                 mEditText_number.setText(mystring);
                 mEditText_number.setSelection(start);
                 return;
              }
                // Show wait and pause characters as W and P
                String str = s.toString();
                // Typed wait and pause separators are shown as letters, e.g. "12;3" becomes
                // "12W3". The replaced text holds no ';' or ',', so the nested onTextChanged
                // leaves it alone.
                if(str.contains(";") || str.contains(","))
                {
                	str = str.replace(';', 'W').replace(',', 'P');
                	mEditText_number.setText(str);
                	mEditText_number.setSelection(start+count);
                }
        		}
        		private boolean myFilterOK(CharSequence s)
        	  {	 
        				// The 64-character limit is applied only when hasChinese returns false.
        				if(true != hasChinese(s.toString())) 
        				{ 
        					if(s.length() > 64 )
        					{
        						Toast.makeText(NewOrEdit.this, R.string.characters_overstep, Toast.LENGTH_SHORT).show();
                    return false;
        					}
                }
              // Every character must be a digit or one of the listed dial symbols; a single other
              // character rejects the whole text.
              for(int i = 0; i < s.length(); i++)
              {
                  char dt = s.charAt(i);
  				            if((dt >= '0' && dt <= '9') || dt == '*' ||                         
                            dt == 'P' || dt == 'W' ||
  				                  dt == 'T' || dt == '#' ||  
  				 								dt == '+' || dt == '-'  ||         
  				                  dt == ';' || dt == ','  ||
  				                  dt == '(' || dt == ')' || dt == 'N' ||dt=='.' || dt==' ')  
  						       continue;
                  else
                  {
                     return  false;
                  }
              }
              return true;	
        		  }  
        	});	
        
        mSaveButton = (Button) findViewById(R.id.button_save);
        mSaveButton.setOnClickListener(listener_save);
        
        mCancelButton = (Button) findViewById(R.id.button_cancel);
        mCancelButton.setOnClickListener(listener_cancel);
        
        LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom_layout);
        bottom.setBackgroundColor(getThemeColor(this));
        
        mEditText_label.addTextChangedListener(new TextWatcher() {
        	String mystring;
    		@Override
    		public void afterTextChanged(Editable s) {
    		}
    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
    			mystring = s.toString();
    		}
    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {
    			 // Rolls back to the snapshot from beforeTextChanged whenever the new label is too
    			 // long; the Toast in myFilterOK tells the user why.
    			 if(true != myFilterOK(s))
             {
                mEditText_label.setText(mystring);
                mEditText_label.setSelection(start);
             }
    		}
    		private boolean myFilterOK(CharSequence s)
    		{ 
    			boolean filterOK = false;
    			// Labels containing a multi-byte character may hold up to 32 chars, others up to
    			// 64. For example, a 40-char ASCII label passes, but a 40-char label with one
    			// multi-byte character is rolled back.
    			if(true == hasChinese(s.toString()))
    			{
    				if(s.length() > 32)
    				{
    					Toast.makeText(NewOrEdit.this, R.string.characters_overstep, Toast.LENGTH_SHORT).show();
    				}
    				else
    					filterOK = true; 
    			}
    			else
    			{
    				if(s.length() > 64 )
    				{
    					Toast.makeText(NewOrEdit.this, R.string.characters_overstep, Toast.LENGTH_SHORT).show();
    				}
    				else
    					filterOK = true; 
    			}
    			
    			return filterOK;  	   
    					
    		}
    	});	
        
        // Edit mode preloads the fields from the extras; these setText calls run through the
        // watchers registered above.
        if(mode.equals("edit")) {
        	mEditText_label.setText(extras.getString("label"));
        	mCurrentPage = extras.getInt("page");
          mEditText_number.setText(extras.getString("number"));
          mCurrentPosition = extras.getInt("position");
	   
          // Falls back to the manual index when the extra is absent.
          mNetType = extras.getInt("netWork", NET_TYPE_MANUAL);
        }
        else
  	    if(mode.equals("new")) {
  	    	mCurrentPage = extras.getInt("page");
  	    	mCurrentPosition = extras.getInt("position");
	    
	        // New entries always start on the manual network index.
	        mNetType = NET_TYPE_MANUAL;
  	    }
	   
    	if( ! QuickDial.mIsSingleCard)
	   {
	      mListNetwork = (ListPreference) findPreference(KEY_NETWORK_SETTING);
		    mListNetwork.setOnPreferenceChangeListener(this);
		    // Selects mNetType's entry and shows its label; e.g. NET_TYPE_MANUAL gives "2", so
		    // index 2 of network_items_2g becomes the summary.
		    setListPreferenceSummary(mListNetwork, R.array.network_items_2g, Integer.toString(mNetType));
		}
 	}
	View.OnClickListener listener_contacts = new View.OnClickListener() {
		public void onClick(View v) {
			// Opens a phone-number picker; onActivityResult handles the result under
			// CONTACTS_PICKER_CODE.
			Intent mContactListIntent = new Intent(Intent.ACTION_GET_CONTENT);
      mContactListIntent.setType(Phone.CONTENT_ITEM_TYPE);          
      startActivityForResult(mContactListIntent, CONTACTS_PICKER_CODE);
		}
	};
	View.OnClickListener listener_save = new View.OnClickListener() {
		public void onClick(View v) {
			doSaveAction();
		}
	};
	View.OnClickListener listener_cancel = new View.OnClickListener() {
		public void onClick(View v) {
			mLabel = mEditText_label.getText().toString();
			mNumber = mEditText_number.getText().toString();
			// Confirmation is asked only when both fields hold text; otherwise the activity closes
			// at once without saving.
			if(!TextUtils.isEmpty(mLabel) && !TextUtils.isEmpty(mNumber)) {
				new AlertDialog.Builder(NewOrEdit.this)
        .setTitle(R.string.cancel)
        .setMessage(R.string.confirm_to_cancel)
        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        })
        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        })
        .show();
		 } else {
			  finish();
		 }
		}
	};
	/**
   * 获取当前主题文件的颜色值。
   */
  int getThemeColor(Context context) {
  	  Resources rs = context.getResources();
      // Calls Resources.getThemeColor("background") by reflection; if that method does not exist or
      // fails, the bar gets color 0.
      Class<?> hideClass = Invoke.getClass("android.content.res.Resources");
      Method hideGetThemeColor = Invoke.getMethod(hideClass,
                                          "getThemeColor", String.class);
      int resultColor = 0;
      if (hideGetThemeColor != null) {
      	resultColor = (Integer) Invoke.invoke(rs,
        		                                0,
                                            hideGetThemeColor,
                                            "background");
  	  }
  	  
  	  return resultColor;
  }
  
// Save Hierarchy State
	private void saveHierarchyState(Bundle container)
	{
	   Log.d(TAG,"saveHierarchyState---->enter");
	
    // Keeps the current network selection across activity recreation; restoreHierarchyState reads
    // it back under the same key.
    container.putString(KEY_NETWORK_SETTING, mListNetwork.getValue());
	
 	}

 //Restore Hierarchy State
	private void restoreHierarchyState(Bundle container)
	{
	   Log.d(TAG,"restoreHierarchyState---->enter");
	
    String mprefer_network = container.getString(KEY_NETWORK_SETTING);
    // Reapplies the saved selection index and its summary text.
    setListPreferenceSummary(mListNetwork, R.array.network_items_2g, mprefer_network);
	   
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (!QuickDial.mIsSingleCard) {
			saveHierarchyState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		if (!QuickDial.mIsSingleCard) {
			restoreHierarchyState(state);
		}
	}

	 @Override
	   public boolean onCreateOptionsMenu(Menu menu) {
	       super.onCreateOptionsMenu(menu);
	       // Save and cancel items, handled by onOptionsItemSelected.
	       menu.add(0, MENU_SAVE, 0, R.string.save);
	       menu.add(0, MENU_CANCEL, 1, R.string.cancel);
	       return true;
	   }
 
	 @Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	       switch (item.getItemId()) {
	           case MENU_SAVE: {  
	           		doSaveAction();
	           	break;  
	           }
	           case MENU_CANCEL: {
	           	 // Unlike the cancel button, the cancel menu item always asks for confirmation,
	           	 // even when the fields are empty.
	           	 new AlertDialog.Builder(this)
                 .setTitle(R.string.cancel)
                 .setMessage(R.string.confirm_to_cancel)
                 .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int which) {
                         finish();
                     }
                 })
                 .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int which) {
                     }
                 })
                 .show();
	           	 break;
	           }
	       }
	       // Still returns the superclass result after handling an item.
	       return super.onOptionsItemSelected(item);
	   }
	 
	   @Override
 		public void onResume() {
 			super.onResume();
 		}
 
 	@Override
 	public void onPause() {
 		super.onPause();
 	}
 	
 	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
  {
      boolean result = false;
      switch (keyCode)
      {
          case KeyEvent.KEYCODE_BACK:
          	mLabel = mEditText_label.getText().toString();
  					mNumber = mEditText_number.getText().toString();
  					// With an empty label or number, Back gets the default handling. Otherwise the
  					// save-or-not dialog is shown and the key is consumed.
  					if(TextUtils.isEmpty(mLabel) || TextUtils.isEmpty(mNumber)) {
  						result = super.onKeyDown(keyCode, event);
  					} else {  					
  						this.showDialog(BACK_KEYDOWN_DIALOG);
  						result = true;
  					}        		
          	break;
          default:
              result = super.onKeyDown(keyCode, event);
              break;
      }
      return result;
  }
	
	/**
	 * OK in the back-key dialog runs doSaveAction, which finishes only if validation passes;
	 * Cancel leaves without saving.
	 */
	private DialogInterface.OnClickListener mBackKeyDownConfirmDialogListener =
		new DialogInterface.OnClickListener() {
         
     public void onClick(DialogInterface dialog, int button) {
         	doSaveAction();
     }
  };
	private DialogInterface.OnClickListener mBackKeyDownCancelDialogListener =
  	new DialogInterface.OnClickListener() {
         
     public void onClick(DialogInterface dialog, int button) {
         	 finish();
     }
  };

 /**
   * 创建对话框显示
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog = null;
    switch (id) {
    	 case BACK_KEYDOWN_DIALOG: {	
        // showDialog builds this once per id and reuses it on later back presses.
        dialog = new AlertDialog.Builder(NewOrEdit.this)      
            .setTitle(R.string.back_onkeydown)      
            .setIcon(android.R.drawable.ic_dialog_alert)      
            .setMessage(R.string.save_or_not)          
            .setNegativeButton(android.R.string.cancel, mBackKeyDownCancelDialogListener)      
            .setPositiveButton(android.R.string.ok, mBackKeyDownConfirmDialogListener)      
            .create();
          break;
        }
        default: 
          dialog = super.onCreateDialog(id);
          break;
    }
    return dialog;
  }
  
  private void doSaveAction() {
  	 ContentValues values = new ContentValues();
  	 mLabel = mEditText_label.getText().toString();
     mNumber = mEditText_number.getText().toString();
     // TextUtils.isGraphic is false for text made only of whitespace, so a label of spaces is
     // refused with a dialog and the activity stays open.
     if(mLabel == null || !TextUtils.isGraphic(mLabel)) 
  	 { 
       new AlertDialog.Builder(NewOrEdit.this)      
            .setTitle(R.string.re_edit)  
            .setMessage(R.string.re_edit1)                
            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .show();
        return;	  					
    	  }
     	 if(mNumber == null || !TextUtils.isGraphic(mNumber)) 
     	 { 
             new AlertDialog.Builder(NewOrEdit.this)      
              .setTitle(R.string.re_edit)  
              .setMessage(R.string.re_edit2)               
                  
              .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
             	  public void onClick(DialogInterface dialog, int which) {
             	     }
              })
              .show();
         return; 				
     	 }
     	 else
     	 {         	  	                
      	  int len =  mNumber.length();         	                
           // Rechecks each character with isValidDialerNumber, which accepts the same set as the
           // number watcher.
           for (int i = 0;i < len; i++) 
    	        {    		            
    		        char c = mNumber.charAt(i);           		            
                if (!isValidDialerNumber(c)) 
                {    			       
      			        
      			        new AlertDialog.Builder(NewOrEdit.this)      
      	             .setTitle(R.string.re_edit)  
      	             .setMessage(R.string.re_edit2)               
      	             
      	             .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
      	           	  public void onClick(DialogInterface dialog, int which) {
      	           	  
      	           	      }
      	               })
      	               .show();
                     return;
    		        }
         	 }             
     	 }
     	
     Log.d(TAG,"imageDbFetcher uri = " + Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, mNumber));
     // Looks the number up in contacts only to copy a photo ID; with no match, contactPhotoID
     // keeps the value it already had.
     Cursor phonesCursor = getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, mNumber),PHONES_PROJECTION1, null, null, null);
     try {
     	 if(phonesCursor != null) {
          if (phonesCursor.getCount() == 0) {
          } else if (phonesCursor.moveToFirst()) {
            contactPhotoID = phonesCursor.getLong(PHONELOOKUP_PHOTO_ID);
          }
     	 }
     } finally {
    	  if (phonesCursor != null) {
            phonesCursor.close();
          }
     }
  	 // The network is stored only on multi-card devices, as the string index taken from the list
  	 // preference.
  	 values.put(QuickDialCulumns.LABEL, mLabel);
  	 values.put(QuickDialCulumns.NUMBER, mNumber);
  	 if(!QuickDial.mIsSingleCard) {
  	 	values.put(QuickDialCulumns.NETWORK, mListNetwork.getValue());
  	 }
  	 
  	 values.put(QuickDialCulumns.PAGE, mCurrentPage);
  	 values.put(QuickDialCulumns.POSITION, mCurrentPosition);

  	 values.put(QuickDialCulumns.PHOTO_ID,contactPhotoID);

  	 if(MODE_NEW == mMode){
  	 	  
  		getContentResolver().insert(QuickDialDB.CONTENT_URI, values);
  	 }
  	 else if(MODE_EDIT == mMode){
  	 	  
  		// The row is found by its slot; e.g. page 2, position 5 gives "page = 2 AND position = 5".
  		getContentResolver().update(QuickDialDB.CONTENT_URI, values, "page = " + Integer.toString(mCurrentPage) + " AND position = " + Integer.toString(mCurrentPosition), null);
  	 }
  	 Toast.makeText(NewOrEdit.this, R.string.operation_succeed, Toast.LENGTH_SHORT).show();
  	 // Closes the activity after writing, which also ends the back-key dialog path.
  	 finish();
  }
  
  @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful pick from the contact picker is handled; any other result is ignored.
		if ((CONTACTS_PICKER_CODE == requestCode) &&(resultCode == Activity.RESULT_OK) ) {
        Log.d(TAG,"onActivityResult_uri:" + data.getData());
        String nameFromContact="";
		String numberFromContact="";
        // Reads the name, number and photo ID from the picked phone row; indexes 0 to 2 below
        // follow this projection's order.
        Cursor cursor = getContentResolver().query(data.getData(),
				new String[] {Phone.DISPLAY_NAME, Phone.NUMBER, Contacts.PHOTO_ID}, null,
                null, null);
        try {
    	 if(cursor != null) {
	        // An empty result returns early; the finally block still closes the cursor.
	        if(!cursor.moveToFirst()) {
	        	return;
	        }
       
		   nameFromContact = cursor.getString(0);
		   if(nameFromContact != null)
		   {
		   	   Log.d(TAG,"_______Name From Contact length______:" + nameFromContact.length());
		   	   Log.d(TAG,"_______Name From Contact is______:" + nameFromContact);
         	   Log.d(TAG,"_______Name From Contact is has chinese?______:" + hasChinese(nameFromContact));
         	   // Truncates the name to the limits the label watcher enforces, so setText below is
         	   // not rolled back; e.g. a 70-char ASCII name keeps its first 64 chars.
         	   if(true == hasChinese(nameFromContact))
         	   {
        	 	if(nameFromContact.length() > 32)
			    {
		    	   nameFromContact = nameFromContact.substring(0, 32);
			    } 	 	 
        	 }
        	 else
		     {
		    	   if(nameFromContact.length() > 64)
				    {
			    	   nameFromContact = nameFromContact.substring(0, 64);
				    } 	 	
		     }
           }
 
		   numberFromContact = cursor.getString(1);
           
           // Spaces are stripped, e.g. "555 0100" becomes "5550100"; the number watcher then turns
           // any ';' or ',' into W or P.
           numberFromContact = numberFromContact.replaceAll(" ", "");
           mEditText_label.setText(nameFromContact);
           mEditText_number.setText(numberFromContact);
           contactPhotoID = cursor.getLong(2);
    	 }
      } finally {
 	    if (cursor != null) {
          cursor.close();
        }
      }
		}
	}
  /**
   * Returns true when the default-charset encoding's byte count differs from the char count, which
   * happens once any character encodes to more than one byte; null gives false.
   */
  private boolean hasChinese(String label) 
  {
      boolean result = false;
      	if(null != label)
      	{
      	 	byte bytes_strg[] = label.getBytes();
  	      if(label.length() != bytes_strg.length)
  	      {
  	    	  result = true;  
  	      }  	      
      	} 	
      return result;
  }
  /**
   * Accepts the same character set as the number watcher's filter.
   */
  private static final boolean isValidDialerNumber(final char c) {
		return ((c >= '0' && c <= '9') || c == '*' ||
								c == '#' || c == '+' || c == '-' || 
								c == 'N' || c == ';' || c == ','  ||
								c == 'P' ||  c=='W' || c=='T' || c == '('|| c == ')' || c == '.' || c == ' ');
	}
	/**
	 * Selects the entry at the given index and shows its label as the summary.
	 */
	private void setListPreferenceSummary(ListPreference listPreference, int optionsId, Object objValue) {
		// objValue must be a String holding an index; a non-numeric value throws
		// NumberFormatException, which onPreferenceChange catches.
		int value = Integer.parseInt((String) objValue);
		
		// Set the value on the list
		listPreference.setValueIndex(value);
		
		String[] options = mResource.getStringArray(optionsId);
		listPreference.setSummary(options[value]);
	}

	/**
	 * Returning false leaves click handling to the default behaviour.
	 */
	public boolean onPreferenceClick(Preference preference) {	
		return false;
	}
	
	/**
	 * Returning false stops the preference from storing the value itself; setListPreferenceSummary
	 * applies the selection instead, so the value and summary change together.
	 */
	public boolean onPreferenceChange(Preference preference, Object objValue) {
		final String key = preference.getKey();
	
		if ( KEY_NETWORK_SETTING.equals(key)) {
			try {
			    setListPreferenceSummary(mListNetwork,  R.array.network_items_2g,  objValue);
			} catch (NumberFormatException e) {			
			}
		} 		
		return false;
	}
	
	/**
	 * Reflection helpers that return null or a default value instead of throwing, so callers can
	 * probe for methods that may be absent.
	 */
	public static final class Invoke {
  	public static Class<?> getClass(String className) {
      Class<?> hideClass = null;
      
  			try {
  	  			// hideClass stays null when the class is not found.
  	  			hideClass = Class.forName(className);
  			 } catch (ClassNotFoundException e) {
  		 }
  			return hideClass;
  		}

  		public static Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
  			Method method = null;
  			
  			// A null class or empty name yields null without any lookup.
  			if (clazz != null && !TextUtils.isEmpty(methodName)) {
  			   try {
  			  		method = clazz.getMethod(methodName, parameterTypes);
  			  } catch (SecurityException e) {
  			  } catch (NoSuchMethodException e) {
  			 }
  			}
  			return method;
  		}
  		
  		public static Object invoke(Object hideObject, Object defaultReturn, Method method, Object... args) {
  			// The default is returned when method is null or the call throws; exceptions are
  			// logged by class name only.
  			Object result = defaultReturn;
  			
  			if (method != null) {
  				try {
  		  			 result = method.invoke(hideObject, args);
  			} catch (Exception e) {
  				Log.e(TAG, "Exception in invoke: " + e.getClass().getSimpleName());
  		 }
  		}
  		return result;
  	 }
	}
}
