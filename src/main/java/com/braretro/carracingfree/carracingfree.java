/*
 * Hosts the cocos2d-x game activity, loads the native "game" library, and gives static entry
 * points for showing a banner ad, reading an account name and the device ID, and opening links. Ad
 * work goes through a Handler made in onCreate: setAdmodCode and showAd post message codes, and
 * handleMessage runs setAdCode or setShowAd on the thread that created the Handler. The static
 * fields me, handler, adCode and staticAdView carry state from the instance to the static methods,
 * so onCreate must run before any static method is called.
 */
package com.braretro.carracingfree;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;

public class carracingfree extends Cocos2dxActivity {

	/**
	 * Set in onCreate; the static methods that post messages would hit a null handler if called
	 * before that.
	 */
	private static Handler handler;
	/**
	 * Lets static methods reach the running activity for context, window metrics and starting
	 * intents.
	 */
	public static carracingfree me=null;
	protected static final int HANDLER_SHOW_AD = 0;
	protected static final int HANDLER_HIDE_AD = 1;
	protected static final int HANDLER_CODE_AD = 2;
	
	static {
		// On charge la librairie contenant le code NATIF C++ !
		System.loadLibrary("game");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		me=this;
		
		 // The Handler is built on the thread running onCreate, so view changes requested from
		 // other threads run there.
		 handler = new Handler(){
	            @Override
	            public void handleMessage(Message msg)
	            {
	                switch (msg.what)
	                {
	                    case HANDLER_SHOW_AD:
	                    {
	                    	setShowAd(true);
	                        break;
	                    }
	                    case HANDLER_HIDE_AD:
	                    {
	                    	setShowAd(false);
	                        break;
	                    }
	                    case HANDLER_CODE_AD:
	                    {
	                    	setAdCode();

	                        break;
	                    }
	                }
	            }
	        };
	}

	
	/**
	 * Read by setAdCode when HANDLER_CODE_AD is handled, so setAdmodCode stores it before posting
	 * the message.
	 */
	public static String adCode="";
	public static AdView staticAdView=null;
	public void setAdCode(){
	    try {
				AdSize size = AdSize.BANNER;
		 
		    	DisplayMetrics metrics = me.getResources().getDisplayMetrics();
		    	Log.d("ads size: ", "DisplayMetrics= "+metrics.density);

				 // Width is compared in pixels against ad widths scaled by density. For example,
				 // at density 2 and 1080 px, 1456 is too wide but 936 fits, so IAB_BANNER is
				 // chosen.
				 if ( me.getWindowManager().getDefaultDisplay().getWidth() >= 728*metrics.density ) {
		 			  size = AdSize.IAB_LEADERBOARD;
		 		 } else if (  me.getWindowManager().getDefaultDisplay().getWidth() >= 468*metrics.density ) {
		 			  size = AdSize.IAB_BANNER;
		 		 }
				 
				 // Scales 150 from a 1600-pixel-high reference, then subtracts half the ad height
				 // in pixels. At 1600 px, density 2 and a 60-unit ad, that gives 150 - 60 = 90.
				 int posY = (int)( (me.getWindowManager().getDefaultDisplay().getHeight() / 1600f)*150 - (size.getHeight() * metrics.density / 2));
				 int width = LinearLayout.LayoutParams.FILL_PARENT;
				 int height = (me.getWindowManager().getDefaultDisplay().getHeight() - posY )*2;
				 
				 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
				 
				 Log.d("ads size: ", "size= "+size);
				 Log.d("ads posY: ", "posY= "+posY);
				 Log.d("layout size: ", "Width= "+width);
			 Log.d("layout size: ", "Height= "+height);
		 
		 		 AdView adView = new AdView(me, size, adCode);
		 		 // Each call adds a new AdView, and only the newest one is kept for show and hide.
		 		 staticAdView=adView;
		 		  AdRequest adRequest = new AdRequest();
		 		 adView.loadAd(adRequest);
		 		 me.addContentView(adView, layoutParams);
		 		 
		 		
		 		 staticAdView.setVisibility(View.VISIBLE);
		 		staticAdView.bringToFront();
	    } catch (Exception e) {
	    	Log.d("ADMOB", "ERROR: "+e);
	    }
	}
	
	public static void setAdmodCode(String adm){
		adCode=adm;
        Message m = new Message();
        m.what = HANDLER_CODE_AD;
        handler.sendMessage(m);
	}
	
	public void setShowAd(boolean isShow){
		// A show or hide that arrives before any ad view exists is dropped.
		if(staticAdView==null)return;
		Log.d("My JNI: setShowAd= ",isShow+"");
		if(isShow){
			 staticAdView.setVisibility(View.VISIBLE);
			 staticAdView.bringToFront();
		} else {
			 // INVISIBLE hides the ad but keeps its space in the layout.
			 staticAdView.setVisibility(View.INVISIBLE);
		}
	}
	public static void showAd(boolean isShow){
        Message m = new Message();
        if(isShow){
        	m.what = HANDLER_SHOW_AD;
        } else {
        	m.what = HANDLER_HIDE_AD;
        }
        handler.sendMessage(m);
	}
	
	
	/**
	 * Takes the part before "@" of the first Google account whose name is an email address, or
	 * returns "" if there is none.
	 */
	public static String getUsername() {
		String userName="";
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager
                .get(getContext()).getAccountsByType("com.google");
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
            	String[] parts = account.name.split("@");
                if (parts.length > 0 && parts[0] != null) {
                    userName = parts[0];
                    // long names are cut to 13 characters plus an ellipsis
                    if(userName.length()>16){
                    	// A 20-character name becomes 13 characters plus "...", which is 16 in
                    	// total.
                    	userName = userName.substring(0, 13)+"...";
                    }
                    Log.d("My JNI: userName= ",userName);
                }
                return userName;
            }
        }
        return userName;
    }
	
	public static void openMarketPlay(String packageName){
		Log.d("My JNI: openMaketPlay= ",packageName);
	    try
	      {
	        // Any exception, such as no app able to view the link, is swallowed, so the call does
	        // nothing.
	        me.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
	        return;
	      }
	      catch (Exception e)
	      {
	      }
	}
	
	
	public static void openVideo(String url){
	    try
	      {
	        me.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	        return;
	      }
	      catch (Exception e)
	      {
	      }
	}
	
	
	public static String getID() {
		String idAndroid = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.d("My JNI: AndroidID= ",idAndroid);
		return idAndroid;
	}
}
