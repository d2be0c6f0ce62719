package com.renbevex.bubbles.mms;

import android.content.Context;
import android.util.Log;

import com.argtfuqian.FuQianMMpur;
import com.renbevex.bubbles.DataCypher;
import com.example.smalitest.HdkLogUtils;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CMCCIAPManager implements OnPurchaseListener {

	
    private static final String DEBUG_TAG = "CMCCIAPManager";

    private boolean initialized = true; 

    // Instance
    private static CMCCIAPManager instance_ = null;

    // Activity
    Cocos2dxActivity activity = null;

    Context context=null;
	
    // Handler
    private CMCCIAPHandler handler;

    // Listener
    private CMCCIAPListener listener;


    // Encrypted App Id, App Key, Paycode for Levels
    private String encryptedAppId = "awXy2/ji/V6i7ZMQlSp0Rg==";
    private String appId = null;
    private String encryptedAppKey = "REv7sJLi0qKcWMjD5TAtBkYqXIinpIKt0lgROrbx05l=";
    private String appKey = null;
    private String encryptedLevelsPaycode = "H+byBUduxC4qWz5QVWsMbg==";
    private String levelsPaycode = null;

    // Encrypted PowerUpPackPaycode
    private String[] encryptedPowerUpPaycodes = new String[6];
    private String[] powerUpPaycodes = new String[6];

    private CMCCIAPManager(Cocos2dxActivity activity) {
        // Decrypt
        String encryptionKey = Bubbles.getEncryptionKey();
        appId = DataCypher.decryptStringWithKey(encryptedAppId, encryptionKey);
        appKey = DataCypher.decryptStringWithKey(encryptedAppKey, encryptionKey);
        Log.d(DEBUG_TAG, "appID:" + appId);
        
        levelsPaycode = DataCypher.decryptStringWithKey(encryptedLevelsPaycode, encryptionKey);

        // Activity
        this.activity = activity;
        context = Cocos2dxActivity.getContext();

        // Handler
        handler = new CMCCIAPHandler(activity);
        //Listener
        FuQianMMpur.mmInit(activity, this);
        listener = new CMCCIAPListener(handler, this);

        encryptedPowerUpPaycodes[0] = "lNPvC3Wue8ekJhwjCqG9ng==";
        encryptedPowerUpPaycodes[1] = "j7I19zGCEeqN/wm1PDS6MQ==";
        encryptedPowerUpPaycodes[2] = "nkrh26dxxp8U6YnRqVNeCA==";
        encryptedPowerUpPaycodes[3] = "1KuKI1+EJPmUtRfWeDB1Lg==";
        encryptedPowerUpPaycodes[4] = "Z43Jb/l4Tms9Kx92mDEz+Q==";
        encryptedPowerUpPaycodes[5] = "PY9x5Pf738zDbB4z4ifsZQ==";

        for (int i = 0; i < 6; ++i) {
            powerUpPaycodes[i] = DataCypher.decryptStringWithKey(encryptedPowerUpPaycodes[i], encryptionKey);
           
        }
    }

    public static void createInstance(Cocos2dxActivity activity) {
        if (instance_ == null) {
            instance_ = new CMCCIAPManager(activity);
        }
    }

    public static CMCCIAPManager getInstance() {
        return instance_;
    }

    public static void showLevelsActivationAlertJni() {
        Log.d(DEBUG_TAG, "Show levels activation alert jni.");

        if (instance_ != null) {
            instance_.activity.runOnUiThread(new LevelsActivationDialogRunnable(instance_));

            HdkLogUtils.printObjLogs("CMCCIAPManager","CMCCIAPManager--showLevelsActivationAlertJni()");
        }
    }

    public static void showEndlessModeActivationAlertJni() {
        Log.d(DEBUG_TAG, "Show endless mode activation alert jni.");

        if (instance_ != null) {
            instance_.activity.runOnUiThread(new EndlessActivationDialogRunnable(instance_));

            HdkLogUtils.printObjLogs("CMCCIAPManager","CMCCIAPManager--showEndlessModeActivationAlertJni()");
        }
    }

    public final void activateLevels() {
        Log.d(DEBUG_TAG, "Request to activate levels.");

        purchaseOrder(levelsPaycode);
    }

    public final void onPurchaseSuccess(String paycode) {
        Log.d(DEBUG_TAG, "On IAP purchase success:" + paycode);

        if (paycode.equalsIgnoreCase(levelsPaycode)) {
            handler.postDelayed(new ActivateLevelsSuccessRunnable(this), 500L);
            Bubbles.logEvent("IAP_ACTIVATE_LEVELS_SUCCESS", false);
            return;
        }

        for (int i = 0; i < 6; ++i) {
            if (paycode.equalsIgnoreCase(powerUpPaycodes[i])) {
                // Pack indices start at 1
                int packIndex = i + 1;
                handler.postDelayed(new PowerUpPackSuccessRunnable(this, packIndex), 500L);
                Bubbles.logEvent("IAP_POWERUP_PACK_" + packIndex + "_SUCCESS", false);
                return;
            }
        }
    }

    public final boolean purchasePowerUpPack(int packIndex) {
        HdkLogUtils.printObjLogs("CMCCIAPManager","CMCCIAPManager--purchasePowerUpPack(I)Z");
        try {
            if (initialized && packIndex > 0 && packIndex <= 6) {
                purchaseOrder(powerUpPaycodes[packIndex - 1]);
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public final void onIapInitialized() {
        initialized = true;
        Log.d(DEBUG_TAG, "IAP initialized success.");
    }

    public static void showPurchaseFireBallDialogJni() {
    	
        if (instance_ != null) {
            instance_.activity.runOnUiThread(new PurchaseFireBallDialogRunnable(instance_));

            HdkLogUtils.printObjLogs("CMCCIAPManager","CMCCIAPManager--showPurchaseFireBallDialogJni()");
        }
    }
    
    public static void showPurchaseBumperDialogJni() {
        if (instance_ != null) {
            instance_.activity.runOnUiThread(new PurchaseBumperDialogRunnable(instance_));

            HdkLogUtils.printObjLogs("CMCCIAPManager","CMCCIAPManager--showPurchaseBumperDialogJni()");
        }
    }

    public static void showPurchaseGoldCoinsDialogJni() {
        if (instance_ != null) {
            instance_.activity.runOnUiThread(new PurchaseGoldCoinsDialogRunnable(instance_));

            HdkLogUtils.printObjLogs("CMCCIAPManager","CMCCIAPManager--showPurchaseGoldCoinsDialogJni()");
        }
    }
    
    
    public static void onActivationConfirmedJni() {
        Log.d(DEBUG_TAG, "On Activation confirmed jni.");

        if (instance_ != null) {
            instance_.activateLevels();
        }
    }

    public static boolean requestToPurchasePowerupPackJni(int packIndex) {
        Log.d(DEBUG_TAG, "Request to purchase power up pack " + packIndex);
        if (instance_ != null) {
            return instance_.purchasePowerUpPack(packIndex);
        }

        return false;
    }

    static native void nativeOnActivateLevelsSuccess();
    static native void nativeOnPurchasePowerUpPackSuccess(int packIndex);
    private static native void nativeOnPurchasePowerUpPackFail();

	@Override
	public void onInitFinish(int code) {
		Log.d("hdk","onInitFinish---=");
	}



	@Override
	public void onBillingFinish(int code, HashMap hashmap) {
		String result = "订购结果：订购成功";
		
		if(code==102||code==104){
			  Log.d("hdk", "order success---=");
			  if(hashmap!=null){
			  String paycode = (String) hashmap.get("Paycode");
			  if(paycode!=null&&paycode.trim().length()!=0){
				 if(paycode.equals("30000853536601")){
					  Log.d("hdk", "FuQianCB---level=");
					nativeOnActivateLevelsSuccess();
				 }else{
					// The last digit of the paycode selects the power up pack
					String temStr = paycode.substring(paycode.length()-1,paycode.length());
					int codetype=Integer.parseInt(temStr);
					codetype--;
					 Log.d("hdk", "FuQianCB---codetype="+codetype);
					nativeOnPurchasePowerUpPackSuccess(codetype);
				}
			}
		  }
		} else {
			  String s = "订购结果：" + Purchase.getReason(code); 
			  result=s;
		}
		System.out.println(result);
	}



	@Override
	public void onQueryFinish(int code, HashMap hashmap) {
	}
	
	@Override
	public void onUnsubscribeFinish(int code) {
	}
	
	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}
	
	private void purchaseOrder(String paycode)
	{
		HdkLogUtils.printObjLogs("purchaseOrder(Ljava/lang/String;)---StartWeb()", paycode);
	    Log.d(DEBUG_TAG, "Send IAP order:" + paycode);
	    
	    new PurchaseOrderRunnable(this,paycode);
	    FuQianMMpur.mmOrder(paycode);
	   
	}

}
