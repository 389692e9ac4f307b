/*
 * Arranges the photos chosen earlier into one of ten layouts for the current photo count, lets the
 * user place sticker and text overlays on top, and saves or shares a JPEG snapshot, with
 * interstitial ads between actions. onCreate copies the bitmaps and count from GallerySelection's
 * static fields, hides all forty layout roots, wires every control to the single onClick
 * dispatcher, starts the ad SDKs and shows layout one. A layout button hides the current family
 * with ResetCollage, then one Collage_ method shows one root. Saving and sharing call
 * getScreenSnapShot, which writes the file through saveBitmap and leaves its Uri in contentUri for
 * the AsyncTask that asked for it.
 */
package com.zenlenix.sweetselfiecam;

import android.app.Activity;
import android.app.Dialog;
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
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenlenix.sweetselfiecam.collage.CollageTouchImageView;
import com.zenlenix.sweetselfiecam.collage.GallerySelection;
import com.zenlenix.sweetselfiecam.dialog.LoadingDialog;
import com.zenlenix.sweetselfiecam.utility.MultiTouchListener;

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
 * Every clickable control in the activity registers this instance as its listener: layout
 * thumbnails, sticker buttons and the bottom bar. onClick tells them apart by comparing the view
 * reference against the stored fields, so a view that is registered but matches no field falls
 * through every branch and does nothing.
 */
public class CollageActivity extends Activity implements OnClickListener {

	/**
	 * Photo count that picks the layout family. 3, 4 and 5 select their own families, and any
	 * value of 6 or more selects the six-photo family. With 1 or 2, ResetCollage and every
	 * Collage_ method skip all work. The default of 3 is overwritten in onCreate before any layout
	 * is drawn.
	 */
	private int int_photo_size = 3;
	/**
	 * Ten layout thumbnails. MenuTool fills them with previews for the current photo count, and
	 * sticker mode blanks them by setting resource 0. onClick matches them by reference to choose
	 * Collage_One through Collage_Ten.
	 */
	private ImageView btn_one, btn_two, btn_three, btn_four, btn_five,
			btn_six, btn_seven, btn_eight, btn_nine, btn_ten;

	/**
	 * Source photos copied from GallerySelection in onCreate and passed positionally to every
	 * Collage_ method. A layout for N photos reads only the first N, so with a count of 3, bm_four
	 * to bm_six are passed but never displayed.
	 */
	private Bitmap bm_one, bm_two, bm_three, bm_four, bm_five, bm_six;

	/**
	 * Layout roots for the three-photo family; root k is made visible only by the Collage_ method
	 * of the same ordinal when int_photo_size is 3. All four families follow the same naming, so
	 * vs4_two is the second layout shown when four photos were chosen.
	 */
	private View vs3_one, vs3_two, vs3_three, vs3_four, vs3_five, vs3_six,
			vs3_seven, vs3_eight, vs3_nine, vs3_ten;

	/**
	 * Four-photo family; each root holds four image slots looked up by the shared ids img_one to
	 * img_four.
	 */
	private View vs4_one, vs4_two, vs4_three, vs4_four, vs4_five, vs4_six,
			vs4_seven, vs4_eight, vs4_nine, vs4_ten;

	/**
	 * Five-photo family, with five slots per root, shown when int_photo_size is exactly 5.
	 */
	private View vs5_one, vs5_two, vs5_three, vs5_four, vs5_five, vs5_six,
			vs5_seven, vs5_eight, vs5_nine, vs5_ten;

	/**
	 * Six-photo family, also used for any count above six; in that case only six bitmaps are
	 * placed, because the class keeps no more than six.
	 */
	private View vs6_one, vs6_two, vs6_three, vs6_four, vs6_five, vs6_six,
			vs6_seven, vs6_eight, vs6_nine, vs6_ten;

	/**
	 * Reassigned by every Collage_ method to the ll_main container inside the root it just showed,
	 * which it then paints white. For photo counts of 1 or 2 no method assigns it and it stays
	 * null.
	 */
	private LinearLayout ll_main;

	/**
	 * Bottom bar buttons. BottomLayout wires them to onClick and gives them the font_btn typeface,
	 * which therefore has to be created first.
	 */
	private Button btn_layout, btn_stickers, btn_save, btn_share, btn_text;
	/**
	 * Two panels that replace each other: the layout branch of onClick shows ll_collage and hides
	 * ll_stickers, and the sticker branch does the reverse.
	 */
	private LinearLayout ll_stickers, ll_collage;

	/**
	 * Result of the last save attempt, shared between saveBitmap and the saves and shares tasks: a
	 * file Uri after a successful write, null after a failed one. It keeps its value between
	 * attempts, so each task depends on saveBitmap running in its own onPreExecute before the
	 * field is read.
	 */
	private Uri contentUri;
	/**
	 * Name of the folder created under the public Pictures directory, and also the tag for the log
	 * line written when that folder cannot be created.
	 */
	private static final String IMAGE_DIRECTORY_NAME = "SweetSelfie";

	/**
	 * Font picked in the text dialog. It stays null until one of the twelve style buttons is
	 * pressed, and get_bitmap falls back to a plain NORMAL typeface while it is null. The value
	 * persists across dialog openings.
	 */
	private Typeface s_typeface = null;
	private EditText ed_text;
	/**
	 * Text colour for both the dialog's EditText and the rendered text bitmap. It starts as white
	 * and changes only when the colour picker reports OK.
	 */
	private int int_txt_color = Color.WHITE;
	/**
	 * Current text dialog. The listeners created inside text_dialog read this field rather than a
	 * local, so they always act on the dialog opened most recently.
	 */
	private Dialog dialog;
	/**
	 * Overlay that shows the rendered text bitmap; onClick enables it only in text mode and
	 * disables it in layout and sticker mode.
	 */
	private ImageView img_control_text;
	/**
	 * Last text confirmed with the done button. It prefills the EditText the next time the dialog
	 * opens, so an edit closed with back is discarded and the previous text returns.
	 */
	private String str_text = "";
	/**
	 * Screen width in pixels, read once in onCreate. get_bitmap uses it as both the wrap width of
	 * the text layout and the width of the bitmap, so text wraps at the full screen width.
	 */
	private int width = 0;

	private Typeface font;

	/**
	 * Sticker picker buttons 1 to 10. Each click passes its number to images_visibility, and
	 * select_emo_bg decides which of them gets the selected background.
	 */
	private ImageView img_em_1, img_em_2, img_em_3, img_em_4, img_em_5,
			img_em_6, img_em_7, img_em_8, img_em_9, img_em_10;
	/**
	 * Sticker overlays 1 to 10 that sit over the collage. images_visibility sets their artwork and
	 * visibility, and emoticons_disable_enable switches their enabled state by mode.
	 */
	private ImageView img_con_1, img_con_2, img_con_3, img_con_4, img_con_5,
			img_con_6, img_con_7, img_con_8, img_con_9, img_con_10;
	/**
	 * Drawable made from the last rendered text bitmap and placed on img_control_text.
	 */
	private Drawable selected_d;
	/**
	 * Visibility flags for sticker overlays 1 to 10, where 0 means hidden and 1 means shown.
	 * images_visibility flips them, and select_emo_bg reads them before the flip to choose the
	 * button background.
	 */
	private int int_image1 = 0, int_image2 = 0, int_image3 = 0, int_image4 = 0,
			int_image5 = 0, int_image6 = 0, int_image7 = 0, int_image8 = 0,
			int_image9 = 0, int_image10 = 0;

	/**
	 * Single progress dialog shared by the saves and shares tasks. Both check isShowing before
	 * showing it, so overlapping tasks do not show it twice.
	 */
	private LoadingDialog loading_dialog;

	/**
	 * Google Mobile Ads interstitial. Its listener reloads it after each close unless the close
	 * followed a back press, in which case the activity finishes.
	 */
	private InterstitialAd interstitial;
	/**
	 * Typeface for the five bottom bar buttons, loaded from assets in onCreate before BottomLayout
	 * applies it.
	 */
	private Typeface font_btn;

	/**
	 * Sticker picker buttons 11 to 20, handled exactly like 1 to 10.
	 */
	private ImageView img_em_11, img_em_12, img_em_13, img_em_14, img_em_15,
			img_em_16, img_em_17, img_em_18, img_em_19, img_em_20;
	/**
	 * Sticker overlays 11 to 20, paired by number with the picker buttons above.
	 */
	private ImageView img_con_11, img_con_12, img_con_13, img_con_14,
			img_con_15, img_con_16, img_con_17, img_con_18, img_con_19,
			img_con_20;

	/**
	 * Visibility flags for overlays 11 to 20, with the same meaning: 0 is hidden, 1 is shown.
	 */
	private int int_image11 = 0, int_image12 = 0, int_image13 = 0,
			int_image14 = 0, int_image15 = 0, int_image16 = 0, int_image17 = 0,
			int_image18 = 0, int_image19 = 0, int_image20 = 0;

	/**
	 * Click counter for ShowAdEveryFewClicks. It is static, so it belongs to the class rather than
	 * to one activity instance, and onCreate resets it to 0 so each new collage screen starts
	 * counting afresh.
	 */
	public static int int_adz_num = 0;

	/**
	 * Banner that is loaded once in setupAds and never reloaded in this class.
	 */
	private AdView adView;
	private InMobiInterstitial mInterstitialAd;
	private InMobiBanner mBanner;
	/**
	 * Set to 1 by onBackPressed. The interstitial's onAdClosed reads it to choose between
	 * requesting a new ad (0) and finishing the activity (1). onCreate puts it back to 0.
	 */
	private int int_back_press = 0;

	/**
	 * Builds the screen in a fixed order: screen width and counters first, then fonts, layout
	 * thumbnails, photos from GallerySelection, the loading dialog, hidden layout roots, bottom
	 * bar, ads and sticker views. MenuTool runs last because drawing layout one needs the layout
	 * roots from InitCollage, the bitmaps and the photo count to be in place already.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collage_main);
		
		// Read only here, so get_bitmap always wraps text at the width the display had when the
		// activity was created.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		
		// Both counters are reset because int_adz_num is static and would otherwise carry its
		// value over from a previous collage screen.
		int_adz_num = 0;
		int_back_press = 0;

		font = Typeface.createFromAsset(getResources().getAssets(),
				"BigHeart.ttf");
		// Must load before BottomLayout runs, since that method applies font_btn to the bottom bar
		// buttons.
		font_btn = Typeface.createFromAsset(getResources().getAssets(),
				"fonts/btn_font.ttf");

		btn_one = (ImageView) findViewById(R.id.btn_1);
		btn_one.setOnClickListener(this);
		btn_two = (ImageView) findViewById(R.id.btn_2);
		btn_two.setOnClickListener(this);
		btn_three = (ImageView) findViewById(R.id.btn_3);
		btn_three.setOnClickListener(this);
		btn_four = (ImageView) findViewById(R.id.btn_4);
		btn_four.setOnClickListener(this);
		btn_five = (ImageView) findViewById(R.id.btn_5);
		btn_five.setOnClickListener(this);
		btn_six = (ImageView) findViewById(R.id.btn_6);
		btn_six.setOnClickListener(this);
		btn_seven = (ImageView) findViewById(R.id.btn_7);
		btn_seven.setOnClickListener(this);

		btn_eight = (ImageView) findViewById(R.id.btn_8);
		btn_eight.setOnClickListener(this);

		btn_nine = (ImageView) findViewById(R.id.btn_9);
		btn_nine.setOnClickListener(this);
		btn_ten = (ImageView) findViewById(R.id.btn_10);
		btn_ten.setOnClickListener(this);

		// Photo count and bitmaps are read from GallerySelection's static fields at this point
		// only. Later reassignment of those static fields does not reach this activity, which
		// holds its own references.
		int_photo_size = GallerySelection.int_photo_size;
		bm_one = GallerySelection.bm_one;
		bm_two = GallerySelection.bm_two;
		bm_three = GallerySelection.bm_three;
		bm_four = GallerySelection.bm_four;
		bm_five = GallerySelection.bm_five;
		bm_six = GallerySelection.bm_six;

		// Created once here and reused by every save and share task.
		loading_dialog = new LoadingDialog(CollageActivity.this);

		// Hides all forty layout roots so that only the one chosen by MenuTool at the end of
		// onCreate becomes visible.
		InitCollage();
		BottomLayout();

		setupAds();
		emoticons_menu();
		// Fills the thumbnails for the photo count and shows layout one. It must stay after
		// InitCollage and the bitmap copy above.
		MenuTool(int_photo_size);
	}

	/**
	 * Starts both ad providers: a Google Mobile Ads banner and interstitial, and an InMobi banner
	 * and interstitial. The interstitial listener ties the Google ad to navigation: a close that
	 * follows a back press ends the activity, while any other close requests the next ad.
	 */
	private void setupAds() {
		AdRequest adRequest;

		adView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// InMobi is initialised with the account id from string resources before its banner is
		// loaded and its interstitial is created in this method.
		InMobiSdk.init(this,
				getResources().getString(R.string.ad_mobi_sdk_id));
		// Debug log level makes the InMobi SDK write detailed log output.
		InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

		mBanner = (InMobiBanner) findViewById(R.id.banner);
		mBanner.load();

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(
				R.string.ad_full_collage));
		// The first request is made here; later requests come from onAdClosed, so a new ad is
		// requested after each show that the user closes.
		requestNewInterstitial();
		// The listener is attached after the first request; its only callback matters once an ad
		// has been shown and closed.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				// 0 means the ad was shown by load_ads or a task, so a fresh ad is requested for
				// the next show. 1 means onBackPressed showed it, and closing the ad completes the
				// back navigation.
				if (int_back_press == 0) {
					requestNewInterstitial();
				} else if (int_back_press == 1) {

					// Finishing here completes the back press that showed the ad.
					finish();

				}
			}
		});

		setupInMobiInterstitial();
	}

	/**
	 * Creates the InMobi interstitial and starts its first load. Only the dismissal callback does
	 * anything: it reloads so that isReady can become true again for the next call to load_ads or
	 * a task. A failed load leaves the ad not ready, and callers then fall back to the other
	 * provider or show nothing.
	 */
	private void setupInMobiInterstitial() {
		mInterstitialAd = new InMobiInterstitial(this,
				1521566799285L,
				new InMobiInterstitial.InterstitialAdListener2() {
					@Override
					public void onAdLoadFailed(InMobiInterstitial ad,
							InMobiAdRequestStatus status) {

					}

					@Override
					public void onAdReceived(InMobiInterstitial ad) {

					}

					@Override
					public void onAdLoadSucceeded(InMobiInterstitial ad) {

					}

					@Override
					public void onAdRewardActionCompleted(
							InMobiInterstitial inMobiInterstitial,
							Map<Object, Object> map) {

					}

					@Override
					public void onAdDisplayFailed(InMobiInterstitial ad) {

					}

					@Override
					public void onAdWillDisplay(InMobiInterstitial ad) {

					}

					@Override
					public void onAdDisplayed(InMobiInterstitial ad) {

					}

					@Override
					public void onAdInteraction(InMobiInterstitial inMobiInterstitial,
												Map<Object, Object> map) {

					}

					@Override
					public void onAdDismissed(InMobiInterstitial ad) {
						// Starts a new load after each dismissal so that a fresh ad can be ready
						// for the next show.
						mInterstitialAd.load();

					}

					@Override
					public void onUserLeftApplication(InMobiInterstitial ad) {
					}
				});
		// Initial load; isReady stays false until it succeeds.
		mInterstitialAd.load();
	}

	/**
	 * Shows at most one interstitial. It prefers the Google ad when it is loaded and falls back to
	 * InMobi when that one is ready. When neither is ready the call does nothing, and no load is
	 * requested here. Called from the text, layout and sticker actions, the text dialog's done
	 * button and ShowAdEveryFewClicks.
	 */
	private void load_ads() {
		// Readiness is checked before show for each provider, so show is only called on an ad that
		// reports itself loaded or ready.
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else if (mInterstitialAd.isReady()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Builds a default request. It is reached at setup and after every close that was not caused
	 * by the back button.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Looks up the two mode panels, the twenty sticker buttons, the twenty sticker overlays and
	 * the text overlay. It routes button clicks to onClick and attaches touch handling to each
	 * overlay. Views keep their layout-defined state here; overlays are shown later by
	 * images_visibility.
	 */
	private void emoticons_menu() {
		ll_stickers = (LinearLayout) findViewById(R.id.ll_stickers);
		ll_collage = (LinearLayout) findViewById(R.id.ll_collage);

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

		// A separate MultiTouchListener instance is attached to each overlay instead of one shared
		// instance, so whatever per-gesture state it holds stays with its own view.
		img_con_1 = (ImageView) findViewById(R.id.img_control_1);
		img_con_1.setOnTouchListener(new MultiTouchListener());
		img_con_2 = (ImageView) findViewById(R.id.img_control_2);
		img_con_2.setOnTouchListener(new MultiTouchListener());
		img_con_3 = (ImageView) findViewById(R.id.img_control_3);
		img_con_3.setOnTouchListener(new MultiTouchListener());
		img_con_4 = (ImageView) findViewById(R.id.img_control_4);
		img_con_4.setOnTouchListener(new MultiTouchListener());
		img_con_5 = (ImageView) findViewById(R.id.img_control_5);
		img_con_5.setOnTouchListener(new MultiTouchListener());
		img_con_6 = (ImageView) findViewById(R.id.img_control_6);
		img_con_6.setOnTouchListener(new MultiTouchListener());
		img_con_7 = (ImageView) findViewById(R.id.img_control_7);
		img_con_7.setOnTouchListener(new MultiTouchListener());
		img_con_8 = (ImageView) findViewById(R.id.img_control_8);
		img_con_8.setOnTouchListener(new MultiTouchListener());
		img_con_9 = (ImageView) findViewById(R.id.img_control_9);
		img_con_9.setOnTouchListener(new MultiTouchListener());
		img_con_10 = (ImageView) findViewById(R.id.img_control_10);
		img_con_10.setOnTouchListener(new MultiTouchListener());
		img_con_11 = (ImageView) findViewById(R.id.img_control_11);
		img_con_11.setOnTouchListener(new MultiTouchListener());
		img_con_12 = (ImageView) findViewById(R.id.img_control_12);
		img_con_12.setOnTouchListener(new MultiTouchListener());
		img_con_13 = (ImageView) findViewById(R.id.img_control_13);
		img_con_13.setOnTouchListener(new MultiTouchListener());
		img_con_14 = (ImageView) findViewById(R.id.img_control_14);
		img_con_14.setOnTouchListener(new MultiTouchListener());
		img_con_15 = (ImageView) findViewById(R.id.img_control_15);
		img_con_15.setOnTouchListener(new MultiTouchListener());
		img_con_16 = (ImageView) findViewById(R.id.img_control_16);
		img_con_16.setOnTouchListener(new MultiTouchListener());
		img_con_17 = (ImageView) findViewById(R.id.img_control_17);
		img_con_17.setOnTouchListener(new MultiTouchListener());
		img_con_18 = (ImageView) findViewById(R.id.img_control_18);
		img_con_18.setOnTouchListener(new MultiTouchListener());
		img_con_19 = (ImageView) findViewById(R.id.img_control_19);
		img_con_19.setOnTouchListener(new MultiTouchListener());
		img_con_20 = (ImageView) findViewById(R.id.img_control_20);
		img_con_20.setOnTouchListener(new MultiTouchListener());

		// The text overlay gets the same kind of touch listener, but onClick disables it outside
		// text mode.
		img_control_text = (ImageView) findViewById(R.id.txt_image);
		img_control_text.setOnTouchListener(new MultiTouchListener());

	}

	/**
	 * Sets enabled and clickable together on all twenty overlays and leaves visibility untouched.
	 * Sticker mode passes true; layout and text mode pass false, so the overlays' enabled state
	 * follows the current mode.
	 */
	private void emoticons_disable_enable(boolean b) {
		img_con_1.setEnabled(b);
		img_con_1.setClickable(b);
		img_con_2.setEnabled(b);
		img_con_2.setClickable(b);
		img_con_3.setEnabled(b);
		img_con_3.setClickable(b);
		img_con_4.setEnabled(b);
		img_con_4.setClickable(b);
		img_con_5.setEnabled(b);
		img_con_5.setClickable(b);
		img_con_6.setEnabled(b);
		img_con_6.setClickable(b);
		img_con_7.setEnabled(b);
		img_con_7.setClickable(b);
		img_con_8.setEnabled(b);
		img_con_8.setClickable(b);
		img_con_9.setEnabled(b);
		img_con_9.setClickable(b);
		img_con_10.setEnabled(b);
		img_con_10.setClickable(b);

		img_con_11.setEnabled(b);
		img_con_11.setClickable(b);
		img_con_12.setEnabled(b);
		img_con_12.setClickable(b);
		img_con_13.setEnabled(b);
		img_con_13.setClickable(b);
		img_con_14.setEnabled(b);
		img_con_14.setClickable(b);
		img_con_15.setEnabled(b);
		img_con_15.setClickable(b);
		img_con_16.setEnabled(b);
		img_con_16.setClickable(b);
		img_con_17.setEnabled(b);
		img_con_17.setClickable(b);
		img_con_18.setEnabled(b);
		img_con_18.setClickable(b);
		img_con_19.setEnabled(b);
		img_con_19.setClickable(b);
		img_con_20.setEnabled(b);
		img_con_20.setClickable(b);
	}

	/**
	 * Puts the small preview artwork on the twenty picker buttons and enables the overlays. Called
	 * each time sticker mode is entered.
	 */
	private void show_emoticons() {
		emoticons_disable_enable(true);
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
	 * Toggles one sticker overlay. A first click gives it its full-size artwork as background and
	 * shows it, and a second click hides it again. Numbers outside 1 to 20 change no overlay but
	 * still reset the picker highlights through select_emo_bg.
	 */
	private void images_visibility(int btn_num) {
		// Must run before the flag is flipped. select_emo_bg reads the old flag, so a sticker
		// about to appear gets the selected background and one about to disappear gets the plain
		// one.
		select_emo_bg(btn_num);

		// Example: a first click on sticker 3 finds int_image3 at 0, sets it to 1, paints a3 and
		// shows img_con_3. The next click finds 1, sets it back to 0 and hides the overlay,
		// leaving the a3 background in place for the next time.
		if (btn_num == 1) {
			if (int_image1 == 0) {
				int_image1 = 1;
				img_con_1.setBackgroundResource(R.drawable.a1);
				img_con_1.setVisibility(View.VISIBLE);
			} else {
				int_image1 = 0;
				img_con_1.setVisibility(View.GONE);
			}
		} else if (btn_num == 2) {
			if (int_image2 == 0) {
				int_image2 = 1;
				img_con_2.setBackgroundResource(R.drawable.a2);
				img_con_2.setVisibility(View.VISIBLE);
			} else {
				int_image2 = 0;
				img_con_2.setVisibility(View.GONE);
			}
		} else if (btn_num == 3) {
			if (int_image3 == 0) {
				int_image3 = 1;
				img_con_3.setBackgroundResource(R.drawable.a3);
				img_con_3.setVisibility(View.VISIBLE);
			} else {
				int_image3 = 0;
				img_con_3.setVisibility(View.GONE);
			}
		} else if (btn_num == 4) {
			if (int_image4 == 0) {
				int_image4 = 1;
				img_con_4.setBackgroundResource(R.drawable.a4);
				img_con_4.setVisibility(View.VISIBLE);
			} else {
				int_image4 = 0;
				img_con_4.setVisibility(View.GONE);
			}
		} else if (btn_num == 5) {
			if (int_image5 == 0) {
				int_image5 = 1;
				img_con_5.setBackgroundResource(R.drawable.a5);
				img_con_5.setVisibility(View.VISIBLE);
			} else {
				int_image5 = 0;
				img_con_5.setVisibility(View.GONE);
			}
		} else if (btn_num == 6) {
			if (int_image6 == 0) {
				int_image6 = 1;
				img_con_6.setBackgroundResource(R.drawable.a6);
				img_con_6.setVisibility(View.VISIBLE);
			} else {
				int_image6 = 0;
				img_con_6.setVisibility(View.GONE);
			}
		} else if (btn_num == 7) {
			if (int_image7 == 0) {
				int_image7 = 1;
				img_con_7.setBackgroundResource(R.drawable.a7);
				img_con_7.setVisibility(View.VISIBLE);
			} else {
				int_image7 = 0;
				img_con_7.setVisibility(View.GONE);
			}
		} else if (btn_num == 8) {
			if (int_image8 == 0) {
				int_image8 = 1;
				img_con_8.setBackgroundResource(R.drawable.a8);
				img_con_8.setVisibility(View.VISIBLE);
			} else {
				int_image8 = 0;
				img_con_8.setVisibility(View.GONE);
			}
		} else if (btn_num == 9) {
			if (int_image9 == 0) {
				int_image9 = 1;
				img_con_9.setBackgroundResource(R.drawable.a9);
				img_con_9.setVisibility(View.VISIBLE);
			} else {
				int_image9 = 0;
				img_con_9.setVisibility(View.GONE);
			}
		} else if (btn_num == 10) {
			if (int_image10 == 0) {
				int_image10 = 1;
				img_con_10.setBackgroundResource(R.drawable.a10);
				img_con_10.setVisibility(View.VISIBLE);
			} else {
				int_image10 = 0;
				img_con_10.setVisibility(View.GONE);
			}
		}

		else if (btn_num == 11) {
			if (int_image11 == 0) {
				int_image11 = 1;
				img_con_11.setBackgroundResource(R.drawable.a11);
				img_con_11.setVisibility(View.VISIBLE);
			} else {
				int_image11 = 0;
				img_con_11.setVisibility(View.GONE);
			}
		} else if (btn_num == 12) {
			if (int_image12 == 0) {
				int_image12 = 1;
				img_con_12.setBackgroundResource(R.drawable.a12);
				img_con_12.setVisibility(View.VISIBLE);
			} else {
				int_image12 = 0;
				img_con_12.setVisibility(View.GONE);
			}
		} else if (btn_num == 13) {
			if (int_image13 == 0) {
				int_image13 = 1;
				img_con_13.setBackgroundResource(R.drawable.a13);
				img_con_13.setVisibility(View.VISIBLE);
			} else {
				int_image13 = 0;
				img_con_13.setVisibility(View.GONE);
			}
		} else if (btn_num == 14) {
			if (int_image14 == 0) {
				int_image14 = 1;
				img_con_14.setBackgroundResource(R.drawable.a14);
				img_con_14.setVisibility(View.VISIBLE);
			} else {
				int_image14 = 0;
				img_con_14.setVisibility(View.GONE);
			}
		} else if (btn_num == 15) {
			if (int_image15 == 0) {
				int_image15 = 1;
				img_con_15.setBackgroundResource(R.drawable.a15);
				img_con_15.setVisibility(View.VISIBLE);
			} else {
				int_image15 = 0;
				img_con_15.setVisibility(View.GONE);
			}
		} else if (btn_num == 16) {
			if (int_image16 == 0) {
				int_image16 = 1;
				img_con_16.setBackgroundResource(R.drawable.a16);
				img_con_16.setVisibility(View.VISIBLE);
			} else {
				int_image16 = 0;
				img_con_16.setVisibility(View.GONE);
			}
		} else if (btn_num == 17) {
			if (int_image17 == 0) {
				int_image17 = 1;
				img_con_17.setBackgroundResource(R.drawable.a17);
				img_con_17.setVisibility(View.VISIBLE);
			} else {
				int_image17 = 0;
				img_con_17.setVisibility(View.GONE);
			}
		} else if (btn_num == 18) {
			if (int_image18 == 0) {
				int_image18 = 1;
				img_con_18.setBackgroundResource(R.drawable.a18);
				img_con_18.setVisibility(View.VISIBLE);
			} else {
				int_image18 = 0;
				img_con_18.setVisibility(View.GONE);
			}
		} else if (btn_num == 19) {
			if (int_image19 == 0) {
				int_image19 = 1;
				img_con_19.setBackgroundResource(R.drawable.a19);
				img_con_19.setVisibility(View.VISIBLE);
			} else {
				int_image19 = 0;
				img_con_19.setVisibility(View.GONE);
			}
		} else if (btn_num == 20) {
			if (int_image20 == 0) {
				int_image20 = 1;
				img_con_20.setBackgroundResource(R.drawable.a20);
				img_con_20.setVisibility(View.VISIBLE);
			} else {
				int_image20 = 0;
				img_con_20.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Resets all twenty picker buttons to the plain background, then highlights only the pressed
	 * one, and only when its overlay is currently hidden. After any sticker click, at most one
	 * picker is highlighted, even when several overlays are visible.
	 */
	private void select_emo_bg(int btn_num) {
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

		// Example: pressing sticker 5 while int_image5 is 0 leaves button 5 with selectedbg and
		// every other button plain. Pressing it again while the flag is 1 leaves every button
		// plain.
		if (btn_num == 1) {
			if (int_image1 == 0) {
				img_em_1.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_1.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 2) {
			if (int_image2 == 0) {
				img_em_2.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_2.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 3) {
			if (int_image3 == 0) {
				img_em_3.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_3.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 4) {
			if (int_image4 == 0) {
				img_em_4.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_4.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 5) {
			if (int_image5 == 0) {
				img_em_5.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_5.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 6) {
			if (int_image6 == 0) {
				img_em_6.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_6.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 7) {
			if (int_image7 == 0) {
				img_em_7.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_7.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 8) {
			if (int_image8 == 0) {
				img_em_8.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_8.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 9) {
			if (int_image9 == 0) {
				img_em_9.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_9.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 10) {
			if (int_image10 == 0) {
				img_em_10.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_10.setBackgroundResource(R.drawable.btn_bg);
			}
		}

		else if (btn_num == 11) {
			if (int_image11 == 0) {
				img_em_11.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_11.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 12) {
			if (int_image12 == 0) {
				img_em_12.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_12.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 13) {
			if (int_image13 == 0) {
				img_em_13.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_13.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 14) {
			if (int_image14 == 0) {
				img_em_14.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_14.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 15) {
			if (int_image15 == 0) {
				img_em_15.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_15.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 16) {
			if (int_image16 == 0) {
				img_em_16.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_16.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 17) {
			if (int_image17 == 0) {
				img_em_17.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_17.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 18) {
			if (int_image18 == 0) {
				img_em_18.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_18.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 19) {
			if (int_image19 == 0) {
				img_em_19.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_19.setBackgroundResource(R.drawable.btn_bg);
			}
		} else if (btn_num == 20) {
			if (int_image20 == 0) {
				img_em_20.setBackgroundResource(R.drawable.selectedbg);
			} else {
				img_em_20.setBackgroundResource(R.drawable.btn_bg);
			}
		}

	}

	/**
	 * Wires the five bottom bar buttons to onClick and gives them the button font; it relies on
	 * font_btn having been loaded.
	 */
	private void BottomLayout() {
		btn_layout = (Button) findViewById(R.id.btn_layout);
		btn_stickers = (Button) findViewById(R.id.btn_emoticons);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_share = (Button) findViewById(R.id.btn_share);
		btn_text = (Button) findViewById(R.id.btn_text);

		btn_layout.setOnClickListener(this);
		btn_stickers.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		btn_text.setOnClickListener(this);

		btn_layout.setTypeface(font_btn);
		btn_stickers.setTypeface(font_btn);
		btn_save.setTypeface(font_btn);
		btn_share.setTypeface(font_btn);
		btn_text.setTypeface(font_btn);
	}

	/**
	 * Shows layout mode. It clears all ten thumbnails, fills them with the preview set for the
	 * given photo count, then makes layout one visible with the current bitmaps. For counts below
	 * 3 the thumbnails stay blank, in line with the layout methods, which do nothing for 1 and 2.
	 */
	private void MenuTool(int int_num) {
		// Resource 0 clears the image, so thumbnails left over from sticker mode disappear before
		// the new set is drawn.
		btn_one.setImageResource(0);
		btn_two.setImageResource(0);
		btn_three.setImageResource(0);
		btn_four.setImageResource(0);
		btn_five.setImageResource(0);
		btn_six.setImageResource(0);
		btn_seven.setImageResource(0);
		btn_eight.setImageResource(0);
		btn_nine.setImageResource(0);
		btn_ten.setImageResource(0);

		if (int_num == 3) {
			btn_one.setImageResource(R.drawable.c3_1);
			btn_two.setImageResource(R.drawable.c3_2);
			btn_three.setImageResource(R.drawable.c3_3);
			btn_four.setImageResource(R.drawable.c3_4);
			btn_five.setImageResource(R.drawable.c3_5);
			btn_six.setImageResource(R.drawable.c3_6);
			btn_seven.setImageResource(R.drawable.c3_7);

			btn_eight.setImageResource(R.drawable.c3_8);
			btn_nine.setImageResource(R.drawable.c3_9);
			btn_ten.setImageResource(R.drawable.c3_10);
		}
		else if (int_num == 4) {
			btn_one.setImageResource(R.drawable.c4_1);
			btn_two.setImageResource(R.drawable.c4_2);
			btn_three.setImageResource(R.drawable.c4_3);
			btn_four.setImageResource(R.drawable.c4_4);
			btn_five.setImageResource(R.drawable.c4_5);
			btn_six.setImageResource(R.drawable.c4_6);
			btn_seven.setImageResource(R.drawable.c4_7);

			btn_eight.setImageResource(R.drawable.c4_8);
			btn_nine.setImageResource(R.drawable.c4_9);
			btn_ten.setImageResource(R.drawable.c4_10);
		}
		else if (int_num == 5) {
			btn_one.setImageResource(R.drawable.c5_1);
			btn_two.setImageResource(R.drawable.c5_2);
			btn_three.setImageResource(R.drawable.c5_3);
			btn_four.setImageResource(R.drawable.c5_4);
			btn_five.setImageResource(R.drawable.c5_5);
			btn_six.setImageResource(R.drawable.c5_6);
			btn_seven.setImageResource(R.drawable.c5_7);

			btn_eight.setImageResource(R.drawable.c5_8);
			btn_nine.setImageResource(R.drawable.c5_9);
			btn_ten.setImageResource(R.drawable.c5_10);
		}
		else if (int_num >= 6) {
			// Counts of 7 or more reuse the six-photo previews, in step with ResetCollage and the
			// Collage_ methods.
			btn_one.setImageResource(R.drawable.c6_1);
			btn_two.setImageResource(R.drawable.c6_2);
			btn_three.setImageResource(R.drawable.c6_3);
			btn_four.setImageResource(R.drawable.c6_4);
			btn_five.setImageResource(R.drawable.c6_5);
			btn_six.setImageResource(R.drawable.c6_6);
			btn_seven.setImageResource(R.drawable.c6_7);

			btn_eight.setImageResource(R.drawable.c6_8);
			btn_nine.setImageResource(R.drawable.c6_9);
			btn_ten.setImageResource(R.drawable.c6_10);
		}

		// Always shows layout one, whichever layout was chosen before. This runs from onCreate and
		// each time the layout button is pressed.
		Collage_One(int_photo_size, bm_one, bm_two, bm_three, bm_four, bm_five,
				bm_six);
	}

	/**
	 * Finds the forty layout roots, ten per family for three, four, five and six photos, and hides
	 * every one, so nothing is visible until a Collage_ method picks a single root. Must run
	 * before MenuTool or any layout click, because those read the vs fields filled here.
	 */
	private void InitCollage() {

		vs3_one = findViewById(R.id.cs3_one);
		vs3_two = findViewById(R.id.cs3_two);
		vs3_three = findViewById(R.id.cs3_three);
		vs3_four = findViewById(R.id.cs3_four);
		vs3_five = findViewById(R.id.cs3_five);
		vs3_six = findViewById(R.id.cs3_six);
		vs3_seven = findViewById(R.id.cs3_seven);
		vs3_eight = findViewById(R.id.cs3_eight);
		vs3_nine = findViewById(R.id.cs3_nine);
		vs3_ten = findViewById(R.id.cs3_ten);

		// GONE rather than INVISIBLE, so hidden roots take up no space in their parent.
		vs3_one.setVisibility(View.GONE);
		vs3_two.setVisibility(View.GONE);
		vs3_three.setVisibility(View.GONE);
		vs3_four.setVisibility(View.GONE);
		vs3_five.setVisibility(View.GONE);
		vs3_six.setVisibility(View.GONE);
		vs3_seven.setVisibility(View.GONE);
		vs3_eight.setVisibility(View.GONE);
		vs3_nine.setVisibility(View.GONE);
		vs3_ten.setVisibility(View.GONE);

		vs4_one = findViewById(R.id.cs4_one);
		vs4_two = findViewById(R.id.cs4_two);
		vs4_three = findViewById(R.id.cs4_three);
		vs4_four = findViewById(R.id.cs4_four);
		vs4_five = findViewById(R.id.cs4_five);
		vs4_six = findViewById(R.id.cs4_six);
		vs4_seven = findViewById(R.id.cs4_seven);
		vs4_eight = findViewById(R.id.cs4_eight);
		vs4_nine = findViewById(R.id.cs4_nine);
		vs4_ten = findViewById(R.id.cs4_ten);

		vs4_one.setVisibility(View.GONE);
		vs4_two.setVisibility(View.GONE);
		vs4_three.setVisibility(View.GONE);
		vs4_four.setVisibility(View.GONE);
		vs4_five.setVisibility(View.GONE);
		vs4_six.setVisibility(View.GONE);
		vs4_seven.setVisibility(View.GONE);
		vs4_eight.setVisibility(View.GONE);
		vs4_nine.setVisibility(View.GONE);
		vs4_ten.setVisibility(View.GONE);

		vs5_one = findViewById(R.id.cs5_one);
		vs5_two = findViewById(R.id.cs5_two);
		vs5_three = findViewById(R.id.cs5_three);
		vs5_four = findViewById(R.id.cs5_four);
		vs5_five = findViewById(R.id.cs5_five);
		vs5_six = findViewById(R.id.cs5_six);
		vs5_seven = findViewById(R.id.cs5_seven);
		vs5_eight = findViewById(R.id.cs5_eight);
		vs5_nine = findViewById(R.id.cs5_nine);
		vs5_ten = findViewById(R.id.cs5_ten);

		vs5_one.setVisibility(View.GONE);
		vs5_two.setVisibility(View.GONE);
		vs5_three.setVisibility(View.GONE);
		vs5_four.setVisibility(View.GONE);
		vs5_five.setVisibility(View.GONE);
		vs5_six.setVisibility(View.GONE);
		vs5_seven.setVisibility(View.GONE);
		vs5_eight.setVisibility(View.GONE);
		vs5_nine.setVisibility(View.GONE);
		vs5_ten.setVisibility(View.GONE);

		vs6_one = findViewById(R.id.cs6_one);
		vs6_two = findViewById(R.id.cs6_two);
		vs6_three = findViewById(R.id.cs6_three);
		vs6_four = findViewById(R.id.cs6_four);
		vs6_five = findViewById(R.id.cs6_five);
		vs6_six = findViewById(R.id.cs6_six);
		vs6_seven = findViewById(R.id.cs6_seven);
		vs6_eight = findViewById(R.id.cs6_eight);
		vs6_nine = findViewById(R.id.cs6_nine);
		vs6_ten = findViewById(R.id.cs6_ten);

		vs6_one.setVisibility(View.GONE);
		vs6_two.setVisibility(View.GONE);
		vs6_three.setVisibility(View.GONE);
		vs6_four.setVisibility(View.GONE);
		vs6_five.setVisibility(View.GONE);
		vs6_six.setVisibility(View.GONE);
		vs6_seven.setVisibility(View.GONE);
		vs6_eight.setVisibility(View.GONE);
		vs6_nine.setVisibility(View.GONE);
		vs6_ten.setVisibility(View.GONE);

	}

	/**
	 * Hides all ten roots of the family for the given count before another one is shown. Only that
	 * family is touched, and that is enough: int_photo_size is set only in onCreate, so no other
	 * family is shown during the activity's life.
	 */
	private void ResetCollage(int int_num) {

		// One or two photos have no layouts, so nothing is hidden. Any value not listed, such as
		// 0, also falls through with no effect.
		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_one.setVisibility(View.GONE);
			vs3_two.setVisibility(View.GONE);
			vs3_three.setVisibility(View.GONE);
			vs3_four.setVisibility(View.GONE);
			vs3_five.setVisibility(View.GONE);
			vs3_six.setVisibility(View.GONE);
			vs3_seven.setVisibility(View.GONE);
			vs3_eight.setVisibility(View.GONE);
			vs3_nine.setVisibility(View.GONE);
			vs3_ten.setVisibility(View.GONE);
		} else if (int_num == 4) {
			vs4_one.setVisibility(View.GONE);
			vs4_two.setVisibility(View.GONE);
			vs4_three.setVisibility(View.GONE);
			vs4_four.setVisibility(View.GONE);
			vs4_five.setVisibility(View.GONE);
			vs4_six.setVisibility(View.GONE);
			vs4_seven.setVisibility(View.GONE);
			vs4_eight.setVisibility(View.GONE);
			vs4_nine.setVisibility(View.GONE);
			vs4_ten.setVisibility(View.GONE);
		} else if (int_num == 5) {
			vs5_one.setVisibility(View.GONE);
			vs5_two.setVisibility(View.GONE);
			vs5_three.setVisibility(View.GONE);
			vs5_four.setVisibility(View.GONE);
			vs5_five.setVisibility(View.GONE);
			vs5_six.setVisibility(View.GONE);
			vs5_seven.setVisibility(View.GONE);
			vs5_eight.setVisibility(View.GONE);
			vs5_nine.setVisibility(View.GONE);
			vs5_ten.setVisibility(View.GONE);
		} else if (int_num >= 6) {
			vs6_one.setVisibility(View.GONE);
			vs6_two.setVisibility(View.GONE);
			vs6_three.setVisibility(View.GONE);
			vs6_four.setVisibility(View.GONE);
			vs6_five.setVisibility(View.GONE);
			vs6_six.setVisibility(View.GONE);
			vs6_seven.setVisibility(View.GONE);
			vs6_eight.setVisibility(View.GONE);
			vs6_nine.setVisibility(View.GONE);
			vs6_ten.setVisibility(View.GONE);
		}

	}

	/**
	 * Makes the first root of the family for int_num visible and loads the first int_num bitmaps
	 * into its slots, one per CollageTouchImageView in id order img_one, img_two and so on. The
	 * other Collage_ methods repeat this with their own root. Callers hide the family first with
	 * ResetCollage, except MenuTool, which calls this one directly.
	 */
	private void Collage_One(int int_num, Bitmap bm_1, Bitmap bm_2,
			Bitmap bm_3, Bitmap bm_4, Bitmap bm_5, Bitmap bm_6) {

		// No layouts exist for one or two photos, so ll_main and all views stay as they are.
		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_one.setVisibility(View.VISIBLE);
			// Lookups are scoped to the root because every layout reuses the ids ll_main and
			// img_one to img_six. An activity-wide findViewById could return a view inside a
			// different, hidden layout.
			ll_main = (LinearLayout) vs3_one.findViewById(R.id.ll_main);
			// The container of each shown layout is painted white; this colour ends up in the
			// saved snapshot wherever the container shows through.
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs3_one
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs3_one
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs3_one
					.findViewById(R.id.img_three);
			// Bitmap i goes to slot i; the layout XML alone decides where each slot appears on
			// screen.
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
		} else if (int_num == 4) {
			vs4_one.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs4_one.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs4_one
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs4_one
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs4_one
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs4_one
					.findViewById(R.id.img_four);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
		} else if (int_num == 5) {
			vs5_one.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs5_one.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs5_one
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs5_one
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs5_one
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs5_one
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs5_one
					.findViewById(R.id.img_five);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
		} else if (int_num >= 6) {
			// The six-photo root receives exactly six bitmaps even when int_num is larger.
			vs6_one.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs6_one.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs6_one
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs6_one
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs6_one
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs6_one
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs6_one
					.findViewById(R.id.img_five);
			CollageTouchImageView img_six = (CollageTouchImageView) vs6_one
					.findViewById(R.id.img_six);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
			img_six.setImageBitmap(bm_6);
		}

	}

	/**
	 * Second arrangement of each family, shown by btn_two. Depending on the count it uses vs3_two,
	 * vs4_two, vs5_two or vs6_two and fills it with the first 3, 4, 5 or 6 bitmaps in order.
	 */
	private void Collage_Two(int int_num, Bitmap bm_1, Bitmap bm_2,
			Bitmap bm_3, Bitmap bm_4, Bitmap bm_5, Bitmap bm_6) {

		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_two.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs3_two.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs3_two
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs3_two
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs3_two
					.findViewById(R.id.img_three);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
		} else if (int_num == 4) {
			vs4_two.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs4_two.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs4_two
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs4_two
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs4_two
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs4_two
					.findViewById(R.id.img_four);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
		} else if (int_num == 5) {
			vs5_two.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs5_two.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs5_two
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs5_two
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs5_two
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs5_two
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs5_two
					.findViewById(R.id.img_five);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
		} else if (int_num >= 6) {
			vs6_two.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs6_two.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs6_two
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs6_two
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs6_two
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs6_two
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs6_two
					.findViewById(R.id.img_five);
			CollageTouchImageView img_six = (CollageTouchImageView) vs6_two
					.findViewById(R.id.img_six);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
			img_six.setImageBitmap(bm_6);
		}

	}

	/**
	 * Third arrangement, reached from btn_three after ResetCollage. Slot filling is identical to
	 * the other layout methods; only the root differs.
	 */
	private void Collage_Three(int int_num, Bitmap bm_1, Bitmap bm_2,
			Bitmap bm_3, Bitmap bm_4, Bitmap bm_5, Bitmap bm_6) {

		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_three.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs3_three.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs3_three
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs3_three
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs3_three
					.findViewById(R.id.img_three);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
		} else if (int_num == 4) {
			vs4_three.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs4_three.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs4_three
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs4_three
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs4_three
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs4_three
					.findViewById(R.id.img_four);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
		} else if (int_num == 5) {
			vs5_three.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs5_three.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs5_three
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs5_three
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs5_three
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs5_three
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs5_three
					.findViewById(R.id.img_five);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
		} else if (int_num >= 6) {
			vs6_three.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs6_three.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs6_three
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs6_three
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs6_three
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs6_three
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs6_three
					.findViewById(R.id.img_five);
			CollageTouchImageView img_six = (CollageTouchImageView) vs6_three
					.findViewById(R.id.img_six);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
			img_six.setImageBitmap(bm_6);
		}

	}

	/**
	 * Fourth arrangement, for btn_four. Example with four photos: vs4_four becomes visible and
	 * bm_one to bm_four fill img_one to img_four.
	 */
	private void Collage_Four(int int_num, Bitmap bm_1, Bitmap bm_2,
			Bitmap bm_3, Bitmap bm_4, Bitmap bm_5, Bitmap bm_6) {

		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_four.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs3_four.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs3_four
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs3_four
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs3_four
					.findViewById(R.id.img_three);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
		} else if (int_num == 4) {
			vs4_four.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs4_four.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs4_four
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs4_four
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs4_four
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs4_four
					.findViewById(R.id.img_four);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
		} else if (int_num == 5) {
			vs5_four.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs5_four.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs5_four
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs5_four
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs5_four
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs5_four
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs5_four
					.findViewById(R.id.img_five);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
		} else if (int_num >= 6) {
			vs6_four.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs6_four.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs6_four
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs6_four
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs6_four
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs6_four
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs6_four
					.findViewById(R.id.img_five);
			CollageTouchImageView img_six = (CollageTouchImageView) vs6_four
					.findViewById(R.id.img_six);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
			img_six.setImageBitmap(bm_6);
		}

	}

	/**
	 * Fifth arrangement, for btn_five; with five photos vs5_five is shown and bm_six is ignored.
	 */
	private void Collage_Five(int int_num, Bitmap bm_1, Bitmap bm_2,
			Bitmap bm_3, Bitmap bm_4, Bitmap bm_5, Bitmap bm_6) {

		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_five.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs3_five.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs3_five
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs3_five
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs3_five
					.findViewById(R.id.img_three);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
		} else if (int_num == 4) {
			vs4_five.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs4_five.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs4_five
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs4_five
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs4_five
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs4_five
					.findViewById(R.id.img_four);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
		} else if (int_num == 5) {
			vs5_five.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs5_five.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs5_five
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs5_five
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs5_five
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs5_five
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs5_five
					.findViewById(R.id.img_five);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
		} else if (int_num >= 6) {
			vs6_five.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs6_five.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs6_five
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs6_five
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs6_five
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs6_five
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs6_five
					.findViewById(R.id.img_five);
			CollageTouchImageView img_six = (CollageTouchImageView) vs6_five
					.findViewById(R.id.img_six);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
			img_six.setImageBitmap(bm_6);
		}

	}

	/**
	 * Sixth arrangement, for btn_six. With three photos only vs3_six is shown and three slots are
	 * filled; the other three bitmaps passed in are unused.
	 */
	private void Collage_Six(int int_num, Bitmap bm_1, Bitmap bm_2,
			Bitmap bm_3, Bitmap bm_4, Bitmap bm_5, Bitmap bm_6) {

		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_six.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs3_six.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs3_six
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs3_six
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs3_six
					.findViewById(R.id.img_three);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
		} else if (int_num == 4) {
			vs4_six.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs4_six.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs4_six
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs4_six
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs4_six
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs4_six
					.findViewById(R.id.img_four);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
		} else if (int_num == 5) {
			vs5_six.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs5_six.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs5_six
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs5_six
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs5_six
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs5_six
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs5_six
					.findViewById(R.id.img_five);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
		} else if (int_num >= 6) {
			vs6_six.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs6_six.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs6_six
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs6_six
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs6_six
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs6_six
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs6_six
					.findViewById(R.id.img_five);
			CollageTouchImageView img_six = (CollageTouchImageView) vs6_six
					.findViewById(R.id.img_six);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
			img_six.setImageBitmap(bm_6);
		}

	}

	/**
	 * Seventh arrangement, for btn_seven; afterwards ll_main points at the container inside the
	 * chosen seventh root.
	 */
	private void Collage_Seven(int int_num, Bitmap bm_1, Bitmap bm_2,
			Bitmap bm_3, Bitmap bm_4, Bitmap bm_5, Bitmap bm_6) {

		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_seven.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs3_seven.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs3_seven
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs3_seven
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs3_seven
					.findViewById(R.id.img_three);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
		} else if (int_num == 4) {
			vs4_seven.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs4_seven.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs4_seven
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs4_seven
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs4_seven
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs4_seven
					.findViewById(R.id.img_four);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
		} else if (int_num == 5) {
			vs5_seven.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs5_seven.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs5_seven
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs5_seven
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs5_seven
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs5_seven
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs5_seven
					.findViewById(R.id.img_five);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
		} else if (int_num >= 6) {
			vs6_seven.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs6_seven.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs6_seven
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs6_seven
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs6_seven
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs6_seven
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs6_seven
					.findViewById(R.id.img_five);
			CollageTouchImageView img_six = (CollageTouchImageView) vs6_seven
					.findViewById(R.id.img_six);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
			img_six.setImageBitmap(bm_6);
		}

	}

	/**
	 * Eighth arrangement, for btn_eight; counts above six select vs6_eight just as exactly six
	 * does.
	 */
	private void Collage_Eight(int int_num, Bitmap bm_1, Bitmap bm_2,
			Bitmap bm_3, Bitmap bm_4, Bitmap bm_5, Bitmap bm_6) {

		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_eight.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs3_eight.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs3_eight
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs3_eight
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs3_eight
					.findViewById(R.id.img_three);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
		} else if (int_num == 4) {
			vs4_eight.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs4_eight.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs4_eight
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs4_eight
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs4_eight
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs4_eight
					.findViewById(R.id.img_four);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
		} else if (int_num == 5) {
			vs5_eight.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs5_eight.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs5_eight
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs5_eight
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs5_eight
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs5_eight
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs5_eight
					.findViewById(R.id.img_five);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
		} else if (int_num >= 6) {
			vs6_eight.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs6_eight.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs6_eight
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs6_eight
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs6_eight
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs6_eight
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs6_eight
					.findViewById(R.id.img_five);
			CollageTouchImageView img_six = (CollageTouchImageView) vs6_eight
					.findViewById(R.id.img_six);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
			img_six.setImageBitmap(bm_6);
		}

	}

	/**
	 * Ninth arrangement, for btn_nine. For one or two photos nothing is shown or hidden, so the
	 * collage area is left unchanged.
	 */
	private void Collage_Nine(int int_num, Bitmap bm_1, Bitmap bm_2,
			Bitmap bm_3, Bitmap bm_4, Bitmap bm_5, Bitmap bm_6) {

		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_nine.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs3_nine.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs3_nine
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs3_nine
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs3_nine
					.findViewById(R.id.img_three);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
		} else if (int_num == 4) {
			vs4_nine.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs4_nine.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs4_nine
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs4_nine
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs4_nine
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs4_nine
					.findViewById(R.id.img_four);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
		} else if (int_num == 5) {
			vs5_nine.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs5_nine.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs5_nine
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs5_nine
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs5_nine
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs5_nine
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs5_nine
					.findViewById(R.id.img_five);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
		} else if (int_num >= 6) {
			vs6_nine.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs6_nine.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs6_nine
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs6_nine
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs6_nine
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs6_nine
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs6_nine
					.findViewById(R.id.img_five);
			CollageTouchImageView img_six = (CollageTouchImageView) vs6_nine
					.findViewById(R.id.img_six);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
			img_six.setImageBitmap(bm_6);
		}

	}

	/**
	 * Tenth and last arrangement, for btn_ten. Like the others, it expects ResetCollage to have
	 * hidden the previous root first.
	 */
	private void Collage_Ten(int int_num, Bitmap bm_1, Bitmap bm_2,
			Bitmap bm_3, Bitmap bm_4, Bitmap bm_5, Bitmap bm_6) {

		if (int_num == 1 || int_num == 2) {

		} else if (int_num == 3) {
			vs3_ten.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs3_ten.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs3_ten
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs3_ten
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs3_ten
					.findViewById(R.id.img_three);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
		} else if (int_num == 4) {
			vs4_ten.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs4_ten.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs4_ten
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs4_ten
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs4_ten
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs4_ten
					.findViewById(R.id.img_four);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
		} else if (int_num == 5) {
			vs5_ten.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs5_ten.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs5_ten
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs5_ten
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs5_ten
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs5_ten
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs5_ten
					.findViewById(R.id.img_five);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
		} else if (int_num >= 6) {
			vs6_ten.setVisibility(View.VISIBLE);
			ll_main = (LinearLayout) vs6_ten.findViewById(R.id.ll_main);
			ll_main.setBackgroundResource(R.color.colorWhite);
			CollageTouchImageView img_one = (CollageTouchImageView) vs6_ten
					.findViewById(R.id.img_one);
			CollageTouchImageView img_two = (CollageTouchImageView) vs6_ten
					.findViewById(R.id.img_two);
			CollageTouchImageView img_three = (CollageTouchImageView) vs6_ten
					.findViewById(R.id.img_three);
			CollageTouchImageView img_four = (CollageTouchImageView) vs6_ten
					.findViewById(R.id.img_four);
			CollageTouchImageView img_five = (CollageTouchImageView) vs6_ten
					.findViewById(R.id.img_five);
			CollageTouchImageView img_six = (CollageTouchImageView) vs6_ten
					.findViewById(R.id.img_six);
			img_one.setImageBitmap(bm_1);
			img_two.setImageBitmap(bm_2);
			img_three.setImageBitmap(bm_3);
			img_four.setImageBitmap(bm_4);
			img_five.setImageBitmap(bm_5);
			img_six.setImageBitmap(bm_6);
		}

	}

	/**
	 * Captures the view with id collagebox as a bitmap through the view drawing cache and saves it
	 * straight away on the calling thread. Both tasks call this from onPreExecute, so it runs on
	 * the main thread before doInBackground.
	 */
	void getScreenSnapShot() {
		View content = findViewById(R.id.collagebox);
		content.setDrawingCacheEnabled(true);
		// The true argument requests the auto-scaled cache, which getDrawingCache without
		// arguments returns on the next line.
		content.buildDrawingCache(true);
		Bitmap myBitmap = content.getDrawingCache();
		// The save has to finish before the cache is destroyed, because the bitmap being written
		// belongs to that cache.
		saveBitmap(myBitmap);
		// Turning the cache off and destroying it releases the captured bitmap, so a later
		// snapshot is built fresh from the current layout and overlays.
		content.setDrawingCacheEnabled(false);
		content.destroyDrawingCache();

	}

	/**
	 * Writes the bitmap as a JPEG at quality 100 into the SweetSelfie folder under the public
	 * Pictures directory, then asks the media scanner to index it. The outcome is reported only
	 * through contentUri: a file Uri on success, or null when the file cannot be opened or
	 * compression fails.
	 */
	public void saveBitmap(Bitmap bitmap) {
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		// A failed mkdirs is only logged. The FileOutputStream below then fails with
		// FileNotFoundException, which sets contentUri to null.
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME,
						"Oops! Failed create " + IMAGE_DIRECTORY_NAME
								+ " directory");
			}
		}

		// The pattern has one-second resolution, so two saves within the same second resolve to
		// the same file name, and opening that name again truncates the existing file.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());

		// Resulting path shape: the public Pictures directory, then SweetSelfie, then IMG_
		// followed by the date part, an underscore, the time part and .jpg.
		String filepath = mediaStorageDir.getPath() + File.separator + "IMG_"
				+ timeStamp + ".jpg";

		File imagePath = new File(filepath);

		// try-with-resources closes the stream on every path, including when the IOException below
		// is thrown.
		try (FileOutputStream fos = new FileOutputStream(imagePath)) {
			// compress returns false instead of throwing when it cannot encode, so that case is
			// turned into an IOException to share the failure handling. Quality 100 asks for the
			// least lossy JPEG setting.
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
				throw new IOException("cannot write " + imagePath);
			}
			// Flushing inside the try means a flush error is also caught below and reported as a
			// failed save.
			fos.flush();
		} catch (FileNotFoundException e) {
			// Either failure clears contentUri and returns before the scan broadcast, so the tasks
			// see this save as failed and no Uri from an earlier save is handed on.
			contentUri = null;
			return;
		} catch (IOException e) {
			contentUri = null;
			return;
		}

		// The broadcast asks the system media scanner to index the new file so galleries can list
		// it. It is sent only after the write has succeeded.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

		// Uri.fromFile gives a file-scheme Uri for the saved JPEG; the shares task passes this
		// same value to the chooser.
		contentUri = Uri.fromFile(imagePath);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	// Text Layout
	private void text_dialog(Context context) {
		// Opens a full-screen translucent dialog for editing the overlay text, with a font panel,
		// a size panel and a colour picker. Only the done button commits: it stores the text and
		// renders it through get_bitmap onto img_control_text. Each call builds a fresh dialog and
		// loads the twelve fonts from assets again.
		dialog = new Dialog(context,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						R.color.black_smi_trans)));
		dialog.setContentView(R.layout.text_layout);

		// The EditText is refilled from str_text and int_txt_color, so a reopened dialog starts
		// from the last committed text and the current colour.
		ed_text = (EditText) dialog.findViewById(R.id.et_field);
		ed_text.setText(str_text);
		ed_text.setTextColor(int_txt_color);

		final LinearLayout ll_font = (LinearLayout) dialog
				.findViewById(R.id.ll_font);
		final LinearLayout ll_font_size = (LinearLayout) dialog
				.findViewById(R.id.ll_font_size);
		// Both panels start hidden; btn_font and btn_size each show one and hide the other.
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

		// Twelve fonts loaded from the assets fonts folder, a mix of .ttf and .otf files. Each
		// file name must match an asset exactly, because createFromAsset throws when the asset
		// cannot be read.
		final Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/f1.ttf");
		final Typeface font2 = Typeface.createFromAsset(getAssets(),
				"fonts/f2.ttf");
		final Typeface font3 = Typeface.createFromAsset(getAssets(),
				"fonts/f3.otf");
		final Typeface font4 = Typeface.createFromAsset(getAssets(),
				"fonts/f4.otf");
		final Typeface font5 = Typeface.createFromAsset(getAssets(),
				"fonts/f5.ttf");
		final Typeface font6 = Typeface.createFromAsset(getAssets(),
				"fonts/f6.otf");
		final Typeface font7 = Typeface.createFromAsset(getAssets(),
				"fonts/f7.ttf");
		final Typeface font8 = Typeface.createFromAsset(getAssets(),
				"fonts/f8.otf");
		final Typeface font9 = Typeface.createFromAsset(getAssets(),
				"fonts/f9.ttf");
		final Typeface font10 = Typeface.createFromAsset(getAssets(),
				"fonts/f10.otf");
		final Typeface font11 = Typeface.createFromAsset(getAssets(),
				"fonts/f11.ttf");
		final Typeface font12 = Typeface.createFromAsset(getAssets(),
				"fonts/f12.otf");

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

		// Size buttons all use font1 for their own labels; only their click handlers change the
		// text size.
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

		// Each style button stores its font in s_typeface, which get_bitmap later reads, and
		// previews it on the EditText.
		btn_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font1;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font2;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font3;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font4;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font5;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font6;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font7;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font8;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font9;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font10;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font11;
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_12.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				s_typeface = font12;
				ed_text.setTypeface(s_typeface);
			}
		});

		// Size buttons step from 30 to 85 in fives. setTextSize(float) takes scaled pixels, and
		// get_bitmap later reads the converted pixel size back. The typeface is applied again so
		// the preview keeps the chosen font.
		btn_f1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(30);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(35);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(40);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(45);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(50);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(55);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(60);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(65);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(70);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(75);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_text.setTextSize(80);
				ed_text.setTypeface(s_typeface);
			}
		});
		btn_f12.setOnClickListener(new OnClickListener() {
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

		// Commits the edit. It dismisses the dialog, keeps the text, renders it and puts it on the
		// text overlay, then offers an interstitial.
		btn_done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// The stored text is what the next opening of the dialog starts from.
				str_text = ed_text.getText().toString();
				// get_bitmap reads ed_text's current size, s_typeface and int_txt_color. The
				// rendered bitmap therefore matches what the dialog showed when done was pressed,
				// even though the dialog has already been dismissed.
				selected_d = new BitmapDrawable(get_bitmap(str_text));
				img_control_text.setImageDrawable(selected_d);

				// An interstitial may appear right after the text is placed, if either provider
				// has one ready.
				load_ads();
			}
		});

		btn_font.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The font and size panels are shown one at a time; showing one hides the other.
				ll_font.setVisibility(View.VISIBLE);
				ll_font_size.setVisibility(View.GONE);
			}
		});

		btn_size.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ll_font.setVisibility(View.GONE);
				ll_font_size.setVisibility(View.VISIBLE);
			}
		});

		btn_color.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The picker updates both int_txt_color and this EditText when the user confirms a
				// colour.
				colorpicker(ed_text);
			}
		});

		// Back closes the dialog without touching str_text or the overlay, so the edit is
		// discarded. Returning true for back consumes the key, so the activity's onBackPressed
		// does not run; other keys pass through.
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
				}

				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		dialog.show();
	}

	/**
	 * Renders text into a transparent bitmap as wide as the screen, each line centred by
	 * StaticLayout, using the current colour, font and EditText size. The bitmap is 100 pixels
	 * taller than the laid-out text, and the text is drawn 40 pixels down and 6 across, leaving 60
	 * pixels of empty space below it.
	 */
	public Bitmap get_bitmap(String text) {

		TextPaint textPaint = new TextPaint();
		textPaint.setColor(int_txt_color);
		if (s_typeface != null) {
			// Typeface.create with NORMAL derives a regular-style face from the selected font.
			textPaint.setTypeface(Typeface.create(s_typeface, Typeface.NORMAL));
		} else {
			textPaint.setTypeface(Typeface.create("", Typeface.NORMAL));
		}

		textPaint.setAntiAlias(true);
		// getTextSize returns pixels. A size of 30 set with setTextSize on a screen whose scaled
		// density is 3 becomes 90 pixels here.
		textPaint.setTextSize(ed_text.getTextSize());

		// A spacing multiplier of 1.0 and extra spacing of 0.0 keep the font's natural line
		// height; includepad false drops the extra top and bottom font padding.
		StaticLayout myStaticLayout = new StaticLayout(text, textPaint, width,
				Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

		// Example: a width of 1080 and a two-line layout 150 pixels tall give a 1080 by 250
		// ARGB_8888 bitmap, 1080 times 250 times 4 bytes, about 1.08 MB.
		Bitmap b = Bitmap.createBitmap(width, myStaticLayout.getHeight() + 100,
				Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(b);
		c.drawBitmap(b, 0, 0, null);

		// The translation moves the whole layout. Everything outside the glyphs stays transparent,
		// because a new ARGB_8888 bitmap starts with all pixels at zero.
		c.translate(6, 40);

		myStaticLayout.draw(c);
		return b;
	}

	/**
	 * Opens the AmbilWarna colour dialog. OK stores the colour for later renders and previews it
	 * on the given EditText; cancel changes nothing.
	 */
	public void colorpicker(final EditText ed) {

		// The dialog always opens on blue, not on the current text colour.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						int_txt_color = color;
						ed.setTextColor(int_txt_color);
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}
				});
		dialog.show();
	}

	/**
	 * Single dispatcher for all registered views, comparing the clicked view against each field in
	 * turn. Layout buttons hide the current family, show one arrangement and count toward an ad.
	 * Mode buttons switch panels and enable the matching overlays, save and share start their
	 * tasks, and sticker buttons toggle overlays. Every branch logs an analytics event.
	 */
	@Override
	public void onClick(View v) {
		if (v == btn_one) {
			ShowAdEveryFewClicks();
			// Hiding the whole family first leaves only the newly chosen root visible.
			ResetCollage(int_photo_size);
			Collage_One(int_photo_size, bm_one, bm_two, bm_three, bm_four,
					bm_five, bm_six);
			// The event text embeds the photo count; with four photos it reads Collage Style 1
			// Pressed in image no : 4.
			TrackEvent("Collage Style 1 Pressed in image no : "+int_photo_size);
		} else if (v == btn_two) {
			ShowAdEveryFewClicks();
			ResetCollage(int_photo_size);
			Collage_Two(int_photo_size, bm_one, bm_two, bm_three, bm_four,
					bm_five, bm_six);
			TrackEvent("Collage Style 2 Pressed in image no : "+int_photo_size);
		} else if (v == btn_three) {
			ShowAdEveryFewClicks();
			ResetCollage(int_photo_size);
			Collage_Three(int_photo_size, bm_one, bm_two, bm_three, bm_four,
					bm_five, bm_six);
			TrackEvent("Collage Style 3 Pressed in image no : "+int_photo_size);
		} else if (v == btn_four) {
			ShowAdEveryFewClicks();
			ResetCollage(int_photo_size);
			Collage_Four(int_photo_size, bm_one, bm_two, bm_three, bm_four,
					bm_five, bm_six);
			TrackEvent("Collage Style 4 Pressed in image no : "+int_photo_size);
		} else if (v == btn_five) {
			ShowAdEveryFewClicks();
			ResetCollage(int_photo_size);
			Collage_Five(int_photo_size, bm_one, bm_two, bm_three, bm_four,
					bm_five, bm_six);
			TrackEvent("Collage Style 5 Pressed in image no : "+int_photo_size);
		} else if (v == btn_six) {
			ShowAdEveryFewClicks();
			ResetCollage(int_photo_size);
			Collage_Six(int_photo_size, bm_one, bm_two, bm_three, bm_four,
					bm_five, bm_six);
			TrackEvent("Collage Style 6 Pressed in image no : "+int_photo_size);
		} else if (v == btn_seven) {
			ShowAdEveryFewClicks();
			ResetCollage(int_photo_size);
			Collage_Seven(int_photo_size, bm_one, bm_two, bm_three, bm_four,
					bm_five, bm_six);
			TrackEvent("Collage Style 7 Pressed in image no : "+int_photo_size);
		} else if (v == btn_eight) {
			ShowAdEveryFewClicks();
			ResetCollage(int_photo_size);
			Collage_Eight(int_photo_size, bm_one, bm_two, bm_three, bm_four,
					bm_five, bm_six);
			TrackEvent("Collage Style 8 Pressed in image no : "+int_photo_size);
		} else if (v == btn_nine) {
			ShowAdEveryFewClicks();
			ResetCollage(int_photo_size);
			Collage_Nine(int_photo_size, bm_one, bm_two, bm_three, bm_four,
					bm_five, bm_six);
			TrackEvent("Collage Style 9 Pressed in image no : "+int_photo_size);
		} else if (v == btn_ten) {
			ShowAdEveryFewClicks();
			ResetCollage(int_photo_size);
			Collage_Ten(int_photo_size, bm_one, bm_two, bm_three, bm_four,
					bm_five, bm_six);
			TrackEvent("Collage Style 10 Pressed in image no : "+int_photo_size);
		} else if (v == btn_share) {
			
			// A new task object is created for each press because an AsyncTask instance can be
			// executed only once.
			shares share=new shares();
			share.execute("");

			TrackEvent("Share Button Pressed in image no : "+int_photo_size);
		} else if (v == btn_layout) {
			// Layout mode: the collage panel is shown, the text and sticker overlays are disabled,
			// and MenuTool redraws the thumbnails and shows layout one again.
			ll_stickers.setVisibility(View.GONE);
			ll_collage.setVisibility(View.VISIBLE);

			img_control_text.setEnabled(false);
			img_control_text.setClickable(false);

			emoticons_disable_enable(false);

			MenuTool(int_photo_size);

			load_ads();
			TrackEvent("Layout Button Pressed");
		} else if (v == btn_stickers) {
			// Sticker mode: the text overlay is disabled, the sticker panel replaces the layout
			// panel, and the layout thumbnails are blanked.
			img_control_text.setEnabled(false);
			img_control_text.setClickable(false);

			ll_stickers.setVisibility(View.VISIBLE);
			ll_collage.setVisibility(View.GONE);

			btn_one.setImageResource(0);
			btn_two.setImageResource(0);
			btn_three.setImageResource(0);
			btn_four.setImageResource(0);
			btn_five.setImageResource(0);
			btn_six.setImageResource(0);
			btn_seven.setImageResource(0);
			btn_eight.setImageResource(0);
			btn_nine.setImageResource(0);
			btn_ten.setImageResource(0);

			emoticons_disable_enable(true);
			show_emoticons();

			load_ads();
			
			TrackEvent("Sticker Button Pressed");


		} else if (v == btn_save) {
			
			
				// Save runs through the saves task, which takes the snapshot in onPreExecute and
				// reports the outcome with a toast.
				saves ws =new saves();
				ws.execute("");
			
				TrackEvent("Save Button Pressed");



		} else if (v == btn_text) {
			// Text mode: only the text overlay is enabled and the sticker overlays are disabled,
			// then the text dialog opens.
			img_control_text.setEnabled(true);
			img_control_text.setClickable(true);

			emoticons_disable_enable(false);

			text_dialog(CollageActivity.this);

			TrackEvent("Text Button Pressed");

			load_ads();
		} else if (v == img_em_1) {
			// Sticker clicks advance the ad counter before toggling, except stickers 6, 7, 9 and
			// 10, which toggle without counting.
			ShowAdEveryFewClicks();

			images_visibility(1);

			TrackEvent("Sticker 1 Button Pressed");
		} else if (v == img_em_2) {
			ShowAdEveryFewClicks();
			images_visibility(2);

			TrackEvent("Sticker 2 Button Pressed");
		} else if (v == img_em_3) {
			ShowAdEveryFewClicks();
			images_visibility(3);

			TrackEvent("Sticker 3 Button Pressed");
		} else if (v == img_em_4) {
			ShowAdEveryFewClicks();
			images_visibility(4);

			TrackEvent("Sticker 4 Button Pressed");
		} else if (v == img_em_5) {
			ShowAdEveryFewClicks();
			images_visibility(5);

			TrackEvent("Sticker 5 Button Pressed");
		} else if (v == img_em_6) {

			images_visibility(6);

			TrackEvent("Sticker 6 Button Pressed");
		} else if (v == img_em_7) {

			images_visibility(7);

			TrackEvent("Sticker 7 Button Pressed");
		} else if (v == img_em_8) {
			ShowAdEveryFewClicks();
			images_visibility(8);

			TrackEvent("Sticker 8 Button Pressed");
		} else if (v == img_em_9) {

			images_visibility(9);

			TrackEvent("Sticker 9 Button Pressed");
		} else if (v == img_em_10) {

			images_visibility(10);

			TrackEvent("Sticker 10 Button Pressed");
		}

		else if (v == img_em_11) {
			ShowAdEveryFewClicks();
			images_visibility(11);

			TrackEvent("Sticker 11 Button Pressed");
		} else if (v == img_em_12) {
			ShowAdEveryFewClicks();
			images_visibility(12);

			TrackEvent("Sticker 12 Button Pressed");
		} else if (v == img_em_13) {
			ShowAdEveryFewClicks();
			images_visibility(13);

			TrackEvent("Sticker 13 Button Pressed");
		} else if (v == img_em_14) {
			ShowAdEveryFewClicks();
			images_visibility(14);

			TrackEvent("Sticker 14 Button Pressed");
		} else if (v == img_em_15) {
			ShowAdEveryFewClicks();
			images_visibility(15);

			TrackEvent("Sticker 15 Button Pressed");
		} else if (v == img_em_16) {
			ShowAdEveryFewClicks();
			images_visibility(16);

			TrackEvent("Sticker 16 Button Pressed");
		} else if (v == img_em_17) {
			ShowAdEveryFewClicks();
			images_visibility(17);

			TrackEvent("Sticker 17 Button Pressed");
		} else if (v == img_em_18) {

			ShowAdEveryFewClicks();
			images_visibility(18);

			TrackEvent("Sticker 18 Button Pressed");
		} else if (v == img_em_19) {
			ShowAdEveryFewClicks();
			images_visibility(19);

			TrackEvent("Sticker 19 Button Pressed");
		} else if (v == img_em_20) {
			ShowAdEveryFewClicks();
			images_visibility(20);

			TrackEvent("Sticker 20 Button Pressed");
		}
	}

	/**
	 * Shows the shared loading dialog; both callers check isShowing first.
	 */
	private void displayLoading() {
		loading_dialog.show();
	}

	private void hideLoading() {
		// Any exception from dismiss is swallowed, so the rest of onPostExecute (the ad and the
		// toast or share chooser) still runs when the dialog can no longer be dismissed.
		try {
			loading_dialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Shows an interstitial on some counted clicks, checking before it increments. Starting from
	 * 0, calls one and two raise the counter to 1 and 2. Call three finds 2, resets it to 0, shows
	 * an ad and ends at 1. From then on every second call shows an ad, for example calls five and
	 * seven.
	 */
	private void ShowAdEveryFewClicks() {
		if (int_adz_num == 2) {
			int_adz_num = 0;
			load_ads();
		}

		int_adz_num++;
	}
	
	/**
	 * Save flow. onPreExecute shows the loading dialog and performs the snapshot and file write on
	 * the main thread, and doInBackground only turns contentUri into a success flag. onPostExecute
	 * hides the dialog, offers an interstitial and toasts the result.
	 */
	private class saves extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			if (!loading_dialog.isShowing()) {
				displayLoading();
			}
			// Running the snapshot here, before doInBackground, means contentUri reflects this
			// save when the flag is computed.
			getScreenSnapShot();
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			// Reads the field written on the main thread in onPreExecute; AsyncTask runs
			// onPreExecute before doInBackground starts.
			return contentUri != null;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			hideLoading();

			// Unlike load_ads, this path tries InMobi first and the Google ad second.
			if (mInterstitialAd.isReady()) {
				mInterstitialAd.show();
			} else 	if (interstitial.isLoaded()) {
				interstitial.show();
			}

			// The toast text depends only on whether a Uri was produced.
			Toast.makeText(getApplicationContext(), success ? "Your collage has been saved successfully" : "Your collage could not be saved",
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Share flow: the same snapshot and save as saves, then an ACTION_SEND chooser carrying the
	 * saved JPEG, followed by an interstitial. When the save fails, no chooser appears and no
	 * message is shown.
	 */
	private class shares extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			if (!loading_dialog.isShowing()) {
				displayLoading();
			}
			getScreenSnapShot();
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			// Same success flag as in saves, though onPostExecute below checks contentUri directly
			// instead of this flag.
			return contentUri != null;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			hideLoading();

			if (contentUri != null) {
				// The image goes in the stream extra with MIME type image/jpeg, so the chooser
				// offers apps that accept JPEG images.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(Intent.EXTRA_STREAM, contentUri);

				startActivity(Intent.createChooser(intent, "Share"));
			}

			// The interstitial is requested right after the chooser is started, InMobi first.
			if (mInterstitialAd.isReady()) {
				mInterstitialAd.show();
			} else 	if (interstitial.isLoaded()) {
				interstitial.show();
			}


		}
	}

	/**
	 * Back either shows the Google interstitial and leaves finishing to its onAdClosed, or
	 * finishes at once when no Google ad is loaded; the InMobi ad is not considered here. The flag
	 * is set first so the close handler knows to finish.
	 */
	@Override
	public void onBackPressed() {

		int_back_press = 1;

		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			finish();
		}
	}

	/**
	 * Reports this activity to Firebase Analytics as the current screen under the name
	 * CollageActivity.
	 */
	private void ScreenSet() {
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics
				.getInstance(this);
		mFirebaseAnalytics.setCurrentScreen(this, "CollageActivity", null);
	}

	/**
	 * Logs one editor event with the fixed screen_name CollageActivity and the given option text.
	 * FirebaseAnalytics.getInstance is looked up on every call.
	 */
	private void TrackEvent(String option) {
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics
				.getInstance(this);
		Bundle params = new Bundle();
		params.putString("screen_name", "CollageActivity");
		params.putString("option", option);
		mFirebaseAnalytics.logEvent("editor", params);
	}

}
