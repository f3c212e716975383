/*
 * Runs the character-selection screen where two players each pick one of 36 characters from their
 * own swipeable carousel, buy locked characters with coins, and earn coins by watching a rewarded
 * video. Both carousels index the same drawable array and the same ownership array, so a position
 * means the same character everywhere, and each page change relabels that side's button with a
 * coin price, a select label or a selected label. Button clicks check ownership, compare the
 * choice with the other player's saved pick and compare the balance with the price tier, then open
 * the clash, confirm-purchase or earn-coins dialog. Coins, both picks, per-character ownership and
 * the sound and music switches are read from and written back to the "MyPrefsFile" preferences.
 * The macaco field carries which side began a purchase into the confirm dialog, and the video
 * result comes back through vungleListener, which sets felicitaciones before showing the result
 * dialog.
 */
package com.bralelin.fourinaline.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bralelin.fourinaline.R;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

/**
 * Activity that owns all selection state; the dialogs, page listeners and ad callbacks below are
 * inner classes that read and write its fields directly, so changing what a field means affects
 * all of them.
 */
public class ElegirMacaco extends Activity {

    PagerContainer pagerContainer1,pagerContainer2;
    /**
     * Carousel for player 1 (viewPager1) and for player 2 or the device opponent (viewPager2);
     * each one's current item is the character index shown to that side.
     */
    ViewPager viewPager1,viewPager2;
    /**
     * First holds player 1's adapter, then is overwritten with player 2's, so after onCreate it
     * refers only to the second one; each pager keeps its own adapter.
     */
    PagerAdapter adapter;
    /**
     * Only its length is used, as the page count of both adapters; it must have as many entries as
     * personajes and comprada (36), because a page position indexes both of those arrays.
     */
    String[] rank;
    /**
     * Drawable ids in character order; index n is character n for the pagers, the ownership array,
     * the price tiers and the saved "icon1" and "icon2" picks.
     */
    int[] personajes;
    private RelativeLayout linearEncabezado;
    private LinearLayout linearMonedas;
    Button btnElegirMacaco1;
    Button btnElegirMacaco2;
    TextView tvTitulo, tvPlayer1, tvPlayer2;
    ImageView pointing1, pointing2,btnOpciones;
    /**
     * Character indices of player 1 and player 2; the handlers refresh them from preferences or
     * from the pagers before comparing, so the cached values are not relied on between events.
     */
    private int p1, p2;
    /**
     * In-memory coin balance, loaded once in onCreate; every purchase or reward updates it, the
     * title text and the "monedas" key together, so all three stay equal.
     */
    private int monedas;
    /**
     * Which side started the pending purchase: 1 for the first pager, 2 for the second; set just
     * before dialogConfirmarCompra is shown and read by its confirm button.
     */
    private int macaco;
    ImageButton btnBack;
    /**
     * Ownership per character index, 36 entries; true means the character can be picked without
     * paying.
     */
    boolean[] comprada;
    /**
     * Bounce animation shared by both arrows, started once their entry animation ends.
     */
    Animation bouncingAnim;
    /**
     * Music setting read once at creation; only when it is 0 do onPause and onResume send commands
     * to AudioService.
     */
    private int reproduciendo;
    SoundPool soundPool;
    int idSonidoBoton;
    int idSonidoVpager;
    InterstitialAd mInterstitialAd;
    /**
     * Page selections counted across both carousels together; every 20th one may show the
     * interstitial.
     */
    int countSlides;
    /**
     * Set from the rewarded video's result in vungleListener; decides the message in
     * dialogFelicitaciones and whether its button adds 30 coins.
     */
    boolean felicitaciones;
    /**
     * One-shot flag meaning playAd was skipped because no video was playable; dialogFelicitaciones
     * reads it before anything else and clears it.
     */
    boolean noHayVideo;

    /**
     * Builds the screen in a fixed order: ads and sound, views and fonts, saved coins, navigation
     * buttons, entry animations, the two carousels, saved picks, ownership, then the page and
     * click listeners. The ownership array is filled before the listeners are attached, since all
     * of them read it by position.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elegir_macaco);

        // The interstitial is only created here; a load request is issued on each page selection
        // and show() is attempted on every 20th.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");


        // vunglePub is a field initializer further down, so it already holds the SDK instance when
        // onCreate runs; the listener registered here is removed in onDestroy.
        vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
        vunglePub.setEventListeners(vungleListener);
        //Iniciamos en pantalla completa
        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Hides the status and navigation bars in sticky immersive mode; the same flag set is
        // reapplied to every dialog window and after the interstitial closes.
        decorView.setSystemUiVisibility(uiOptions);

        //Control de audio
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //Efectos de sonido
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        idSonidoBoton = soundPool.load(getBaseContext(), R.raw.pop, 0);
        idSonidoVpager = soundPool.load(getBaseContext(), R.raw.short_pop_sound, 0);

        tvTitulo = (TextView) findViewById(R.id.tvTitulo);
        tvPlayer1 = (TextView) findViewById(R.id.tvPlayer1);
        tvPlayer2 = (TextView) findViewById(R.id.tvPlayer2);
        btnElegirMacaco1 = (Button) findViewById(R.id.btnElegirMacaco1);
        btnElegirMacaco2 = (Button) findViewById(R.id.btnElegirMacaco2);
        pointing1 = (ImageView) findViewById(R.id.pointing1);
        pointing2 = (ImageView) findViewById(R.id.pointing2);
        linearMonedas = (LinearLayout) findViewById(R.id.linearMonedas);
        btnOpciones = (ImageView) findViewById(R.id.btnOpciones);

        linearEncabezado = (RelativeLayout) findViewById(R.id.linearEncabezado);

        Typeface fuente = Typeface.createFromAsset(getAssets(), "Fonts/Comfortaa_Bold.ttf");
        tvTitulo.setTypeface(fuente);
        btnElegirMacaco1.setTypeface(fuente);
        btnElegirMacaco2.setTypeface(fuente);
        tvPlayer1.setTypeface(fuente);
        tvPlayer2.setTypeface(fuente);

        // Coins, picks, ownership and sound settings all live in this one file.
        final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Balance starts at 0 when no value was ever saved and is shown as plain digits in the
        // title view.
        monedas = settings.getInt("monedas", 0);
        tvTitulo.setText(monedas + "");

        // Default 0, so with no saved value the music service is driven by this screen's pause and
        // resume.
        reproduciendo = settings.getInt("musica",0);

        // Opens the options screen and closes this one; the "game" value is committed before
        // startActivity so the options screen can read it when it starts.
        btnOpciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Guardamos un int para saber que estamos en opciones desde el elegir macaco
                SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("game", 1);
                editor.commit();

                Intent aSiguiente = new Intent(ElegirMacaco.this, Opciones.class);
                startActivity(aSiguiente);
                finish();
                //0 = sonido activado
                int s = settings.getInt("sound", 0);
                if (s != 1) {
                    soundPool.play(idSonidoBoton, 1, 1, 1, 0, 1f);
                }
            }
        });

        btnBack = (ImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination depends first on "deljuego" (default 1) and only when that is
                // neither 0 nor 1 on "player". Example: deljuego 0 goes to Game; deljuego 1 opens
                // ModosDeJuego on page 2; deljuego 2 with player 1 opens ModosDeJuego on page 1.
                SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                int p = settings.getInt("player",0);
                int b = settings.getInt("deljuego",1);
                if(b == 0){
                    Intent aSiguiente = new Intent(ElegirMacaco.this, Game.class);
                    startActivity(aSiguiente);
                    finish();
                }else if(b == 1){
                    Intent aSiguiente = new Intent(ElegirMacaco.this, ModosDeJuego.class);
                    aSiguiente.putExtra("pagerNumber", 2);
                    startActivity(aSiguiente);
                    finish();
                }else if(p == 0){
                    Intent aSiguiente = new Intent(ElegirMacaco.this, ModosDeJuego.class);
                    startActivity(aSiguiente);
                    finish();
                }else if(p == 1){
                    Intent aSiguiente = new Intent(ElegirMacaco.this, ModosDeJuego.class);
                    aSiguiente.putExtra("pagerNumber", 1);
                    startActivity(aSiguiente);
                    finish();
                }

                //0 = sonido activado
                int s = settings.getInt("sound", 0);
                if (s != 1) {
                    soundPool.play(idSonidoBoton, 1, 1, 1, 0, 1f);
                }
            }
        });


        //cargamos las animaciones de entrada
        LinearLayout linearEncabezadoCompleto = (LinearLayout)findViewById(R.id.linear);
        // The header slides down while the coin header, back button, first label and first
        // carousel share one right-to-left animation instance, so they move in step.
        Animation animDown = AnimationUtils.loadAnimation(this,R.anim.slide_down);
        linearEncabezadoCompleto.startAnimation(animDown);
        Animation animRightLeft = AnimationUtils.loadAnimation(this, R.anim.ritght_left);
        linearEncabezado.startAnimation(animRightLeft);
        btnBack.startAnimation(animRightLeft);

        // 36 character drawables; their order must stay aligned with comprada, the price tiers and
        // the saved pick indices.
        personajes = new int[]{R.drawable.ojines, R.drawable.azulin, R.drawable.turq, R.drawable.botin,
                R.drawable.chanchin, R.drawable.nosep, R.drawable.dentito, R.drawable.beuin, R.drawable.escalador,
                R.drawable.carin, R.drawable.perrin, R.drawable.india , R.drawable.frank, R.drawable.gafin,
                R.drawable.garquin, R.drawable.inocentin, R.drawable.mons, R.drawable.monstercin, R.drawable.ralladin,
                R.drawable.malin,R.drawable.patutin,R.drawable.osin,R.drawable.pirata,R.drawable.purpurin,R.drawable.sorpresa,
                R.drawable.rosin,R.drawable.ovejis,R.drawable.violetinis,R.drawable.salmoncin2,R.drawable.yoguin,R.drawable.monstruoverde,
                R.drawable.conejin,R.drawable.calabera,R.drawable.bigotelli,R.drawable.anteojin,R.drawable.contentisimo
        };
        // Labels "1" to "36"; only the count matters to the adapters.
        rank = new String[]{"1", "2", "3", "4", "5", "6", "7",
                "8", "9", "10", "11", "12","13", "14",
                "15", "16", "17", "18", "19", "20", "21", "22", "23","24","25","26","27","28",
                "29","30","31","32","33","34","35","36"};

        viewPager1 = (ViewPager) findViewById(R.id.viewPager1);
        // Player 1's adapter; both adapters are built over the same two arrays.
        adapter = new MyPagerAdapter(this, rank, personajes);
        viewPager1.setAdapter(adapter);
        // Page margin is in pixels, so the gap between characters does not scale with screen
        // density.
        viewPager1.setPageMargin(23);

        //cargamos la animacion del VIewPager1
        tvPlayer1.startAnimation(animRightLeft);
        viewPager1.startAnimation(animRightLeft);

        viewPager2 = (ViewPager) findViewById(R.id.viewPager2);
        // Player 2's adapter, built over the same arrays as player 1's.
        adapter = new MyPagerAdapter2(this, rank, personajes);
        viewPager2.setAdapter(adapter);
        viewPager2.setPageMargin(23);

        //cargamos la animacion del VIewPager2
        Animation animRightLeft2 = AnimationUtils.loadAnimation(this, R.anim.ritght_left);
        // A 300 ms offset and 700 ms duration make the second carousel and its label arrive after
        // the first row.
        animRightLeft2.setStartOffset(300);
        animRightLeft2.setDuration(700);
        viewPager2.startAnimation(animRightLeft2);
        tvPlayer2.startAnimation(animRightLeft2);

        //cargamos las animaciones de las flechas
        Animation animRightLeftB = AnimationUtils.loadAnimation(this, R.anim.ritght_left);
        pointing1.startAnimation(animRightLeftB);
        // The second arrow uses the same 300 ms delay as the second carousel.
        Animation animRightLeft2B = AnimationUtils.loadAnimation(this, R.anim.ritght_left);
        animRightLeft2B.setStartOffset(300);
        animRightLeft2B.setDuration(700);
        pointing2.startAnimation(animRightLeft2B);
        // Loaded once; both arrows run this same instance, so they bounce in sync.
        bouncingAnim = AnimationUtils.loadAnimation(this, R.anim.bouncing);


        //al terminar la entrada, las flechas rebotan
        animRightLeft2B.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pointing1.startAnimation(bouncingAnim);
                pointing2.startAnimation(bouncingAnim);
            }
        });

        //cargamos las animaciones de entrada
        Animation animRightLeft4 = AnimationUtils.loadAnimation(this, R.anim.ritght_left);
        // The buttons enter at 100 ms and 500 ms offsets so each follows its own carousel.
        animRightLeft4.setStartOffset(100);
        animRightLeft4.setDuration(700);
        btnElegirMacaco1.startAnimation(animRightLeft4);

        Animation animRightLeft3 = AnimationUtils.loadAnimation(this, R.anim.ritght_left);
        animRightLeft3.setStartOffset(500);
        animRightLeft3.setDuration(700);
        btnElegirMacaco2.startAnimation(animRightLeft3);


        // With "player" 0 the second side is labelled as the device opponent; any other value
        // labels it as the second player.
        if (settings.getInt("player", 0) == 0) {
            tvPlayer2.setText(getResources().getString(R.string.android));
        } else {
            tvPlayer2.setText(getResources().getString(R.string.player2));
        }

        // Defaults 0 and 1 give two different characters, both among the four owned from the
        // start.
        p1 = settings.getInt("icon1", 0);
        p2 = settings.getInt("icon2", 1);
        // Positions are set before the page listeners are attached, so onPageSelected does not run
        // for these starting pages; the buttons are marked selected directly further down instead.
        viewPager1.setCurrentItem(p1);
        viewPager2.setCurrentItem(p2);

        // Characters 0 to 3 are free by default and the rest locked; the values from preferences
        // below replace these.
        comprada = new boolean[]{true, true, true,
                true, false, false,
                false, false, false,
                false, false, false,
                false, false, false,
                false, false, false,
                false, false, false,
                false,false,false,
                false,false,false,
                false,false,false,
                false,false,false,
                false,false,false,
        };
        // Each character's ownership is stored under its index as a string key, "0" to "35", with
        // defaults matching the initializer; dialogConfirmarCompra writes the same keys.
        comprada[0] = settings.getBoolean("0",true);
        comprada[1] = settings.getBoolean("1",true);
        comprada[2] = settings.getBoolean("2",true);
        comprada[3] = settings.getBoolean("3",true);
        comprada[4] = settings.getBoolean("4",false);
        comprada[5] = settings.getBoolean("5",false);
        comprada[6] = settings.getBoolean("6",false);
        comprada[7] = settings.getBoolean("7",false);
        comprada[8] = settings.getBoolean("8",false);
        comprada[9] = settings.getBoolean("9",false);
        comprada[10] = settings.getBoolean("10",false);
        comprada[11] = settings.getBoolean("11",false);
        comprada[12] = settings.getBoolean("12",false);
        comprada[13] = settings.getBoolean("13",false);
        comprada[14] = settings.getBoolean("14",false);
        comprada[15] = settings.getBoolean("15",false);
        comprada[16] = settings.getBoolean("16",false);
        comprada[17] = settings.getBoolean("17",false);
        comprada[18] = settings.getBoolean("18",false);
        comprada[19] = settings.getBoolean("19",false);
        comprada[20] = settings.getBoolean("20",false);
        comprada[21] = settings.getBoolean("21",false);
        comprada[22] = settings.getBoolean("22",false);
        comprada[23] = settings.getBoolean("23",false);
        comprada[24] = settings.getBoolean("24",false);
        comprada[25] = settings.getBoolean("25",false);
        comprada[26] = settings.getBoolean("26",false);
        comprada[27] = settings.getBoolean("27",false);
        comprada[28] = settings.getBoolean("28",false);
        comprada[29] = settings.getBoolean("29",false);
        comprada[30] = settings.getBoolean("30",false);
        comprada[31] = settings.getBoolean("31",false);
        comprada[32] = settings.getBoolean("32",false);
        comprada[33] = settings.getBoolean("33",false);
        comprada[34] = settings.getBoolean("34",false);
        comprada[35] = settings.getBoolean("35",false);


            // Relabels player 1's button for the character now shown and counts the slide toward
            // the interstitial.
            viewPager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    //mostramos un video publicitario, cada 20 slides;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    countSlides++;
                    if(countSlides % 20 == 0) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // The close listener puts the screen back in the same immersive mode
                            // set in onCreate.
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    //Activamos pantalla completa otra
                                    //Iniciamos en pantalla completa
                                    View decorView = getWindow().getDecorView();
                                    // Hide the status bar.
                                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                                    decorView.setSystemUiVisibility(uiOptions);

                                }
                            });

                        }
                    }

                    // Re-read from preferences so the label is compared with player 1's saved
                    // pick, not with the page just swiped to.
                    p1 = settings.getInt("icon1", 0);

                    // A locked character shows the coin icon and its tier price: 4-7 cost 50, 8-12
                    // cost 100, 13-17 cost 150, 18-24 cost 200, 25-28 cost 250, 29-32 cost 300, 33
                    // and above 400. Example: locked position 10 shows " 100"; the leading space
                    // separates the number from the icon.
                    if (!comprada[position]) {
                        Drawable icon = getResources().getDrawable(R.drawable.monedita30);
                        btnElegirMacaco1.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        if (position >= 4 && position <= 7) {
                            btnElegirMacaco1.setText(" 50");
                        } else if (position >= 8 && position <= 12) {
                            btnElegirMacaco1.setText(" 100");
                        } else if (position >= 13 && position <= 17) {
                            btnElegirMacaco1.setText(" 150");
                        } else if (position >= 18 && position <= 24) {
                            btnElegirMacaco1.setText(" 200");
                        }else if(position >= 25 && position <= 28){
                            btnElegirMacaco1.setText(" 250");
                        }else if(position >= 29 && position <= 32){
                            btnElegirMacaco1.setText(" 300");
                        }else if(position >= 33){
                            btnElegirMacaco1.setText(" 400");
                        }
                    } else {
                        btnElegirMacaco1.setText(getResources().getString(R.string.seleccionar));
                        btnElegirMacaco1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // Runs after the price branch, so the saved pick always ends with the selected
                    // label and no icon.
                    if (p1 == position) {
                        btnElegirMacaco1.setSelected(true);
                        btnElegirMacaco1.setText(getResources().getString(R.string.seleccionado));
                        btnElegirMacaco1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        btnElegirMacaco1.setSelected(false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        // Starts selected because the carousel opens on the saved pick.
        btnElegirMacaco1.setSelected(true);
        btnElegirMacaco1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch below sets the final selected state, so this toggle is always
                // replaced.
                btnElegirMacaco1.setSelected(!btnElegirMacaco1.isSelected());
                // The shown character is the candidate; the other side's pick is read from
                // preferences rather than from the cached field.
                p1 = viewPager1.getCurrentItem();
                p2 = settings.getInt("icon2",1);

                // An owned character is saved directly unless the other player already holds it,
                // in which case the clash dialog opens and nothing is written.
                if (comprada[p1]) {
                    if (p1 == p2){
                        mostrarDialog();
                        btnElegirMacaco1.setSelected(false);
                    }else {
                        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                       editor.putInt("icon1", p1);
                        editor.commit();
                        btnElegirMacaco1.setSelected(true);
                        btnElegirMacaco1.setText(getResources().getString(R.string.seleccionado));
                        btnElegirMacaco1.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    }
                } else {
                    // A locked character never becomes selected here; its price tier either
                    // records side 1 and asks for confirmation, opens the clash dialog, or, when
                    // coins fall short, offers the video. Example: position 15 with 120 coins
                    // fails the 150 check and opens dialogMonedas; with 200 coins macaco becomes 1
                    // and, if player 2 does not hold 15, the confirm dialog opens.
                    btnElegirMacaco1.setSelected(false);
                    if(p1 >= 4 && p1 <= 7) {
                        if (monedas >= 50) {
                            // Set before the dialog opens, because its confirm button charges the
                            // side named here.
                            macaco = 1;
                            if (p1 == p2){
                                mostrarDialog();
                            }else{
                                dialogConfirmarCompra();
                            }
                        }else {
                            dialogMonedas();
                        }
                    }else if(p1 >= 8 && p1 <= 12){
                        if (monedas >= 100) {
                            macaco = 1;
                            if (p1 == p2){
                                mostrarDialog();
                            }else{
                                dialogConfirmarCompra();
                            }
                        }else {
                            dialogMonedas();
                        }
                    }else if(p1 >= 13 && p1 <= 17){
                        if (monedas >= 150) {
                            macaco = 1;
                            if (p1 == p2){
                                mostrarDialog();
                            }else{
                                dialogConfirmarCompra();
                            }
                        }else {
                            dialogMonedas();
                        }
                    }else if(p1 >= 18 && p1 <= 24) {
                        if (monedas >= 200) {
                            macaco = 1;
                            if (p1 == p2){
                                mostrarDialog();
                            }else{
                                dialogConfirmarCompra();
                            }
                        }else {
                            dialogMonedas();
                        }
                    }else if(p1 >= 25 && p1 <= 28){
                        if (monedas >= 250) {
                            macaco = 1;
                            if (p1 == p2){
                                mostrarDialog();
                            }else{
                                dialogConfirmarCompra();
                            }
                        }else {
                            dialogMonedas();
                        }
                    }else if(p1 >= 29 && p1 <= 32){
                        if (monedas >= 300) {
                            macaco = 1;
                            if (p1 == p2){
                                mostrarDialog();
                            }else{
                                dialogConfirmarCompra();
                            }
                        }else {
                            dialogMonedas();
                        }
                    }else if(p1 >= 33){
                        if (monedas >= 400) {
                            macaco = 1;
                            if (p1 == p2){
                                mostrarDialog();
                            }else{
                                dialogConfirmarCompra();
                            }
                        }else {
                            dialogMonedas();
                        }
                    }
                }
            }
        });

            // Mirror of player 1's page listener for the second carousel, with the same shared ad
            // counter and the same price tiers.
            viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    //mostramos un video publicitario, cada 20 slides;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    countSlides++;
                    if(countSlides % 20 == 0) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    //Activamos pantalla completa otra
                                    //Iniciamos en pantalla completa
                                    View decorView = getWindow().getDecorView();
                                    // Hide the status bar.
                                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                                    decorView.setSystemUiVisibility(uiOptions);

                                }
                            });
                        }
                    }
                    // Compared with player 2's saved pick from preferences.
                    p2 = settings.getInt("icon2",1);
                    if(!comprada[position]){
                        Drawable icon  = getResources().getDrawable(R.drawable.monedita30);
                        btnElegirMacaco2.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        if(position >= 4  && position <= 7){
                            btnElegirMacaco2.setText(" 50");
                        }else  if(position >= 8 && position <=12){
                            btnElegirMacaco2.setText(" 100");
                        }else  if(position >= 13 && position <=17){
                            btnElegirMacaco2.setText(" 150");
                        }else  if(position >= 18 && position <=24){
                            btnElegirMacaco2.setText(" 200");
                        }else  if(position >= 25 && position <=28){
                            btnElegirMacaco2.setText(" 250");
                        }else  if(position >= 29 && position <=32){
                            btnElegirMacaco2.setText(" 300");
                        }else  if(position >= 33){
                            btnElegirMacaco2.setText(" 400");
                        }
                        }
                        else {
                            btnElegirMacaco2.setText(getResources().getString(R.string.seleccionar));
                            btnElegirMacaco2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                        // Applied after the price branch, so the saved pick shows the selected
                        // label.
                        if (p2 == position) {
                            btnElegirMacaco2.setSelected(true);
                            btnElegirMacaco2.setText(getResources().getString(R.string.seleccionado));
                            btnElegirMacaco2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                        else{
                            btnElegirMacaco2.setSelected(false);
                        }



                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        // Starts selected for the same reason as player 1's button.
        btnElegirMacaco2.setSelected(true);
        btnElegirMacaco2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnElegirMacaco2.setSelected(!btnElegirMacaco2.isSelected());
                // Candidate from the second carousel; player 1's pick is re-read from preferences.
                p2 = viewPager2.getCurrentItem();
                p1 = settings.getInt("icon1",0);

                // Same ownership and clash rules as player 1, writing "icon2" instead of "icon1".
                if (comprada[p2]) {
                    if (p1 == p2){
                        mostrarDialog();
                        btnElegirMacaco2.setSelected(false);
                    } else {
                        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("icon2", p2);
                        editor.commit();
                        btnElegirMacaco2.setSelected(true);
                        btnElegirMacaco2.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                        btnElegirMacaco2.setText(getResources().getString(R.string.seleccionado));
                    }
                } else {
                    // Same tier checks as player 1, with macaco set to 2 so the confirm dialog
                    // charges and saves the second side.
                    btnElegirMacaco2.setSelected(false);
                    if(p2 >= 4 && p2 <= 7) {
                        if (monedas >= 50) {
                            macaco = 2;
                            if (p1 == p2){
                                mostrarDialog();
                                }else{
                                    dialogConfirmarCompra();
                                    }
                        } else {
                            dialogMonedas();
                            }
                        }else if(p2 >= 8 && p2 <= 12){
                            if (monedas >= 100) {
                                macaco = 2;
                                if (p1 == p2){
                                    mostrarDialog();
                                }else{
                                    dialogConfirmarCompra();
                                }
                        } else {
                            dialogMonedas();
                        }
                    }else if(p2 >= 13 && p2 <= 17){
                            if (monedas >= 150) {
                                macaco = 2;
                                if (p1 == p2){
                                    mostrarDialog();
                                }else{
                                    dialogConfirmarCompra();
                                }
                        } else {
                            dialogMonedas();
                        }
                    }else if(p2 >= 18 && p2 <= 24) {
                            if (monedas >= 200) {
                                macaco = 2;
                                if (p1 == p2){
                                    mostrarDialog();
                                }else{
                                    dialogConfirmarCompra();
                                }
                        } else {
                            dialogMonedas();
                        }
                    }else if(p2 >= 25 && p2 <= 28){
                        if (monedas >= 250) {
                            macaco = 2;
                            if (p1 == p2){
                                mostrarDialog();
                            }else{
                                dialogConfirmarCompra();
                            }
                        } else {
                            dialogMonedas();
                        }
                    }else if(p2 >= 29 && p2 <= 32){
                        if (monedas >= 300) {
                            macaco = 2;
                            if (p1 == p2){
                                mostrarDialog();
                            }else{
                                dialogConfirmarCompra();
                            }
                        } else {
                            dialogMonedas();
                        }
                    }else if(p2 >= 33){
                        if (monedas >= 400) {
                            macaco = 2;
                            if (p1 == p2){
                                mostrarDialog();
                            }else{
                                dialogConfirmarCompra();
                            }
                        } else {
                            dialogMonedas();
                        }
                    }
                }

                //0 = sonido activado
                int s = settings.getInt("sound", 0);
                if (s != 1) {
                    soundPool.play(idSonidoBoton, 1, 1, 1, 0, 1f);
                }
            }
        });


    }

    /**
     * Offered when the balance is below the tier price. Both select buttons are disabled while it
     * is open so no second dialog can start, and either dialog button re-enables them. The first
     * button starts a rewarded video when one is playable, or goes straight to the result dialog
     * with the no-video message.
     */
    private void dialogMonedas() {
        btnElegirMacaco1.setEnabled(false);
        btnElegirMacaco2.setEnabled(false);
        //Creamos un dialog animado para elegir las opciones
        final Dialog dialog = new Dialog(this, R.style.PauseDialogDI);
        dialog.setContentView(R.layout.dialog_monedas);
        // The dialog window is marked not focusable before show(), and the immersive flags are set
        // on its own decor view afterwards.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ImageView view = (ImageView) dialog.findViewById(R.id.ivCarita);
        TextView tvContenido = (TextView) dialog.findViewById(R.id.contenido);
        Button b1 = (Button) dialog.findViewById(R.id.b1);
        Button b2 = (Button) dialog.findViewById(R.id.b2);
        Typeface fuente = Typeface.createFromAsset(getAssets(), "Fonts/Comfortaa_Bold.ttf");
        tvContenido.setTypeface(fuente);
        b1.setTypeface(fuente);
        b2.setTypeface(fuente);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                btnElegirMacaco1.setEnabled(true);
                btnElegirMacaco2.setEnabled(true);

                //Lanzamos el video para ganar las moneditas
                //cuando termina se ejecuta la logica del objetivo logrado
                //SI NO HAY VIDEO DISPONIBLE que se ejecute un mensaje

                final AdConfig overrideConfig = new AdConfig();

                // set whether or not current ad is “Incentivized”
                overrideConfig.setIncentivized(true);

                // set incentivized ad dialog title text
                overrideConfig.setIncentivizedCancelDialogTitle(getString(R.string.cerrar_video));

                // set incentivized ad dialog body text
                overrideConfig.setIncentivizedCancelDialogBodyText(getString(R.string.cerrar_video_2));

                // set incentivized ad dialog "Keep Watching" button text
                overrideConfig.setIncentivizedCancelDialogKeepWatchingButtonText(getString(R.string.cerrar_video_3));

                // set incentivized ad dialog “Close” button text
                overrideConfig.setIncentivizedCancelDialogCloseButtonText(getString(R.string.cerrar_video_4));

                // When a video plays, the result arrives later through vungleListener.onAdEnd,
                // which opens dialogFelicitaciones; when none is playable, noHayVideo selects that
                // dialog's no-video message right away.
                if (vunglePub.isAdPlayable()) {
                    vunglePub.playAd(overrideConfig);
                    Toast.makeText(ElegirMacaco.this, "" + getString(R.string.cargando), Toast.LENGTH_SHORT).show();
                }
                else {
                    noHayVideo = true;
                    dialogFelicitaciones();
                }
            }
        });

            // Closing without watching leaves the coins unchanged.
            b2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //Permitimos nuevamente clickear en los botones
                    btnElegirMacaco1.setEnabled(true);
                    btnElegirMacaco2.setEnabled(true);
                }
            });

        // The flags are applied after show(), once the dialog's window exists on screen.
        dialog.show();
        //Activamos pantalla completa
        //Iniciamos en pantalla completa
        View decorView = dialog.getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Reports the outcome of a video attempt with a single button, reusing the coin dialog layout
     * with its second button hidden. The no-video case is checked first and cleared, then
     * felicitaciones picks the congratulation text or the closed-early text.
     */
    private void dialogFelicitaciones() {
        btnElegirMacaco1.setEnabled(false);
        btnElegirMacaco2.setEnabled(false);
        //Creamos un dialog animado para elegir las opciones
        final Dialog dialog = new Dialog(this, R.style.PauseDialogDI);
        dialog.setContentView(R.layout.dialog_monedas);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ImageView view = (ImageView) dialog.findViewById(R.id.ivCarita);
        TextView tvContenido = (TextView) dialog.findViewById(R.id.contenido);
        Button b1 = (Button) dialog.findViewById(R.id.b1);
        Button b2 = (Button) dialog.findViewById(R.id.b2);
        // Hidden because this dialog only acknowledges a result.
        b2.setVisibility(View.GONE);
        Typeface fuente = Typeface.createFromAsset(getAssets(), "Fonts/Comfortaa_Bold.ttf");
        tvContenido.setTypeface(fuente);
        b1.setTypeface(fuente);
        b2.setTypeface(fuente);

        //Si no hay video
        if(noHayVideo){
            // Cleared here so a later call goes by felicitaciones instead.
            noHayVideo = false;
            tvContenido.setText(getString(R.string.no_hay_video));
            b1.setText(getString(R.string.entendido));
        }
        //Si hay video
        else if(felicitaciones){
            tvContenido.setText(getString(R.string.felicitaciones));
            b1.setText(getString(R.string.gracias));
        }else{
            tvContenido.setText(getString(R.string.cerro_video));
            b1.setText(getString(R.string.entendido));
        }

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                btnElegirMacaco1.setEnabled(true);
                btnElegirMacaco2.setEnabled(true);

                //Solo sumamos 30 monedas si termino el video
                if(felicitaciones){
                    monedas = monedas+ 30;
                    tvTitulo.setText(monedas+"");
                    SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("monedas",monedas);
                    editor.commit();
                }
            }
        });

        dialog.show();
        //Activamos pantalla completa
        //Iniciamos en pantalla completa
        View decorView = dialog.getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * The back key returns to ModosDeJuego on page 0 for "player" 0 or page 1 for "player" 1; any
     * other saved value leaves this screen open.
     */
    @Override
    public void onBackPressed() {
        final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        int p = settings.getInt("player",0);

            if(p == 0){
                Intent aSiguiente = new Intent(ElegirMacaco.this, ModosDeJuego.class);
                aSiguiente.putExtra("pagerNumber", 0);
                startActivity(aSiguiente);
                finish();
            }else if(p == 1){
                Intent aSiguiente = new Intent(ElegirMacaco.this, ModosDeJuego.class);
                aSiguiente.putExtra("pagerNumber", 1);
                startActivity(aSiguiente);
                finish();
            }
    }

    /**
     * Feeds player 1's carousel: one inflated page per character, showing personajes[position].
     */
    public class MyPagerAdapter extends PagerAdapter {
        int[] personajes;
        String[] rank;
        LayoutInflater inflater;
        Context context;

        public MyPagerAdapter(Context context, String[] rank, int[] personajes) {
            this.context = context;
            this.personajes = personajes;
            this.rank = rank;
        }

        @Override
        public int getCount() {
            // The page count comes from rank, so rank must not be longer than personajes.
            return rank.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The root of R.layout.personajes must be a RelativeLayout, or this cast and the one
            // in destroyItem throw ClassCastException.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The inflater is fetched again for every page; inflate does not attach the view, so
            // it is added to the pager explicitly below.
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.personajes, container, false);

            ImageView imgpersonajes = (ImageView) itemView.findViewById(R.id.personajes);
            // Position indexes personajes directly, so it must stay below its length of 36.
            imgpersonajes.setImageResource(personajes[position]);

            // Add the item view to the ViewPager
            ((ViewPager) container).addView(itemView);

            //0 = sonido activado
            SharedPreferences settings;
            // The slide sound plays whenever a page is built, which also happens for neighbouring
            // pages the pager prepares ahead, not only at the end of a swipe.
            settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
            int s = settings.getInt("sound", 0);
            if (s != 1) {
                soundPool.play(idSonidoVpager, 1, 1, 1, 0, 1f);
            }

            // The view itself is the key object, which isViewFromObject compares by identity.
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * Same page building as MyPagerAdapter, for player 2's carousel; the same page-root and
     * array-length rules apply here.
     */
    public class MyPagerAdapter2 extends PagerAdapter {
        int[] personajes;
        String[] rank;
        LayoutInflater inflater;
        Context context;

        public MyPagerAdapter2(Context context, String[] rank, int[] personajes) {
            this.context = context;
            this.personajes = personajes;
            this.rank = rank;
        }

        @Override
        public int getCount() {
            return rank.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Same RelativeLayout rule as the first adapter.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.personajes, container, false);

            ImageView imgpersonajes = (ImageView) itemView.findViewById(R.id.personajes);
            imgpersonajes.setImageResource(personajes[position]);

            // Add the item view to the ViewPager
            ((ViewPager) container).addView(itemView);

            //0 = sonido activado
            SharedPreferences settings;
            // Same "sound" check as the first adapter.
            settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
            int s = settings.getInt("sound", 0);
            if (s != 1) {
                soundPool.play(idSonidoVpager, 1, 1, 1, 0, 1f);
            }

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * Shown when both sides would hold the same character; its single button closes it and
     * re-enables both select buttons, and nothing is saved.
     */
    private void mostrarDialog() {
        btnElegirMacaco1.setEnabled(false);
        btnElegirMacaco2.setEnabled(false);

        //Creamos un dialog animado para elegir las opciones
        final Dialog dialog = new Dialog(this,R.style.PauseDialog);
        dialog.setContentView(R.layout.dialog_comodin);
        // Same non-focusable window and post-show immersive flags as the other dialogs.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ImageView view = (ImageView)dialog.findViewById(R.id.ivCarita);
        view.setImageResource(R.drawable.black);
        TextView tvContenido = (TextView) dialog.findViewById(R.id.contenido);
        Button b1 = (Button) dialog.findViewById(R.id.b1);
        tvContenido.setText(getResources().getString(R.string.iconos_iguales));
        Typeface fuente = Typeface.createFromAsset(getAssets(), "Fonts/Comfortaa_Bold.ttf");
        tvContenido.setTypeface(fuente);
        b1.setTypeface(fuente);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //Permitimos nuevamente clickear en los botones
                btnElegirMacaco1.setEnabled(true);
                btnElegirMacaco2.setEnabled(true);
            }
        });

        dialog.show();
        //Iniciamos en pantalla completa
        View decorView = dialog.getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Confirms a purchase for the side in macaco. The confirm button charges the tier price of
     * that side's currently shown character, marks it owned, saves it as that side's pick with the
     * new balance, then writes every ownership key. The cancel button only closes the dialog.
     */
    private void dialogConfirmarCompra() {
        btnElegirMacaco1.setEnabled(false);
        btnElegirMacaco2.setEnabled(false);
        //Creamos un dialog animado para elegir las opciones
        final Dialog dialog = new Dialog(this,R.style.PauseDialogDI);
        dialog.setContentView(R.layout.dialog_salir);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ImageView view = (ImageView)dialog.findViewById(R.id.ivCarita);
        TextView tvContenido = (TextView) dialog.findViewById(R.id.contenido);
        Button b1 = (Button) dialog.findViewById(R.id.b1);
        Button b2 = (Button) dialog.findViewById(R.id.b2);
        Typeface fuente = Typeface.createFromAsset(getAssets(), "Fonts/Comfortaa_Bold.ttf");
        tvContenido.setTypeface(fuente);
        b1.setTypeface(fuente);
        b2.setTypeface(fuente);

        tvContenido.setText(getResources().getString(R.string.eleccion));
        view.setImageResource(R.drawable.pipa);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again from the pagers, so the price charged matches the character on screen
                // when confirming.
                int p1 = viewPager1.getCurrentItem();
                int p2 = viewPager2.getCurrentItem();

                if (macaco == 1) {
                    btnElegirMacaco1.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

                    // Same tiers as the button labels. Example: p1 = 20 with 260 coins charges
                    // 200, leaving 60, saves "icon1" = 20 and marks index 20 owned.
                    if(p1 >= 4 && p1 <= 7) {
                        monedas = monedas - 50;
                    }else if(p1 >= 8 && p1 <= 12){
                        monedas = monedas - 100;
                        }
                        else if(p1 >= 13 && p1 <= 17){
                        monedas = monedas - 150;
                        }
                        else if(p1 >= 18 && p1 <= 24){
                            monedas = monedas - 200;
                        }else if(p1 >= 25 && p1 <= 28){
                            monedas = monedas - 250;
                        }else if(p1 >= 29 && p1 <= 32){
                            monedas = monedas - 300;
                        }else if(p1 >= 33){
                            monedas = monedas - 400;
                        }

                    tvTitulo.setText("" + monedas);
                    comprada[p1] = true;


                    // Pick and balance are committed together in one edit.
                    SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("icon1", p1);
                    editor.putInt("monedas", monedas);
                    editor.commit();

                    btnElegirMacaco1.setText(getResources().getString(R.string.seleccionado));
                    btnElegirMacaco1.setSelected(true);
                    btnElegirMacaco1.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                } else if (macaco == 2) {
                    // Side 2 follows the same tiers. Example: p2 = 30 with 350 coins charges 300,
                    // leaving 50, and saves "icon2" = 30.
                    btnElegirMacaco2.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    if(p2 >= 4 && p2 <= 7) {
                        monedas = monedas - 50;
                    }else if(p2 >= 8 && p2 <= 12){
                        monedas = monedas - 100;
                    }
                    else if(p2 >= 13 && p2 <= 17){
                        monedas = monedas - 150;
                    }
                    else if(p2 >= 18 && p2 <= 24){
                        monedas = monedas - 200;
                    }else if(p2 >= 25 && p2 <= 28){
                        monedas = monedas - 250;
                    }else if(p2 >= 29 && p2 <= 32){
                        monedas = monedas - 300;
                    }else if(p2 >= 33){
                        monedas = monedas - 400;
                    }

                    tvTitulo.setText("" + monedas);
                    comprada[p2] = true;
                    SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("icon2", p2);
                    editor.putInt("monedas", monedas);
                    editor.commit();

                    btnElegirMacaco2.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    btnElegirMacaco2.setText(getResources().getString(R.string.seleccionado));
                    btnElegirMacaco2.setSelected(true);
                }
                // The select buttons are re-enabled only after the state has been updated.
                dialog.dismiss();
                btnElegirMacaco1.setEnabled(true);
                btnElegirMacaco2.setEnabled(true);

                //Guardamos todos los personajes comprados
                SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("0", comprada[0]);
                editor.putBoolean("1", comprada[1]);
                editor.putBoolean("2", comprada[2]);
                editor.putBoolean("3", comprada[3]);
                editor.putBoolean("4", comprada[4]);
                editor.putBoolean("5", comprada[5]);
                editor.putBoolean("6", comprada[6]);
                editor.putBoolean("7", comprada[7]);
                editor.putBoolean("8", comprada[8]);
                editor.putBoolean("9", comprada[9]);
                editor.putBoolean("10", comprada[10]);
                editor.putBoolean("11", comprada[11]);
                editor.putBoolean("12", comprada[12]);
                editor.putBoolean("13", comprada[13]);
                editor.putBoolean("14", comprada[14]);
                editor.putBoolean("15", comprada[15]);
                editor.putBoolean("16", comprada[16]);
                editor.putBoolean("17", comprada[17]);
                editor.putBoolean("18", comprada[18]);
                editor.putBoolean("19", comprada[19]);
                editor.putBoolean("20", comprada[20]);
                editor.putBoolean("21", comprada[21]);
                editor.putBoolean("22", comprada[22]);
                editor.putBoolean("23", comprada[23]);
                editor.putBoolean("24", comprada[24]);
                editor.putBoolean("25", comprada[25]);
                editor.putBoolean("26", comprada[26]);
                editor.putBoolean("27", comprada[27]);
                editor.putBoolean("28", comprada[28]);
                editor.putBoolean("29", comprada[29]);
                editor.putBoolean("30", comprada[30]);
                editor.putBoolean("31", comprada[31]);
                editor.putBoolean("32", comprada[32]);
                editor.putBoolean("33", comprada[33]);
                editor.putBoolean("34", comprada[34]);
                editor.putBoolean("35", comprada[35]);
                editor.commit();
            }
        });
        // Cancelling leaves macaco as it was; it is overwritten on the next purchase attempt
        // before this dialog opens again.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //Permitimos nuevamente clickear en los botones
                btnElegirMacaco1.setEnabled(true);
                btnElegirMacaco2.setEnabled(true);

            }
        });


        dialog.show();
        //Iniciamos en pantalla completa
        View decorView = dialog.getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

    }

    /**
     * Music commands go to AudioService only when the music setting read at creation was 0; action
     * 4 is sent here and action 3 on resume. The ad SDK is paused with the activity as well.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (reproduciendo == 0){
            Intent i = new Intent(this, AudioService.class);
        i.putExtra("action", 4);
        startService(i);
        }

        //pausamos el vungle
        vunglePub.onPause();
    }

    /**
     * Mirrors onPause; the ad SDK is resumed with the activity too.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (reproduciendo == 0){
            Intent i = new Intent(this, AudioService.class);
        i.putExtra("action", 3);
        startService(i);
        }

        vunglePub.onResume();
    }

    /**
     * Removes the ad listener so its callbacks no longer open dialogs on this activity, and
     * releases the sound pool, after which the loaded sound ids cannot be played.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Without calling clearEventListener(), the viewable callback will still be called
        vunglePub.clearEventListeners();
        soundPool.release();

    }
    //creamos el vungle
    final VunglePub vunglePub = VunglePub.getInstance();

    //creamos el listener del vungle
    // implement EventListener
    private final EventListener vungleListener = new EventListener() {

        // The result is handed to the UI thread, where wasSuccessfulView sets felicitaciones and
        // the result dialog opens; coins are added only when that dialog's button is tapped.
        @Override
        public void onAdEnd(final boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            // Called after a video ad ends (user views a video ad and closes it) or when a NON-video ad (Banner) is shown and then closed
            // a value of “true” for “wasSuccessfulView” means user saw/engaged with ad
            // If wasSuccessfulView is true, reward the user.


            // runOnUiThread if not already on UI thread
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    if(wasSuccessfulView){
                        //sumar monedas
                        felicitaciones = true;
                    }else{
                        felicitaciones = false;

                    }
                    dialogFelicitaciones();
                }
            });
        }
        @Override
        public void onAdStart() {
            // Called before playing an ad

        }
        // Left empty; the case of no video is handled before playAd by the isAdPlayable check in
        // dialogMonedas.
        @Override
        public void onAdUnavailable(String reason) {
            // Called when VunglePub.playAd() was called but no ad is available to play.
        }

        @Deprecated
        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        }

        // Left empty; playability is checked at the moment the earn-coins button is tapped
        // instead.
        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {

        }
    };
}
