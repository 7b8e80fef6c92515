/*
 * Gives typed, final access to the views of the activity_pdfactivity layout, whose root is a
 * DrawerLayout. inflate builds the layout with no parent and hands its root to bind. bind looks up
 * each required child by id below that root, stops with a NullPointerException naming the first
 * one that is absent, and passes every view by position to the constructor. Instances only hold
 * references; nothing here adds listeners or changes the views, so the holder stays usable as long
 * as the inflated tree does.
 */
package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

import com.example.garterio.view.pdf.CustomViews.CustomSlider;
import com.google.android.material.navigation.NavigationView;

/**
 * Each field is final and set once by the constructor, and bind checks every lookup before
 * constructing, so an instance built through bind has no null fields.
 */
public final class ActivityPdfactivityBinding {
  /**
   * When built by bind this is the same object as drawer, since both come from the root passed in.
   */
  @NonNull
  public final DrawerLayout rootView;

  /**
   * The add buttons are LinearLayout rows, except addPageButton, which is a TextView; their inner
   * views are not bound, so reaching them needs findViewById on the row.
   */
  @NonNull
  public final LinearLayout addArrowButton;

  @NonNull
  public final LinearLayout addCircleButton;

  @NonNull
  public final LinearLayout addImageButton;

  @NonNull
  public final LinearLayout addLineButton;

  @NonNull
  public final TextView addPageButton;

  @NonNull
  public final LinearLayout addRectangleButton;

  @NonNull
  public final LinearLayout addShapeButton;

  @NonNull
  public final LinearLayout addTextButton;

  @NonNull
  public final ConstraintLayout addsignature;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageView black;

  @NonNull
  public final ImageView blackcolor;

  @NonNull
  public final ImageView blue;

  @NonNull
  public final ImageView bluecolor;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView clear;

  @NonNull
  public final ConstraintLayout colorDialog;

  @NonNull
  public final ImageView custom;

  /**
   * Typed as the app's own CustomSlider class; if the layout puts another class at this id, bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final CustomSlider customSlider;

  @NonNull
  public final CustomSlider customSlider2;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageButton down;

  /**
   * Not looked up by id: bind casts the root itself, so this field and rootView reference one
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout enableDrawButton;

  @NonNull
  public final TextView generatePdfButton;

  @NonNull
  public final LinearLayout imageMenu;

  @NonNull
  public final LinearLayout menu;

  /**
   * Bound from the snake_case id nav_host_fragment, not a camelCase id like the fields around it.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageButton openclosemenu;

  @NonNull
  public final LinearLayout pageContainer;

  @NonNull
  public final TextView pagesButton;

  @NonNull
  public final LinearLayout pickfromphotos;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final LinearLayout readDocument;

  @NonNull
  public final ImageView red;

  @NonNull
  public final ImageView redcolor;

  @NonNull
  public final TextView rotateLeft;

  @NonNull
  public final TextView rotateRight;

  @NonNull
  public final LinearLayout rotationLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout shapeColorDialog;

  @NonNull
  public final ImageView shapecolor;

  @NonNull
  public final ImageButton shapedialogdown;

  @NonNull
  public final LinearLayout shapesMenu;

  @NonNull
  public final LinearLayout signatureButton;

  @NonNull
  public final LinearLayout takeapicture;

  @NonNull
  public final TextView textColor;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final LinearLayout textlayout;

  @NonNull
  public final LinearLayout toplayout;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * view4.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  /**
   * The fields from here to scanDocument follow view4 instead of the alphabetical run. The
   * constructor parameters and bind's argument list use this same order, and a newly added view
   * has to follow it in all three places.
   */
  @NonNull
  public final LinearLayout biro;

  @NonNull
  public final LinearLayout closeDrawingOptions;

  @NonNull
  public final ImageView editColorBtn;

  @NonNull
  public final LinearLayout editColor;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final LinearLayout thumbnailBar;

  /**
   * Only the RecyclerView reference is held; nothing in this class sets an adapter or a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView pagesRecyclerView;

  @NonNull
  public final LinearLayout scanDocument;

  /**
   * Stores each argument as given, with no null checks. Arguments are positional and many share
   * the LinearLayout type, so a swapped argument still compiles but wires the wrong view to a
   * field. bind is the only caller in this class.
   */
  public ActivityPdfactivityBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout addArrowButton, @NonNull LinearLayout addCircleButton,
      @NonNull LinearLayout addImageButton, @NonNull LinearLayout addLineButton,
      @NonNull TextView addPageButton, @NonNull LinearLayout addRectangleButton,
      @NonNull LinearLayout addShapeButton, @NonNull LinearLayout addTextButton,
      @NonNull ConstraintLayout addsignature, @NonNull ImageButton back, @NonNull ImageView black,
      @NonNull ImageView blackcolor, @NonNull ImageView blue, @NonNull ImageView bluecolor,
      @NonNull TextView cancel, @NonNull TextView clear, @NonNull ConstraintLayout colorDialog,
      @NonNull ImageView custom, @NonNull CustomSlider customSlider,
      @NonNull CustomSlider customSlider2, @NonNull ImageButton deleteButton, @NonNull TextView done,
      @NonNull ImageButton down, @NonNull DrawerLayout drawer,
      @NonNull LinearLayout enableDrawButton, @NonNull TextView generatePdfButton,
      @NonNull LinearLayout imageMenu, @NonNull LinearLayout menu,
      @NonNull FragmentContainerView navHostFragment, @NonNull NavigationView navView,
      @NonNull ImageButton openclosemenu, @NonNull LinearLayout pageContainer,
      @NonNull TextView pagesButton, @NonNull LinearLayout pickfromphotos,
      @NonNull ProgressBar progressBar2, @NonNull LinearLayout readDocument, @NonNull ImageView red,
      @NonNull ImageView redcolor, @NonNull TextView rotateLeft, @NonNull TextView rotateRight,
      @NonNull LinearLayout rotationLayout, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout shapeColorDialog, @NonNull ImageView shapecolor,
      @NonNull ImageButton shapedialogdown, @NonNull LinearLayout shapesMenu,
      @NonNull LinearLayout signatureButton, @NonNull LinearLayout takeapicture,
      @NonNull TextView textColor, @NonNull TextView textSize, @NonNull LinearLayout textlayout,
      @NonNull LinearLayout toplayout, @NonNull View view2, @NonNull View view4,
      @NonNull LinearLayout biro, @NonNull LinearLayout closeDrawingOptions, @NonNull ImageView editColorBtn, @NonNull LinearLayout editColor, @NonNull ImageButton delete, @NonNull TextView pageCount, @NonNull LinearLayout thumbnailBar, @NonNull RecyclerView pagesRecyclerView, @NonNull LinearLayout scanDocument) {
    // Plain assignments only; no view is read or modified, so constructing the holder has no
    // visible effect on the UI.
    this.rootView = rootView;
    this.addArrowButton = addArrowButton;
    this.addCircleButton = addCircleButton;
    this.addImageButton = addImageButton;
    this.addLineButton = addLineButton;
    this.addPageButton = addPageButton;
    this.addRectangleButton = addRectangleButton;
    this.addShapeButton = addShapeButton;
    this.addTextButton = addTextButton;
    this.addsignature = addsignature;
    this.back = back;
    this.black = black;
    this.blackcolor = blackcolor;
    this.blue = blue;
    this.bluecolor = bluecolor;
    this.cancel = cancel;
    this.clear = clear;
    this.colorDialog = colorDialog;
    this.custom = custom;
    this.customSlider = customSlider;
    this.customSlider2 = customSlider2;
    this.deleteButton = deleteButton;
    this.done = done;
    this.down = down;
    this.drawer = drawer;
    this.enableDrawButton = enableDrawButton;
    this.generatePdfButton = generatePdfButton;
    this.imageMenu = imageMenu;
    this.menu = menu;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.openclosemenu = openclosemenu;
    this.pageContainer = pageContainer;
    this.pagesButton = pagesButton;
    this.pickfromphotos = pickfromphotos;
    this.progressBar2 = progressBar2;
    this.readDocument = readDocument;
    this.red = red;
    this.redcolor = redcolor;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
    this.rotationLayout = rotationLayout;
    this.scrollView = scrollView;
    this.shapeColorDialog = shapeColorDialog;
    this.shapecolor = shapecolor;
    this.shapedialogdown = shapedialogdown;
    this.shapesMenu = shapesMenu;
    this.signatureButton = signatureButton;
    this.takeapicture = takeapicture;
    this.textColor = textColor;
    this.textSize = textSize;
    this.textlayout = textlayout;
    this.toplayout = toplayout;
    this.view2 = view2;
    this.view4 = view4;
    this.biro = biro;
    this.closeDrawingOptions = closeDrawingOptions;
    this.editColorBtn = editColorBtn;
    this.editColor = editColor;
    this.delete = delete;
    this.pageCount = pageCount;
    this.thumbnailBar = thumbnailBar;
    this.pagesRecyclerView = pagesRecyclerView;
    this.scanDocument = scanDocument;
  }

  /**
   * Returns the DrawerLayout passed as the first constructor argument, which bind takes from the
   * inflated or supplied root.
   */
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToParent false, so the root's layout_ attributes are
   * ignored because no parent supplies LayoutParams. The returned root is detached, and there is
   * no overload that takes a parent.
   */
  @NonNull
  public static ActivityPdfactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_pdfactivity, null, false));
  }

  /**
   * rootView must be the layout's DrawerLayout root. It is cast at the drawer step and again when
   * constructing, so a root of any other class throws ClassCastException. A root that is not a
   * ViewGroup makes the first lookup return null, so the error names addArrowButton.
   */
  @NonNull
  public static ActivityPdfactivityBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches the root's children and their descendants, never the
    // root itself. The generic result is assigned to the declared type without a check, so a view
    // of another class at this id throws ClassCastException here.
    LinearLayout addArrowButton = ViewBindings.findChildViewById(rootView, R.id.addArrowButton);
    // Checks run in declaration order and stop at the first absent id. For example, if both
    // addArrowButton and back were missing, only addArrowButton would be named in the exception.
    if (addArrowButton == null) throw missing(rootView, R.id.addArrowButton);
    LinearLayout addCircleButton = ViewBindings.findChildViewById(rootView, R.id.addCircleButton);
    if (addCircleButton == null) throw missing(rootView, R.id.addCircleButton);
    LinearLayout addImageButton = ViewBindings.findChildViewById(rootView, R.id.addImageButton);
    if (addImageButton == null) throw missing(rootView, R.id.addImageButton);
    LinearLayout addLineButton = ViewBindings.findChildViewById(rootView, R.id.addLineButton);
    if (addLineButton == null) throw missing(rootView, R.id.addLineButton);
    TextView addPageButton = ViewBindings.findChildViewById(rootView, R.id.addPageButton);
    if (addPageButton == null) throw missing(rootView, R.id.addPageButton);
    LinearLayout addRectangleButton = ViewBindings.findChildViewById(rootView, R.id.addRectangleButton);
    if (addRectangleButton == null) throw missing(rootView, R.id.addRectangleButton);
    LinearLayout addShapeButton = ViewBindings.findChildViewById(rootView, R.id.addShapeButton);
    if (addShapeButton == null) throw missing(rootView, R.id.addShapeButton);
    LinearLayout addTextButton = ViewBindings.findChildViewById(rootView, R.id.addTextButton);
    if (addTextButton == null) throw missing(rootView, R.id.addTextButton);
    ConstraintLayout addsignature = ViewBindings.findChildViewById(rootView, R.id.addsignature);
    if (addsignature == null) throw missing(rootView, R.id.addsignature);
    ImageButton back = ViewBindings.findChildViewById(rootView, R.id.back);
    if (back == null) throw missing(rootView, R.id.back);
    ImageView black = ViewBindings.findChildViewById(rootView, R.id.black);
    if (black == null) throw missing(rootView, R.id.black);
    ImageView blackcolor = ViewBindings.findChildViewById(rootView, R.id.blackcolor);
    if (blackcolor == null) throw missing(rootView, R.id.blackcolor);
    ImageView blue = ViewBindings.findChildViewById(rootView, R.id.blue);
    if (blue == null) throw missing(rootView, R.id.blue);
    ImageView bluecolor = ViewBindings.findChildViewById(rootView, R.id.bluecolor);
    if (bluecolor == null) throw missing(rootView, R.id.bluecolor);
    TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
    if (cancel == null) throw missing(rootView, R.id.cancel);
    TextView clear = ViewBindings.findChildViewById(rootView, R.id.clear);
    if (clear == null) throw missing(rootView, R.id.clear);
    ConstraintLayout colorDialog = ViewBindings.findChildViewById(rootView, R.id.colorDialog);
    if (colorDialog == null) throw missing(rootView, R.id.colorDialog);
    ImageView custom = ViewBindings.findChildViewById(rootView, R.id.custom);
    if (custom == null) throw missing(rootView, R.id.custom);
    // Both sliders must be CustomSlider instances; they come from two different ids, so they are
    // two separate views.
    CustomSlider customSlider = ViewBindings.findChildViewById(rootView, R.id.customSlider);
    if (customSlider == null) throw missing(rootView, R.id.customSlider);
    CustomSlider customSlider2 = ViewBindings.findChildViewById(rootView, R.id.customSlider2);
    if (customSlider2 == null) throw missing(rootView, R.id.customSlider2);
    ImageButton deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
    if (deleteButton == null) throw missing(rootView, R.id.deleteButton);
    TextView done = ViewBindings.findChildViewById(rootView, R.id.done);
    if (done == null) throw missing(rootView, R.id.done);
    ImageButton down = ViewBindings.findChildViewById(rootView, R.id.down);
    if (down == null) throw missing(rootView, R.id.down);
    // The root is the drawer itself.
    DrawerLayout drawer = (DrawerLayout) rootView;
    // Lookups resume after the drawer cast, so a root that is not a DrawerLayout fails there
    // before any of the remaining views are checked.
    LinearLayout enableDrawButton = ViewBindings.findChildViewById(rootView, R.id.enableDrawButton);
    if (enableDrawButton == null) throw missing(rootView, R.id.enableDrawButton);
    TextView generatePdfButton = ViewBindings.findChildViewById(rootView, R.id.generatePdfButton);
    if (generatePdfButton == null) throw missing(rootView, R.id.generatePdfButton);
    LinearLayout imageMenu = ViewBindings.findChildViewById(rootView, R.id.imageMenu);
    if (imageMenu == null) throw missing(rootView, R.id.imageMenu);
    LinearLayout menu = ViewBindings.findChildViewById(rootView, R.id.menu);
    if (menu == null) throw missing(rootView, R.id.menu);
    // The id is nav_host_fragment while the local is navHostFragment; the R.id name has to match
    // the layout XML, not the field.
    FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
    if (navHostFragment == null) throw missing(rootView, R.id.nav_host_fragment);
    NavigationView navView = ViewBindings.findChildViewById(rootView, R.id.navView);
    if (navView == null) throw missing(rootView, R.id.navView);
    ImageButton openclosemenu = ViewBindings.findChildViewById(rootView, R.id.openclosemenu);
    if (openclosemenu == null) throw missing(rootView, R.id.openclosemenu);
    LinearLayout pageContainer = ViewBindings.findChildViewById(rootView, R.id.pageContainer);
    if (pageContainer == null) throw missing(rootView, R.id.pageContainer);
    TextView pagesButton = ViewBindings.findChildViewById(rootView, R.id.pagesButton);
    if (pagesButton == null) throw missing(rootView, R.id.pagesButton);
    LinearLayout pickfromphotos = ViewBindings.findChildViewById(rootView, R.id.pickfromphotos);
    if (pickfromphotos == null) throw missing(rootView, R.id.pickfromphotos);
    ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, R.id.progressBar2);
    if (progressBar2 == null) throw missing(rootView, R.id.progressBar2);
    LinearLayout readDocument = ViewBindings.findChildViewById(rootView, R.id.readDocument);
    if (readDocument == null) throw missing(rootView, R.id.readDocument);
    ImageView red = ViewBindings.findChildViewById(rootView, R.id.red);
    if (red == null) throw missing(rootView, R.id.red);
    ImageView redcolor = ViewBindings.findChildViewById(rootView, R.id.redcolor);
    if (redcolor == null) throw missing(rootView, R.id.redcolor);
    TextView rotateLeft = ViewBindings.findChildViewById(rootView, R.id.rotateLeft);
    if (rotateLeft == null) throw missing(rootView, R.id.rotateLeft);
    TextView rotateRight = ViewBindings.findChildViewById(rootView, R.id.rotateRight);
    if (rotateRight == null) throw missing(rootView, R.id.rotateRight);
    LinearLayout rotationLayout = ViewBindings.findChildViewById(rootView, R.id.rotationLayout);
    if (rotationLayout == null) throw missing(rootView, R.id.rotationLayout);
    ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
    if (scrollView == null) throw missing(rootView, R.id.scrollView);
    ConstraintLayout shapeColorDialog = ViewBindings.findChildViewById(rootView, R.id.shapeColorDialog);
    if (shapeColorDialog == null) throw missing(rootView, R.id.shapeColorDialog);
    ImageView shapecolor = ViewBindings.findChildViewById(rootView, R.id.shapecolor);
    if (shapecolor == null) throw missing(rootView, R.id.shapecolor);
    ImageButton shapedialogdown = ViewBindings.findChildViewById(rootView, R.id.shapedialogdown);
    if (shapedialogdown == null) throw missing(rootView, R.id.shapedialogdown);
    LinearLayout shapesMenu = ViewBindings.findChildViewById(rootView, R.id.shapesMenu);
    if (shapesMenu == null) throw missing(rootView, R.id.shapesMenu);
    LinearLayout signatureButton = ViewBindings.findChildViewById(rootView, R.id.signatureButton);
    if (signatureButton == null) throw missing(rootView, R.id.signatureButton);
    LinearLayout takeapicture = ViewBindings.findChildViewById(rootView, R.id.takeapicture);
    if (takeapicture == null) throw missing(rootView, R.id.takeapicture);
    TextView textColor = ViewBindings.findChildViewById(rootView, R.id.textColor);
    if (textColor == null) throw missing(rootView, R.id.textColor);
    TextView textSize = ViewBindings.findChildViewById(rootView, R.id.textSize);
    if (textSize == null) throw missing(rootView, R.id.textSize);
    LinearLayout textlayout = ViewBindings.findChildViewById(rootView, R.id.textlayout);
    if (textlayout == null) throw missing(rootView, R.id.textlayout);
    LinearLayout toplayout = ViewBindings.findChildViewById(rootView, R.id.toplayout);
    if (toplayout == null) throw missing(rootView, R.id.toplayout);
    // Declared as View, so any view class at this id is accepted and no cast can fail here; only
    // absence throws.
    View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
    if (view2 == null) throw missing(rootView, R.id.view2);
    View view4 = ViewBindings.findChildViewById(rootView, R.id.view4);
    if (view4 == null) throw missing(rootView, R.id.view4);
    // These trailing lookups keep the same order as the extra fields and constructor parameters.
    LinearLayout biro = ViewBindings.findChildViewById(rootView, R.id.biro);
    if (biro == null) throw missing(rootView, R.id.biro);
    LinearLayout closeDrawingOptions = ViewBindings.findChildViewById(rootView, R.id.closeDrawingOptions);
    if (closeDrawingOptions == null) throw missing(rootView, R.id.closeDrawingOptions);
    ImageView editColorBtn = ViewBindings.findChildViewById(rootView, R.id.editColorBtn);
    if (editColorBtn == null) throw missing(rootView, R.id.editColorBtn);
    LinearLayout editColor = ViewBindings.findChildViewById(rootView, R.id.editColor);
    if (editColor == null) throw missing(rootView, R.id.editColor);
    ImageButton delete = ViewBindings.findChildViewById(rootView, R.id.delete);
    if (delete == null) throw missing(rootView, R.id.delete);
    TextView pageCount = ViewBindings.findChildViewById(rootView, R.id.pageCount);
    if (pageCount == null) throw missing(rootView, R.id.pageCount);
    LinearLayout thumbnailBar = ViewBindings.findChildViewById(rootView, R.id.thumbnailBar);
    if (thumbnailBar == null) throw missing(rootView, R.id.thumbnailBar);
    RecyclerView pagesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.pagesRecyclerView);
    if (pagesRecyclerView == null) throw missing(rootView, R.id.pagesRecyclerView);
    LinearLayout scanDocument = ViewBindings.findChildViewById(rootView, R.id.scanDocument);
    if (scanDocument == null) throw missing(rootView, R.id.scanDocument);
    // The root appears twice, once cast as rootView and again as drawer, so both fields reference
    // one object. Argument order must match the constructor exactly.
    return new ActivityPdfactivityBinding((DrawerLayout) rootView, addArrowButton, addCircleButton, addImageButton, addLineButton, addPageButton, addRectangleButton, addShapeButton, addTextButton, addsignature, back, black, blackcolor, blue, bluecolor, cancel, clear, colorDialog, custom, customSlider, customSlider2, deleteButton, done, down, drawer, enableDrawButton, generatePdfButton, imageMenu, menu, navHostFragment, navView, openclosemenu, pageContainer, pagesButton, pickfromphotos, progressBar2, readDocument, red, redcolor, rotateLeft, rotateRight, rotationLayout, scrollView, shapeColorDialog, shapecolor, shapedialogdown, shapesMenu, signatureButton, takeapicture, textColor, textSize, textlayout, toplayout, view2, view4, biro, closeDrawingOptions, editColorBtn, editColor, delete, pageCount, thumbnailBar, pagesRecyclerView, scanDocument);
  }

  /**
   * getResourceName yields the full name of the id in the form package:id/name, which makes the
   * message readable. For an id the resources do not know, it throws Resources.NotFoundException
   * instead. The exception is returned rather than thrown, so callers write throw missing(...) and
   * the compiler sees the branch end.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
