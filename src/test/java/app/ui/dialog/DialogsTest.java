/*
 * Robolectric tests of the app's dialogs, each shown on a real host activity and driven by clicks
 * on its views. Each test fills its dialog args through args(), which gives the same title and
 * button texts and a callback that appends the received data map to results. This lets a test
 * count callback calls and read what was sent. The show and showing helpers drain the main looper,
 * because showing and dismissing a dialog fragment run as posted transactions.
 */
package app.ui.dialog;

import android.Manifest;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltezo.cleaner.masters.R;
import com.soltezo.cleaner.masters.screen.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.security.lock.data.AppSettings;
import app.ui.databinding.PermissionDialogBinding;
import app.ui.databinding.SelectLanguageBinding;
import app.ui.databinding.SoundDialogBinding;
import app.ui.model.SelectItem;
import app.ui.screen.action.ActionHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private FragmentActivity activity;
    /**
     * Gets one entry per callback call, in call order; a callback given an empty map still adds an
     * entry.
     */
    private final List<HashMap<String, Object>> results = new ArrayList<>();

    @Before
    public void openHost() {
        // setup runs create, start and resume, so the fragment manager can commit dialogs straight
        // away.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Hands PatternDialog its args through the constructor; the sound test expects the resulting
     * binding to be a SoundDialogBinding with the sound layout's seek bar and close icon.
     */
    public static class SoundDialog extends PatternDialog {
        public SoundDialog(DialogArgs soundArgs) {
            args = soundArgs;
        }
    }

    /**
     * Returns the same object it was given, typed as the caller's subclass, so the call can be
     * nested inside a constructor call.
     */
    private <A extends DialogArgs> A args(A args) {
        args.title = "Title";
        args.positiveText = "Yes";
        args.negativeText = "No";
        args.callback = (dialog, data) -> results.add(data);
        return args;
    }

    private <D extends BaseDialog> D show(D dialog) {
        dialog.show(activity.getSupportFragmentManager(), "ignored");
        // Runs the pending fragment transaction so the dialog and its views exist before the test
        // touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static boolean showing(BaseDialog dialog) {
        // Lets a pending dismiss finish first; a dialog fragment that has no dialog counts as not
        // showing.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Test
    public void messagePositiveCallsBackWithNothingAndNoCallbackDoesNothing() {
        MessageDialog dialog = show(new MessageDialog(args(new MessageDialog.MessageDialogBuilder())));
        assertEquals("Title", dialog.getTitleView().getText().toString());
        dialog.getPositiveButton().performClick();
        assertEquals(1, results.size());
        assertTrue(results.get(0).isEmpty());
        // With the callback cleared, a second positive click must leave the count at 1.
        dialog.args.callback = null;
        dialog.getPositiveButton().performClick();
        assertEquals(1, results.size());
    }

    @Test
    public void showingTwiceKeepsOneDialog() {
        show(new MessageDialog(args(new MessageDialog.MessageDialogBuilder())));
        show(new MessageDialog(args(new MessageDialog.MessageDialogBuilder())));
        // A second dialog of the same class does not add a second fragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessageDialog).count());
    }

    @Test
    public void soundSendsTheSeekBarValueAndCloseSendsNothing() {
        // The seek bar starts from this stored value, so 30 must appear before any change.
        AppSettings.putInt("setting value sound", 30);
        DialogArgs soundArgs = args(new MessageDialog.MessageDialogBuilder());
        PatternDialog dialog = show(new SoundDialog(soundArgs));
        SoundDialogBinding binding = (SoundDialogBinding) dialog.binding;
        assertEquals(30, binding.seekbarSound.getProgress());
        binding.seekbarSound.setProgress(70);
        dialog.getPositiveButton().performClick();
        assertEquals(70, results.get(0).get("set sound"));
        // The close icon dismisses the dialog without calling back, so results keeps one entry.
        binding.imClose.performClick();
        assertFalse(showing(dialog));
        assertEquals(1, results.size());
    }

    @Test
    public void selectItemSendsTheTappedRowAndCloseSendsNothing() {
        SelectItemDialog.SelectItemArgs selectArgs = args(new SelectItemDialog.SelectItemArgs());
        selectArgs.items = new SelectItem[]{new SelectItem("one"), new SelectItem("two"), new SelectItem("three")};
        SelectItemDialog dialog = show(new SelectItemDialog(selectArgs));
        RecyclerView rows = dialog.getDialog().findViewById(R.id.rcv_data);
        // Measuring and laying out at 500 by 500 makes the list create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 500, 500);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        dialog.getPositiveButton().performClick();
        // Row positions are zero-based, so tapping "three" sends 2.
        assertEquals(2, results.get(0).get("item save"));
        dialog.getDialog().findViewById(R.id.im_close).performClick();
        assertFalse(showing(dialog));
        assertEquals(1, results.size());
    }

    @Test
    public void languageMarksTheSavedOneAndSwitchesToTheTappedOne() {
        // The dialog reads this preferences file, named after the package, to mark the saved
        // language.
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().putString("KEY_LANGUAGE", "vi").commit();
        LanguageDialog.LanguageArgs languageArgs = args(new LanguageDialog.LanguageArgs());
        LanguageDialog dialog = show(new LanguageDialog(languageArgs));
        ListView list = ((SelectLanguageBinding) dialog.binding).rcvData;
        // Position 1 is checked for "vi", and tapping position 0 yields "en", so the list holds
        // "en" at 0 and "vi" at 1.
        assertEquals(1, list.getCheckedItemPosition());
        shadowOf(list).performItemClick(0);
        dialog.getPositiveButton().performClick();
        // The positive click changes the activity's locale, saves the new code, and then calls
        // back once.
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("en", activity.getSharedPreferences(activity.getPackageName(), 0).getString("KEY_LANGUAGE", ""));
        assertEquals(1, results.size());
    }

    @Test
    public void negativeRunsTheActionIfAnyAndClosesWithoutCallingBack() {
        LanguageDialog dialog = show(new LanguageDialog(args(new LanguageDialog.LanguageArgs())));
        // With no action set, the negative button only closes the dialog.
        dialog.getNegativeButton().performClick();
        assertFalse(showing(dialog));

        List<String> actions = new ArrayList<>();
        LanguageDialog.LanguageArgs languageArgs = args(new LanguageDialog.LanguageArgs());
        languageArgs.action = (ActionHandler) () -> actions.add("cancel");
        dialog = show(new LanguageDialog(languageArgs));
        dialog.getNegativeButton().performClick();
        assertFalse(showing(dialog));
        // The action runs exactly once, and results stays empty across both dialogs.
        assertEquals(List.of("cancel"), actions);
        assertTrue(results.isEmpty());
    }

    @Test
    public void permissionShowsTheTextOfEachKnownPermission() {
        // Each row pairs a permission or settings action with the text expected in the dialog
        // body; an unrecognised value gives empty text.
        String[][] cases = {
                {Settings.ACTION_MANAGE_OVERLAY_PERMISSION, activity.getString(R.string.overlay_permission)},
                {Settings.ACTION_ACCESSIBILITY_SETTINGS, activity.getString(R.string.accessibility_setting_permission)},
                {Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, activity.getString(R.string.listen_notification_permission)},
                {Settings.ACTION_MANAGE_WRITE_SETTINGS, activity.getString(R.string.write_setting_permission)},
                {Settings.ACTION_USAGE_ACCESS_SETTINGS, activity.getString(R.string.grant_app_permission)},
                {Manifest.permission.READ_EXTERNAL_STORAGE, activity.getString(R.string.external_storage_permission)},
                {Manifest.permission.CAMERA, activity.getString(R.string.camera_permission)},
                {"unknown", ""}};
        for (String[] c : cases) {
            PermissionDialog.PermissionArgs permissionArgs = args(new PermissionDialog.PermissionArgs());
            permissionArgs.permission = c[0];
            PermissionDialog dialog = show(new PermissionDialog(permissionArgs));
            assertEquals(c[1], ((PermissionDialogBinding) dialog.binding).tvContent.getText().toString());
            // Dismissing and idling before the next case lets that case show a new dialog instead
            // of meeting one that is still open.
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
