package com.norsano.reseller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.activity.MainActivity;
import com.norsano.reseller.activity.SignInActivity;
import com.norsano.reseller.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): the stand-in API on a loopback port, SplashActivity
 * launched, the seeded account signed in by typing into SignInActivity and tapping Sign in, then what
 * MainActivity shows is printed. A PNG of each screen goes to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StandInTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in reseller API: " + server.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen(splash, "1-splash");
        // Moves the main looper's clock on three seconds so that work the splash posted with a
        // delay up to then runs; the next activity is then built from the intent the splash
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, waitForStarted(splash)).setup().get();
        ((CustomMaterialTextView) signIn.findViewById(R.id.edt_email)).setText(EMAIL);
        ((CustomMaterialTextView) signIn.findViewById(R.id.edt_password)).setText(PASSWORD);
        screen(signIn, "2-sign-in");
        signIn.findViewById(R.id.btn_sign_in).performClick();
        Activity home = Robolectric.buildActivity(MainActivity.class, waitForStarted(signIn)).setup().get();
        TextView income = home.findViewById(R.id.tv_income), all = home.findViewById(R.id.tv_contract_all);
        waitFor(() -> !income.getText().toString().equals("0đ") && !all.getText().toString().equals("0"));
        System.out.println("Home: " + text(home, R.id.tv_full_name) + ", income " + income.getText()
                + ", contracts " + all.getText() + ", successful " + text(home, R.id.tv_contract_success));
        screen(home, "3-home");
    }

    /**
     * An id that is not in the layout gives a NullPointerException, and a view that is not a
     * TextView gives a ClassCastException.
     */
    static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    static void screen(Activity activity, String name) throws Exception {
        // Half a second of looper time lets posted layout and drawing run first, so the decor view
        // has its size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        // Sizes are clamped to at least 1 because createBitmap rejects zero, as for a view not yet
        // laid out; such a screen saves as a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and an existing file of that
        // name is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
