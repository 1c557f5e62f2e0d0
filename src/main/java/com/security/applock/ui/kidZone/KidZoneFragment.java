/*
 * Shows a searchable, paged list of installed apps and a toolbar toggle that turns kid-zone mode
 * on or off. initViews resets paging, swaps in a fresh adapter over shownApps and loads apps off
 * the main thread; the result is filtered by searchQuery into allApps, and the first pageSize
 * entries are copied into shownApps. Scrolling to the bottom advances currentPage, and
 * loadNextPage appends the next slice. Search text changes and local "receiver new app" broadcasts
 * both rerun initViews from scratch. The save action flips the persisted "enable kidzone" flag
 * through setKidZoneEnabled, which starts or stops AntiTheftService to match.
 */
package com.security.applock.ui.kidZone;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;
import com.security.applock.adapter.AppListAdapter;
import com.security.applock.databinding.FragmentKidzoneBinding;
import com.security.applock.model.AppInfo;
import com.security.applock.service.AntiTheftService;
import com.security.applock.util.AppListConsumer;
import com.security.applock.util.AppListLoader;
import com.jpardogo.android.googleprogressbar.library.FoldingCirclesDrawable;

import app.security.lock.data.AppSettings;
import app.security.lock.service.ServiceManager;
import shared.security.applock.ui.BaseFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KidZoneFragment extends BaseFragment {

    public static final int DEFAULT_PAGE = 0;

    public List<AppInfo> unusedApps = new ArrayList<>();
    /**
     * Apps from the last load that match searchQuery. shownApps always holds a leading run of this
     * list, grown one page at a time, and is the exact list object the adapter renders.
     */
    public List<AppInfo> allApps = new ArrayList<>();
    public List<AppInfo> shownApps = new ArrayList<>();

    public boolean kidZoneEnabled;
    public MenuItem saveMenuItem;
    public AppListAdapter appListAdapter;
    public String searchQuery = "";

    public Handler handler = new Handler();
    /**
     * Kept in a field so onQueryTextChange and onDestroyView can remove the same queued instance.
     */
    public Runnable refreshRunnable = () -> initViews();

    public int currentPage = DEFAULT_PAGE;

    // number of apps added to the list per page
    public int pageSize = 15;

    /**
     * Registered in initListeners and unregistered in onDestroyView; any local broadcast with
     * action "receiver new app" reloads the list.
     */
    public BroadcastReceiver appInstalledReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initViews();
        }
    };

    @Override
    public void initListeners() {
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(appInstalledReceiver, new IntentFilter("receiver new app"));

        ((FragmentKidzoneBinding) binding).rcvThirdParty.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires once the list has settled at its end: canScrollVertically(1) is false when
                // no content lies below. currentPage is advanced even if nothing is left, and
                // loadNextPage's guard absorbs that.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //On reach BOTTOM
                    currentPage++;
                    loadNextPage();
                }
            }
        });

        // Rebinds only the clicked row. indexOf relies on AppInfo equality, and a click on an item
        // no longer in shownApps is ignored.
        appListAdapter.onItemClickListener = appInfo -> {
            int index = shownApps.indexOf(appInfo);
            if (index >= 0) {
                appListAdapter.notifyItemChanged(index);
            }
        };
    }

    @Override
    public void initViews() {
        kidZoneEnabled = AppSettings.getBoolean("enable kidzone", false);
        // A reload always starts again from the first page, matching the new adapter and the list
        // being rebuilt below.
        currentPage = DEFAULT_PAGE;
        pageSize = 15;
        // the default palette is read, then replaced by the four colors below
        getActivity().getResources().getIntArray(R.array.google_colors);
        Context context = getActivity();
        int[] colors = {context.getResources().getColor(R.color.red),
                context.getResources().getColor(R.color.blue),
                context.getResources().getColor(R.color.yellow),
                context.getResources().getColor(R.color.green)};
        if (colors.length == 0) {
            throw new IllegalArgumentException("Your color array must contains at least 4 values");
        }
        FoldingCirclesDrawable progressDrawable = new FoldingCirclesDrawable(colors);

        // The new drawable carries no bounds of its own, so the old drawable's bounds are copied
        // onto it after the swap.
        Rect bounds = ((FragmentKidzoneBinding) binding).googleProgress.getIndeterminateDrawable().getBounds();
        ((FragmentKidzoneBinding) binding).googleProgress.setIndeterminateDrawable(progressDrawable);
        ((FragmentKidzoneBinding) binding).googleProgress.getIndeterminateDrawable().setBounds(bounds);
        // A reload's new adapter keeps the click listener that initListeners set on the old one.
        AppListAdapter.OnItemClickListener onItemClickListener = appListAdapter != null ? appListAdapter.onItemClickListener : null;
        // The adapter wraps shownApps itself, not a copy, so the later clear/add calls plus notify
        // calls are what update the screen.
        appListAdapter = new AppListAdapter(getActivity(), shownApps);
        appListAdapter.onItemClickListener = onItemClickListener;
        ((FragmentKidzoneBinding) binding).rcvThirdParty.setAdapter(appListAdapter);

        // AppListLoader runs on the io scheduler after a one-second delay, and the consumer runs
        // on the main thread, so it may touch views and the adapter. Adding the subscription to
        // compositeDisposable ties it to the fragment's disposable set.
        compositeDisposable.add(Single.create(new AppListLoader(getContext()))
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppListConsumer(apps -> {
                    allApps.clear();
                    if (TextUtils.isEmpty(searchQuery)) {
                        allApps.addAll(apps);
                    } else {
                        // NFD splits accented letters into a base letter plus combining marks, and
                        // the regex drops the marks, so matching ignores accents and case. For
                        // example, query "cafe" and app name "Café" both become "cafe", and the
                        // name is kept.
                        String normalizeQuery = Normalizer.normalize(searchQuery, Normalizer.Form.NFD).
                                replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
                        for (AppInfo app : apps) {
                            String normalizedTitle =
                                    Normalizer.normalize(String.valueOf(app.getAppName()), Normalizer.Form.NFD).
                                            replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
                            if (normalizedTitle.contains(normalizeQuery)) {
                                allApps.add(app);
                            }
                        }
                    }
                    unusedApps.clear();
                    unusedApps.addAll(allApps);

                    shownApps.clear();
                    // The first page is the first min(allApps.size(), pageSize) apps. With 40
                    // matches and pageSize 15, that is items 0 to 14.
                    for (int i = 0; i < allApps.size() && i < pageSize; i++) {
                        shownApps.add(allApps.get(i));
                    }
                    // A full refresh is used because the list was replaced wholesale. Scrolling to
                    // the top then shows the new first page.
                    appListAdapter.notifyDataSetChanged();
                    ((FragmentKidzoneBinding) binding).llProgress.setVisibility(View.GONE);
                    ((FragmentKidzoneBinding) binding).rcvThirdParty.scrollToPosition(0);
                })));
    }

    public final void loadNextPage() {
        // Stops once the requested page starts past the end. With 40 apps and pageSize 15, page 1
        // adds items 15 to 29, page 2 adds 30 to 39, and page 3 returns here since 45 >= 40.
        if (currentPage * pageSize >= allApps.size()) {
            return;
        }
        if (allApps.size() > 0) {
            int end = Math.min((currentPage + 1) * pageSize, allApps.size());
            for (int i = currentPage * pageSize; i < end; i++) {
                shownApps.add(allApps.get(i));
                // i is also the new item's position in shownApps, because pages are appended in
                // order after the first pageSize items.
                appListAdapter.notifyItemInserted(i);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_kidzone, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        // The icon mirrors kidZoneEnabled as last read or set. setKidZoneEnabled depends on
        // saveMenuItem being assigned here first.
        saveMenuItem.setIcon(getResources().getDrawable(kidZoneEnabled ? R.drawable.ic_lock_white : R.drawable.ic_unlock));
        SearchView searchView = (SearchView) menu
                .findItem(R.id.action_search)
                .getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Trimming means a whitespace-only query becomes empty, and the next load then
                // shows all apps.
                searchQuery = newText.toLowerCase().trim();
                // Removing before posting drops a reload that has not run yet, so fast typing
                // collapses into fewer reloads, each using the latest searchQuery.
                handler.removeCallbacks(refreshRunnable);
                handler.post(refreshRunnable);
                return false;
            }
        });

        searchView.onActionViewCollapsed();

        MenuItem menuSearch = menu.findItem(R.id.action_search);

        // Both callbacks return true, so the search item expands and collapses normally.
        MenuItemCompat.OnActionExpandListener expandListener = new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        };
        MenuItemCompat.setOnActionExpandListener(menuSearch, expandListener);
    }

    @Override
    public int getTitleRes() {
        return R.string.app_name;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Updates the icon, persists the flag and then drives the service. Enabling starts
     * AntiTheftService only when ServiceManager reports it enabled. Disabling always sends the
     * "force stop service" action.
     */
    public final void setKidZoneEnabled(boolean kidZoneEnabled) {
        this.kidZoneEnabled = kidZoneEnabled;
        saveMenuItem.setIcon(getResources().getDrawable(kidZoneEnabled ? R.drawable.ic_lock_white : R.drawable.ic_unlock));
        AppSettings.putBoolean("enable kidzone", kidZoneEnabled);

        if (kidZoneEnabled) {
            if (ServiceManager.getInstance(getActivity()).isServiceEnabled()) {
                ServiceManager.getInstance(getBaseActivity()).startService(AntiTheftService.class);
            }
        } else {
            Intent i = new Intent(getContext(), AntiTheftService.class);
            i.setAction("force stop service");
            getActivity().startService(i);
        }
    }

    @Override
    public ViewBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentKidzoneBinding.bind(inflater.inflate(R.layout.fragment_kidzone, container, false));
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initListeners. Dropping the queued runnable keeps a reload
        // from running after the view is gone.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(appInstalledReceiver);
        handler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        // Turning the mode off goes through a confirmation dialog. Turning it on goes through the
        // activity's checkPermissions, which runs the toggle as its callback. Returning true marks
        // the item as handled; other items fall through with false.
        if (menuItem.getItemId() == R.id.action_save) {
            if (kidZoneEnabled) {
                DialogInterface.OnClickListener ok = (dialog, which) -> setKidZoneEnabled(!kidZoneEnabled);
                DialogInterface.OnClickListener cancel = (dialog, which) -> {
                };

                new AlertDialog.Builder(getActivity())
                        .setMessage(getString(R.string.stop_applock))
                        .setNegativeButton(R.string.ok, ok)
                        .setPositiveButton(R.string.cancel, cancel).show();
            } else {
                getBaseActivity().checkPermissions(() -> setKidZoneEnabled(!kidZoneEnabled));
            }

            return true;
        }
        return false;
    }

}
