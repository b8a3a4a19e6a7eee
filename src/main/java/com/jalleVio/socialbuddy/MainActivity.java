/*
 * Shows a home screen of site shortcut cards and opens the chosen address in a WebFragment inside
 * the activity, with an optional PIN overlay over everything. Card taps, the home button, web
 * search and taps on user-added shortcut items all end in openWebFragment, which replaces whatever
 * fragment sits in the frame and records the step on the back stack. User shortcuts are kept in
 * itemList and written to and read back from storage through PrefConfig, then shown through
 * ItemAdapter in a horizontal RecyclerView. The PIN is read from the "PREFS" store, and the
 * CheckBack singleton flag links the lock overlay to the back key.
 */
package com.jalleVio.socialbuddy;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleVio.socialbuddy.Adapter.ItemAdapter;
import com.jalleVio.socialbuddy.Model.Item;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for three sources: view clicks for the cards and home button,
 * AddItemDialogBox's AddItemClick callback, and ItemAdapter's OnClickTabItem callback for saved
 * shortcuts.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AddItemDialogBox.AddItemClick, ItemAdapter.OnClickTabItem{

    private boolean canBack = false;
    SharedPreferences preferences;
    private RelativeLayout lockScreenLayout;
    /**
     * PIN taken from storage once in onCreate; an empty string means no PIN is set, and the lock
     * button's listeners test this value rather than re-reading storage.
     */
    String Password;
    /**
     * Shortcut cards bound in onCreate; each one is registered with this activity as listener, and
     * onClick maps its view id to a fixed address.
     */
    CardView quizBuzzWeb, bisonWeb, bdmaxWeb, zanoviWeb, fbWeb, instaWeb, linkedinWeb, snapchatWeb, twitterWeb, tiktokWeb;
    CardView google, gmail, youtube, drive, map, meet, translate, docs, classroom, photos, calender;
    CardView alo, kalerkontho, dailystar, jugantor, ittefaq, bd, independent, live24;
    CardView shomoy, news24, jonokontho, manobjomin, manobkontho, somokal, mathavanga;
    CardView daraz, evaly, amazon, chaldal, shopno, sheba, ajkerdeal;
    CardView picaboo, othoba, meenaclick, priyoshop, pharmacy, rokomary, bagdoom, banglashoppers;
    CardView foodpanda, patho, e_food, shohoz, hungrynaki, khaasfood, foodfex, foodmart;

    CardView atn, banglavision, channel24, etv, jamuna, ntv, shomoy_tv, machranga;
    CardView e_alokitobangladesh, e_amadershomoy, e_bd_protindin, e_bonikbarta, e_deshrupantor, e_ittefaq, e_jayjaydin, e_jugantor, e_kalerkontho, e_manobkontho, e_shomoyeralo, e_somokal, e_vorerdak, e_vorekagoj;
    /**
     * The most recently opened WebFragment, or null before any page is opened; the home case of
     * onClick removes this one.
     */
    private Fragment fragment;
    Dialog dialog;
    private SearchView searchView;
    /**
     * User-added shortcuts; after startup and after each addition it holds the list as read back
     * from PrefConfig.
     */
    List<Item> itemList;
    private RecyclerView recyclerView;
    CircleImageView home;
    ImageView add, close;
    CardView save;
    FragmentManager fragmentManager;
    /**
     * Binds the views, wires the listeners, sets up the lock overlay from the stored PIN and loads
     * saved shortcuts into the horizontal list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first, otherwise every findViewById below would return
        // null and the setOnClickListener calls would throw.
        setContentView(R.layout.activity_main);

        lockScreenLayout = findViewById(R.id.lockScreenID);
        quizBuzzWeb = findViewById(R.id.quizbuzzId);
        bisonWeb = findViewById(R.id.bisonId);
        bdmaxWeb = findViewById(R.id.bdmaxId);
        zanoviWeb = findViewById(R.id.zanoviId);
        fbWeb = findViewById(R.id.fbWebID);
        instaWeb = findViewById(R.id.instaWebId);
        linkedinWeb = findViewById(R.id.linkedinId);
        snapchatWeb = findViewById(R.id.snapchatId);
        twitterWeb = findViewById(R.id.twitterId);
        tiktokWeb = findViewById(R.id.tiktokId);
        google = findViewById(R.id.googleId);
        gmail = findViewById(R.id.gmailId);
        youtube = findViewById(R.id.youtubeId);
        drive = findViewById(R.id.driveId);
        map = findViewById(R.id.mapId);
        meet = findViewById(R.id.meetId);
        translate = findViewById(R.id.translateId);
        docs = findViewById(R.id.docsId);
        classroom = findViewById(R.id.classroomId);
        photos = findViewById(R.id.photosId);
        calender = findViewById(R.id.calenderId);
        alo = findViewById(R.id.aloId);
        kalerkontho = findViewById(R.id.kalerId);
        dailystar = findViewById(R.id.dailystarId);
        jugantor = findViewById(R.id.jugantorId);
        ittefaq = findViewById(R.id.ittefaqId);
        bd = findViewById(R.id.bdId);
        independent = findViewById(R.id.indpendentId);
        live24 = findViewById(R.id.live_24);
        shomoy = findViewById(R.id.shomoy);
        news24 = findViewById(R.id.news24Id);
        jonokontho = findViewById(R.id.jonokontho);
        manobjomin = findViewById(R.id.manobjomin);
        manobkontho = findViewById(R.id.manobkontho);
        somokal = findViewById(R.id.somokal);
        mathavanga = findViewById(R.id.mathavanga);
        daraz = findViewById(R.id.darazId);
        evaly = findViewById(R.id.evalyId);
        amazon = findViewById(R.id.amazonId);
        chaldal = findViewById(R.id.chaldalId);
        shopno = findViewById(R.id.shopnoId);
        sheba = findViewById(R.id.shebaId);
        ajkerdeal = findViewById(R.id.ajkerdealId);
        picaboo = findViewById(R.id.picabooId);
        othoba = findViewById(R.id.othobaId);
        meenaclick = findViewById(R.id.meenaclickId);
        priyoshop = findViewById(R.id.priyoshopId);
        pharmacy = findViewById(R.id.pharmacyId);
        rokomary = findViewById(R.id.rokomaryId);
        bagdoom = findViewById(R.id.bagdoomId);
        banglashoppers = findViewById(R.id.banglashoppersId);
        foodpanda = findViewById(R.id.foodpandaId);
        patho = findViewById(R.id.pathoId);
        e_food = findViewById(R.id.e_foodId);
        shohoz = findViewById(R.id.shohozId);
        hungrynaki = findViewById(R.id.hungrynakiId);
        khaasfood = findViewById(R.id.khaasfoodId);
        foodfex = findViewById(R.id.foodfexId);
        foodmart = findViewById(R.id.foodmartId);

        atn = findViewById(R.id.atn);
        banglavision = findViewById(R.id.banglavision);
        channel24 = findViewById(R.id.channel24);
        etv = findViewById(R.id.ekushay);
        jamuna = findViewById(R.id.jamuna);
        ntv = findViewById(R.id.ntv);
        shomoy_tv = findViewById(R.id.shomoy_tv);
        machranga = findViewById(R.id.masranga);

        e_alokitobangladesh = findViewById(R.id.e_alokitobangladesh);
        e_amadershomoy = findViewById(R.id.e_amadersomoy);
        e_bd_protindin = findViewById(R.id.e_bangladeshprotidin);
        e_bonikbarta = findViewById(R.id.e_bonikbarta);
        e_deshrupantor = findViewById(R.id.e_deshrupantor);
        e_ittefaq = findViewById(R.id.e_ittefak);
        e_jayjaydin = findViewById(R.id.e_jayjaydin);
        e_jugantor = findViewById(R.id.e_jugantor);
        e_kalerkontho = findViewById(R.id.e_kalerkontho);
        e_manobkontho = findViewById(R.id.e_manobkontho);
        e_shomoyeralo = findViewById(R.id.e_shomoyeralo);
        e_somokal = findViewById(R.id.e_somokal);
        e_vorerdak = findViewById(R.id.e_vorerdak);
        e_vorekagoj = findViewById(R.id.e_vorerkagoj);



        // Every card shares this activity as its listener, so a new card also needs a matching
        // case in onClick or its tap does nothing.
        quizBuzzWeb.setOnClickListener(this);
        bisonWeb.setOnClickListener(this);
        bdmaxWeb.setOnClickListener(this);
        zanoviWeb.setOnClickListener(this);
        fbWeb.setOnClickListener(this);
        instaWeb.setOnClickListener(this);
        linkedinWeb.setOnClickListener(this);
        snapchatWeb.setOnClickListener(this);
        twitterWeb.setOnClickListener(this);
        tiktokWeb.setOnClickListener(this);
        google.setOnClickListener(this);
        gmail.setOnClickListener(this);
        youtube.setOnClickListener(this);
        drive.setOnClickListener(this);
        map.setOnClickListener(this);
        meet.setOnClickListener(this);
        translate.setOnClickListener(this);
        docs.setOnClickListener(this);
        classroom.setOnClickListener(this);
        photos.setOnClickListener(this);
        calender.setOnClickListener(this);
        alo.setOnClickListener(this);
        kalerkontho.setOnClickListener(this);
        dailystar.setOnClickListener(this);
        jugantor.setOnClickListener(this);
        ittefaq.setOnClickListener(this);
        bd.setOnClickListener(this);
        independent.setOnClickListener(this);
        live24.setOnClickListener(this);
        shomoy.setOnClickListener(this);
        news24.setOnClickListener(this);
        jonokontho.setOnClickListener(this);
        manobkontho.setOnClickListener(this);
        manobjomin.setOnClickListener(this);
        somokal.setOnClickListener(this);
        mathavanga.setOnClickListener(this);
        daraz.setOnClickListener(this);
        evaly.setOnClickListener(this);
        amazon.setOnClickListener(this);
        chaldal.setOnClickListener(this);
        shopno.setOnClickListener(this);
        sheba.setOnClickListener(this);
        ajkerdeal.setOnClickListener(this);
        picaboo.setOnClickListener(this);
        othoba.setOnClickListener(this);
        meenaclick.setOnClickListener(this);
        priyoshop.setOnClickListener(this);
        pharmacy.setOnClickListener(this);
        rokomary.setOnClickListener(this);
        bagdoom.setOnClickListener(this);
        banglashoppers.setOnClickListener(this);
        foodpanda.setOnClickListener(this);
        patho.setOnClickListener(this);
        e_food.setOnClickListener(this);
        shohoz.setOnClickListener(this);
        hungrynaki.setOnClickListener(this);
        khaasfood.setOnClickListener(this);
        foodfex.setOnClickListener(this);
        foodmart.setOnClickListener(this);

        atn.setOnClickListener(this);
        banglavision.setOnClickListener(this);
        channel24.setOnClickListener(this);
        etv.setOnClickListener(this);
        jamuna.setOnClickListener(this);
        ntv.setOnClickListener(this);
        shomoy_tv.setOnClickListener(this);
        machranga.setOnClickListener(this);

        e_alokitobangladesh.setOnClickListener(this);
        e_amadershomoy.setOnClickListener(this);
        e_bd_protindin.setOnClickListener(this);
        e_bonikbarta.setOnClickListener(this);
        e_deshrupantor.setOnClickListener(this);
        e_ittefaq.setOnClickListener(this);
        e_jayjaydin.setOnClickListener(this);
        e_jugantor.setOnClickListener(this);
        e_kalerkontho.setOnClickListener(this);
        e_manobkontho.setOnClickListener(this);
        e_shomoyeralo.setOnClickListener(this);
        e_somokal.setOnClickListener(this);
        e_vorerdak.setOnClickListener(this);
        e_vorekagoj.setOnClickListener(this);

        // Stored before any listener can fire, since openWebFragment relies on it and only runs
        // after user input.
        fragmentManager = getSupportFragmentManager();
        // "PREFS" and "Pass_Key" must match the names used by the activities that set or remove
        // the PIN.
        preferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        Password = preferences.getString("Pass_Key", "");
        ImageView lock = findViewById(R.id.lock_btn);

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a PIN set, the back flag is cleared first so the back key stays blocked for
                // as long as the overlay is up; with no PIN, the user is sent to the screen that
                // sets one.
                if(!Password.equals("")){
                    CheckBack.getInstance().setCanBack(false);
                    showLockScreen(true);
                }
                else {
                    startActivity(new Intent(MainActivity.this, LockedActivity.class));
                }
            }
        });
        lock.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press does nothing when no PIN is stored; otherwise it opens the removal
                // screen and finishes this activity, so this instance is not left in the task
                // under it.
                if(!Password.equals("")){
                    startActivity(new Intent(MainActivity.this, RemoveLockActivity.class));
                    finish();
                }
                // Returning true consumes the long press, so the plain click listener above does
                // not also fire for the same touch.
                return true;
            }
        });

        // At startup the overlay appears only when a PIN is stored; the CheckBack flag is not
        // changed on this path.
        showLockScreen(!Password.equals(""));
        searchView = findViewById(R.id.search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is percent-encoded before it is appended, so "cats and dogs" becomes
                // "q=cats%20and%20dogs" and characters such as & or # cannot break the search URL.
                openWebFragment("https://www.google.com/search?q="+Uri.encode(String.valueOf(searchView.getQuery())));
                // Returning false reports the submit as unhandled, so the SearchView may still run
                // its own default submit handling after the page is opened.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        findViewById(R.id.home).setOnClickListener(this);

        // Starts empty, so the size check further down always loads the stored shortcuts.
        itemList = new ArrayList<Item>();
        add = findViewById(R.id.add);
        recyclerView = findViewById(R.id.recyclerview);
        // A horizontal LinearLayoutManager makes the saved shortcuts scroll sideways as a single
        // row.
        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);

        save = findViewById(R.id.save_btn);
        close = findViewById(R.id.cross_btn);

        dialog = new Dialog(this);

        if (itemList.size() < 1) {
            itemList = PrefConfig.readData(this);
            // PrefConfig.readData can return null; swapping in an empty list keeps the later
            // itemList.add in onAddItemClick from throwing.
            if (itemList == null) itemList = new ArrayList<Item>();
        }

        // No adapter is attached when nothing is stored, so the list stays empty until
        // onAddItemClick attaches one.
        if (itemList != null && itemList.size() > 0) {
            ItemAdapter adapter = new ItemAdapter(this, itemList, this);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed both as the context and as the AddItemClick callback, so
                // confirming the dialog lands in onAddItemClick.
                AddItemDialogBox click = new AddItemDialogBox(MainActivity.this, MainActivity.this);
                // A transparent window background lets only the dialog's own layout show instead
                // of the default dialog frame; it is set before show() is called.
                click.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                click.show();
            }
        });
    }

    /**
     * Handles taps on the cards and the home button, telling them apart by view id; each card case
     * loads one fixed address through openWebFragment.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){

            case R.id.quizbuzzId:
                openWebFragment("https://quizbuzzbd.com/");
                break;
            case R.id.bisonId:
                openWebFragment("http://www.bisoninterior.com/");
                break;
            case R.id.bdmaxId:
                openWebFragment("https://bdmaxtours.com/");
                break;
            case R.id.zanoviId:
                openWebFragment("http://zanovi.com.bd/");
                break;
            case R.id.fbWebID:
                openWebFragment("https://www.facebook.com/");
                break;
            case R.id.instaWebId:
                openWebFragment("https://www.instagram.com/");
                break;
            case R.id.linkedinId:
                openWebFragment("https://bd.linkedin.com/");
                break;
            case R.id.snapchatId:
                openWebFragment("https://www.snapchat.com/");
                break;
            case R.id.twitterId:
                openWebFragment("https://twitter.com/");
                break;
            case R.id.tiktokId:
                openWebFragment("https://www.tiktok.com/");
                break;
            case R.id.googleId:
                openWebFragment("https://www.google.com/");
                break;
            case R.id.gmailId:
                openWebFragment("https://www.gmail.com/");
                break;
            case R.id.youtubeId:
                openWebFragment("https://www.youtube.com/");
                break;
            case R.id.driveId:
                openWebFragment("https://drive.google.com/");
                break;
            case R.id.mapId:
                openWebFragment("https://www.google.com/maps");
                break;
            case R.id.meetId:
                openWebFragment("https://meet.google.com/");
                break;
            case R.id.translateId:
                openWebFragment("https://translate.google.com/");
                break;
            case R.id.docsId:
                openWebFragment("https://docs.google.com/");
                break;
            case R.id.classroomId:
                openWebFragment("https://classroom.google.com/");
                break;
            case R.id.photosId:
                openWebFragment("https://www.google.com/photos/");
                break;
            case R.id.calenderId:
                openWebFragment("https://calendar.google.com/");
                break;
            case R.id.aloId:
                openWebFragment("https://www.prothomalo.com/");
                break;
            case R.id.kalerId:
                openWebFragment("https://www.kalerkantho.com/");
                break;
            case R.id.dailystarId:
                openWebFragment("https://www.thedailystar.net/");
                break;
            case R.id.jugantorId:
                openWebFragment("https://www.jugantor.com/");
                break;
            case R.id.ittefaqId:
                openWebFragment("https://www.ittefaq.com.bd/");
                break;
            case R.id.bdId:
                openWebFragment("https://www.bd-pratidin.com/");
                break;
            case R.id.indpendentId:
                openWebFragment("http://www.theindependentbd.com/");
                break;
            case R.id.live_24:
                openWebFragment("https://www.bangla.24livenewspaper.com/");
                break;
            case R.id.shomoy:
                openWebFragment("http://www.dainikamadershomoy.com/");
                break;
            case R.id.news24Id:
                openWebFragment("https://newsnow24.com/");
                break;
            case R.id.jonokontho:
                openWebFragment("https://www.dailyjanakantha.com/");
                break;
            case R.id.manobjomin:
                openWebFragment("https://mzamin.com/");
                break;
            case R.id.manobkontho:
                openWebFragment("https://www.manobkantha.com.bd/");
                break;
            case R.id.somokal:
                openWebFragment("https://samakal.com/");
                break;
            case R.id.mathavanga:
                openWebFragment("https://www.mathabhanga.com/");
                break;
            case R.id.darazId:
                openWebFragment("https://www.daraz.com.bd/");
                break;
            case R.id.evalyId:
                openWebFragment("https://evaly.com.bd/");
                break;
            case R.id.amazonId:
                openWebFragment("https://www.amazon.com/");
                break;
            case R.id.chaldalId:
                openWebFragment("https://chaldal.com/");
                break;
            case R.id.shopnoId:
                openWebFragment("https://www.shwapno.com/");
                break;
            case R.id.shebaId:
                openWebFragment("https://www.sheba.xyz/");
                break;
            case R.id.ajkerdealId:
                openWebFragment("https://ajkerdeal.com/");
                break;
            case R.id.picabooId:
                openWebFragment("https://www.pickaboo.com/");
                break;
            case R.id.othobaId:
                openWebFragment("https://www.othoba.com/");
                break;
            case R.id.meenaclickId:
                openWebFragment("https://www.meenaclick.com/");
                break;
            case R.id.priyoshopId:
                openWebFragment("https://priyoshop.com/");
                break;
            case R.id.pharmacyId:
                openWebFragment("https://www.pharmacy.com.bd/");
                break;
            case R.id.rokomaryId:
                openWebFragment("https://rokomari.com/book");
                break;
            case R.id.bagdoomId:
                openWebFragment("https://www.bagdoom.com/");
                break;
            case R.id.banglashoppersId:
                openWebFragment("https://www.banglashoppers.com/");
                break;
            case R.id.foodpandaId:
                openWebFragment("https://www.foodpanda.com.bd/");
                break;
            case R.id.pathoId:
                openWebFragment("https://pathao.com/food/");
                break;
            case R.id.e_foodId:
                openWebFragment("https://evaly.com.bd/products/food-2");
                break;
            case R.id.shohozId:
                openWebFragment("https://www.shohoz.com/food");
                break;
            case R.id.hungrynakiId:
                openWebFragment("https://hungrynaki.com/");
                break;
            case R.id.khaasfoodId:
                openWebFragment("https://www.khaasfood.com/");
                break;
            case R.id.foodfexId:
                openWebFragment("https://foodfex.com/");
                break;
            case R.id.foodmartId:
                openWebFragment("https://www.facebook.com/foodmartofficial/");
                break;

            case R.id.atn:
                openWebFragment("http://atnnewstv.com/?app=home");
                break;
            case R.id.banglavision:
                openWebFragment("https://banglavision.tv/");
                break;
            case R.id.channel24:
                openWebFragment("https://www.channel24bd.tv/");
                break;
            case R.id.ekushay:
                openWebFragment("https://www.ekushey-tv.com/");
                break;
            case R.id.jamuna:
                openWebFragment("https://www.jamuna.tv/");
                break;
            case R.id.ntv:
                openWebFragment("https://www.ntvbd.com/");
                break;
            case R.id.shomoy_tv:
                openWebFragment("https://www.somoynews.tv/");
                break;
            case R.id.masranga:
                openWebFragment("https://maasranga.tv/");
                break;
            case R.id.e_alokitobangladesh:
                openWebFragment("https://epaper.alokitobangladesh.com/");
                break;
            case R.id.e_amadersomoy:
                openWebFragment("http://www.dainikamadershomoy.com/");
                break;
            case R.id.e_bangladeshprotidin:
                openWebFragment("http://www.ebdpratidin.com/");
                break;
            case R.id.e_bonikbarta:
                openWebFragment("http://epaper.bonikbarta.net/");
                break;
            case R.id.e_deshrupantor:
                openWebFragment("https://www.deshrupantor.com/epaper/");
                break;
            case R.id.e_ittefak:
                openWebFragment("https://epaper.ittefaq.com.bd/");
                break;
            case R.id.e_jayjaydin:
                openWebFragment("http://ejjdin.com/index.php");
                break;
            case R.id.e_jugantor:
                openWebFragment("https://epaper.jugantor.com/2020/12/06/index.php");
                break;
            case R.id.e_kalerkontho:
                openWebFragment("http://www.ekalerkantho.com/login");
                break;
            case R.id.e_manobkontho:
                openWebFragment("https://epaper.manobkantha.com.bd/2020/12/06/");
                break;
            case R.id.e_shomoyeralo:
                openWebFragment("https://epaper.shomoyeralo.com/2020/12/06/index.php");
                break;
            case R.id.e_somokal:
                openWebFragment("http://epaper.samakal.com/");
                break;
            case R.id.e_vorerdak:
                openWebFragment("http://ebhorerdak.com/2020/12/06/index.php");
                break;
            case R.id.e_vorerkagoj:
                openWebFragment("https://www.bhorerkagoj.com/epaper");
                break;

            // Home removes the last opened page from the frame; this removal is not put on the
            // back stack, and the field keeps pointing at the removed fragment.
            case R.id.home:
                if (fragment!=null) fragmentManager.beginTransaction().remove(fragment).commit();
                break;
        }
    }
    /**
     * Every page, whether from a card, search or a saved shortcut, is opened through this method
     * with a new WebFragment for the given address.
     */
    private void openWebFragment(String url) {
        fragment = new WebFragment(url);
        // addToBackStack(null) records the replace step, so the back key (when CheckBack allows
        // it) returns to the previous page before it leaves the activity.
        fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.framelayout, fragment).commit();
    }
    /**
     * Shows or hides the full-screen PIN overlay; when it is shown, touches on the overlay are
     * consumed and the check button is wired to compare the entered PIN.
     */
    private void showLockScreen(boolean show) {

            if(show){
            lockScreenLayout.setVisibility(View.VISIBLE);
            
                final EditText passEditText = findViewById(R.id.save_pass);
                LinearLayout checkPass = findViewById(R.id.check_btn);

                // The PIN is read again from storage here rather than taken from the Password
                // field, and the check button compares against this copy.
                String Password_Key = preferences.getString("Pass_Key", "");

                // swallow touches so the content behind the lock screen can't be used
                lockScreenLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                // A new listener replaces the old one each time the overlay is shown, so repeated
                // locking does not stack handlers.
                checkPass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exact string match: with "1234" stored, typing "1234" unlocks and
                        // re-enables the back key, while "01234" or "123" only shows the toast.
                        if (passEditText.getText().toString().equals(Password_Key)) {
                            CheckBack.getInstance().setCanBack(true);
                            // The keyboard is dismissed before the overlay is hidden, so it does
                            // not stay open over the unlocked screen.
                            HideKeyboard.down(MainActivity.this);

                            lockScreenLayout.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(getApplicationContext(), "Wrong PIN!!", Toast.LENGTH_SHORT).show();
                        }
                        // The field is cleared after both a right and a wrong attempt, so the PIN
                        // never stays visible in the box.
                        passEditText.setText("");
                    }
                });

        } else {
            lockScreenLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Callback from AddItemDialogBox; the address must pass both checks before it is stored, while
     * the name is accepted as given.
     */
    @Override
    public void onAddItemClick(String name, String url) {
        if (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()){
            Item item = new Item();
            item.setName(name);
            item.setUrl(url);
            itemList.add(item);

            // The grown list is saved, then read back, so what the adapter shows is exactly what
            // PrefConfig stored.
            PrefConfig.saveData(this, itemList);
            itemList = PrefConfig.readData(this);
            // A new adapter is attached on every addition, which also covers startup with no saved
            // items, when no adapter had been attached.
            ItemAdapter itemAdapter = new ItemAdapter(this, itemList, this);
            recyclerView.setAdapter(itemAdapter);
        }
        else {
            // A rejected address is not added to the list or saved; the toast is the only result.
            Toast.makeText(this, "Url Invalid!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * CheckBack is a shared singleton: the lock button clears it and a correct PIN sets it again.
     * When it is set, the default handling first pops a page added by openWebFragment and only
     * then leaves the activity.
     */
    @Override
    public void onBackPressed() {
        // While the lock button has the overlay up, the back key does nothing.
        if (CheckBack.getInstance().isCanBack()) super.onBackPressed();
    }

    /**
     * Tapping a saved shortcut opens its stored address the same way as a card, so it also goes
     * onto the back stack.
     */
    @Override
    public void onClickTab(String url) {
        openWebFragment(url);
    }
}
