/*
 * Shows a one-column list of bundled ringtones with play/pause previews, and opens a detail screen
 * for the chosen one, with ads around navigation and exit. onCreate fills two parallel lists of
 * titles and raw resource ids. It then either reads cached durations from shared preferences, or
 * computes them in a background task and caches them, and only after that builds the MenuModel
 * rows and the adapter. One MediaPlayer, tracked by mediaPlayerIndex, is swapped between items on
 * taps and paused in onPause. AppLovin MAX supplies the banner and the interstitial shown before
 * some navigations, and StartApp supplies the interstitial shown before the exit dialog.
 */
package com.ralralin.ringtone.callertune.marathiringtone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity{

    /**
     * Raw resource ids of the audio files; index i here matches index i in the title, duration and
     * color lists and the row position in the adapter.
     */
    private ArrayList<Integer> arrayList_ringtone;
    /**
     * Titles shown per row; modelList reads it by the same index as arrayList_ringtone, so it must
     * hold at least as many entries.
     */
    private ArrayList<String> arrayList_ringtoneTitle;
    private RecyclerView menuRecyclerView;
    private MenuAdapter menuAdapter;
    private ArrayList<MenuModel> arrayList_menuModelList;
    /**
     * One color per ringtone, picked in initializeAdapter and also passed to the detail screen, so
     * a row and its detail screen share a color.
     */
    private int[] randomAndroidColor;
    private MediaPlayer mediaPlayer;
    /**
     * Index of the item the player was last started for; starts at 0, so the first tap on item 0
     * takes the "same item, not playing" branch of ringtonePlayer.
     */
    private int mediaPlayerIndex = 0;
    /**
     * Only created when durations must be computed; LoadData shows and dismisses it.
     */
    private ProgressDialog progress;
    /**
     * Formatted durations such as "01:23", filled either from the preference cache or by
     * getMp3Duration; modelList and transferActivity index into it, so it must be filled before
     * either runs.
     */
    private ArrayList<String> arrayList_mp3Duration;
    private SharedPreferences prefs;
    /**
     * Doubles as the preference key under which the duration list is cached.
     */
    private String APP_NAME;
    private String privacyPolicyURL="https://privacy-policy.example/";
    private StartAppAd startAppAd;
        private MaxManager maxManager;
    private MaxInterstitialAd maxInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
  // The shared MaxManager instance is initialised and asked to create its interstitial here, so
  // that transferActivityWithAds can later fetch it with getAd.
  maxManager = MaxManager.getInstance();
        maxManager.initializeMaxSdk(MainActivity.this);
        maxManager.createAd(MainActivity.this, MainActivity.this);
        APP_NAME = getString(R.string.app_name);
        menuRecyclerView=findViewById(R.id.idMenuRV);
        mediaPlayer=new MediaPlayer();
        arrayList_menuModelList =new ArrayList<>();
        showbannerAds();
        // Both lists must be filled before the cache check below, because LoadData and
        // initializeAdapter both read arrayList_ringtone.
        ringtoneTitle();
        ringtone();
        startappAdIntialize();

            prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A cached entry under APP_NAME means durations were measured on an earlier launch, so the
        // list can be built at once; otherwise the files are measured off the UI thread first.
        if(prefs.contains(APP_NAME)){
            arrayList_mp3Duration=getArrayList(APP_NAME);
            initializeAdapter();
        }else {
            progress = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            // Not cancelable, so the user cannot reach the list before the durations that
            // modelList needs exist.
            progress.setCancelable(false);
            new LoadData().execute();
        }
    }

    private void showbannerAds() {
        MaxAdView adView = new MaxAdView( getString(R.string.max_banner_id), MainActivity.this );
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width fills the container while the height comes from a dimension resource, so the
        // banner keeps a fixed height across screens.
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams( width, height));
        ViewGroup adContainerView = findViewById(R.id.ad_container);
        adContainerView.addView(adView);
        adView.loadAd();
    }


    /**
     * Builds the row models and attaches the adapter; it needs arrayList_mp3Duration filled, which
     * is why onCreate and LoadData.onPostExecute are the only callers.
     */
    private void initializeAdapter(){

        int[] mColor = getResources().getIntArray(R.array.androidcolors);
        randomAndroidColor=new int[arrayList_ringtone.size()];

        for (int i=0;i<arrayList_ringtone.size();i++){
            // Colors are drawn with replacement from the resource array, so two rows can share a
            // color; with an empty color array nextInt throws.
            randomAndroidColor[i]=mColor[new Random().nextInt(mColor.length)];
        }

        modelList();
        menuAdapter=new MenuAdapter(MainActivity.this, arrayList_menuModelList);
        GridLayoutManager layoutManager=new GridLayoutManager(MainActivity.this,1);
        menuRecyclerView.setLayoutManager(layoutManager);
        menuRecyclerView.setAdapter(menuAdapter);
        Random random = new Random();
        // A play/pause tap hands the row's stored position to ringtonePlayer, then redraws every
        // row so the other rows show their cleared flags.
        menuAdapter.setCardPlayPauseClickListner(bean->{
            ringtonePlayer(bean.getRingtonePosition());
            menuAdapter.notifyDataSetChanged();
        });

        menuAdapter.setCardNextClickListener(bean->{

            // nextInt(5) yields 0 to 4, and only 0 and 2 route through the interstitial, so about
            // two taps in five try to show an ad first.
            int randomNumber=random.nextInt(5);

            if (randomNumber==0 || randomNumber==2){
                transferActivityWithAds(bean.getRingtonePosition());

            }else {
                transferActivity(bean.getRingtonePosition());
            }
        });
    }

    /**
     * The order of entries here must match the order of ids in ringtone(), since the two lists are
     * paired only by index.
     */
    private void ringtoneTitle() {
        arrayList_ringtoneTitle =new ArrayList<String>();
        arrayList_ringtoneTitle.add("Deewana Nako Nandi Lagu Tu Mazya");
        arrayList_ringtoneTitle.add("Baban Marathi Ringtone");
        arrayList_ringtoneTitle.add("Kulvadhu Marathi Ringtone");
        arrayList_ringtoneTitle.add("Lavani Marathi Ringtone");
        arrayList_ringtoneTitle.add("Marathi Abhang Ringtone");
        arrayList_ringtoneTitle.add("Marathi Flute Ringtone");
        arrayList_ringtoneTitle.add("Marathi Dholki Ringtone");
        arrayList_ringtoneTitle.add("Marathi Devotional Ringtone");
        arrayList_ringtoneTitle.add("Marathi Baban Ringtone");
        arrayList_ringtoneTitle.add("Marathi Love Ringtone");
        arrayList_ringtoneTitle.add("Marathi Naar Ringtone");
        arrayList_ringtoneTitle.add("Marathi Paul Padte Ringtone");
        arrayList_ringtoneTitle.add("Marathi Song Ringtone");
        arrayList_ringtoneTitle.add("Marathi Sweet Tone");
        arrayList_ringtoneTitle.add("Mard Marathi Maticha");
        arrayList_ringtoneTitle.add("Mulgi Marathi Aahe");
        arrayList_ringtoneTitle.add("Ganpati Bappa Morya Ringtone");
        arrayList_ringtoneTitle.add("O Shet Ringtone");
        arrayList_ringtoneTitle.add("Ramayan Marathi Ringtone");
        arrayList_ringtoneTitle.add("Romantic Marathi Ringtone");
        arrayList_ringtoneTitle.add("Ya Fulala Ringtone");
        arrayList_ringtoneTitle.add("Zenda Marathi Tone");
        arrayList_ringtoneTitle.add("Shetkari Marathi");
        arrayList_ringtoneTitle.add("Mi Marathi Ringtone");
        arrayList_ringtoneTitle.add("Me Marathi Ringtone");
        arrayList_ringtoneTitle.add("Jejuri Marathi Ringtone");
        arrayList_ringtoneTitle.add("Jesus Marathi Ringtone");
        arrayList_ringtoneTitle.add("Marathi Best Ringtone");
        arrayList_ringtoneTitle.add("Marathi Dialogue Ringtone");
        arrayList_ringtoneTitle.add("Marathi Dubbing Ringtone");
        arrayList_ringtoneTitle.add("Marathi Funny Ringtone");
        arrayList_ringtoneTitle.add("Marathi Music Ringtone");
        arrayList_ringtoneTitle.add("Marathi Remix Ringtone");
        arrayList_ringtoneTitle.add("Marathi Sad Song Ringtone");
        arrayList_ringtoneTitle.add("Marathi Ringtons");
        arrayList_ringtoneTitle.add("Marathi New Ringtone");
        arrayList_ringtoneTitle.add("Zenda Marathi Ringtone");
        arrayList_ringtoneTitle.add("Marathi Ringtone");
        arrayList_ringtoneTitle.add("Marathi Ringtone 2");
        arrayList_ringtoneTitle.add("Marathi Ringtone 3");
        arrayList_ringtoneTitle.add("Marathi Ringtone 5");
        arrayList_ringtoneTitle.add("Marathi Ringtone 6");
        arrayList_ringtoneTitle.add("Marathi Ringtone 7");
        arrayList_ringtoneTitle.add("Marathi Ringtone 8");
        arrayList_ringtoneTitle.add("Marathi Ringtone 9");
        arrayList_ringtoneTitle.add("Marathi Ringtone 10");
        arrayList_ringtoneTitle.add("Marathi Ringtone 11");
        arrayList_ringtoneTitle.add("Marathi Ringtone 12");
        arrayList_ringtoneTitle.add("Marathi Ringtone 13");
        arrayList_ringtoneTitle.add("Marathi Ringtone 14");


    }

    private void ringtone() {

        // Fifty ids, the same count as the fifty titles, so every index from 0 to 49 is valid in
        // both lists.
        arrayList_ringtone=new ArrayList<Integer>();
        arrayList_ringtone.add(R.raw.mh1);
        arrayList_ringtone.add(R.raw.mh2);
        arrayList_ringtone.add(R.raw.mh3);
        arrayList_ringtone.add(R.raw.mh4);
        arrayList_ringtone.add(R.raw.mh5);
        arrayList_ringtone.add(R.raw.mh6);
        arrayList_ringtone.add(R.raw.mh7);
        arrayList_ringtone.add(R.raw.mh8);
        arrayList_ringtone.add(R.raw.mh9);
        arrayList_ringtone.add(R.raw.mh10);
        arrayList_ringtone.add(R.raw.mh11);
        arrayList_ringtone.add(R.raw.mh12);
        arrayList_ringtone.add(R.raw.mh13);
        arrayList_ringtone.add(R.raw.mh14);
        arrayList_ringtone.add(R.raw.mh15);
        arrayList_ringtone.add(R.raw.mh16);
        arrayList_ringtone.add(R.raw.mh17);
        arrayList_ringtone.add(R.raw.mh18);
        arrayList_ringtone.add(R.raw.mh19);
        arrayList_ringtone.add(R.raw.mh20);
        arrayList_ringtone.add(R.raw.mh21);
        arrayList_ringtone.add(R.raw.mh22);
        arrayList_ringtone.add(R.raw.mh23);
        arrayList_ringtone.add(R.raw.mh24);
        arrayList_ringtone.add(R.raw.mh25);
        arrayList_ringtone.add(R.raw.mh26);
        arrayList_ringtone.add(R.raw.mh27);
        arrayList_ringtone.add(R.raw.mh28);
        arrayList_ringtone.add(R.raw.mh29);
        arrayList_ringtone.add(R.raw.mh30);
        arrayList_ringtone.add(R.raw.mh31);
        arrayList_ringtone.add(R.raw.mh32);
        arrayList_ringtone.add(R.raw.mh33);
        arrayList_ringtone.add(R.raw.mh34);
        arrayList_ringtone.add(R.raw.mh35);
        arrayList_ringtone.add(R.raw.mh36);
        arrayList_ringtone.add(R.raw.mh37);
        arrayList_ringtone.add(R.raw.mh38);
        arrayList_ringtone.add(R.raw.mh39);
        arrayList_ringtone.add(R.raw.mh40);
        arrayList_ringtone.add(R.raw.mh41);
        arrayList_ringtone.add(R.raw.mh42);
        arrayList_ringtone.add(R.raw.mh43);
        arrayList_ringtone.add(R.raw.mh44);
        arrayList_ringtone.add(R.raw.mh45);
        arrayList_ringtone.add(R.raw.mh46);
        arrayList_ringtone.add(R.raw.mh47);
        arrayList_ringtone.add(R.raw.mh48);
        arrayList_ringtone.add(R.raw.mh49);
        arrayList_ringtone.add(R.raw.mh50);


    }

    private void modelList() {

        for (int i=0;i<arrayList_ringtone.size();i++){
            // Each model gets its index i as its ringtone position, which the click listeners
            // later use to index back into all the parallel lists; isPlaying starts false.
            MenuModel model=new MenuModel(arrayList_ringtoneTitle.get(i),false,i,arrayList_mp3Duration.get(i),randomAndroidColor[i]);
            arrayList_menuModelList.add(model);
        }
    }

    /**
     * Only other rows are cleared; the tapped row's flag is left as it is. Example: with item 2
     * playing and a tap on item 5, the first branch stops and releases the old player and starts a
     * new one for item 5.
     */
    private void ringtonePlayer(int itemPosition) {

        for (int i=0;i<arrayList_menuModelList.size();i++) {
         if (i!=itemPosition) {
             arrayList_menuModelList.get(i).setisPlaying(false);
         }
        }




        // A stopped player cannot simply be restarted, so each branch that plays releases the old
        // instance and builds a new one with MediaPlayer.create.
        if (mediaPlayerIndex!=itemPosition && mediaPlayer.isPlaying()){

            mediaPlayerIndex=itemPosition;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer= MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(itemPosition));
            mediaPlayer.start();

        //tapped the playing item again: stop it
        }else if(mediaPlayerIndex==itemPosition && mediaPlayer.isPlaying()) {
            // The player is only stopped here, not released; the next tap on the same item falls
            // into the branch below, which releases it before creating a fresh one.
            mediaPlayer.stop();
        }

        //current item is not playing: play it again
        else if(mediaPlayerIndex==itemPosition && !mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer= MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(itemPosition));
            mediaPlayer.start();
        }

        //another item while nothing is playing
        else{
            // Nothing is playing and a different item was tapped, so the index moves to the new
            // item before its player is created.
            mediaPlayerIndex=itemPosition;
            mediaPlayer.release();
            mediaPlayer= MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(itemPosition));
            mediaPlayer.start();
        }
    }

    public void onResume(){
        super.onResume();

        // Returning to this screen resets every row to not playing, since playback was paused or
        // stopped on the way out.
        if (arrayList_menuModelList!=null){
            for (int i=0;i<arrayList_menuModelList.size();i++){
                arrayList_menuModelList.get(i).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }

    }

    public void onPause(){
        super.onPause();
        // Pauses rather than stops and clears only the flag of the item that was playing, so the
        // list and the player agree while the activity is hidden.
        if (mediaPlayer!=null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the LoadData worker thread; it measures each raw file in list order, so the duration
     * at index i belongs to ringtone i.
     */
    private void getMp3Duration(){

        arrayList_mp3Duration =new ArrayList<>();
        for(int i = 0; i<arrayList_ringtone.size(); i++){
            arrayList_mp3Duration.add(getRingtoneDuration(arrayList_ringtone.get(i)));
        }
        // Nothing is cached for an empty list, so the next launch measures again instead of
        // reading an empty cache.
        if (arrayList_mp3Duration.size()>0){
            saveArrayList(arrayList_mp3Duration,APP_NAME);
        }
    }


    private String getRingtoneDuration(int file){
        try {
            // Builds an android.resource URI from the package name and the numeric resource id, so
            // MediaMetadataRetriever can open the bundled file.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + file);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(MainActivity.this,uri);
            // The duration metadata is a millisecond count as text; if it is absent, parseLong
            // fails and the exception leaves through rethrow below.
            String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String formattedDuration =timerConversion(Long.parseLong(durationStr));
            mediaMetadataRetriever.release();
            return formattedDuration;
        } catch (Throwable throwable) {
            // Any failure, checked or not, goes up unchanged, so one unreadable file stops the
            // whole measuring task.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached. Example: 83000 gives
     * hours 0, minutes 1, seconds 23, so "01:23"; 3725000 gives 1, 2 and 5, so "01:02:05".
     */
    public String timerConversion(long duration) {
        String time = "";
        int millseconds = (int) duration;
        int hours = (millseconds / (1000 * 60 * 60));

        int minutes = (millseconds / (1000 * 60)) % 60;

        // Taking the remainder by 60000 first keeps only the part below a full minute before
        // dividing down to whole seconds.
        int seconds = (millseconds % 60000) / 1000;
        if (hours > 0) {
            time = String.format("%02d:%02d:%02d", hours, minutes,
                    seconds);
        } else {
            time = String.format("%02d:%02d", minutes, seconds);
        }
        return time;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, while doInBackground runs on a worker,
     * so the slow metadata reads do not block the screen and the adapter is built only after they
     * finish.
     */
    public class LoadData extends AsyncTask<Void,Void,Void>{

        protected void onPreExecute(){
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getMp3Duration();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before the list is built; both happen on the UI thread after
            // the durations are complete.
            progress.dismiss();

            initializeAdapter();

        }
    }

    /**
     * Stores the list as one JSON string under the given key; apply writes asynchronously, which
     * is enough because this launch keeps using the in-memory list.
     */
    public void saveArrayList(ArrayList<String> list, String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public ArrayList<String> getArrayList(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        Gson gson = new Gson();
        String json = prefs.getString(key,null);
        // A TypeToken keeps the generic element type, so Gson rebuilds an ArrayList of String
        // rather than a raw list.
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        // Gson returns null for a null string, so a missing key yields null; onCreate checks the
        // key with contains before calling this.
        return gson.fromJson(json, type);
    }

    /**
     * Stops any preview so it does not keep playing behind the detail screen, then passes the
     * row's data by index.
     */
    private void transferActivity(int position) {
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
            arrayList_menuModelList.get(position).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }

        Bundle bundle=new Bundle();
        // These extra keys are the data RingtoneActivity receives; renaming one here means
        // changing the reader too.
        bundle.putInt("index",position);
        bundle.putString("title",arrayList_ringtoneTitle.get(position));
        bundle.putInt("ringtone",arrayList_ringtone.get(position));
        bundle.putString("duration",arrayList_mp3Duration.get(position));
        bundle.putInt("color",randomAndroidColor[position]);
        Intent intent=new Intent(MainActivity.this,RingtoneActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The interstitial comes from the shared MaxManager set up in onCreate.
     */
    private void transferActivityWithAds(int position) {
          maxInterstitialAd=maxManager.getAd();
        // When no ad is ready the screen opens at once. Otherwise navigation waits until the ad is
        // hidden or fails to show.
        if (maxInterstitialAd.isReady()){
            maxInterstitialAd.showAd();
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Navigation happens only after the ad is closed, and a new ad is loaded so a
                    // later tap can show one.
                    transferActivity(position);
                    maxInterstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // If the ad fails to appear, the user still reaches the detail screen, and
                    // another ad load is started.
                    transferActivity(position);
                    maxInterstitialAd.loadAd();
                }
            });
        }else {
            transferActivity(position);
        }

    }

    /**
     * Its public signature taking a View fits a click handler bound from a layout.
     */
    public void settingClicked(View v){
        Dialog dialog = new Dialog(MainActivity.this);
        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
        // Copies the dialog's default window attributes first, so only width, height, gravity and
        // animation are changed.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity= Gravity.CENTER;
        params.windowAnimations=R.style.DialogAnimation;
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.setting_dialog,null));
        dialog.show();
        // Outside taps and back do not close the dialog; it closes through the cancel button or
        // after one of the three actions.
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape and corners show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageButton likeUs=dialog.findViewById(R.id.idLikeUs);
        ImageButton shareUs=dialog.findViewById(R.id.idShareUs);
        ImageButton privacyPolicy=dialog.findViewById(R.id.idPrivacyPolicy);
        ImageButton settingCancel=dialog.findViewById(R.id.idSettingCanecl);

        settingCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        likeUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the store listing for this package through a market URI.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });

        shareUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shares a plain-text store link through the system chooser, titled with the app
                // name.
                ShareCompat.IntentBuilder.from(MainActivity.this)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.app_name))
                        .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();
                dialog.dismiss();
            }
        });

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(privacyPolicyURL)));
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it leads to the ad and
        // then the exit confirmation.
        showStartappInterstial();
    }

    private void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.drawable.splashicon);
        builder.setMessage("Are you sure want to exit from app?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Finishing is the only path out of this screen via back, and only after the user
                // confirms.
                MainActivity.this.finish();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    private void startappAdIntialize(){
        // The SDK is set up with its app id before the interstitial object below is created and
        // loaded.
        StartAppSDK.init(MainActivity.this,getString(R.string.startapp_Id));
        StartAppAd.disableSplash();
        // Records a consent answer of false under the "pas" type, timestamped with the current
        // time.
        StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                false);
        startAppAd=new StartAppAd(MainActivity.this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // A failed load starts another request, so an ad may be ready by the time back is
                // pressed.
                startAppAd.loadAd();
            }
        });


    }


    private void showStartappInterstial() {

        // Whether the ad is shown or not, the exit dialog follows: after the ad is hidden, if it
        // could not be displayed, or at once when no ad is ready.
        if (startAppAd.isReady()){

            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    showExitDialog();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    showExitDialog();
                }
            });
        }else{
            showExitDialog();
        }

    }

}
