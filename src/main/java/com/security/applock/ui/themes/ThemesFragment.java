/*
 * Lists the available lock-screen backgrounds in a RecyclerView and lets the user save a choice.
 * initViews builds the list of eight theme drawables and a ThemeAdapter seeded with the stored
 * selection, keeping that adapter in a public field. initListeners passes this fragment to the
 * save button's listener, which can then reach the adapter.
 */
package com.security.applock.ui.themes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltezo.cleaner.masters.R;

import app.security.lock.data.AppSettings;
import shared.security.applock.databinding.ThemesBinding;
import shared.security.applock.ui.BaseFragment;
import shared.security.applock.ui.themes.ThemeAdapter;
import shared.security.applock.ui.themes.ThemeSaveClickListener;
import shared.security.applock.util.ThemeConstants;

import java.util.ArrayList;

public class ThemesFragment extends BaseFragment {
  /**
   * Assigned in initViews; null before that runs.
   */
  public ThemeAdapter themeAdapter;

  @Override
  public ViewBinding createBinding(
      LayoutInflater layoutInflater, ViewGroup viewGroup) {
    View inflate =
        layoutInflater.inflate(R.layout.fragment_themes_lock, viewGroup, false);
    // id names the view whose lookup failed when the exception is thrown, and the root must be a
    // FrameLayout for the cast below.
    int id = R.id.rcvTheme;
    RecyclerView recyclerView = inflate.findViewById(R.id.rcvTheme);
    if (recyclerView != null) {
      id = R.id.tvSave;
      AppCompatTextView appCompatTextView = inflate.findViewById(R.id.tvSave);
      if (appCompatTextView != null) {
        return new ThemesBinding((FrameLayout) inflate, recyclerView, appCompatTextView);
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
  }

  @Override
  public void initListeners() {
    ((ThemesBinding) this.binding)
            .tvSave
            .setOnClickListener(new ThemeSaveClickListener(this));
  }

  @Override
  public void initViews() {
    Context context =
        getContext();
    String[] names = ThemeConstants.names;
    // This list order is the order handed to the adapter, with the default background first.
    ArrayList<Integer> arrayList = new ArrayList<>();
    arrayList.add(Integer.valueOf(R.drawable.bg_theme_defatult));
    arrayList.add(Integer.valueOf(R.drawable.bg_theme_blur));
    arrayList.add(Integer.valueOf(R.drawable.bg_theme_1));
    arrayList.add(Integer.valueOf(R.drawable.bg_theme_2));
    arrayList.add(Integer.valueOf(R.drawable.bg_theme_3));
    arrayList.add(Integer.valueOf(R.drawable.bg_theme_4));
    arrayList.add(Integer.valueOf(R.drawable.bg_theme_5));
    arrayList.add(Integer.valueOf(R.drawable.bg_theme_6));
    // The stored setting is a drawable resource ID. With nothing stored it falls back to the
    // default background's ID, the first entry in the list above.
    int selectedTheme =
        AppSettings.getInt(
            "setting value theme", R.drawable.bg_theme_defatult);
    ThemeAdapter adapter = new ThemeAdapter(context, arrayList, selectedTheme);
    this.themeAdapter = adapter;
    ((ThemesBinding) this.binding)
        .rcvTheme
        .setAdapter(adapter);
  }

  @Override
  public int getTitleRes() {
    return R.string.themes;
  }
}
