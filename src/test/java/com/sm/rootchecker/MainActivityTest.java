/*
 * Robolectric tests that start MainActivity through its launcher intent and check what its two
 * pages show. Each test sets the faked Build fields it needs before launching, so the values are
 * in place when the pages are built. launch runs the activity through its full start. checkShows
 * clicks the main card and checks the verdict at once, then advances the main looper so the
 * delayed changes can be checked.
 */
package com.sm.rootchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sm.rootchecker.ui.main.CheckFragment;
import com.sm.rootchecker.ui.main.InfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.text.DateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // starts the app as its launcher does
    private MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sm.rootchecker");
        // Fails early if the manifest's launcher entry names another activity, so the tests always
        // run the real entry point.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives create, start, resume and visible, so the pager's fragments exist before
        // any assertion.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return activity;
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsCheckThenInfoPage() {
        MainActivity activity = launch();
        ViewPager viewPager = activity.findViewById(R.id.view_pager);
        // Relies on the pager having added the check page before the info page.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof CheckFragment);
        assertTrue(fragments.get(1) instanceof InfoFragment);
        assertEquals("Check", viewPager.getAdapter().getPageTitle(0));
        assertEquals("Info", viewPager.getAdapter().getPageTitle(1));
    }

    @Test
    public void infoPageShowsTheBuildDetails() {
        ShadowBuild.setBrand("brand");
        ShadowBuild.setModel("model");
        ShadowBuild.setBoard("board");
        ShadowBuild.setDevice("device");
        // DISPLAY, HOST and SERIAL are written by reflection because no ShadowBuild setter is used
        // for them here.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "display");
        ShadowBuild.setFingerprint("fingerprint");
        ShadowBuild.setHardware("hardware");
        ReflectionHelpers.setStaticField(Build.class, "HOST", "host");
        ShadowBuild.setId("id");
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a", "armeabi-v7a"});
        ShadowBuild.setSupported32BitAbis(new String[]{"armeabi-v7a"});
        ShadowBuild.setSupported64BitAbis(new String[]{"arm64-v8a"});
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "serial");
        MainActivity activity = launch();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);

        // Entries follow text_info_1 to text_info_14 in order. Each ABI list ends with a comma and
        // a space, so two ABIs give "arm64-v8a, armeabi-v7a, ". The build time uses the default
        // date format.
        String[] expected = {"brand", "model", "board", DateFormat.getDateInstance().format(new Date(Build.TIME)),
                "device", "display", "fingerprint", "hardware", "host", "id", "arm64-v8a, armeabi-v7a, ",
                "armeabi-v7a, ", "arm64-v8a, ", "serial"};
        for (int i = 0; i < expected.length; i++) {
            // Ids are numbered from 1, so i = 0 looks up text_info_1.
            int id = activity.getResources().getIdentifier("text_info_" + (i + 1), "id", activity.getPackageName());
            assertEquals(expected[i], text(activity, id));
        }
    }

    @Test
    public void checkPageShowsDeviceAndAndroidVersion() {
        ShadowBuild.setModel("Pixel 9");
        // The expected text pairs release 15 with its code name.
        ShadowBuild.setVersionRelease("15");
        MainActivity activity = launch();
        assertEquals("Device: Pixel 9", text(activity, R.id.tv_device));
        assertEquals("Android version: 15 (VANILLA_ICE_CREAM)", text(activity, R.id.tv_android_version));
    }

    // taps the card, runs the reveal to its end and checks the verdict shown
    private void checkShows(String verdict, String color, int drawableId) {
        MainActivity activity = launch();
        View card = activity.findViewById(R.id.cardView_main);
        card.performClick();
        // The text and color are read before the looper advances, and the card must already refuse
        // further clicks.
        TextView status = activity.findViewById(R.id.tv_statu);
        assertEquals(verdict, status.getText().toString());
        assertEquals(Color.parseColor(color), status.getCurrentTextColor());
        assertFalse(card.isClickable());

        // Runs one second of posted main-looper work so the delayed reveal ends before the image
        // and visibilities are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView image = activity.findViewById(R.id.image_View_statu);
        // Compares the resource the drawable came from, not its pixels.
        assertEquals(drawableId, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_check_now).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardView_whatIsRoot).getVisibility());
    }

    @Test
    public void checkFindsNoRoot() {
        // the tests' PATH (pom.xml) holds no su
        checkShows("Your Device is Not Rooted", "#fe3a3a", R.drawable.ic_false);
    }

    @Test
    public void checkFindsRootManagerApp() {
        PackageInfo packageInfo = new PackageInfo();
        // Installing a package with this name is enough for the check to report root.
        packageInfo.packageName = "eu.chainfire.supersu";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        checkShows("Your Device is Rooted", "#32c671", R.drawable.ic_true);
    }
}
