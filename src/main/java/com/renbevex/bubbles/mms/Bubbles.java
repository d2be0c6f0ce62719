package com.renbevex.bubbles.mms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.renbevex.bubbles.AppPushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Bubbles extends Cocos2dxActivity {

  // Cypher key
  private static String encryptionKey_ = null;

  // Flags for whether GooglePlay is supported and Facebook is supported
  private static final boolean isGooglePlaySupported_ = false;
  private static final boolean isFacebookSupported_ = false;

  //// Config 
  // Minimum interval between two download config periods 86400 seconds(1 day)
  private static final long DOWNLOAD_CONFIG_MIN_INTERVAL_SECONDS = 24 * 60 * 60;

  // Instance
  private static Bubbles instance_ = null;

  // Push Manager
  private AppPushManager pushManager = null;

  // User play time tracker
  private static final String TOTAL_PLAYED_TIME_KEY = "kTotalPlayedTime";
  private static long totalPlayedSeconds_ = 0;

  private long lastDownloadTime = 0;

  private static final String DEBUG_TAG = "Bubbles";

  static {
    System.loadLibrary("game");
  }

  
  private static void generateEncryptionKey() {
      char[] baseChars = new char[26];
      for (int i = 0; i < 26; ++i) {
          baseChars[i] = (char)('A' + i);
      }

      int charN = 10;
      int charD = 5;
      int maxChars = 20;
      String result = new String();
      for (int i = 0; i < maxChars; ++i) {
          char ch = baseChars[charN];
          result = result + ch;
          charN = (charN + charD) % 26;
          charD++;
      }

      encryptionKey_ = result;
  }

  public static String getEncryptionKey() {
      return encryptionKey_;
  }

  public static boolean isGooglePlaySupportedJni() {
      return isGooglePlaySupported_;
  }

  public static boolean isFacebookSupportedJni() {
      return isFacebookSupported_;
  }

  public static int getUserTotalPlayedMinutes() {
      return (int)(totalPlayedSeconds_ / 60);
  }

  // Record user total played time in seconds
  private static long lastTimeThatSaveUserPlayedTime_;
  public static void recordUserTotalPlayedTimeJni() {
      // Make sure the time measured is not too short
      long nowSeconds = System.currentTimeMillis() / 1000L;
      long sessionSeconds = nowSeconds - lastTimeThatSaveUserPlayedTime_;
      if (sessionSeconds >= 5) {
          totalPlayedSeconds_ += sessionSeconds;

          SharedPreferences settings = instance_.getPreferences(Activity.MODE_PRIVATE);
          SharedPreferences.Editor editor = settings.edit();
          editor.putLong(TOTAL_PLAYED_TIME_KEY, totalPlayedSeconds_);
          editor.commit();

          Log.d(DEBUG_TAG, "Java:Record user total played " + totalPlayedSeconds_ + "s" + "(" + totalPlayedSeconds_ / 60 + "m)");

          lastTimeThatSaveUserPlayedTime_ = nowSeconds;
      }
  }

  public static void launchMarketForThisApp() {
      Log.d(DEBUG_TAG, "[JAVA] launchMarketForThisApp");

      try {
          if (instance_ != null) {
              Uri marketUri = Uri.parse("market://details?id=" + instance_.getPackageName());
              Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
              instance_.startActivity(marketIntent);
          }
      }
      catch (Exception e) {
          e.printStackTrace();
      }
  }

  public static void logEvent(String event,
                              HashMap flurryParameters,
                              boolean timedEvent) {
      try {
          Log.d(DEBUG_TAG, "[LOG] logEvent " + event + " isTimed:" + timedEvent);

          if (!timedEvent) {
              MobclickAgent.onEvent(Cocos2dxActivity.getContext(), event);
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

   public static void logEvent(String event,
                              boolean timedEvent) {
      try {
          Log.d(DEBUG_TAG, "[LOG] logEvent " + event + " isTimed:" + timedEvent);

          if (!timedEvent) {
              MobclickAgent.onEvent(Cocos2dxActivity.getContext(), event);
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  public static void logEndTimedEvent(String event,
                                      HashMap flurryParameters) {
      try {
          Log.d(DEBUG_TAG, "[LOG] logTimeEndedEvent " + event);

          MobclickAgent.onEvent(Cocos2dxActivity.getContext(), event);
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  private static native boolean nativeIsInMainMenu();

  public static void showLeaderBoard() {
      Log.d(DEBUG_TAG, "[JAVA] showLeaderBoard");

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Generate encryption key
      try {
          generateEncryptionKey();

          // Load total played time recorded from local storage
          SharedPreferences prefs = getPreferences(Activity.MODE_PRIVATE);
          totalPlayedSeconds_ = prefs.getLong(TOTAL_PLAYED_TIME_KEY, 0);
          Log.d(DEBUG_TAG, "User total played " + (totalPlayedSeconds_ / 60) + " minutes");
          
          
          // Create push manager
          AppPushManager.createInstance(this);
          pushManager = AppPushManager.getInstance();

          // Initialize In-App Billing Manager
          CMCCIAPManager.createInstance(this);
          
      } catch (Exception e) {
          e.printStackTrace();
      }

      try {
          instance_ = this;
      }
      catch (Exception e) {
          e.printStackTrace();
      }
  }

  @Override
  protected void onDestroy() {
      super.onDestroy();
  }


  @Override 
  public boolean onKeyUp(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
          try {
              Log.d(DEBUG_TAG, "Back button clicked.");

              if (pushManager != null) {
                  pushManager.onBackKeyPressed();
              }

              if (nativeIsInMainMenu()) {
                  Log.d(DEBUG_TAG, "Confirm to exit");
                  // Confirm to quit
                  AlertDialog dialog = new AlertDialog.Builder(this)
                      .setMessage("确认退出游戏吗？")
                      .setPositiveButton("确认", new ExitConfirmListener(this))
                      .setNegativeButton("取消", new ExitCancelListener(this))
                      .create();
                  dialog.show();
                  return false;
              }
          }
          catch (Exception e) {
              e.printStackTrace();
          }
      }

      return super.onKeyUp(keyCode, event);
  }

  @Override
  protected void onPause() {
      super.onPause();

      try {
          Log.d(DEBUG_TAG, "On pause.");
          MobclickAgent.onPause(this);
      }
      catch (Exception e) {
          e.printStackTrace();
      }
  }

  @Override
  protected void onResume() {
      super.onResume();

      try {
          Log.d(DEBUG_TAG, "On resume.");
          MobclickAgent.onResume(this);
      }
      catch (Exception e) {
          e.printStackTrace();
      }
  }

  @Override
  protected void onStart() {
      super.onStart();

      try {
          
          long currentTime = System.currentTimeMillis() / 1000L;
          Log.d(DEBUG_TAG, "current time:" + currentTime + " last download time:" + lastDownloadTime);    
          boolean downloadNow = currentTime - lastDownloadTime > 
              DOWNLOAD_CONFIG_MIN_INTERVAL_SECONDS ? true : false;
          if (downloadNow) {
              lastDownloadTime = currentTime;
          }

          lastTimeThatSaveUserPlayedTime_ = currentTime;

          if(pushManager != null){
              pushManager.onActivityStart();
          }
      }
      catch (Exception e) {
          e.printStackTrace();
      }
  }

  @Override
  protected void onStop() {
      super.onStop();

      try {
          recordUserTotalPlayedTimeJni();

          if (pushManager != null){
              AppPushManager.onStop();
          }
      }
      catch (Exception e) {
          e.printStackTrace();
      }
  }
}
