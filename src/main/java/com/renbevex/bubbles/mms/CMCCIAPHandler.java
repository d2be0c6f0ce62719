package com.renbevex.bubbles.mms;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class CMCCIAPHandler extends Handler{
	
	public static final int INIT_FINISH     = 10000;
	public static final int BILL_FINISH     = 10001;
	public static final int QUERY_FINISH    = 10002;
	public static final int UNSUB_FINISH    = 10003;
    private Context context;
	public CMCCIAPHandler(Activity context) {
		super();
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case INIT_FINISH:
	        	String message = (String) msg.obj;
            		Toast.makeText( context, message, Toast.LENGTH_LONG ).show();
			break;
		case BILL_FINISH:
			break;
		case QUERY_FINISH:
			break;
		case UNSUB_FINISH:
			break;
			default:
				break;
		}
	}
	
	
}
