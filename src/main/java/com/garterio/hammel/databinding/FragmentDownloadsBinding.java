package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import gyoom.hammel.R;

/**
 * Binding for fragment_downloads: the downloads list, its empty label and the banner.
 */
public final class FragmentDownloadsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView downloadsRecycler;

  @NonNull
  public final TextView emptyDownloads;

  @NonNull
  public final LinearLayout topBar;

  private FragmentDownloadsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull RecyclerView downloadsRecycler, @NonNull TextView emptyDownloads,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.adView = adView;
    this.downloadsRecycler = downloadsRecycler;
    this.emptyDownloads = emptyDownloads;
    this.topBar = topBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    AdView adView = ViewBindings.findChildViewById(rootView, R.id.adView);
    RecyclerView downloadsRecycler = ViewBindings.findChildViewById(rootView, R.id.downloads_recycler);
    TextView emptyDownloads = ViewBindings.findChildViewById(rootView, R.id.empty_downloads);
    LinearLayout topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
    if (adView == null || downloadsRecycler == null || emptyDownloads == null || topBar == null) {
      throw new NullPointerException("Missing required view in fragment_downloads");
    }
    return new FragmentDownloadsBinding((ConstraintLayout) rootView, adView, downloadsRecycler,
        emptyDownloads, topBar);
  }
}
