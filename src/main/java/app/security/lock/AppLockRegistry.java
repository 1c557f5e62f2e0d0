package app.security.lock;

import java.util.ArrayList;
import java.util.List;

import shared.security.applock.ui.BaseActivity;

/**
 * Open lock screens, and whether the code was just entered (MainActivity then skips one check).
 */
public class AppLockRegistry {
    private static final AppLockRegistry INSTANCE = new AppLockRegistry();
    /**
     * Static, so an activity stays referenced here until it is removed from the list.
     */
    public static List<BaseActivity> activities = new ArrayList<>();
    /**
     * Per instance, but there is only the one INSTANCE.
     */
    public boolean unlocked;

    public static AppLockRegistry getInstance() {
        return INSTANCE;
    }
}
