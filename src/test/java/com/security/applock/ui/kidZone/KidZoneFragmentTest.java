/*
 * Robolectric tests of the kid zone screen, which MainActivity shows first here, over 21 fake
 * launcher apps. Rx computation and io work is forced onto the trampoline scheduler before each
 * test, so app loading and search filtering finish synchronously, and the schedulers are reset
 * afterwards. The tests cover paging, case- and accent-insensitive search, and locking by tap.
 * They also cover the permission gate before turning the zone on, the confirm dialog before
 * turning it off, and AntiTheftService opening the password screen for a locked app in front.
 */
package com.security.applock.ui.kidZone;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.security.applock.LockTestSupport;
import com.security.applock.service.AntiTheftService;
import com.security.applock.ui.main.MainActivity;
import com.soltezo.cleaner.masters.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.security.lock.data.AppSettings;
import app.ui.dialog.PermissionDialog;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KidZoneFragmentTest extends LockTestSupport {
    private MainActivity activity;
    private KidZoneFragment fragment;

    @Before
    public void openKidZone() {
        // Trampoline runs scheduled work at once on the calling thread, so fragment state is ready
        // when setup returns.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        install("com.example.cafe", "Café Menu");
        for (int i = 0; i < 20; i++) {
            // %02d gives "App 00" to "App 19", so the names sort in index order.
            install("com.example.app" + i, String.format("App %02d", i));
        }
        store("pattern code", "0123");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The cast relies on the kid zone being the screen in front after start-up.
        fragment = (KidZoneFragment) currentScreen(activity);
    }

    @After
    public void resetRx() {
        // Clears the scheduler handlers so later tests use the normal schedulers.
        RxJavaPlugins.reset();
    }

    private static void install(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        // nonLocalizedLabel supplies the label directly, without a string resource.
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Registered for MAIN plus LAUNCHER, so a launcher query returns the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    private Menu menu() {
        return activity.appBarBinding.toolbar.getMenu();
    }

    @Test
    public void appsShowInPagesOfFifteen() {
        assertEquals(21, fragment.allApps.size());
        assertEquals(15, fragment.shownApps.size());
        // App 00 comes first, so the "App" names sort ahead of "Café Menu".
        assertEquals("App 00", fragment.shownApps.get(0).getAppName());
        fragment.currentPage++;
        fragment.loadNextPage();
        // Page two adds the remaining 6 apps to reach 21; a third page has nothing left and leaves
        // the count unchanged.
        assertEquals(21, fragment.shownApps.size());
        fragment.currentPage++;
        fragment.loadNextPage();
        assertEquals(21, fragment.shownApps.size());
    }

    @Test
    public void searchIgnoresCaseAndAccents() {
        ((SearchView) menu().findItem(R.id.action_search).getActionView()).setQuery("CAFE", false);
        // The query is applied once the looper runs; "CAFE" still matches "Café Menu", so matching
        // ignores case and accents.
        idle();
        assertEquals(1, fragment.shownApps.size());
        assertEquals("Café Menu", fragment.shownApps.get(0).getAppName());
    }

    @Test
    public void aTapLocksAndUnlocksAnApp() {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rcv_third_party);
        // Row 0 is com.example.app0; the first tap locks it and the second unlocks it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppSettings.isAppLocked("com.example.app0"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(AppSettings.isAppLocked("com.example.app0"));
    }

    @Test
    public void turningOnWithoutPermissionsAsksForThemInstead() {
        // Neither usage access nor overlay is granted here, so saving opens PermissionDialog for
        // one of them instead of turning the zone on.
        menu().performIdentifierAction(R.id.action_save, 0);
        idle();
        PermissionDialog dialog = (PermissionDialog) activity.getSupportFragmentManager().findFragmentByTag("PermissionDialog");
        assertTrue(dialog.permissionArgs.permission.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                || dialog.permissionArgs.permission.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        assertFalse(AppSettings.getBoolean("enable kidzone", false));
        dialog.getPositiveButton().performClick();
        // The positive button starts the system screen whose action is the permission string.
        assertEquals(dialog.permissionArgs.permission, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void turningOnStartsTheWatcherAndOffNeedsAConfirm() {
        ShadowSettings.setCanDrawOverlays(true);
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // Grants overlay and usage-stats access, the two permissions the gate accepts here.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        menu().performIdentifierAction(R.id.action_save, 0);
        assertTrue(AppSettings.getBoolean("enable kidzone", false));
        // The service start that turns the zone on carries no action.
        assertEquals(null, startedService(AntiTheftService.class).getAction());

        menu().performIdentifierAction(R.id.action_save, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's negative button is the one that turns the zone off.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(AppSettings.getBoolean("enable kidzone", false));
        // Turning off sends "force stop service" to the same service.
        assertEquals("force stop service", startedService(AntiTheftService.class).getAction());
    }

    @Test
    public void theWatcherLocksALockedAppInFront() {
        AppSettings.setAppLocked("com.example.app3", true);
        UsageStatsManager usage = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        // A MOVE_TO_FOREGROUND event from one second ago makes app3 the app in front.
        shadowOf(usage).addEvent("com.example.app3", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        ServiceController<AntiTheftService> service = Robolectric.buildService(AntiTheftService.class).create().startCommand(0, 0);
        idle();
        Intent lock = shadowOf(service.get()).getNextStartedActivity();
        // The service opens the password screen and passes the locked package as an extra.
        assertEquals("action check password from service", lock.getAction());
        assertEquals("com.example.app3", lock.getStringExtra("package name"));
        service.withIntent(new Intent("force stop service")).startCommand(0, 1);
        // The same "force stop service" action makes the running service stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
