package com.garterio.hammel.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the settings screen's views: clickable LinearLayout rows paired with TextView labels that
 * show their current state.
 */
public final class FragmentSettingsBinding {
  /**
   * Capitalised name kept as given; callers reference it as PIPMode exactly.
   */
  @NonNull
  public final LinearLayout PIPMode;

  @NonNull
  public final TextView PIPText;

  @NonNull
  public final LinearLayout adsItem;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final LinearLayout autoDeleteTrash;

  @NonNull
  public final TextView autoDeleteTrashText;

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
   * Receives the root and thirty-one views positionally; rootView is accepted but not stored in a
   * field. Many neighbouring parameters are LinearLayout or TextView, so an argument swap compiles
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
    // Each field is final and assigned once; adding a view requires a new field, a new parameter
    // and a matching assignment here.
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

}
