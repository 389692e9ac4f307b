/*
 * Builds a picture-in-picture photo editor screen. The photo comes from the camera or gallery
 * through Imageutils, is resized, and is combined with one of 27 mask-and-frame pairs through
 * Utility.makeMaskImage. Draggable sticker overlays and a text bitmap rendered from a styling
 * dialog can be placed on top of it. Save and share capture the whole editing container from its
 * drawing cache, write it as a JPEG and store its Uri in contentUri for the share intent. Two
 * interstitial ad providers, a banner and Firebase event logging run alongside, and a static click
 * counter spaces the ads out.
 */
package com.zenlenix.sweetselfiecam;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.zenlenix.sweetselfiecam.InMobi.PlacementId;
import com.zenlenix.sweetselfiecam.utility.Imageutils;
import com.zenlenix.sweetselfiecam.utility.MultiTouchListener;
import com.zenlenix.sweetselfiecam.utility.TouchImageView;
import com.zenlenix.sweetselfiecam.utility.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Acts as the single View.OnClickListener for every toolbar, frame and sticker button, with
 * onClick telling them apart by reference. It also implements Imageutils.ImageAttachmentListener,
 * so the picked picture arrives in image_attachment.
 */
public class IndiaEditor extends AppCompatActivity implements View.OnClickListener,Imageutils.ImageAttachmentListener {

    /**
     * Zoomable view that holds the user's photo; every frameN method sets bitmap_pic on it again
     * after rebuilding the mask composite.
     */
    private TouchImageView img_view;
    /**
     * mImageView is the target passed to Utility.makeMaskImage for the frame composite. img_em_1
     * to img_em_20 are the sticker selector buttons in the sticker strip, each mapped by number to
     * img_con_1 to img_con_20.
     */
    private ImageView mImageView,img_em_1,img_em_2,img_em_3,img_em_4,img_em_5,img_em_6,img_em_7,img_em_8,img_em_9,img_em_10,img_em_11,img_em_12,img_em_13,img_em_14,img_em_15,img_em_16,img_em_17,img_em_18,img_em_19,img_em_20;
    /**
     * Frame thumbnails 1 to 27 in the picture-in-picture strip; tapping thumbnail N calls frameN.
     */
    private ImageView btn_1,btn_2,btn_3,btn_4,btn_5,btn_6,btn_7,btn_8,btn_9,btn_10,btn_11,btn_12,btn_13,btn_14,btn_15,btn_16,btn_17,btn_18,btn_19;
    private ImageView btn_20,btn_21,btn_22,btn_23,btn_24,btn_25,btn_26,btn_27;
    /**
     * Sticker overlays on the photo, each dragged by its own MultiTouchListener and shown or
     * hidden by images_visibility with the matching number.
     */
    private ImageView img_con_1,img_con_2,img_con_3,img_con_4,img_con_5,img_con_6,img_con_7,img_con_8,img_con_9,img_con_10;
    private ImageView img_con_11,img_con_12,img_con_13,img_con_14,img_con_15,img_con_16,img_con_17,img_con_18,img_con_19,img_con_20;
    private Button btn_pip,btn_emoticons,btn_text,btn_save,btn_share;
    private LinearLayout layout_pip,layout_stickers;
    private RelativeLayout rl_emo,rl_main;
    /**
     * Drawable made from the most recent text bitmap and shown on img_control_text.
     */
    private Drawable selected_d;
    /**
     * Both fields point to the same resized bitmap set in image_attachment: bitmap_bg goes into
     * makeMaskImage and bitmap_pic into img_view. Both stay null until a picture arrives.
     */
    private Bitmap bitmap_pic,bitmap_bg;
    private Typeface font_btn;
    /**
     * Used three ways: as the subfolder of the public Pictures directory for saved images, as a
     * folder under the external storage root for the copy made in image_attachment, and as the log
     * tag.
     */
    private static final String IMAGE_DIRECTORY_NAME = "SweetSelfie";
    /**
     * Frame state, static and so shared by every instance of this class: 0 means no photo yet, 2
     * means a photo has just arrived and onWindowFocusChanged should apply frame 1, and 1 means
     * the user picked a frame, which stops that automatic reset.
     */
    public static int int_select_pip=0;
    /**
     * Static click counter for ShowAdEveryFewClicks. Being static, its count carries over when the
     * editor is closed and opened again in the same process.
     */
    public static int int_adz_num=0;
    private InterstitialAd interstitial;
    private AdView adView;

    // Image Properties
    private int width=0;
    /**
     * Size of the editing container handed to makeMaskImage. onCreate sets 720 by 730 so a value
     * exists before layout, and onWindowFocusChanged replaces them with the measured size of
     * rl_main.
     */
    private int height=0;
    /**
     * Screen width in pixels, used as both the wrap width and the bitmap width in get_bitmap, so
     * rendered text can span the whole screen.
     */
    private int txt_width=0;

    /**
     * Toggle flags for the 20 stickers: 0 means hidden and 1 means shown. images_visibility flips
     * them, and select_emo_bg reads them before the flip to decide the highlight.
     */
    private int int_image1=0,int_image2=0,int_image3=0,int_image4=0,int_image5=0,int_image6=0,int_image7=0,int_image8=0,int_image9=0,int_image10=0;
    private int int_image11=0,int_image12=0,int_image13=0,int_image14=0,int_image15=0,int_image16=0,int_image17=0,int_image18=0,int_image19=0,int_image20=0;
    /**
     * Text colour for the text dialog and get_bitmap, white until the colour picker's OK callback
     * changes it; it keeps its value across dialog openings.
     */
    private int int_txt_color=Color.WHITE;
    /**
     * Last text confirmed with the dialog's done button; it pre-fills the edit field the next time
     * the dialog opens.
     */
    private String str_text="";
    /**
     * Typeface chosen in the dialog; null makes get_bitmap fall back to a default NORMAL typeface.
     */
    private Typeface s_typeface = null;
    private Dialog dialog;
    private EditText ed_text;
    private ImageView img_control_text;
    private Imageutils imageutils;
    /**
     * Result of the most recent saveBitmap call: the file Uri of the written JPEG, or null when
     * writing failed. The save and share tasks read it to report success or to build the share
     * intent.
     */
    private Uri contentUri;
    /**
     * Set to 1 by onBackPressed so that closing the Google interstitial finishes the activity
     * instead of loading a new ad.
     */
    private int int_back_press=0;
    private InMobiBanner mBanner;
    private InMobiInterstitial mInterstitialAd;

    /**
     * Wires the screen in this order: layout, sizes, ads, toolbar buttons, sticker views, frame
     * thumbnails, the InMobi interstitial, and finally the picture request. The picture result
     * later drives image_attachment and the first frame.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.magazine_editor);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Captured once here; rotating the screen or resizing the window does not update it while
        // this instance lives.
        txt_width=displayMetrics.widthPixels;
        int_select_pip=0;
        int_back_press=0;
        // Provisional container size, used only if a frame is built before the first focus change
        // measures rl_main.
        width=720;
        height=730;
        // Banner Ads
        adView=(AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The SDK is initialised here, before the InMobi banner loads on the next lines and before
        // setupInMobiInterstitial builds the InMobi interstitial further down.
        InMobiSdk.init(this, getResources().getString(R.string.ad_mobi_sdk_id));
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        mBanner = (InMobiBanner) findViewById(R.id.banner);
        mBanner.load();

        interstitial = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.ad_full_pip));
        // The first ad request is sent before the listener is attached; the listener only matters
        // once an ad has been shown and closed.
        requestNewInterstitial();
        // Prepare an Interstitial Ad Listener
        interstitial.setAdListener(new AdListener() {
            // After a normal close, another ad is requested so load_ads and the save and share
            // tasks have one ready. After a close that followed the back button, the activity
            // finishes, which completes the exit that onBackPressed put off while the ad was
            // showing.
            public void onAdClosed() {
                if(int_back_press ==0)
                    requestNewInterstitial();
                else if(int_back_press ==1)
                    finish();

            }
        });

        font_btn = Typeface.createFromAsset(getResources().getAssets(),"fonts/btn_font.ttf");
        btn_pip = (Button) findViewById(R.id.btn_pip);
        btn_pip.setOnClickListener(this);
        btn_emoticons= (Button) findViewById(R.id.btn_emoticons);
        btn_emoticons.setOnClickListener(this);
        btn_text= (Button) findViewById(R.id.btn_text);
        btn_text.setOnClickListener(this);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        btn_share = (Button) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);


        btn_pip.setTypeface(font_btn);
        btn_emoticons.setTypeface(font_btn);
        btn_text.setTypeface(font_btn);
        btn_save.setTypeface(font_btn);
        btn_share.setTypeface(font_btn);

        rl_main = (RelativeLayout) findViewById(R.id.ll_main);
        mImageView = (ImageView) findViewById(R.id.imageview_id);
        img_view = (TouchImageView) findViewById(R.id.imageview_main);
        layout_pip = (LinearLayout) findViewById(R.id.ll_pip);
        layout_stickers=(LinearLayout) findViewById(R.id.ll_stickers);
        // Must run before any call to show_emoticons, select_emo_bg or emoticons_disable_enable,
        // since those use the views it looks up.
        emoticons_menu();

        // Pip Buttons
        btn_1 =(ImageView) findViewById(R.id.img_1);
        btn_2 =(ImageView) findViewById(R.id.img_2);
        btn_3 =(ImageView) findViewById(R.id.img_3);
        btn_4 =(ImageView) findViewById(R.id.img_4);
        btn_5 =(ImageView) findViewById(R.id.img_5);
        btn_6 =(ImageView) findViewById(R.id.img_6);
        btn_7 =(ImageView) findViewById(R.id.img_7);
        btn_8 =(ImageView) findViewById(R.id.img_8);
        btn_9 =(ImageView) findViewById(R.id.img_9);
        btn_10 =(ImageView) findViewById(R.id.img_10);
        btn_11 =(ImageView) findViewById(R.id.img_11);
        btn_12 =(ImageView) findViewById(R.id.img_12);
        btn_13 =(ImageView) findViewById(R.id.img_13);
        btn_14 =(ImageView) findViewById(R.id.img_14);
        btn_15 =(ImageView) findViewById(R.id.img_15);
        btn_16 =(ImageView) findViewById(R.id.img_16);
        btn_17 =(ImageView) findViewById(R.id.img_17);
        btn_18 =(ImageView) findViewById(R.id.img_18);
        btn_19 =(ImageView) findViewById(R.id.img_19);
        btn_20 =(ImageView) findViewById(R.id.img_20);
        btn_21 =(ImageView) findViewById(R.id.img_21);
        btn_22 =(ImageView) findViewById(R.id.img_22);
        btn_23 =(ImageView) findViewById(R.id.img_23);
        btn_24 =(ImageView) findViewById(R.id.img_24);
        btn_25 =(ImageView) findViewById(R.id.img_25);
        btn_26 =(ImageView) findViewById(R.id.img_26);
        btn_27 =(ImageView) findViewById(R.id.img_27);

        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        btn_6.setOnClickListener(this);
        btn_7.setOnClickListener(this);
        btn_8.setOnClickListener(this);
        btn_9.setOnClickListener(this);
        btn_10.setOnClickListener(this);
        btn_11.setOnClickListener(this);
        btn_12.setOnClickListener(this);
        btn_13.setOnClickListener(this);
        btn_14.setOnClickListener(this);
        btn_15.setOnClickListener(this);
        btn_16.setOnClickListener(this);
        btn_17.setOnClickListener(this);
        btn_18.setOnClickListener(this);
        btn_19.setOnClickListener(this);
        btn_20.setOnClickListener(this);
        btn_21.setOnClickListener(this);
        btn_22.setOnClickListener(this);
        btn_23.setOnClickListener(this);
        btn_24.setOnClickListener(this);
        btn_25.setOnClickListener(this);
        btn_26.setOnClickListener(this);
        btn_27.setOnClickListener(this);

        // The InMobi interstitial serves as the fallback in load_ads and as the first choice in
        // the save and share tasks.
        setupInMobiInterstitial();

        // Imageutils gets this activity as context and listener. An image type of 1 opens the
        // camera and 2 opens the gallery, both with request code 1. Any other value launches
        // nothing, so no picture arrives and bitmap_bg stays null.
        imageutils =  new Imageutils(this);
        if(Utility.int_image_type==1)
            imageutils.launchCamera(1);
        else if(Utility.int_image_type==2)
            imageutils.launchGallery(1);
    }

    /**
     * Creates the InMobi interstitial with a listener that only acts on dismissal. Every other
     * callback is empty, so failed loads are not retried; only a dismissal triggers a reload.
     */
    private void setupInMobiInterstitial() {

        //Make sure to initialise SDK before creating InMobiInterstitial object
        // InMobi placement id
        mInterstitialAd = new InMobiInterstitial(this, PlacementId.YOUR_FULL_PLACEMENT_ID, new InMobiInterstitial.InterstitialAdListener2() {

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            }
            @Override
            public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
            }
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
            }
            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            }
            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
            }
            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
            }
            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
            }
            @Override
            public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            }
            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                mInterstitialAd.load(); //AutoReloading
            }
            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            }
        });
        // First load; isReady in load_ads and in the save and share tasks stays false until this
        // load succeeds.
        mInterstitialAd.load();
    }

    /**
     * Shows at most one ad, preferring the Google interstitial and falling back to InMobi. If
     * neither is loaded nothing happens and no load is requested here.
     */
    private void load_ads(){
        if (interstitial.isLoaded()) {
            interstitial.show();
        }else if (mInterstitialAd.isReady() ){
            mInterstitialAd.show();
        }
    }

    /**
     * Each call starts a new Google ad load; isLoaded stays false until it completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    /**
     * Binds the 20 sticker selector buttons to onClick, and attaches a touch listener to each of
     * the 20 sticker overlays and to the text overlay so they can be dragged on the photo.
     */
    private void emoticons_menu(){
        rl_emo = (RelativeLayout)findViewById(R.id.ll_menu_frame);
        img_em_1 = (ImageView) findViewById(R.id.control_1);
        img_em_1.setOnClickListener(this);

        img_em_2 = (ImageView) findViewById(R.id.control_2);
        img_em_2.setOnClickListener(this);

        img_em_3 = (ImageView) findViewById(R.id.control_3);
        img_em_3.setOnClickListener(this);

        img_em_4 = (ImageView) findViewById(R.id.control_4);
        img_em_4.setOnClickListener(this);

        img_em_5 = (ImageView) findViewById(R.id.control_5);
        img_em_5.setOnClickListener(this);

        img_em_6 = (ImageView) findViewById(R.id.control_6);
        img_em_6.setOnClickListener(this);

        img_em_7 = (ImageView) findViewById(R.id.control_7);
        img_em_7.setOnClickListener(this);

        img_em_8 = (ImageView) findViewById(R.id.control_8);
        img_em_8.setOnClickListener(this);

        img_em_9 = (ImageView) findViewById(R.id.control_9);
        img_em_9.setOnClickListener(this);

        img_em_10 = (ImageView) findViewById(R.id.control_10);
        img_em_10.setOnClickListener(this);

        img_em_11 = (ImageView) findViewById(R.id.control_11);
        img_em_11.setOnClickListener(this);

        img_em_12 = (ImageView) findViewById(R.id.control_12);
        img_em_12.setOnClickListener(this);

        img_em_13 = (ImageView) findViewById(R.id.control_13);
        img_em_13.setOnClickListener(this);

        img_em_14 = (ImageView) findViewById(R.id.control_14);
        img_em_14.setOnClickListener(this);

        img_em_15 = (ImageView) findViewById(R.id.control_15);
        img_em_15.setOnClickListener(this);

        img_em_16 = (ImageView) findViewById(R.id.control_16);
        img_em_16.setOnClickListener(this);

        img_em_17 = (ImageView) findViewById(R.id.control_17);
        img_em_17.setOnClickListener(this);

        img_em_18 = (ImageView) findViewById(R.id.control_18);
        img_em_18.setOnClickListener(this);

        img_em_19 = (ImageView) findViewById(R.id.control_19);
        img_em_19.setOnClickListener(this);

        img_em_20 = (ImageView) findViewById(R.id.control_20);
        img_em_20.setOnClickListener(this);

        img_con_1=(ImageView)findViewById(R.id.img_control_1);
        // Each overlay gets its own MultiTouchListener instance rather than a shared one.
        img_con_1.setOnTouchListener(new MultiTouchListener());

        img_con_2 =(ImageView)findViewById(R.id.img_control_2);
        img_con_2.setOnTouchListener(new MultiTouchListener());

        img_con_3=(ImageView)findViewById(R.id.img_control_3);
        img_con_3.setOnTouchListener(new MultiTouchListener());

        img_con_4=(ImageView)findViewById(R.id.img_control_4);
        img_con_4.setOnTouchListener(new MultiTouchListener());

        img_con_5=(ImageView)findViewById(R.id.img_control_5);
        img_con_5.setOnTouchListener(new MultiTouchListener());

        img_con_6=(ImageView)findViewById(R.id.img_control_6);
        img_con_6.setOnTouchListener(new MultiTouchListener());

        img_con_7=(ImageView)findViewById(R.id.img_control_7);
        img_con_7.setOnTouchListener(new MultiTouchListener());

        img_con_8=(ImageView)findViewById(R.id.img_control_8);
        img_con_8.setOnTouchListener(new MultiTouchListener());

        img_con_9=(ImageView)findViewById(R.id.img_control_9);
        img_con_9.setOnTouchListener(new MultiTouchListener());

        img_con_10=(ImageView)findViewById(R.id.img_control_10);
        img_con_10.setOnTouchListener(new MultiTouchListener());

        img_con_11=(ImageView)findViewById(R.id.img_control_11);
        img_con_11.setOnTouchListener(new MultiTouchListener());

        img_con_12=(ImageView)findViewById(R.id.img_control_12);
        img_con_12.setOnTouchListener(new MultiTouchListener());

        img_con_13=(ImageView)findViewById(R.id.img_control_13);
        img_con_13.setOnTouchListener(new MultiTouchListener());

        img_con_14=(ImageView)findViewById(R.id.img_control_14);
        img_con_14.setOnTouchListener(new MultiTouchListener());

        img_con_15=(ImageView)findViewById(R.id.img_control_15);
        img_con_15.setOnTouchListener(new MultiTouchListener());

        img_con_16=(ImageView)findViewById(R.id.img_control_16);
        img_con_16.setOnTouchListener(new MultiTouchListener());

        img_con_17=(ImageView)findViewById(R.id.img_control_17);
        img_con_17.setOnTouchListener(new MultiTouchListener());

        img_con_18=(ImageView)findViewById(R.id.img_control_18);
        img_con_18.setOnTouchListener(new MultiTouchListener());

        img_con_19=(ImageView)findViewById(R.id.img_control_19);
        img_con_19.setOnTouchListener(new MultiTouchListener());

        img_con_20=(ImageView)findViewById(R.id.img_control_20);
        img_con_20.setOnTouchListener(new MultiTouchListener());

        // The text overlay starts draggable, but onClick disables it in picture-in-picture and
        // sticker modes and enables it again only from the text button.
        img_control_text=(ImageView) findViewById(R.id.txt_image);
        img_control_text.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Toggles sticker btn_num on or off and updates the selector highlight. For example, with
     * int_image3 at 0, a call with 3 highlights selector 3, sets the flag to 1, loads drawable a3
     * and shows img_con_3. A second call with 3 clears the highlight, sets the flag to 0 and hides
     * the overlay. Numbers outside 1 to 20 only reset every selector background.
     */
    private void images_visibility(int btn_num){
        // Must come before the toggle, because select_emo_bg reads the flag as it was before this
        // tap to choose between highlight and plain background.
        select_emo_bg(btn_num);
        if(btn_num == 1){
            if(int_image1==0){
                int_image1=1;
                // The sticker image is set each time the sticker is shown. Hiding uses GONE, so
                // the overlay takes no layout space while off but keeps any position set by
                // dragging.
                img_con_1.setBackgroundResource(R.drawable.a1);
                img_con_1.setVisibility(View.VISIBLE);
            }else{
                int_image1=0;
                img_con_1.setVisibility(View.GONE);
            }
        }else if(btn_num == 2){
            if(int_image2==0){
                int_image2=1;
                img_con_2.setBackgroundResource(R.drawable.a2);
                img_con_2.setVisibility(View.VISIBLE);
            }else{
                int_image2=0;
                img_con_2.setVisibility(View.GONE);
            }
        }else if(btn_num == 3){
            if(int_image3==0){
                int_image3=1;
                img_con_3.setBackgroundResource(R.drawable.a3);
                img_con_3.setVisibility(View.VISIBLE);
            }else{
                int_image3=0;
                img_con_3.setVisibility(View.GONE);
            }
        }else if(btn_num == 4){
            if(int_image4==0){
                int_image4=1;
                img_con_4.setBackgroundResource(R.drawable.a4);
                img_con_4.setVisibility(View.VISIBLE);
            }else{
                int_image4=0;
                img_con_4.setVisibility(View.GONE);
            }
        }else if(btn_num == 5){
            if(int_image5==0){
                int_image5=1;
                img_con_5.setBackgroundResource(R.drawable.a5);
                img_con_5.setVisibility(View.VISIBLE);
            }else{
                int_image5=0;
                img_con_5.setVisibility(View.GONE);
            }
        }else if(btn_num == 6){
            if(int_image6==0){
                int_image6=1;
                img_con_6.setBackgroundResource(R.drawable.a6);
                img_con_6.setVisibility(View.VISIBLE);
            }else{
                int_image6=0;
                img_con_6.setVisibility(View.GONE);
            }
        }else if(btn_num == 7){
            if(int_image7==0){
                int_image7=1;
                img_con_7.setBackgroundResource(R.drawable.a7);
                img_con_7.setVisibility(View.VISIBLE);
            }else{
                int_image7=0;
                img_con_7.setVisibility(View.GONE);
            }
        }else if(btn_num == 8){
            if(int_image8==0){
                int_image8=1;
                img_con_8.setBackgroundResource(R.drawable.a8);
                img_con_8.setVisibility(View.VISIBLE);
            }else{
                int_image8=0;
                img_con_8.setVisibility(View.GONE);
            }
        }else if(btn_num == 9){
            if(int_image9==0){
                int_image9=1;
                img_con_9.setBackgroundResource(R.drawable.a9);
                img_con_9.setVisibility(View.VISIBLE);
            }else{
                int_image9=0;
                img_con_9.setVisibility(View.GONE);
            }
        }else if(btn_num == 10){
            if(int_image10==0){
                int_image10=1;
                img_con_10.setBackgroundResource(R.drawable.a10);
                img_con_10.setVisibility(View.VISIBLE);
            }else{
                int_image10=0;
                img_con_10.setVisibility(View.GONE);
            }
        }else if(btn_num == 11){
            if(int_image11==0){
                int_image11=1;
                img_con_11.setBackgroundResource(R.drawable.a11);
                img_con_11.setVisibility(View.VISIBLE);
            }else{
                int_image11=0;
                img_con_11.setVisibility(View.GONE);
            }
        }else if(btn_num == 12){
            if(int_image12==0){
                int_image12=1;
                img_con_12.setBackgroundResource(R.drawable.a12);
                img_con_12.setVisibility(View.VISIBLE);
            }else{
                int_image12=0;
                img_con_12.setVisibility(View.GONE);
            }
        }else if(btn_num == 13){
            if(int_image13==0){
                int_image13=1;
                img_con_13.setBackgroundResource(R.drawable.a13);
                img_con_13.setVisibility(View.VISIBLE);
            }else{
                int_image13=0;
                img_con_13.setVisibility(View.GONE);
            }
        }else if(btn_num == 14){
            if(int_image14==0){
                int_image14=1;
                img_con_14.setBackgroundResource(R.drawable.a14);
                img_con_14.setVisibility(View.VISIBLE);
            }else{
                int_image14=0;
                img_con_14.setVisibility(View.GONE);
            }
        }else if(btn_num == 15){
            if(int_image15==0){
                int_image15=1;
                img_con_15.setBackgroundResource(R.drawable.a15);
                img_con_15.setVisibility(View.VISIBLE);
            }else{
                int_image15=0;
                img_con_15.setVisibility(View.GONE);
            }
        }else if(btn_num == 16){
            if(int_image16==0){
                int_image16=1;
                img_con_16.setBackgroundResource(R.drawable.a16);
                img_con_16.setVisibility(View.VISIBLE);
            }else{
                int_image16=0;
                img_con_16.setVisibility(View.GONE);
            }
        }else if(btn_num == 17){
            if(int_image17==0){
                int_image17=1;
                img_con_17.setBackgroundResource(R.drawable.a17);
                img_con_17.setVisibility(View.VISIBLE);
            }else{
                int_image17=0;
                img_con_17.setVisibility(View.GONE);
            }
        }else if(btn_num == 18){
            if(int_image18==0){
                int_image18=1;
                img_con_18.setBackgroundResource(R.drawable.a18);
                img_con_18.setVisibility(View.VISIBLE);
            }else{
                int_image18=0;
                img_con_18.setVisibility(View.GONE);
            }
        }else if(btn_num == 19){
            if(int_image19==0){
                int_image19=1;
                img_con_19.setBackgroundResource(R.drawable.a19);
                img_con_19.setVisibility(View.VISIBLE);
            }else{
                int_image19=0;
                img_con_19.setVisibility(View.GONE);
            }
        }else if(btn_num == 20){
            if(int_image20==0){
                int_image20=1;
                img_con_20.setBackgroundResource(R.drawable.a20);
                img_con_20.setVisibility(View.VISIBLE);
            }else{
                int_image20=0;
                img_con_20.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets all 20 selector backgrounds, then highlights button btn_num only if its sticker is
     * about to be shown. So at most one selector is highlighted, even when several stickers are
     * visible.
     */
    private void select_emo_bg(int btn_num){
        img_em_1.setBackgroundResource(R.drawable.btn_bg);
        img_em_2.setBackgroundResource(R.drawable.btn_bg);
        img_em_3.setBackgroundResource(R.drawable.btn_bg);
        img_em_4.setBackgroundResource(R.drawable.btn_bg);
        img_em_5.setBackgroundResource(R.drawable.btn_bg);
        img_em_6.setBackgroundResource(R.drawable.btn_bg);
        img_em_7.setBackgroundResource(R.drawable.btn_bg);
        img_em_8.setBackgroundResource(R.drawable.btn_bg);
        img_em_9.setBackgroundResource(R.drawable.btn_bg);
        img_em_10.setBackgroundResource(R.drawable.btn_bg);
        img_em_11.setBackgroundResource(R.drawable.btn_bg);
        img_em_12.setBackgroundResource(R.drawable.btn_bg);
        img_em_13.setBackgroundResource(R.drawable.btn_bg);
        img_em_14.setBackgroundResource(R.drawable.btn_bg);
        img_em_15.setBackgroundResource(R.drawable.btn_bg);
        img_em_16.setBackgroundResource(R.drawable.btn_bg);
        img_em_17.setBackgroundResource(R.drawable.btn_bg);
        img_em_18.setBackgroundResource(R.drawable.btn_bg);
        img_em_19.setBackgroundResource(R.drawable.btn_bg);
        img_em_20.setBackgroundResource(R.drawable.btn_bg);
        // Flag 0 means the tap is about to show the sticker, so it gets selectedbg; flag 1 means
        // it is about to be hidden, so it stays plain. The else branches write the same plain
        // background the reset above already set.
        if(btn_num == 1){
            if(int_image1==0)
                img_em_1.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_1.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 2){
            if(int_image2==0)
                img_em_2.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_2.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 3){
            if(int_image3==0)
                img_em_3.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_3.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 4){
            if(int_image4==0)
                img_em_4.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_4.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 5){
            if(int_image5==0)
                img_em_5.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_5.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 6){
            if(int_image6==0)
                img_em_6.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_6.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 7){
            if(int_image7==0)
                img_em_7.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_7.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 8){
            if(int_image8==0)
                img_em_8.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_8.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 9){
            if(int_image9==0)
                img_em_9.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_9.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 10){
            if(int_image10==0)
                img_em_10.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_10.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 11){
            if(int_image11==0)
                img_em_11.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_11.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 12){
            if(int_image12==0)
                img_em_12.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_12.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 13){
            if(int_image13==0)
                img_em_13.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_13.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 14){
            if(int_image14==0)
                img_em_14.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_14.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 15){
            if(int_image15==0)
                img_em_15.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_15.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 16){
            if(int_image16==0)
                img_em_16.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_16.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 17){
            if(int_image17==0)
                img_em_17.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_17.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 18){
            if(int_image18==0)
                img_em_18.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_18.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 19){
            if(int_image19==0)
                img_em_19.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_19.setBackgroundResource(R.drawable.btn_bg);
        }else if(btn_num == 20){
            if(int_image20==0)
                img_em_20.setBackgroundResource(R.drawable.selectedbg);
            else
                img_em_20.setBackgroundResource(R.drawable.btn_bg);
        }
    }

    /**
     * Loads the thumbnail images of all 27 frame buttons; numbers 1 to 20 use the ind_ drawables
     * and 21 to 27 the pip_ drawables, matching the two resource families used by the frame
     * methods.
     */
    private void PiPIcons(){
        btn_1 .setImageResource(R.drawable.ind_1);
        btn_2 .setImageResource(R.drawable.ind_2);
        btn_3 .setImageResource(R.drawable.ind_3);
        btn_4 .setImageResource(R.drawable.ind_4);
        btn_5 .setImageResource(R.drawable.ind_5);
        btn_6 .setImageResource(R.drawable.ind_6);
        btn_7 .setImageResource(R.drawable.ind_7);
        btn_8 .setImageResource(R.drawable.ind_8);
        btn_9 .setImageResource(R.drawable.ind_9);
        btn_10 .setImageResource(R.drawable.ind_10);
        btn_11 .setImageResource(R.drawable.ind_11);
        btn_12 .setImageResource(R.drawable.ind_12);
        btn_13 .setImageResource(R.drawable.ind_13);
        btn_14 .setImageResource(R.drawable.ind_14);
        btn_15 .setImageResource(R.drawable.ind_15);
        btn_16 .setImageResource(R.drawable.ind_16);
        btn_17 .setImageResource(R.drawable.ind_17);
        btn_18 .setImageResource(R.drawable.ind_18);
        btn_19 .setImageResource(R.drawable.ind_19);
        btn_20 .setImageResource(R.drawable.ind_20);
        btn_21 .setImageResource(R.drawable.pip_21);
        btn_22 .setImageResource(R.drawable.pip_22);
        btn_23 .setImageResource(R.drawable.pip_23);
        btn_24 .setImageResource(R.drawable.pip_24);
        btn_25 .setImageResource(R.drawable.pip_25);
        btn_26 .setImageResource(R.drawable.pip_26);
        btn_27.setImageResource(R.drawable.pip_27);
    }

    /**
     * Removes the thumbnail images of frame buttons 1 to 20; resource id 0 clears an ImageView's
     * drawable. The views stay in place and keep their click listeners.
     */
    private void PiPClearIcons(){
        btn_1.setImageResource(0);
        btn_2.setImageResource(0);
        btn_3.setImageResource(0);
        btn_4.setImageResource(0);
        btn_5.setImageResource(0);
        btn_6.setImageResource(0);
        btn_7.setImageResource(0);
        btn_8.setImageResource(0);
        btn_9.setImageResource(0);
        btn_10.setImageResource(0);
        btn_11.setImageResource(0);
        btn_12.setImageResource(0);
        btn_13.setImageResource(0);
        btn_14.setImageResource(0);
        btn_15.setImageResource(0);
        btn_16.setImageResource(0);
        btn_17.setImageResource(0);
        btn_18.setImageResource(0);
        btn_19.setImageResource(0);
        btn_20.setImageResource(0);
    }

    /**
     * Clears the icons of all 20 sticker selectors. Overlays already placed on the photo are not
     * affected; only the selector images go.
     */
    private void emoticonsHide(){
        img_em_1.setImageResource(0);
        img_em_2.setImageResource(0);
        img_em_3.setImageResource(0);
        img_em_4.setImageResource(0);
        img_em_5.setImageResource(0);
        img_em_6.setImageResource(0);
        img_em_7.setImageResource(0);
        img_em_8.setImageResource(0);
        img_em_9.setImageResource(0);
        img_em_10.setImageResource(0);
        img_em_11.setImageResource(0);
        img_em_12.setImageResource(0);
        img_em_13.setImageResource(0);
        img_em_14.setImageResource(0);
        img_em_15.setImageResource(0);
        img_em_16.setImageResource(0);
        img_em_17.setImageResource(0);
        img_em_18.setImageResource(0);
        img_em_19.setImageResource(0);
        img_em_20.setImageResource(0);
    }

    /**
     * Changes only whether the sticker overlays are enabled and clickable, never their visibility.
     * Placed stickers stay on screen in every mode. While disabled, their MultiTouchListener
     * receives no touches, because Android calls a view's OnTouchListener only when the view is
     * enabled.
     */
    private void emoticons_disable_enable(boolean b_value){
        img_con_1.setEnabled(b_value);
        img_con_1.setClickable(b_value);
        img_con_2.setEnabled(b_value);
        img_con_2.setClickable(b_value);
        img_con_3.setEnabled(b_value);
        img_con_3.setClickable(b_value);
        img_con_4.setEnabled(b_value);
        img_con_4.setClickable(b_value);
        img_con_5.setEnabled(b_value);
        img_con_5.setClickable(b_value);
        img_con_6.setEnabled(b_value);
        img_con_6.setClickable(b_value);
        img_con_7.setEnabled(b_value);
        img_con_7.setClickable(b_value);
        img_con_8.setEnabled(b_value);
        img_con_8.setClickable(b_value);
        img_con_9.setEnabled(b_value);
        img_con_9.setClickable(b_value);
        img_con_10.setEnabled(b_value);
        img_con_10.setClickable(b_value);
        img_con_11.setEnabled(b_value);
        img_con_11.setClickable(b_value);
        img_con_12.setEnabled(b_value);
        img_con_12.setClickable(b_value);
        img_con_13.setEnabled(b_value);
        img_con_13.setClickable(b_value);
        img_con_14.setEnabled(b_value);
        img_con_14.setClickable(b_value);
        img_con_15.setEnabled(b_value);
        img_con_15.setClickable(b_value);
        img_con_16.setEnabled(b_value);
        img_con_16.setClickable(b_value);
        img_con_17.setEnabled(b_value);
        img_con_17.setClickable(b_value);
        img_con_18.setEnabled(b_value);
        img_con_18.setClickable(b_value);
        img_con_19.setEnabled(b_value);
        img_con_19.setClickable(b_value);
        img_con_20.setEnabled(b_value);
        img_con_20.setClickable(b_value);
    }

    /**
     * Turns the sticker overlays back on for dragging, makes the rl_emo frame visible and loads
     * the small preview icon of each of the 20 stickers into its selector.
     */
    private void show_emoticons(){
        emoticons_disable_enable(true);
        rl_emo.setVisibility(View.VISIBLE);
        img_em_1.setImageResource(R.drawable.a1s);
        img_em_2.setImageResource(R.drawable.a2s);
        img_em_3.setImageResource(R.drawable.a3s);
        img_em_4.setImageResource(R.drawable.a4s);
        img_em_5.setImageResource(R.drawable.a5s);
        img_em_6.setImageResource(R.drawable.a6s);
        img_em_7.setImageResource(R.drawable.a7s);
        img_em_8.setImageResource(R.drawable.a8s);
        img_em_9.setImageResource(R.drawable.a9s);
        img_em_10.setImageResource(R.drawable.a10s);
        img_em_11.setImageResource(R.drawable.a11s);
        img_em_12.setImageResource(R.drawable.a12s);
        img_em_13.setImageResource(R.drawable.a13s);
        img_em_14.setImageResource(R.drawable.a14s);
        img_em_15.setImageResource(R.drawable.a15s);
        img_em_16.setImageResource(R.drawable.a16s);
        img_em_17.setImageResource(R.drawable.a17s);
        img_em_18.setImageResource(R.drawable.a18s);
        img_em_19.setImageResource(R.drawable.a19s);
        img_em_20.setImageResource(R.drawable.a20s);
    }

    /**
     * Runs after layout whenever the window gains or loses focus. It reads the real container size
     * first, so any frame built from here on matches the screen. While int_select_pip is still 2,
     * every focus change rebuilds frame 1 and reloads the thumbnails; only tapping a frame button,
     * which sets 1, stops this.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        width=rl_main.getWidth();
        height=rl_main.getHeight();
        // State 2 is set in image_attachment, so frame 1 is applied only after a photo exists and
        // the container has been measured.
        if(int_select_pip==2){
            frame1();
            PiPIcons();
        }
    }

    /**
     * Enters picture-in-picture mode: clears and locks the sticker selectors and overlays, shows
     * the frame thumbnails, and swaps the strip layouts so only the frame strip is visible.
     */
    private void ShowPip(){
        emoticonsHide();
        emoticons_disable_enable(false);
        PiPIcons();
        layout_pip.setVisibility(View.VISIBLE);
        layout_stickers.setVisibility(View.GONE);
    }

    /**
     * Enters sticker mode, the reverse of ShowPip: clears thumbnails 1 to 20, re-enables and
     * refills the sticker controls, and shows only the sticker strip.
     */
    private void ShowStickers(){
        PiPClearIcons();
        emoticons_disable_enable(true);
        show_emoticons();
        layout_pip.setVisibility(View.GONE);
        layout_stickers.setVisibility(View.VISIBLE);
    }

    /**
     * Single handler for every button, compared by reference. Toolbar buttons switch modes or
     * start save and share. Frame buttons highlight themselves, mark a frame as chosen and rebuild
     * the composite. Sticker selectors toggle their overlay. Most frame and sticker taps first go
     * through the ad counter, and each branch logs an analytics event.
     */
    @Override
    public  void onClick(View v) {
        if (v== btn_pip){
            // The text overlay is locked so dragging in picture-in-picture mode cannot move it by
            // accident.
            img_control_text.setEnabled(false);
            img_control_text.setClickable(false);
            ShowPip();
            // The mode buttons call load_ads directly, skipping the counter, so every press may
            // show an ad if one is loaded.
            load_ads();
            TrackEvent("PiP Button Pressed");
        }
        else if (v== btn_emoticons){
            img_control_text.setEnabled(false);
            img_control_text.setClickable(false);
            ShowStickers();
            load_ads();
            TrackEvent("Emoji Button Pressed");
        }
        else if (v== btn_text){
            // Text mode unlocks only the text overlay and hides the sticker icons before opening
            // the dialog; this branch shows no ad.
            img_control_text.setEnabled(true);
            img_control_text.setClickable(true);
            emoticons_disable_enable(false);
            emoticonsHide();
            text_dialog(this);
            TrackEvent("Text Button Pressed");
        }
        else if (v== btn_save){
            // A new task object is needed for every save because an AsyncTask instance can be
            // executed only once.
            saves sv = new saves();
            sv.execute();
            TrackEvent("Saves Button Pressed");
        }
        else if (v== btn_share){
            shares sh = new shares();
            sh.execute("");
            TrackEvent("Share Button Pressed");
        }else if (v== btn_1){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            // Setting 1 keeps onWindowFocusChanged from replacing the chosen frame with frame 1.
            int_select_pip=1;
            frame1();
            TrackEvent("PiP Button 1 Pressed");
        }
        else if (v== btn_2){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            TrackEvent("PiP Button 2 Pressed");
            frame2();
        }
        else if (v== btn_3){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            TrackEvent("PiP Button 3 Pressed");
            frame3();
        }
        else if (v== btn_4){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            TrackEvent("PiP Button 4 Pressed");
            int_select_pip=1;
            frame4();
        }
        else if (v== btn_5){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame5();
            TrackEvent("PiP Button 5 Pressed");
        }
        else if (v== btn_6){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame6();
            TrackEvent("PiP Button 6 Pressed");
        }
        else if (v== btn_7){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame7();
            TrackEvent("PiP Button 7 Pressed");
        }
        else if (v== btn_8){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame8();
            TrackEvent("PiP Button 8 Pressed");
        }
        else if (v== btn_9){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame9();
            TrackEvent("PiP Button 9 Pressed");
        }
        else if (v== btn_10){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame10();
            TrackEvent("PiP Button 10 Pressed");
        }
        else if (v== btn_11){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame11();
            TrackEvent("PiP Button 11 Pressed");
        }
        else if (v== btn_12){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame12();
            TrackEvent("PiP Button 12 Pressed");
        }
        else if (v== btn_13){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame13();
            TrackEvent("PiP Button 13 Pressed");
        }
        else if (v== btn_14){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            TrackEvent("PiP Button 14 Pressed");
            frame14();
        }
        else if (v== btn_15){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame15();
            TrackEvent("PiP Button 15 Pressed");
        }
        else if (v== btn_16){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame16();
            TrackEvent("PiP Button 16 Pressed");
        }
        else if (v== btn_17){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame17();
            TrackEvent("PiP Button 17 Pressed");
        }
        else if (v== btn_18){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame18();
            TrackEvent("PiP Button 18 Pressed");
        }
        else if (v== btn_19){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame19();
            TrackEvent("PiP Button 19 Pressed");
        }
        else if (v== btn_20){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame20();
            TrackEvent("PiP Button 20 Pressed");
        }
        else if (v== btn_21){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame21();
            TrackEvent("PiP Button 21 Pressed");
        }
        else if (v== btn_22){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame22();
            TrackEvent("PiP Button 22 Pressed");
        }
        else if (v== btn_23){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame23();
            TrackEvent("PiP Button 23 Pressed");
        }
        else if (v== btn_24){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame24();
            TrackEvent("PiP Button 24 Pressed");
        }
        else if (v== btn_25){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame25();
            TrackEvent("PiP Button 25 Pressed");
        }
        else if (v== btn_26){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame26();
            TrackEvent("PiP Button 26 Pressed");
        }
        else if (v== btn_27){
            ShowAdEveryFewClicks();
            PiPIconsBackground(v);
            int_select_pip=1;
            frame27();
            TrackEvent("PiP Button 27 Pressed");
        }
        else if (v== img_em_1){
            // Emoji taps count towards the ad counter in only some branches.
            ShowAdEveryFewClicks();
            images_visibility(1);
            TrackEvent("Emoji Button 1 Pressed");
        }
        else if (v== img_em_2){
            // Buttons 2, 5, 11, 13, 14, 15, 17, 18 and 20 call images_visibility without
            // ShowAdEveryFewClicks, so they neither advance the counter nor show an ad.
            images_visibility(2);
            TrackEvent("Emoji Button 2 Pressed");
        }
        else if (v== img_em_3){
            ShowAdEveryFewClicks();
            images_visibility(3);
            TrackEvent("Emoji Button 3 Pressed");
        }
        else if (v== img_em_4){
            ShowAdEveryFewClicks();
            images_visibility(4);
            TrackEvent("Emoji Button 4 Pressed");
        }
        else if (v== img_em_5){
            images_visibility(5);
            TrackEvent("Emoji Button 5 Pressed");
        }
        else if (v== img_em_6){
            ShowAdEveryFewClicks();
            images_visibility(6);
            TrackEvent("Emoji Button 6 Pressed");
        }
        else if (v== img_em_7){
            ShowAdEveryFewClicks();
            images_visibility(7);
            TrackEvent("Emoji Button 7 Pressed");
        }
        else if (v== img_em_8){
            ShowAdEveryFewClicks();
            images_visibility(8);
            TrackEvent("Emoji Button 8 Pressed");
        }
        else if (v== img_em_9){
            ShowAdEveryFewClicks();
            images_visibility(9);
            TrackEvent("Emoji Button 9 Pressed");
        }
        else if (v== img_em_10){
            ShowAdEveryFewClicks();
            images_visibility(10);
            TrackEvent("Emoji Button 10 Pressed");
        }
        else if (v== img_em_11){
            images_visibility(11);
            TrackEvent("Emoji Button 11 Pressed");
        }
        else if (v== img_em_12){
            ShowAdEveryFewClicks();
            images_visibility(12);
            TrackEvent("Emoji Button 12 Pressed");
        }
        else if (v== img_em_13){
            images_visibility(13);
            TrackEvent("Emoji Button 13 Pressed");
        }
        else if (v== img_em_14){
            images_visibility(14);
            TrackEvent("Emoji Button 14 Pressed");
        }
        else if (v== img_em_15){
            images_visibility(15);
            TrackEvent("Emoji Button 15 Pressed");
        }
        else if (v== img_em_16){
            ShowAdEveryFewClicks();
            images_visibility(16);
            TrackEvent("Emoji Button 16 Pressed");
        }
        else if (v== img_em_17){
            images_visibility(17);
            TrackEvent("Emoji Button 17 Pressed");
        }
        else if (v== img_em_18){
            images_visibility(18);
            TrackEvent("Emoji Button 18 Pressed");
        }
        else if (v== img_em_19){
            ShowAdEveryFewClicks();
            images_visibility(19);
            TrackEvent("Emoji Button 19 Pressed");
        }
        else if (v== img_em_20){
            images_visibility(20);
            TrackEvent("Emoji Button 20 Pressed");
        }
    }

    /**
     * Rebuilds the composite from bitmap_bg with mask ind_mask1 and overlay ind_frame1 at the
     * current container size into mImageView, then puts the photo back into the touch view. Each
     * frame method differs only in its pair of drawables.
     */
    private void frame1(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask1, R.drawable.ind_frame1,width, height);
        // Sets the photo again after the mask change, so the touch view always shows the current
        // picture whichever frame is active.
        img_view.setImageBitmap(bitmap_pic);
    }

    private void frame2(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask2, R.drawable.ind_frame2,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame3(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask3, R.drawable.ind_frame3,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame4(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask4, R.drawable.ind_frame4,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame5(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask5, R.drawable.ind_frame5,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame6(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask6, R.drawable.ind_frame6,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame7(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask7, R.drawable.ind_frame7,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame8(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask8, R.drawable.ind_frame8,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame9(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask9, R.drawable.ind_frame9,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame10(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask10, R.drawable.ind_frame10,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame11(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask11, R.drawable.ind_frame11,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame12(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask12, R.drawable.ind_frame12,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame13(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask13, R.drawable.ind_frame13,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame14(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask14, R.drawable.ind_frame14,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame15(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask15, R.drawable.ind_frame15,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame16(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask16, R.drawable.ind_frame16,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame17(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask17, R.drawable.ind_frame17,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame18(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask18, R.drawable.ind_frame18,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame19(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask19, R.drawable.ind_frame19,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame20(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.ind_mask20, R.drawable.ind_frame20,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    /**
     * Frames 21 to 27 use the mask_ and frame_ drawables instead of the ind_ family, but follow
     * the same call pattern.
     */
    private void frame21(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.mask_21, R.drawable.frame_21,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame22(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.mask_22, R.drawable.frame_22,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame23(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.mask_23, R.drawable.frame_23,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame24(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.mask_24, R.drawable.frame_24,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame25(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.mask_25, R.drawable.frame_25,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame26(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.mask_26, R.drawable.frame_26,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }
    private void frame27(){
        Utility.makeMaskImage(this,mImageView,bitmap_bg, R.drawable.mask_27, R.drawable.frame_27,width, height);
        img_view.setImageBitmap(bitmap_pic);
    }

    /**
     * Gives all 27 frame buttons the plain background and then marks the tapped view, so exactly
     * one thumbnail is highlighted.
     */
    private void PiPIconsBackground(View v){
        btn_1.setBackgroundResource(R.drawable.btn_bg);
        btn_2.setBackgroundResource(R.drawable.btn_bg);
        btn_3.setBackgroundResource(R.drawable.btn_bg);
        btn_4.setBackgroundResource(R.drawable.btn_bg);
        btn_5.setBackgroundResource(R.drawable.btn_bg);
        btn_6.setBackgroundResource(R.drawable.btn_bg);
        btn_7.setBackgroundResource(R.drawable.btn_bg);
        btn_8.setBackgroundResource(R.drawable.btn_bg);
        btn_9.setBackgroundResource(R.drawable.btn_bg);
        btn_10.setBackgroundResource(R.drawable.btn_bg);
        btn_11.setBackgroundResource(R.drawable.btn_bg);
        btn_12.setBackgroundResource(R.drawable.btn_bg);
        btn_13.setBackgroundResource(R.drawable.btn_bg);
        btn_14.setBackgroundResource(R.drawable.btn_bg);
        btn_15.setBackgroundResource(R.drawable.btn_bg);
        btn_16.setBackgroundResource(R.drawable.btn_bg);
        btn_17.setBackgroundResource(R.drawable.btn_bg);
        btn_18.setBackgroundResource(R.drawable.btn_bg);
        btn_19.setBackgroundResource(R.drawable.btn_bg);
        btn_20.setBackgroundResource(R.drawable.btn_bg);
        btn_21.setBackgroundResource(R.drawable.btn_bg);
        btn_22.setBackgroundResource(R.drawable.btn_bg);
        btn_23.setBackgroundResource(R.drawable.btn_bg);
        btn_24.setBackgroundResource(R.drawable.btn_bg);
        btn_25.setBackgroundResource(R.drawable.btn_bg);
        btn_26.setBackgroundResource(R.drawable.btn_bg);
        btn_27.setBackgroundResource(R.drawable.btn_bg);
        v.setBackgroundResource(R.drawable.selectedbg);
    }

    /**
     * Captures everything drawn inside ll_main, including photo, frame, stickers and text, as it
     * appears on screen, and saves it through saveBitmap.
     */
    void getScreenSnapShot() {

        // create bitmap screen capture
        View v1 = findViewById(R.id.ll_main);
        v1.setDrawingCacheEnabled(true);
        v1.buildDrawingCache(true);
        // The cached bitmap belongs to the view, so saveBitmap must finish writing it before the
        // cache is switched off and destroyed on the next lines.
        Bitmap myBitmap = v1.getDrawingCache();
        saveBitmap(myBitmap);
        v1.setDrawingCacheEnabled(false);
        v1.destroyDrawingCache();
    }

    /**
     * Writes the bitmap as a JPEG into Pictures/SweetSelfie and sets contentUri to the new file,
     * or to null on any write error, so every call replaces the previous result.
     */
    public void saveBitmap(Bitmap bitmap) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // A failed mkdirs is only logged. Writing then goes ahead, and opening the stream
            // fails with FileNotFoundException, which is caught below.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");
            }
        }

        // Names are timestamped to the second, for example IMG_ followed by the date, an
        // underscore and the time. Two saves within the same second get the same name, and the
        // second overwrites the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String filepath = mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
        File imagePath = new File(filepath);
        // try-with-resources closes the stream on every path, including the early returns in the
        // catch blocks.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            // compress returns false when encoding fails; this is turned into an IOException so
            // both failure kinds end in the same null result.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("cannot write " + imagePath);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            // A null Uri makes the save task report failure and the share task skip the share
            // intent.
            contentUri = null;
            return;
        } catch (IOException e) {
            contentUri = null;
            return;
        }

        // The broadcast asks the media scanner to index the new file so other apps can find it; it
        // is sent only after the write succeeded.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        contentUri = Uri.fromFile(imagePath);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Save flow: show a progress dialog, capture and write the image, then report the result with
     * a toast and try to show an ad.
     */
    private class saves extends AsyncTask<String,Void,Boolean> {
        ProgressDialog mProgress;

        // Before running code in separate thread
        @Override
        protected void onPreExecute() {
            // Create a new progress dialog

            mProgress = new ProgressDialog(IndiaEditor.this);
            mProgress.setIndeterminate(true);

            // Set the dialog message to 'Please wait...'
            mProgress.setCancelable(true);
            mProgress.setMessage("Please wait...");
            // Display the progress dialog
            mProgress.show();
            // The capture runs here on the main thread because it reads view state. The file is
            // therefore already written, and contentUri set, before doInBackground starts.
            getScreenSnapShot();
        }


        // The code to be executed in a background thread.
        @Override
        protected Boolean doInBackground(String... args) {
            // Only passes on the result of the capture already done in onPreExecute.
            return contentUri != null;
        }

        /* This is called when the doInBackground() method is complete */
        @Override
        protected void onPostExecute(Boolean blnResult) {
            mProgress.dismiss();
            // The order is reversed from load_ads here: InMobi is tried first and the Google ad is
            // the fallback.
            if( mInterstitialAd.isReady() ) {
                mInterstitialAd.show();
            }

            else if (interstitial.isLoaded()) {
                interstitial.show();
            }
            // blnResult comes from contentUri, so the message reflects whether the JPEG was
            // written.
            Toast.makeText(getApplicationContext(), blnResult ? "Your image has been saved successfully" : "Your image could not be saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Share flow: the same capture and write as the save task, then an ACTION_SEND chooser for the
     * JPEG and an ad attempt. Each share also leaves a saved file in Pictures/SweetSelfie.
     */
    private class shares extends AsyncTask<String,Void,Boolean> {
        ProgressDialog mProgress;

        // Before running code in separate thread
        @Override
        protected void onPreExecute() {
            // Create a new progress dialog

            mProgress = new ProgressDialog(IndiaEditor.this);
            mProgress.setIndeterminate(true);

            // Set the dialog message to 'Please wait...'
            mProgress.setCancelable(true);
            mProgress.setMessage("Please wait...");
            // Display the progress dialog
            mProgress.show();
            getScreenSnapShot();
        }


        // The code to be executed in a background thread.
        @Override
        protected Boolean doInBackground(String... args) {
            return contentUri != null;
        }

        /* This is called when the doInBackground() method is complete */
        @Override
        protected void onPostExecute(Boolean blnResult) {
            mProgress.dismiss();
            // With a null Uri no chooser opens and no message is shown; only the ad attempt
            // follows.
            if (contentUri != null){
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // The chooser lets the user pick the target app each time, and the stream extra
                // carries the file Uri written by saveBitmap.
                startActivity(Intent.createChooser(intent, "Share"));
            }

            if( mInterstitialAd.isReady() ) {
                mInterstitialAd.show();
            }

            else if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    /**
     * Opens a full-screen, semi-transparent dialog for editing the overlay text. Font buttons set
     * s_typeface, size buttons change the edit field's size, and the colour button sets
     * int_txt_color. Only the done button turns the text into a bitmap for img_control_text; back
     * closes it without rendering.
     */
    private void text_dialog(final Context c){
        dialog = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_smi_trans)));
        dialog.setContentView(R.layout.text_layout);
        ed_text = (EditText) dialog.findViewById(R.id.et_field);
        // Restores the last confirmed text and the current colour. The text size is not restored,
        // because each opening inflates a new edit field with its layout default.
        ed_text.setText(str_text);
        ed_text.setTextColor(int_txt_color);
        final LinearLayout ll_font = (LinearLayout) dialog.findViewById(R.id.ll_font);
        final LinearLayout ll_font_size = (LinearLayout) dialog.findViewById(R.id.ll_font_size);
        // Both option panels start hidden; the font and size buttons show one and hide the other.
        ll_font.setVisibility(View.GONE);
        ll_font_size.setVisibility(View.GONE);

        Button btn_1 = (Button) dialog.findViewById(R.id.style_btn1);
        Button btn_2 = (Button) dialog.findViewById(R.id.style_btn2);
        Button btn_3 = (Button) dialog.findViewById(R.id.style_btn3);
        Button btn_4 = (Button) dialog.findViewById(R.id.style_btn4);
        Button btn_5 = (Button) dialog.findViewById(R.id.style_btn5);
        Button btn_6 = (Button) dialog.findViewById(R.id.style_btn6);
        Button btn_7 = (Button) dialog.findViewById(R.id.style_btn7);
        Button btn_8 = (Button) dialog.findViewById(R.id.style_btn8);
        Button btn_9 = (Button) dialog.findViewById(R.id.style_btn9);
        Button btn_10 = (Button) dialog.findViewById(R.id.style_btn10);
        Button btn_11 = (Button) dialog.findViewById(R.id.style_btn11);
        Button btn_12 = (Button) dialog.findViewById(R.id.style_btn12);

        Button btn_f1 = (Button) dialog.findViewById(R.id.size_btn1);
        Button btn_f2 = (Button) dialog.findViewById(R.id.size_btn2);
        Button btn_f3 = (Button) dialog.findViewById(R.id.size_btn3);
        Button btn_f4 = (Button) dialog.findViewById(R.id.size_btn4);
        Button btn_f5 = (Button) dialog.findViewById(R.id.size_btn5);
        Button btn_f6 = (Button) dialog.findViewById(R.id.size_btn6);
        Button btn_f7 = (Button) dialog.findViewById(R.id.size_btn7);
        Button btn_f8 = (Button) dialog.findViewById(R.id.size_btn8);
        Button btn_f9 = (Button) dialog.findViewById(R.id.size_btn9);
        Button btn_f10 = (Button) dialog.findViewById(R.id.size_btn10);
        Button btn_f11 = (Button) dialog.findViewById(R.id.size_btn11);
        Button btn_f12 = (Button) dialog.findViewById(R.id.size_btn12);

        // The 12 typefaces are loaded from assets again on every opening of the dialog.
        final Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/f1.ttf");
        final Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/f2.ttf");
        final Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/f3.otf");
        final Typeface font4 = Typeface.createFromAsset(getAssets(), "fonts/f4.otf");
        final Typeface font5 = Typeface.createFromAsset(getAssets(), "fonts/f5.ttf");
        final Typeface font6 = Typeface.createFromAsset(getAssets(), "fonts/f6.otf");
        final Typeface font7 = Typeface.createFromAsset(getAssets(), "fonts/f7.ttf");
        final Typeface font8 = Typeface.createFromAsset(getAssets(), "fonts/f8.otf");
        final Typeface font9 = Typeface.createFromAsset(getAssets(), "fonts/f9.ttf");
        final Typeface font10 = Typeface.createFromAsset(getAssets(), "fonts/f10.otf");
        final Typeface font11 = Typeface.createFromAsset(getAssets(), "fonts/f11.ttf");
        final Typeface font12 = Typeface.createFromAsset(getAssets(), "fonts/f12.otf");

        btn_1.setTypeface(font1);
        btn_2.setTypeface(font2);
        btn_3.setTypeface(font3);
        btn_4.setTypeface(font4);
        btn_5.setTypeface(font5);
        btn_6.setTypeface(font6);
        btn_7.setTypeface(font7);
        btn_8.setTypeface(font8);
        btn_9.setTypeface(font9);
        btn_10.setTypeface(font10);
        btn_11.setTypeface(font11);
        btn_12.setTypeface(font12);

        // The size buttons all use the first font; only the style buttons each show their own
        // font.
        btn_f1.setTypeface(font1);
        btn_f2.setTypeface(font1);
        btn_f3.setTypeface(font1);
        btn_f4.setTypeface(font1);
        btn_f5.setTypeface(font1);
        btn_f6.setTypeface(font1);
        btn_f7.setTypeface(font1);
        btn_f8.setTypeface(font1);
        btn_f9.setTypeface(font1);
        btn_f10.setTypeface(font1);
        btn_f11.setTypeface(font1);
        btn_f12.setTypeface(font1);

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is written straight to the field, so it stays in effect for
                // get_bitmap and later dialogs even if this dialog is closed with back.
                s_typeface = font1;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font2;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font3;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font4;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font5;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font6;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font7;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font8;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font9;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font10;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font11;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_typeface = font12;
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sizes go from 30 to 85 in steps of 5 and are in scaled pixels, since
                // setTextSize(float) uses sp. The size lives only in the edit field; get_bitmap
                // reads it back from there in pixels.
                ed_text.setTextSize(30);
                // The current typeface is applied again after the size change so the field keeps
                // the chosen font.
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(35);
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(40);
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(45);
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(50);
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(55);
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(60);
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(65);
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(70);
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(75);
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(80);
                ed_text.setTypeface(s_typeface);
            }
        });

        btn_f12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_text.setTextSize(85);
                ed_text.setTypeface(s_typeface);
            }
        });

        ImageView btn_done = (ImageView) dialog.findViewById(R.id.btn_done);
        ImageView btn_font = (ImageView) dialog.findViewById(R.id.btn_font);
        ImageView btn_size = (ImageView) dialog.findViewById(R.id.btn_size);
        ImageView btn_color = (ImageView) dialog.findViewById(R.id.btn_color);

        // Confirms the edit: closes the dialog, stores the text, renders it with the current
        // colour, font and size, and shows the result on the text overlay.
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                str_text = ed_text.getText().toString();
                // get_bitmap reads ed_text, which still refers to this dialog's field after
                // dismissal, so the chosen size is used.
                selected_d =  new BitmapDrawable(get_bitmap(str_text));
                img_control_text.setImageDrawable(selected_d);
                // Makes the rl_emo frame visible again, as show_emoticons does.
                rl_emo.setVisibility(View.VISIBLE);
            }
        });

        btn_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_font.setVisibility(View.VISIBLE);
                ll_font_size.setVisibility(View.GONE);
            }
        });

        btn_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_font.setVisibility(View.GONE);
                ll_font_size.setVisibility(View.VISIBLE);
            }
        });

        btn_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorpicker(ed_text);
            }
        });

        // Back closes the dialog without touching str_text or the overlay, so unconfirmed typing
        // is dropped.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                }
                // Returns true only for back, so other keys still go to the edit field.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        dialog.show();
    }

    /**
     * Renders text centred, wrapped at screen width, into a transparent ARGB_8888 bitmap. For
     * example, on a 1080-pixel-wide screen, text whose layout is 140 pixels tall gives a 1080 by
     * 240 bitmap. The text is drawn from 6 pixels in and 40 pixels down, leaving 60 pixels below
     * it.
     */
    public Bitmap get_bitmap(String text){
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(int_txt_color);
        if(s_typeface!=null)
        {
            textPaint.setTypeface(Typeface.create(s_typeface, Typeface.NORMAL));
        }
        else
        {
            textPaint.setTypeface(Typeface.create("",Typeface.NORMAL));
        }
        textPaint.setAntiAlias(true);
        // getTextSize returns pixels, so the bitmap text matches the size shown in the dialog on
        // this screen.
        textPaint.setTextSize(ed_text.getTextSize());
        // Uses a spacing multiplier of 1.0 with no extra spacing and no font padding, so the
        // layout height is just the summed line heights.
        StaticLayout sl = new StaticLayout(text, textPaint, txt_width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
        // The extra 100 pixels hold the 40-pixel top offset plus a bottom margin, and keep the
        // height above zero whatever the layout measures.
        Bitmap b =  Bitmap.createBitmap((int)txt_width, (int)sl.getHeight()+100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawBitmap(b, 0, 0, null);
        // The shift moves the text inside the bitmap. The 6-pixel shift to the right is not added
        // to the width, so a line that fills the full wrap width can lose its last 6 pixels at the
        // right edge.
        c.translate(6, 40);
        sl.draw(c);
        return b;
    }

    // Colorpicker
    public void colorpicker(final EditText ed){

        // The picker always opens on blue, not on the current text colour; cancel leaves
        // int_txt_color unchanged.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(IndiaEditor.this, Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Stored in the field so later renders and the next dialog opening use the new
                // colour.
                int_txt_color= color;
                ed.setTextColor(int_txt_color);
            }
        });
        dialog.show();

    }

    /**
     * Shows an ad on every second counted tap after the first two. Starting from 0, taps one and
     * two raise the counter to 1 and 2. Tap three finds 2, resets it, calls load_ads and raises it
     * to 1. Tap four raises it to 2, and tap five shows the next ad. The counter is static, so the
     * cycle carries across editor sessions.
     */
    private void ShowAdEveryFewClicks(){
        if(int_adz_num==2){
            int_adz_num=0;
            load_ads();
        }
        int_adz_num++;
    }


    /**
     * If the Google interstitial is ready, it is shown and the activity stays open until its close
     * callback sees int_back_press at 1 and finishes. Otherwise the frame state is reset and the
     * activity finishes at once; the InMobi ad is not tried here.
     */
    @Override
    public void onBackPressed() {
        int_back_press=1;
        if(interstitial.isLoaded())
            interstitial.show();
        else {
            int_select_pip=0;
            finish();
        }
    }

    /**
     * The camera or gallery result is handed to Imageutils only on RESULT_OK. A cancelled pick
     * closes the editor, since there is no photo to work on, and other result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            imageutils.onActivityResult(requestCode, resultCode, data);

        } else if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    /**
     * Permission results go to Imageutils, which made the camera or gallery request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        imageutils.request_permission_result(requestCode, permissions, grantResults);
    }

    /**
     * Receives the picked picture. It resizes it once into bitmap_bg and bitmap_pic and sets state
     * 2, so the next focus change applies frame 1. It then has Imageutils write a copy of the
     * original bitmap under the storage-root SweetSelfie folder.
     */
    @Override
    public void image_attachment(int from, String filename, Bitmap file, Uri uri) {
        try
        {
            // Any exception while resizing, including a null bitmap, ends the editor, since no
            // frame can be built without a picture.
            bitmap_bg = Utility.getResizedBitmap(file, 500);
            bitmap_pic= bitmap_bg ;
            int_select_pip=2;
        }catch (Exception e)
        {
            finish();
            return;
        }
        // This folder is under the external storage root, unlike saveBitmap, which writes under
        // the public Pictures directory.
        String path = Environment.getExternalStorageDirectory() + File.separator + IMAGE_DIRECTORY_NAME + File.separator;
        imageutils.createImage(file,filename,path,false);
    }

    /**
     * Reports this activity to Firebase Analytics under a fixed screen name.
     */
    private void ScreenSet() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "IndiaActivity", null /* class override */);
    }

    /**
     * Logs an editor event to Firebase Analytics with the same fixed screen name and the label of
     * the control that was pressed.
     */
    private void TrackEvent(String option) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("screen_name", "IndiaActivity");
        params.putString("option", option);
        mFirebaseAnalytics.logEvent("editor", params);

    }


}
