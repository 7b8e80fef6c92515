/*
 * Collects the views of the fragment_settings layout into final fields for use after inflation.
 * inflate inflates the layout and hands its root to bind. bind looks up each id in turn below that
 * root and stops at the first missing one through missing, which throws with that id's resource
 * name. A binding object therefore exists only when every view was found, and getRoot returns the
 * top ConstraintLayout they were found under.
 */
package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

public final class FragmentSettingsBinding {
  /**
   * Private. It is reached through getRoot and set from the view that bind casts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout PIPMode;

  @NonNull
  public final TextView PIPText;

  /**
   * Like every field, this is a view reference only; the binding reads and writes no setting
   * itself.
   */
  @NonNull
  public final LinearLayout adsItem;

  @NonNull
  public final LinearLayout adsLayout;

  /**
   * Several rows are stored as a LinearLayout plus a TextView with a related name, such as
   * autoDeleteTrash with autoDeleteTrashText and hideTrash with hideTrashText. Each is its own id
   * lookup, and bind does not relate one to the other.
   */
  @NonNull
  public final LinearLayout autoDeleteTrash;

  @NonNull
  public final TextView autoDeleteTrashText;

  /**
   * browserMode, extensionFileMode and systemFileMode are TextViews, while rows such as
   * defaultBrowser and toggleVisibilityBrowserBtn are LinearLayouts. bind's typed assignments
   * enforce these classes with a ClassCastException.
   */
  @NonNull
  public final TextView browserMode;

  @NonNull
  public final TextView browserText;

  @NonNull
  public final LinearLayout changeIcon;

  @NonNull
  public final LinearLayout completePlayer;

  @NonNull
  public final TextView completePlayerText;

  @NonNull
  public final LinearLayout controlAllFiles;

  @NonNull
  public final TextView controlAllFilesText;

  @NonNull
  public final LinearLayout defaultBrowser;

  @NonNull
  public final TextView extensionFileMode;

  @NonNull
  public final LinearLayout hideExtensionFilesBtn;

  @NonNull
  public final LinearLayout hideSystemFilesBtn;

  @NonNull
  public final LinearLayout hideTrash;

  @NonNull
  public final TextView hideTrashText;

  @NonNull
  public final LinearLayout homePage;

  @NonNull
  public final LinearLayout informationBtn;

  @NonNull
  public final LinearLayout notificationItem;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final TextView notificationModeText;

  @NonNull
  public final LinearLayout questionsBtn;

  @NonNull
  public final LinearLayout sortBtn;

  @NonNull
  public final TextView sortByLabel;

  @NonNull
  public final LinearLayout subscriptionDetails;

  @NonNull
  public final LinearLayout subscriptions;

  @NonNull
  public final TextView systemFileMode;

  @NonNull
  public final LinearLayout toggleVisibilityBrowserBtn;

  /**
   * Receives the root and thirty-one views positionally. Many neighbouring parameters are LinearLayout or TextView, so an argument swap compiles
   * without error.
   */
  public FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout PIPMode, @NonNull TextView PIPText, @NonNull LinearLayout adsItem,
      @NonNull LinearLayout adsLayout, @NonNull LinearLayout autoDeleteTrash,
      @NonNull TextView autoDeleteTrashText, @NonNull TextView browserMode,
      @NonNull TextView browserText, @NonNull LinearLayout changeIcon,
      @NonNull LinearLayout completePlayer, @NonNull TextView completePlayerText,
      @NonNull LinearLayout controlAllFiles, @NonNull TextView controlAllFilesText,
      @NonNull LinearLayout defaultBrowser, @NonNull TextView extensionFileMode,
      @NonNull LinearLayout hideExtensionFilesBtn, @NonNull LinearLayout hideSystemFilesBtn,
      @NonNull LinearLayout hideTrash, @NonNull TextView hideTrashText,
      @NonNull LinearLayout homePage, @NonNull LinearLayout informationBtn,
      @NonNull LinearLayout notificationItem, @NonNull LinearLayout notificationLayout,
      @NonNull TextView notificationModeText, @NonNull LinearLayout questionsBtn,
      @NonNull LinearLayout sortBtn, @NonNull TextView sortByLabel,
      @NonNull LinearLayout subscriptionDetails, @NonNull LinearLayout subscriptions,
      @NonNull TextView systemFileMode, @NonNull LinearLayout toggleVisibilityBrowserBtn) {
    // Assigns without checks; only bind's per-id tests guarantee that none of these is null.
    this.rootView = rootView;
    this.PIPMode = PIPMode;
    this.PIPText = PIPText;
    this.adsItem = adsItem;
    this.adsLayout = adsLayout;
    this.autoDeleteTrash = autoDeleteTrash;
    this.autoDeleteTrashText = autoDeleteTrashText;
    this.browserMode = browserMode;
    this.browserText = browserText;
    this.changeIcon = changeIcon;
    this.completePlayer = completePlayer;
    this.completePlayerText = completePlayerText;
    this.controlAllFiles = controlAllFiles;
    this.controlAllFilesText = controlAllFilesText;
    this.defaultBrowser = defaultBrowser;
    this.extensionFileMode = extensionFileMode;
    this.hideExtensionFilesBtn = hideExtensionFilesBtn;
    this.hideSystemFilesBtn = hideSystemFilesBtn;
    this.hideTrash = hideTrash;
    this.hideTrashText = hideTrashText;
    this.homePage = homePage;
    this.informationBtn = informationBtn;
    this.notificationItem = notificationItem;
    this.notificationLayout = notificationLayout;
    this.notificationModeText = notificationModeText;
    this.questionsBtn = questionsBtn;
    this.sortBtn = sortBtn;
    this.sortByLabel = sortByLabel;
    this.subscriptionDetails = subscriptionDetails;
    this.subscriptions = subscriptions;
    this.systemFileMode = systemFileMode;
    this.toggleVisibilityBrowserBtn = toggleVisibilityBrowserBtn;
  }

  /**
   * Returns the root given to bind, the common ancestor of every field, as the same instance on
   * each call.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may use parent for the root's layout parameters, but false defers attachment to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // An exception from missing propagates from here, after the root was already attached if
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Each lookup is tested immediately rather than all at once. Lookups after the first missing id
   * never run, and the error names exactly that id.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    LinearLayout PIPMode = ViewBindings.findChildViewById(rootView, R.id.PIPMode);
    if (PIPMode == null) {
      // missing always throws, so this return never completes; it lets the branch end the method
      // as far as the compiler is concerned. If PIPMode is absent, none of the later lookups run
      // and the exception names PIPMode's resource.
      return missing(rootView, R.id.PIPMode);
    }
    TextView PIPText = ViewBindings.findChildViewById(rootView, R.id.PIPText);
    if (PIPText == null) {
      return missing(rootView, R.id.PIPText);
    }
    LinearLayout adsItem = ViewBindings.findChildViewById(rootView, R.id.adsItem);
    if (adsItem == null) {
      return missing(rootView, R.id.adsItem);
    }
    LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, R.id.adsLayout);
    if (adsLayout == null) {
      return missing(rootView, R.id.adsLayout);
    }
    LinearLayout autoDeleteTrash = ViewBindings.findChildViewById(rootView, R.id.autoDeleteTrash);
    if (autoDeleteTrash == null) {
      return missing(rootView, R.id.autoDeleteTrash);
    }
    TextView autoDeleteTrashText = ViewBindings.findChildViewById(rootView, R.id.autoDeleteTrashText);
    if (autoDeleteTrashText == null) {
      return missing(rootView, R.id.autoDeleteTrashText);
    }
    TextView browserMode = ViewBindings.findChildViewById(rootView, R.id.browserMode);
    if (browserMode == null) {
      return missing(rootView, R.id.browserMode);
    }
    TextView browserText = ViewBindings.findChildViewById(rootView, R.id.browserText);
    if (browserText == null) {
      return missing(rootView, R.id.browserText);
    }
    LinearLayout changeIcon = ViewBindings.findChildViewById(rootView, R.id.changeIcon);
    if (changeIcon == null) {
      return missing(rootView, R.id.changeIcon);
    }
    LinearLayout completePlayer = ViewBindings.findChildViewById(rootView, R.id.completePlayer);
    if (completePlayer == null) {
      return missing(rootView, R.id.completePlayer);
    }
    TextView completePlayerText = ViewBindings.findChildViewById(rootView, R.id.completePlayerText);
    if (completePlayerText == null) {
      return missing(rootView, R.id.completePlayerText);
    }
    LinearLayout controlAllFiles = ViewBindings.findChildViewById(rootView, R.id.controlAllFiles);
    if (controlAllFiles == null) {
      return missing(rootView, R.id.controlAllFiles);
    }
    TextView controlAllFilesText = ViewBindings.findChildViewById(rootView, R.id.controlAllFilesText);
    if (controlAllFilesText == null) {
      return missing(rootView, R.id.controlAllFilesText);
    }
    LinearLayout defaultBrowser = ViewBindings.findChildViewById(rootView, R.id.defaultBrowser);
    if (defaultBrowser == null) {
      return missing(rootView, R.id.defaultBrowser);
    }
    TextView extensionFileMode = ViewBindings.findChildViewById(rootView, R.id.extensionFileMode);
    if (extensionFileMode == null) {
      return missing(rootView, R.id.extensionFileMode);
    }
    LinearLayout hideExtensionFilesBtn = ViewBindings.findChildViewById(rootView, R.id.hideExtensionFilesBtn);
    if (hideExtensionFilesBtn == null) {
      return missing(rootView, R.id.hideExtensionFilesBtn);
    }
    LinearLayout hideSystemFilesBtn = ViewBindings.findChildViewById(rootView, R.id.hideSystemFilesBtn);
    if (hideSystemFilesBtn == null) {
      return missing(rootView, R.id.hideSystemFilesBtn);
    }
    LinearLayout hideTrash = ViewBindings.findChildViewById(rootView, R.id.hideTrash);
    if (hideTrash == null) {
      return missing(rootView, R.id.hideTrash);
    }
    TextView hideTrashText = ViewBindings.findChildViewById(rootView, R.id.hideTrashText);
    if (hideTrashText == null) {
      return missing(rootView, R.id.hideTrashText);
    }
    LinearLayout homePage = ViewBindings.findChildViewById(rootView, R.id.homePage);
    if (homePage == null) {
      return missing(rootView, R.id.homePage);
    }
    LinearLayout informationBtn = ViewBindings.findChildViewById(rootView, R.id.informationBtn);
    if (informationBtn == null) {
      return missing(rootView, R.id.informationBtn);
    }
    LinearLayout notificationItem = ViewBindings.findChildViewById(rootView, R.id.notificationItem);
    if (notificationItem == null) {
      return missing(rootView, R.id.notificationItem);
    }
    LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, R.id.notificationLayout);
    if (notificationLayout == null) {
      return missing(rootView, R.id.notificationLayout);
    }
    TextView notificationModeText = ViewBindings.findChildViewById(rootView, R.id.notificationModeText);
    if (notificationModeText == null) {
      return missing(rootView, R.id.notificationModeText);
    }
    LinearLayout questionsBtn = ViewBindings.findChildViewById(rootView, R.id.questionsBtn);
    if (questionsBtn == null) {
      return missing(rootView, R.id.questionsBtn);
    }
    LinearLayout sortBtn = ViewBindings.findChildViewById(rootView, R.id.sortBtn);
    if (sortBtn == null) {
      return missing(rootView, R.id.sortBtn);
    }
    TextView sortByLabel = ViewBindings.findChildViewById(rootView, R.id.sortByLabel);
    if (sortByLabel == null) {
      return missing(rootView, R.id.sortByLabel);
    }
    LinearLayout subscriptionDetails = ViewBindings.findChildViewById(rootView, R.id.subscriptionDetails);
    if (subscriptionDetails == null) {
      return missing(rootView, R.id.subscriptionDetails);
    }
    LinearLayout subscriptions = ViewBindings.findChildViewById(rootView, R.id.subscriptions);
    if (subscriptions == null) {
      return missing(rootView, R.id.subscriptions);
    }
    TextView systemFileMode = ViewBindings.findChildViewById(rootView, R.id.systemFileMode);
    if (systemFileMode == null) {
      return missing(rootView, R.id.systemFileMode);
    }
    // Last lookup; once this check passes, every local is non-null.
    LinearLayout toggleVisibilityBrowserBtn = ViewBindings.findChildViewById(rootView, R.id.toggleVisibilityBrowserBtn);
    if (toggleVisibilityBrowserBtn == null) {
      return missing(rootView, R.id.toggleVisibilityBrowserBtn);
    }
    // The cast to ConstraintLayout happens only after all lookups pass. A root of another class
    // throws ClassCastException here.
    return new FragmentSettingsBinding((ConstraintLayout) rootView, PIPMode, PIPText, adsItem, adsLayout, autoDeleteTrash, autoDeleteTrashText, browserMode, browserText, changeIcon, completePlayer, completePlayerText, controlAllFiles, controlAllFilesText, defaultBrowser, extensionFileMode, hideExtensionFilesBtn, hideSystemFilesBtn, hideTrash, hideTrashText, homePage, informationBtn, notificationItem, notificationLayout, notificationModeText, questionsBtn, sortBtn, sortByLabel, subscriptionDetails, subscriptions, systemFileMode, toggleVisibilityBrowserBtn);
  }

  /**
   * Declared to return the binding type although it never returns normally, so bind can write
   * return missing(...) in each branch. The message appends getResourceName(id), the full name in
   * package:type/entry form. A missing PIPText therefore yields a message ending in id/PIPText.
   */
  private static FragmentSettingsBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
