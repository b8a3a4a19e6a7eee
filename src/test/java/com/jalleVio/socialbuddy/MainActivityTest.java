/*
 * Drives MainActivity under Robolectric the way a user would: tapping cards, searching, pressing
 * back and home, setting and removing a PIN, and adding saved links. Results are read from the
 * fragment in R.id.framelayout, the lock overlay's visibility, started intents, toasts and
 * SharedPreferences. Helpers click and then idle the main looper, so posted fragment transactions
 * finish before any check. The back flag lives in the CheckBack singleton and outlives activities,
 * so it is reset before each test.
 */
package com.jalleVio.socialbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void backOn() {
        // A test that leaves the overlay locked would otherwise keep back disabled for the tests
        // that follow.
        CheckBack.getInstance().setCanBack(true);
    }

    private static MainActivity launch() {
        // setup runs create, start and resume and makes the window visible, so views start in
        // their initial state.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SharedPreferences prefs() {
        // This is the same file name the PIN screens use, and mode 0 equals MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", 0);
    }

    private static void idle() {
        // Runs tasks waiting on the main looper, such as fragment commits, which otherwise stay
        // pending in the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URL loaded by the page in R.id.framelayout, or null when none is open. */
    private static String page(MainActivity activity) {
        // Idles first, so a pending add or pop is applied before the lookup.
        idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // isAdded drops a fragment that has been looked up but is no longer attached. The shadow
        // then gives the url last passed to loadUrl.
        return fragment == null || !fragment.isAdded() ? null : shadowOf((WebView) fragment.getView()).getLastLoadedUrl();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    private static boolean overlayShown(MainActivity activity) {
        return activity.findViewById(R.id.lockScreenID).getVisibility() == View.VISIBLE;
    }

    private static RecyclerView row(MainActivity activity) {
        RecyclerView row = activity.findViewById(R.id.recyclerview);
        // Laying out at an exact 1000 by 100 px makes the RecyclerView create child rows for its
        // current data before they are counted.
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1000, 100);
        return row;
    }

    private static String rowText(MainActivity activity) {
        StringBuilder names = new StringBuilder();
        RecyclerView row = row(activity);
        // The cast assumes each row's root is the name TextView. Names end in ';', so two links
        // give "Wiki;News;" and an empty row gives "".
        for (int i = 0; i < row.getChildCount(); i++) names.append(((TextView) row.getChildAt(i)).getText()).append(';');
        return names.toString();
    }

    private static void addLink(MainActivity activity, String name, String url) {
        click(activity.findViewById(R.id.add));
        // The latest dialog is the one the add button has just opened.
        AddItemDialogBox dialog = (AddItemDialogBox) ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.item_name), name);
        type(dialog.findViewById(R.id.item_url), url);
        click(dialog.findViewById(R.id.save_btn));
        // The dialog closes after save whatever the URL, because AddItemDialogBox dismisses after
        // calling its listener.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startShowsEveryCardAndTheControls() {
        MainActivity activity = launch();
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.fbWebID).getParent();
        // The grid holding fbWebID must have 81 cards, and each must show a non-empty label.
        assertEquals(81, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            CardView card = (CardView) grid.getChildAt(i);
            assertTrue(((TextView) card.getChildAt(0)).getText().length() > 0);
        }
        for (int id : new int[]{R.id.search, R.id.lock_btn, R.id.home, R.id.add, R.id.recyclerview}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertFalse(overlayShown(activity));

        // commit writes at once, so the next launch already sees the PIN and shows the overlay.
        prefs().edit().putString("Pass_Key", "1234").commit();
        assertTrue(overlayShown(launch()));
    }

    @Test
    public void cardsOpenTheirPagesAndBackReturns() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.fbWebID));
        // Each card stacks its page on top of the last one, so after two taps the second page is
        // showing.
        assertEquals("https://www.facebook.com/", page(activity));
        click(activity.findViewById(R.id.e_vorerkagoj));
        assertEquals("https://www.bhorerkagoj.com/epaper", page(activity));

        // The first back returns to the previous page. The second removes the last page and leaves
        // the activity running.
        activity.onBackPressed();
        assertEquals("https://www.facebook.com/", page(activity));
        activity.onBackPressed();
        assertNull(page(activity));
        assertFalse(activity.isFinishing());

        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.fbWebID).getParent();
        for (int i = 0; i < grid.getChildCount(); i++) {
            click(grid.getChildAt(i));
            assertTrue(page(activity).startsWith("http"));
        }
        // Starting from no pages, each of the 81 taps adds one back stack entry.
        assertEquals(81, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void searchLoadsTheEncodedQuery() {
        MainActivity activity = launch();
        ((SearchView) activity.findViewById(R.id.search)).setQuery("a&b c", true);
        // Submitting "a&b c" must give & as %26 and the space as %20 in the search URL.
        assertEquals("https://www.google.com/search?q=a%26b%20c", page(activity));
    }

    @Test
    public void homeRemovesTheLastPageAndIgnoresNone() {
        MainActivity activity = launch();
        // Home with no page open is a no-op, and with one open it removes that page.
        click(activity.findViewById(R.id.home));
        assertNull(page(activity));

        click(activity.findViewById(R.id.googleId));
        assertEquals("https://www.google.com/", page(activity));
        click(activity.findViewById(R.id.home));
        assertNull(page(activity));
    }

    @Test
    public void lockedActivitySavesANonEmptyPinAndReturnsLocked() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.lock_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockedActivity.class.getName(), next.getComponent().getClassName());

        LockedActivity locked = Robolectric.buildActivity(LockedActivity.class, next).setup().get();
        // Saving an empty PIN stores nothing, keeps the screen open and shows a toast.
        click(locked.findViewById(R.id.pin_btn));
        assertFalse(prefs().contains("Pass_Key"));
        assertFalse(locked.isFinishing());
        assertEquals("Enter a PIN!", ShadowToast.getTextOfLatestToast());

        type(locked.findViewById(R.id.pin), "1234");
        click(locked.findViewById(R.id.pin_btn));
        assertEquals("1234", prefs().getString("Pass_Key", ""));
        Intent back = shadowOf(locked).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP must be set on the intent back to MainActivity.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(locked.isFinishing());
        // A MainActivity started from that intent sees the saved PIN and starts locked.
        assertTrue(overlayShown(Robolectric.buildActivity(MainActivity.class, back).setup().get()));
    }

    @Test
    public void overlayUnlocksOnlyForTheRightPinAndBlocksBack() {
        prefs().edit().putString("Pass_Key", "1234").commit();
        MainActivity activity = launch();
        EditText pass = activity.findViewById(R.id.save_pass);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        type(pass, "0000");
        click(activity.findViewById(R.id.check_btn));
        assertTrue(overlayShown(activity));
        assertEquals("Wrong PIN!!", ShadowToast.getTextOfLatestToast());

        // The keyboard is shown first, so the check below proves that a correct PIN hides it.
        imm.showSoftInput(pass, 0);
        type(pass, "1234");
        click(activity.findViewById(R.id.check_btn));
        assertFalse(overlayShown(activity));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // Locking again shows the overlay, and back is ignored until the right PIN is typed, after
        // which back finishes the activity.
        click(activity.findViewById(R.id.lock_btn));
        assertTrue(overlayShown(activity));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        type(pass, "1234");
        click(activity.findViewById(R.id.check_btn));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeLockActivityRemovesThePinOnlyForTheRightOne() {
        prefs().edit().putString("Pass_Key", "1234").commit();
        MainActivity activity = launch();
        // The long click must be consumed, finish MainActivity and start RemoveLockActivity.
        assertTrue(activity.findViewById(R.id.lock_btn).performLongClick());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemoveLockActivity.class.getName(), next.getComponent().getClassName());

        RemoveLockActivity remove = Robolectric.buildActivity(RemoveLockActivity.class, next).setup().get();
        type(remove.findViewById(R.id.pin), "0000");
        click(remove.findViewById(R.id.pin_btn));
        assertEquals("Wrong PIN!!", ShadowToast.getTextOfLatestToast());
        // A wrong PIN leaves the stored one in place.
        assertEquals("1234", prefs().getString("Pass_Key", ""));

        type(remove.findViewById(R.id.pin), "1234");
        click(remove.findViewById(R.id.pin_btn));
        assertFalse(prefs().contains("Pass_Key"));
        Intent back = shadowOf(remove).getNextStartedActivity();
        assertFalse(overlayShown(Robolectric.buildActivity(MainActivity.class, back).setup().get()));
    }

    @Test
    public void addedLinksShowInOrderAndPersist() {
        MainActivity activity = launch();
        addLink(activity, "Wiki", "https://www.wikipedia.org/");
        addLink(activity, "News", "https://news.example.com/today");
        assertEquals("Wiki;News;", rowText(activity));
        // A fresh launch reads the list back from storage, so the order survives.
        assertEquals("Wiki;News;", rowText(launch()));
    }

    @Test
    public void invalidUrlAndCloseAddNothing() {
        MainActivity activity = launch();
        // addLink still sees the dialog closed, and the rejection shows only as a toast.
        addLink(activity, "Bad", "not a url");
        assertEquals("Url Invalid!", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.add));
        AddItemDialogBox dialog = (AddItemDialogBox) ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.item_url), "https://www.wikipedia.org/");
        click(dialog.findViewById(R.id.cross_btn));
        assertFalse(dialog.isShowing());
        assertEquals("", rowText(activity));
        // Neither attempt saved anything, so readData finds no entry and returns null.
        assertNull(PrefConfig.readData(activity));
    }

    @Test
    public void tappingASavedLinkOpensIt() {
        MainActivity activity = launch();
        addLink(activity, "Wiki", "https://www.wikipedia.org/");
        // Tapping the first row must open its url in the page area.
        click(row(activity).getChildAt(0));
        assertEquals("https://www.wikipedia.org/", page(activity));
    }
}
