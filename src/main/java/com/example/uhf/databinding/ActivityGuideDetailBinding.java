/*
 * Holds typed references to the views of the activity_guide_detail layout, so callers avoid
 * repeated id lookups. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child id in a fixed order and calls the private constructor only when every lookup has
 * succeeded, so a finished binding never holds a null view. The root itself is stored twice: as
 * the private rootView returned by getRoot and as the public main field.
 */
package com.example.uhf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uhf.R;

/**
 * Immutable once built: every field is final and is set exactly once by the private constructor.
 */
public final class ActivityGuideDetailBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to LinearLayout, so a root of another type fails with
   * ClassCastException before it can reach this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow the alphabetical order of their ids, which is also the order bind checks them
   * in. The exception is main, which comes last because it is the root rather than a looked-up
   * child.
   */
  @NonNull
  public final TextView guideDetailBody;

  @NonNull
  public final TextView guideDetailTitle;

  @NonNull
  public final TextView guideFifthStepBody;

  @NonNull
  public final LinearLayout guideFifthStepContainer;

  @NonNull
  public final ImageView guideFifthStepImage;

  @NonNull
  public final TextView guideFifthStepTitle;

  /**
   * Only the first step has an accordion card layout. It shares the accordion wrapper, content,
   * icon and title with the second step, while steps three to five have only a container, image,
   * title and body.
   */
  @NonNull
  public final LinearLayout guideFirstStepAccordion;

  @NonNull
  public final LinearLayout guideFirstStepAccordionCard;

  @NonNull
  public final LinearLayout guideFirstStepAccordionContent;

  /**
   * Typed as TextView rather than ImageView, so code that changes this icon must use TextView
   * methods.
   */
  @NonNull
  public final TextView guideFirstStepAccordionIcon;

  @NonNull
  public final TextView guideFirstStepAccordionTitle;

  @NonNull
  public final TextView guideFirstStepBody;

  @NonNull
  public final LinearLayout guideFirstStepContainer;

  @NonNull
  public final ImageView guideFirstStepImage;

  @NonNull
  public final TextView guideFirstStepTitle;

  @NonNull
  public final TextView guideFourthStepBody;

  @NonNull
  public final LinearLayout guideFourthStepContainer;

  @NonNull
  public final ImageView guideFourthStepImage;

  @NonNull
  public final TextView guideFourthStepTitle;

  @NonNull
  public final LinearLayout guideSecondStepAccordion;

  @NonNull
  public final LinearLayout guideSecondStepAccordionContent;

  @NonNull
  public final TextView guideSecondStepAccordionIcon;

  @NonNull
  public final TextView guideSecondStepAccordionTitle;

  @NonNull
  public final TextView guideSecondStepBody;

  @NonNull
  public final LinearLayout guideSecondStepContainer;

  @NonNull
  public final ImageView guideSecondStepImage;

  /**
   * Only the second step has this extra info text view.
   */
  @NonNull
  public final TextView guideSecondStepInfoText;

  @NonNull
  public final TextView guideSecondStepTitle;

  @NonNull
  public final TextView guideThirdStepBody;

  @NonNull
  public final LinearLayout guideThirdStepContainer;

  @NonNull
  public final ImageView guideThirdStepImage;

  @NonNull
  public final TextView guideThirdStepTitle;

  /**
   * Same object as rootView, because bind passes the cast root for both, so changes made through
   * main and through getRoot() affect one view.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Private, so instances come only from bind, which ensures every argument was found. The
   * parameter order must match the order bind passes them in, because most parameters share a type
   * and a swapped pair would still compile.
   */
  private ActivityGuideDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView guideDetailBody,
      @NonNull TextView guideDetailTitle, @NonNull TextView guideFifthStepBody,
      @NonNull LinearLayout guideFifthStepContainer, @NonNull ImageView guideFifthStepImage,
      @NonNull TextView guideFifthStepTitle, @NonNull LinearLayout guideFirstStepAccordion,
      @NonNull LinearLayout guideFirstStepAccordionCard,
      @NonNull LinearLayout guideFirstStepAccordionContent,
      @NonNull TextView guideFirstStepAccordionIcon, @NonNull TextView guideFirstStepAccordionTitle,
      @NonNull TextView guideFirstStepBody, @NonNull LinearLayout guideFirstStepContainer,
      @NonNull ImageView guideFirstStepImage, @NonNull TextView guideFirstStepTitle,
      @NonNull TextView guideFourthStepBody, @NonNull LinearLayout guideFourthStepContainer,
      @NonNull ImageView guideFourthStepImage, @NonNull TextView guideFourthStepTitle,
      @NonNull LinearLayout guideSecondStepAccordion,
      @NonNull LinearLayout guideSecondStepAccordionContent,
      @NonNull TextView guideSecondStepAccordionIcon,
      @NonNull TextView guideSecondStepAccordionTitle, @NonNull TextView guideSecondStepBody,
      @NonNull LinearLayout guideSecondStepContainer, @NonNull ImageView guideSecondStepImage,
      @NonNull TextView guideSecondStepInfoText, @NonNull TextView guideSecondStepTitle,
      @NonNull TextView guideThirdStepBody, @NonNull LinearLayout guideThirdStepContainer,
      @NonNull ImageView guideThirdStepImage, @NonNull TextView guideThirdStepTitle,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.guideDetailBody = guideDetailBody;
    this.guideDetailTitle = guideDetailTitle;
    this.guideFifthStepBody = guideFifthStepBody;
    this.guideFifthStepContainer = guideFifthStepContainer;
    this.guideFifthStepImage = guideFifthStepImage;
    this.guideFifthStepTitle = guideFifthStepTitle;
    this.guideFirstStepAccordion = guideFirstStepAccordion;
    this.guideFirstStepAccordionCard = guideFirstStepAccordionCard;
    this.guideFirstStepAccordionContent = guideFirstStepAccordionContent;
    this.guideFirstStepAccordionIcon = guideFirstStepAccordionIcon;
    this.guideFirstStepAccordionTitle = guideFirstStepAccordionTitle;
    this.guideFirstStepBody = guideFirstStepBody;
    this.guideFirstStepContainer = guideFirstStepContainer;
    this.guideFirstStepImage = guideFirstStepImage;
    this.guideFirstStepTitle = guideFirstStepTitle;
    this.guideFourthStepBody = guideFourthStepBody;
    this.guideFourthStepContainer = guideFourthStepContainer;
    this.guideFourthStepImage = guideFourthStepImage;
    this.guideFourthStepTitle = guideFourthStepTitle;
    this.guideSecondStepAccordion = guideSecondStepAccordion;
    this.guideSecondStepAccordionContent = guideSecondStepAccordionContent;
    this.guideSecondStepAccordionIcon = guideSecondStepAccordionIcon;
    this.guideSecondStepAccordionTitle = guideSecondStepAccordionTitle;
    this.guideSecondStepBody = guideSecondStepBody;
    this.guideSecondStepContainer = guideSecondStepContainer;
    this.guideSecondStepImage = guideSecondStepImage;
    this.guideSecondStepInfoText = guideSecondStepInfoText;
    this.guideSecondStepTitle = guideSecondStepTitle;
    this.guideThirdStepBody = guideThirdStepBody;
    this.guideThirdStepContainer = guideThirdStepContainer;
    this.guideThirdStepImage = guideThirdStepImage;
    this.guideThirdStepTitle = guideThirdStepTitle;
    this.main = main;
  }

  /**
   * Returns the root that was given to bind, typed as LinearLayout to narrow the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_ attributes get no container to apply to
   * and nothing is attached. The caller must place getRoot() on screen itself.
   */
  @NonNull
  public static ActivityGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params even when attachToParent is false. attachToParent
   * true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself for bind.
    // Inflating with attach true would return parent instead, and bind would then look for
    // children in the wrong tree.
    View root = inflater.inflate(R.layout.activity_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, as long as rootView is a LinearLayout that contains every
   * required id.
   */
  @NonNull
  public static ActivityGuideDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in alphabetical order. If both guide_detail_title and
      // guide_third_step_image are absent, the break happens at guide_detail_title with that id
      // stored, and the later one goes unreported.
      id = R.id.guide_detail_body;
      TextView guideDetailBody = ViewBindings.findChildViewById(rootView, id);
      if (guideDetailBody == null) {
        break missingId;
      }

      id = R.id.guide_detail_title;
      TextView guideDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideDetailTitle == null) {
        break missingId;
      }

      id = R.id.guide_fifth_step_body;
      // Nothing is stored until the constructor call at the end, so an exception from any lookup
      // leaves no binding behind.
      TextView guideFifthStepBody = ViewBindings.findChildViewById(rootView, id);
      if (guideFifthStepBody == null) {
        break missingId;
      }

      id = R.id.guide_fifth_step_container;
      LinearLayout guideFifthStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideFifthStepContainer == null) {
        break missingId;
      }

      id = R.id.guide_fifth_step_image;
      ImageView guideFifthStepImage = ViewBindings.findChildViewById(rootView, id);
      if (guideFifthStepImage == null) {
        break missingId;
      }

      id = R.id.guide_fifth_step_title;
      TextView guideFifthStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideFifthStepTitle == null) {
        break missingId;
      }

      // A lookup only checks that some view with this id exists under the root. The type comes
      // from the variable, so a view of another type with this id causes ClassCastException here
      // instead of the missing-view error.
      id = R.id.guide_first_step_accordion;
      LinearLayout guideFirstStepAccordion = ViewBindings.findChildViewById(rootView, id);
      if (guideFirstStepAccordion == null) {
        break missingId;
      }

      id = R.id.guide_first_step_accordion_card;
      LinearLayout guideFirstStepAccordionCard = ViewBindings.findChildViewById(rootView, id);
      if (guideFirstStepAccordionCard == null) {
        break missingId;
      }

      id = R.id.guide_first_step_accordion_content;
      LinearLayout guideFirstStepAccordionContent = ViewBindings.findChildViewById(rootView, id);
      if (guideFirstStepAccordionContent == null) {
        break missingId;
      }

      id = R.id.guide_first_step_accordion_icon;
      TextView guideFirstStepAccordionIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideFirstStepAccordionIcon == null) {
        break missingId;
      }

      id = R.id.guide_first_step_accordion_title;
      TextView guideFirstStepAccordionTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideFirstStepAccordionTitle == null) {
        break missingId;
      }

      id = R.id.guide_first_step_body;
      TextView guideFirstStepBody = ViewBindings.findChildViewById(rootView, id);
      if (guideFirstStepBody == null) {
        break missingId;
      }

      id = R.id.guide_first_step_container;
      LinearLayout guideFirstStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideFirstStepContainer == null) {
        break missingId;
      }

      id = R.id.guide_first_step_image;
      ImageView guideFirstStepImage = ViewBindings.findChildViewById(rootView, id);
      if (guideFirstStepImage == null) {
        break missingId;
      }

      id = R.id.guide_first_step_title;
      TextView guideFirstStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideFirstStepTitle == null) {
        break missingId;
      }

      id = R.id.guide_fourth_step_body;
      TextView guideFourthStepBody = ViewBindings.findChildViewById(rootView, id);
      if (guideFourthStepBody == null) {
        break missingId;
      }

      id = R.id.guide_fourth_step_container;
      LinearLayout guideFourthStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideFourthStepContainer == null) {
        break missingId;
      }

      id = R.id.guide_fourth_step_image;
      ImageView guideFourthStepImage = ViewBindings.findChildViewById(rootView, id);
      if (guideFourthStepImage == null) {
        break missingId;
      }

      id = R.id.guide_fourth_step_title;
      TextView guideFourthStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideFourthStepTitle == null) {
        break missingId;
      }

      id = R.id.guide_second_step_accordion;
      LinearLayout guideSecondStepAccordion = ViewBindings.findChildViewById(rootView, id);
      if (guideSecondStepAccordion == null) {
        break missingId;
      }

      id = R.id.guide_second_step_accordion_content;
      LinearLayout guideSecondStepAccordionContent = ViewBindings.findChildViewById(rootView, id);
      if (guideSecondStepAccordionContent == null) {
        break missingId;
      }

      id = R.id.guide_second_step_accordion_icon;
      TextView guideSecondStepAccordionIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideSecondStepAccordionIcon == null) {
        break missingId;
      }

      id = R.id.guide_second_step_accordion_title;
      TextView guideSecondStepAccordionTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideSecondStepAccordionTitle == null) {
        break missingId;
      }

      id = R.id.guide_second_step_body;
      TextView guideSecondStepBody = ViewBindings.findChildViewById(rootView, id);
      if (guideSecondStepBody == null) {
        break missingId;
      }

      id = R.id.guide_second_step_container;
      LinearLayout guideSecondStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideSecondStepContainer == null) {
        break missingId;
      }

      id = R.id.guide_second_step_image;
      ImageView guideSecondStepImage = ViewBindings.findChildViewById(rootView, id);
      if (guideSecondStepImage == null) {
        break missingId;
      }

      id = R.id.guide_second_step_info_text;
      TextView guideSecondStepInfoText = ViewBindings.findChildViewById(rootView, id);
      if (guideSecondStepInfoText == null) {
        break missingId;
      }

      id = R.id.guide_second_step_title;
      TextView guideSecondStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideSecondStepTitle == null) {
        break missingId;
      }

      id = R.id.guide_third_step_body;
      TextView guideThirdStepBody = ViewBindings.findChildViewById(rootView, id);
      if (guideThirdStepBody == null) {
        break missingId;
      }

      id = R.id.guide_third_step_container;
      LinearLayout guideThirdStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideThirdStepContainer == null) {
        break missingId;
      }

      id = R.id.guide_third_step_image;
      ImageView guideThirdStepImage = ViewBindings.findChildViewById(rootView, id);
      if (guideThirdStepImage == null) {
        break missingId;
      }

      id = R.id.guide_third_step_title;
      TextView guideThirdStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideThirdStepTitle == null) {
        break missingId;
      }

      // No lookup is needed, because main is the root itself. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      // Reached only after every lookup above has returned a view.
      return new ActivityGuideDetailBinding((LinearLayout) rootView, guideDetailBody,
          guideDetailTitle, guideFifthStepBody, guideFifthStepContainer, guideFifthStepImage,
          guideFifthStepTitle, guideFirstStepAccordion, guideFirstStepAccordionCard,
          guideFirstStepAccordionContent, guideFirstStepAccordionIcon, guideFirstStepAccordionTitle,
          guideFirstStepBody, guideFirstStepContainer, guideFirstStepImage, guideFirstStepTitle,
          guideFourthStepBody, guideFourthStepContainer, guideFourthStepImage, guideFourthStepTitle,
          guideSecondStepAccordion, guideSecondStepAccordionContent, guideSecondStepAccordionIcon,
          guideSecondStepAccordionTitle, guideSecondStepBody, guideSecondStepContainer,
          guideSecondStepImage, guideSecondStepInfoText, guideSecondStepTitle, guideThirdStepBody,
          guideThirdStepContainer, guideThirdStepImage, guideThirdStepTitle, main);
    }
    // getResourceName gives the full package:type/entry name of the id left in id, so the message
    // names the absent view, for example ending in id/guide_detail_body when that view is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
