/*
 * Binds the kid zone screen: the app list RecyclerView, a progress bar and a progress container,
 * each looked up by id under the given root, which getRoot returns.
 */
package com.security.applock.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

public final class FragmentKidzoneBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView rcvThirdParty;
    public final ProgressBar googleProgress;
    public final View llProgress;

    private FragmentKidzoneBinding(View rootView, RecyclerView rcvThirdParty, ProgressBar googleProgress, View llProgress) {
        this.rootView = rootView;
        this.rcvThirdParty = rcvThirdParty;
        this.googleProgress = googleProgress;
        this.llProgress = llProgress;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run only under view, so it must be the fragment's inflated root; a missing id leaves
     * the field null.
     */
    public static FragmentKidzoneBinding bind(View view) {
        return new FragmentKidzoneBinding(view, view.findViewById(R.id.rcv_third_party),
                view.findViewById(R.id.google_progress), view.findViewById(R.id.ll_progress));
    }
}
