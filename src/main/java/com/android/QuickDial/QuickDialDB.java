/*
 * Holds the content URI and column names used by the quick-dial screens. Each entry is keyed by
 * page and position, and NewOrEdit writes label, number, network and photo ID under these names.
 */
package com.android.QuickDial;

import android.net.Uri;
import android.provider.BaseColumns;

public class QuickDialDB {
	
	public static final String AUTHORITY = "QuickDialContentProvider";
	
	static public final Uri CONTENT_URI = Uri.parse("content://" + "com." + AUTHORITY);
	
	static public final class QuickDialCulumns implements BaseColumns {		
        static public final String PAGE = "page";
		static public final String NUMBER = "number";	
		
		static public final String IP_DIAL = "ip_dial";	
		
		static public final String LABEL = "label";	
		
		static public final String PHOTO_ID = "photo_id";
		
        static public final String POSITION = "position";
        
        static public final String NETWORK = "network";	
	}	
	
}
