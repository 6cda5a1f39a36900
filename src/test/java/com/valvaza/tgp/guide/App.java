package com.valvaza.tgp.guide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.home.DialogActivitiesCard;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a person would: starts screens, follows the ones they open, reads what shows. */
public final class App {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private App() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        int cards = cards();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        T screen = controller.setup().get();
        if (screen instanceof HomeActivity && screen.findViewById(R.id.home_banner) != null) {
            // the home feed (the tourist's first tab) shows today's activity card when its answer comes; wait, so it lands before a later screen's dialog
            assertTrue(waitFor(() -> cards() > cards));
        }
        return screen;
    }

    private static int cards() {
        int cards = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            cards += dialog instanceof DialogActivitiesCard ? 1 : 0;
        }
        return cards;
    }

    /** Destroys every screen the test started, so none stays in the app's activity stack or on EventBus. */
    public static void closeAll() {
        // A ButterKnife click turns clicks off until the main looper runs; let it run so the next test can click.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                try {
                    controller.pause().stop();
                } catch (RuntimeException alreadyStopped) {
                    // a screen that finished itself is paused already
                }
                controller.destroy();
            }
        }
        started.clear();
    }

    /** The view with this id that a person sees (pages of a pager hold the same ids). */
    public static View shown(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    private static View find(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (where server answers arrive) until the condition holds, 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The screen the activity opened last, started, or null when it opened none. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // the system hands a screen a copy of its intent, not the caller's lists
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            return start(type, copy);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Logs in through the log-in screen and returns the home screen it opens. */
    public static HomeActivity logIn(String phone, String password) {
        Activity login = start(LoginActivity.class, new Intent());
        submitLogIn(login, phone, password);
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertTrue(SPUtils.getIsLogin());
        return (HomeActivity) next(login);
    }

    /** Types the phone and password into the log-in screen and taps its button. */
    public static void submitLogIn(Activity login, String phone, String password) {
        type(login, R.id.username_edit_phone, phone);
        type(login, R.id.username_password, password);
        login.findViewById(R.id.account_submmit).performClick();
    }

    /** Logs in through the API, as a stored session does, on the given side (1 tourist, 2 guide), to reach a screen faster. */
    public static void logInByApi(String phone, String password, int side) {
        NetManager.getSecurityApi().login(phone, password, true).toBlocking().first();
        SPUtils.setLogin(true);
        SPUtils.setAccountState(side);
    }

    /** The text the screen's view with this id shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the text into the screen's field with this id. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks a view of the screen and starts the screen it opened. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) next(from);
    }

    /** Hands the result the finished picker gave back to the screen that opened it, as the system does. */
    public static void giveBack(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in backend answers to a GET of the URL (a WebView's page), sent with the cookie (when not null). */
    public static String get(String url, String cookie) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Measures and lays out a list at this size, so it makes its rows. */
    public static void layOut(View list, int width, int height) {
        list.measure(0, 0);
        list.layout(0, 0, width, height);
    }

    /** Clicks the row (of the innermost recycler view holding it) that shows this text. */
    public static void clickRow(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        View found = withText(rv, text);
        if (found == null) {
            throw new AssertionError("no row " + text);
        }
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /** Taps the clickable view (the row, the button) that holds this text, shown or not, and lets the main looper run. */
    public static void tap(View root, String text) {
        click(withText(root, text), text);
    }

    /** Taps the clickable view that holds this text where a person sees it, and lets the main looper run. */
    public static void tapShown(View root, String text) {
        click(shownWithText(root, text), text);
    }

    private static void click(View view, String text) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue("nothing to tap shows " + text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that shows this text, hidden or not; null when none does. */
    public static View withText(View root, String text) {
        return withText(root, text, false);
    }

    /** The first view under root that a person sees showing this text; null when none does. */
    public static View shownWithText(View root, String text) {
        return withText(root, text, true);
    }

    private static View withText(View view, String text, boolean shownOnly) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && (!shownOnly || view.isShown())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses a picture through the photo sheet, the album and the crop screen; it is uploaded. */
    public static void choosePicture(Activity screen) throws IOException {
        tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
        Activity crop = next(screen);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(52, 34, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        crop.findViewById(R.id.selectpic_done_btn).performClick();
        assertTrue(waitFor(crop::isFinishing));
    }
}
