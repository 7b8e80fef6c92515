package com.garterio.hammel.databinding;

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

import com.example.garterio.view.pdf.CustomViews.CustomSlider;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds direct references to the views of the PDF activity layout. Every field is final and set
 * once in the constructor.
 */
public final class ActivityPdfactivityBinding {
  /**
   * The layout's root view. It is a DrawerLayout, and so is the separate drawer field below.
   */
  @NonNull
  public final DrawerLayout rootView;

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
   * Two sliders of the same custom type. They are told apart only by field name, so the wiring
   * must keep them in this order.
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

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  /**
   * Each parameter is stored under the field of the same name. Callers must pass the views in
   * exactly this order, because many adjacent parameters share a type and a swap would still
   * compile. For example, addArrowButton, addCircleButton, addImageButton and addLineButton are
   * all LinearLayout.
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
      @NonNull LinearLayout toplayout, @NonNull View view2, @NonNull View view4) {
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
  }
}
