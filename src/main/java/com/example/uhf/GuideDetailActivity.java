/*
 * Shows one guide screen whose content is chosen by two string resource IDs carried in the
 * launching intent. Callers build that intent with createIntent. onCreate reads the IDs back and
 * fills the toolbar and detail texts. It then matches the title ID against instruction_step_one to
 * instruction_step_four to pick a fixed step layout, or falls back to the plain body text. Each
 * step layout shows, hides and refills the same five step containers from the layout. Two
 * collapsible panels are built at run time: the bindAccordionStep methods fill the second step's
 * panel, and addAccordionSection fills the first step's panel, with all spacing sized through
 * dpToPx.
 */
package com.example.uhf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.uhf.activity.BaseTabFragmentActivity;

/**
 * The only fields are the two static extra keys, so no per-screen state is held in fields.
 * Everything lives in the views looked up from activity_guide_detail and in the click listeners
 * attached to them.
 */
public class GuideDetailActivity extends BaseTabFragmentActivity {

    /**
     * createIntent writes these keys and onCreate reads them, so both sides must use the same
     * constants. If a key does not match, onCreate silently gets its default resource IDs instead.
     */
    private static final String EXTRA_TITLE_RES_ID = "extra_title_res_id";
    private static final String EXTRA_BODY_RES_ID = "extra_body_res_id";

    /**
     * Puts the title and body string resource IDs into the intent as int extras. The title ID also
     * selects the layout: one of instruction_step_one to instruction_step_four opens that step
     * guide, and any other ID opens the plain title-and-body view. For example, createIntent(ctx,
     * R.string.instruction_step_three, x) shows the three-step guide, and x is set but never seen,
     * because that branch hides the detail body.
     */
    public static Intent createIntent(Context context, int titleResId, int bodyResId) {
        Intent intent = new Intent(context, GuideDetailActivity.class);
        intent.putExtra(EXTRA_TITLE_RES_ID, titleResId);
        intent.putExtra(EXTRA_BODY_RES_ID, bodyResId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing lets the content extend under the status and navigation bars, which
        // is why the inset listener below pads the root view.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_guide_detail);
        // Pads the root view by the current system bar insets so its children stay clear of the
        // bars. The insets are returned unchanged, so descendants still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        ImageView backIcon = findViewById(R.id.back_icon);
        // The back icon only finishes this activity, which returns to whatever screen launched it.
        backIcon.setOnClickListener(v -> finish());

        // Missing extras fall back to defaults. With no title extra, the title ID is
        // dashboard_left_action_label, which matches none of the four step IDs. The else branch
        // then runs and shows the body, which itself defaults to instruction_detail_one.
        int titleResId = getIntent().getIntExtra(EXTRA_TITLE_RES_ID, R.string.dashboard_left_action_label);
        int bodyResId = getIntent().getIntExtra(EXTRA_BODY_RES_ID, R.string.instruction_detail_one);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        // The toolbar always shows this same label. The title passed in appears only in
        // guide_detail_title below.
        toolbarTitle.setText(R.string.dashboard_left_action_label);
        TextView detailTitle = findViewById(R.id.guide_detail_title);
        // Title and body are filled before the branching. The step branches then hide detailBody,
        // so the body text is visible only on the fallback path.
        detailTitle.setText(titleResId);
        TextView detailBody = findViewById(R.id.guide_detail_body);
        detailBody.setText(bodyResId);
        // Every branch, the fallback included, sets the visibility of all five step containers.
        // Each guide therefore decides its own step count, whatever the layout declares.
        View firstStepContainer = findViewById(R.id.guide_first_step_container);
        View secondStepContainer = findViewById(R.id.guide_second_step_container);
        View thirdStepContainer = findViewById(R.id.guide_third_step_container);
        View fourthStepContainer = findViewById(R.id.guide_fourth_step_container);
        View fifthStepContainer = findViewById(R.id.guide_fifth_step_container);
        TextView stepTitle = findViewById(R.id.guide_first_step_title);
        TextView stepBody = findViewById(R.id.guide_first_step_body);
        ImageView stepImage = findViewById(R.id.guide_first_step_image);
        // The accordion inside the first step container. It is separate from the
        // guide_second_step_accordion used by the first two branches.
        View firstStepAccordionCard = findViewById(R.id.guide_first_step_accordion_card);
        View firstStepAccordion = findViewById(R.id.guide_first_step_accordion);
        TextView firstStepAccordionTitle = findViewById(R.id.guide_first_step_accordion_title);
        LinearLayout firstStepAccordionContent = findViewById(R.id.guide_first_step_accordion_content);
        TextView firstStepAccordionIcon = findViewById(R.id.guide_first_step_accordion_icon);

        // Hidden up front so that only the instruction_step_three branch, which turns it back on,
        // shows this panel. Every other branch ends with it gone.
        firstStepAccordionCard.setVisibility(View.GONE);

        // Resource IDs are plain ints, so the guide is chosen by integer equality. The branches
        // show five, four, three and five step containers in turn, and the fallback shows none.
        if (titleResId == R.string.instruction_step_one) {
            firstStepContainer.setVisibility(View.VISIBLE);
            secondStepContainer.setVisibility(View.VISIBLE);
            thirdStepContainer.setVisibility(View.VISIBLE);
            fourthStepContainer.setVisibility(View.VISIBLE);
            fifthStepContainer.setVisibility(View.VISIBLE);
            // Step guides swap the free-form body for the structured step containers.
            detailBody.setVisibility(View.GONE);
            stepTitle.setVisibility(View.VISIBLE);
            stepTitle.setText(R.string.guide_step_one_title);
            stepBody.setText(R.string.instruction_detail_one);
            stepImage.setImageResource(R.drawable.guide_step_one_image);
            TextView secondStepTitle = findViewById(R.id.guide_second_step_title);
            secondStepTitle.setText(R.string.guide_step_two_title);
            TextView secondStepBody = findViewById(R.id.guide_second_step_body);
            secondStepBody.setText(R.string.instruction_detail_two);
            // This branch fills the info text but does not touch the visibility of its card, so
            // that card's visibility comes from the layout file.
            TextView secondStepInfoText = findViewById(R.id.guide_second_step_info_text);
            secondStepInfoText.setText(R.string.guide_step_two_info_text);
            TextView accordionTitle = findViewById(R.id.guide_second_step_accordion_title);
            accordionTitle.setText(R.string.guide_step_two_accordion_title);
            LinearLayout secondStepCommandContent = findViewById(R.id.guide_second_step_accordion_content);
            // Clearing first leaves the seven steps added next as the panel's only children,
            // whatever the layout placed there.
            secondStepCommandContent.removeAllViews();
            // Order matters: each call appends below the previous one. Only bindAccordionStepOne
            // leaves the top margin off its title, so it must come first for the spacing to look
            // even. Each call adds a title, a body and an image, 21 views in all.
            bindAccordionStepOne(secondStepCommandContent);
            bindAccordionStepTwo(secondStepCommandContent);
            bindAccordionStepThree(secondStepCommandContent);
            bindAccordionStepFour(secondStepCommandContent);
            bindAccordionStepFive(secondStepCommandContent);
            bindAccordionStepSix(secondStepCommandContent);
            bindAccordionStepSeven(secondStepCommandContent);
            TextView commandAccordionIcon = findViewById(R.id.guide_second_step_accordion_icon);
            View commandAccordion = findViewById(R.id.guide_second_step_accordion);
            // The handler swaps the background of the accordion's parent card, so the accordion
            // view must sit directly inside that card.
            View commandAccordionCard = (View) commandAccordion.getParent();
            // Sets the collapsed background only. Unlike the instruction_step_two branch, this one
            // sets neither the content visibility nor the icon text, so the starting state comes
            // from the layout file. The toggle reads the visibility, so the first tap inverts
            // whatever that state is.
            commandAccordionCard.setBackgroundResource(R.drawable.dashboard_action_card_background);
            // Expanded state is not stored anywhere; the content's current visibility is the
            // state. A tap while the content is VISIBLE hides it, shows + and restores the plain
            // background. A tap while it is GONE shows it, shows - and switches to the expanded
            // background.
            commandAccordion.setOnClickListener(v -> {
                boolean isExpanded = secondStepCommandContent.getVisibility() == View.VISIBLE;
                secondStepCommandContent.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
                commandAccordionIcon.setText(isExpanded ? "+" : "-");
                commandAccordionCard.setBackgroundResource(isExpanded
                        ? R.drawable.dashboard_action_card_background
                        : R.drawable.dashboard_action_card_background_expanded);
            });
            // Steps three to five each get a fixed title, body and image. This branch uses the
            // guide_step_* bodies and images, while the instruction_step_two and
            // instruction_step_four branches put their own guide_two_* and guide_four_* resources
            // in the same slots.
            TextView thirdStepTitleText = findViewById(R.id.guide_third_step_title);
            thirdStepTitleText.setText(R.string.guide_step_three_title);
            TextView thirdStepBodyText = findViewById(R.id.guide_third_step_body);
            thirdStepBodyText.setText(R.string.guide_step_three_body);
            ImageView thirdStepImageView = findViewById(R.id.guide_third_step_image);
            thirdStepImageView.setImageResource(R.drawable.guide_step_three_image);
            TextView fourthStepTitle = findViewById(R.id.guide_fourth_step_title);
            fourthStepTitle.setText(R.string.guide_step_four_title);
            TextView fourthStepBody = findViewById(R.id.guide_fourth_step_body);
            fourthStepBody.setText(R.string.guide_step_four_body);
            ImageView fourthStepImage = findViewById(R.id.guide_fourth_step_image);
            fourthStepImage.setImageResource(R.drawable.guide_step_four_image);
            TextView fifthStepTitle = findViewById(R.id.guide_fifth_step_title);
            fifthStepTitle.setText(R.string.guide_step_five_title);
            TextView fifthStepBody = findViewById(R.id.guide_fifth_step_body);
            fifthStepBody.setText(R.string.guide_step_five_body);
            ImageView fifthStepImage = findViewById(R.id.guide_fifth_step_image);
            fifthStepImage.setImageResource(R.drawable.guide_step_five_image);
        } else if (titleResId == R.string.instruction_step_two) {
            firstStepContainer.setVisibility(View.VISIBLE);
            secondStepContainer.setVisibility(View.VISIBLE);
            thirdStepContainer.setVisibility(View.VISIBLE);
            fourthStepContainer.setVisibility(View.VISIBLE);
            // This guide has four steps, so the fifth container is hidden.
            fifthStepContainer.setVisibility(View.GONE);
            detailBody.setVisibility(View.GONE);
            stepTitle.setVisibility(View.VISIBLE);
            stepTitle.setText(R.string.guide_step_one_title);
            stepBody.setText(R.string.instruction_detail_one);
            stepImage.setImageResource(R.drawable.guide_step_one_image);
            TextView secondStepTitle = findViewById(R.id.guide_second_step_title);
            secondStepTitle.setText(R.string.guide_step_two_title);
            TextView secondStepBody = findViewById(R.id.guide_second_step_body);
            secondStepBody.setText(R.string.instruction_detail_two);
            TextView secondStepInfoText = findViewById(R.id.guide_second_step_info_text);
            // The info text's parent is treated as its card. This branch shows that card
            // explicitly, while the instruction_step_three and instruction_step_four branches hide
            // it.
            View secondStepInfoCard = (View) secondStepInfoText.getParent();
            secondStepInfoCard.setVisibility(View.VISIBLE);
            secondStepInfoText.setText(R.string.guide_step_two_info_text);
            View commandAccordion = findViewById(R.id.guide_second_step_accordion);
            // Here the accordion header itself is made visible. The branches that hide the
            // accordion act on its parent card instead.
            commandAccordion.setVisibility(View.VISIBLE);
            TextView accordionTitle = findViewById(R.id.guide_second_step_accordion_title);
            accordionTitle.setText(R.string.guide_step_two_accordion_title);
            LinearLayout secondStepCommandContent = findViewById(R.id.guide_second_step_accordion_content);
            secondStepCommandContent.removeAllViews();
            bindAccordionStepOne(secondStepCommandContent);
            bindAccordionStepTwo(secondStepCommandContent);
            bindAccordionStepThree(secondStepCommandContent);
            bindAccordionStepFour(secondStepCommandContent);
            bindAccordionStepFive(secondStepCommandContent);
            bindAccordionStepSix(secondStepCommandContent);
            bindAccordionStepSeven(secondStepCommandContent);
            // Unlike the instruction_step_one branch, this panel is forced to start collapsed. Its
            // icon is set to + to match the GONE state, so the first tap expands it.
            secondStepCommandContent.setVisibility(View.GONE);
            TextView commandAccordionIcon = findViewById(R.id.guide_second_step_accordion_icon);
            commandAccordionIcon.setText("+");
            View commandAccordionCard = (View) commandAccordion.getParent();
            commandAccordionCard.setBackgroundResource(R.drawable.dashboard_action_card_background);
            commandAccordion.setOnClickListener(v -> {
                boolean isExpanded = secondStepCommandContent.getVisibility() == View.VISIBLE;
                secondStepCommandContent.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
                commandAccordionIcon.setText(isExpanded ? "+" : "-");
                commandAccordionCard.setBackgroundResource(isExpanded
                        ? R.drawable.dashboard_action_card_background
                        : R.drawable.dashboard_action_card_background_expanded);
            });
            ImageView secondStepImage = findViewById(R.id.guide_second_step_image);
            // Branches two to four make the second-step image visible and fill it. The
            // instruction_step_one branch leaves it as the layout declares.
            secondStepImage.setVisibility(View.VISIBLE);
            secondStepImage.setImageResource(R.drawable.guide_step_two_image);
            TextView thirdStepTitle = findViewById(R.id.guide_third_step_title);
            thirdStepTitle.setText(R.string.guide_step_three_title);
            TextView thirdStepBody = findViewById(R.id.guide_third_step_body);
            // Steps three and four share their titles with the first guide but take guide_two_*
            // bodies and images.
            thirdStepBody.setText(R.string.guide_two_step_three_body);
            ImageView thirdStepImage = findViewById(R.id.guide_third_step_image);
            thirdStepImage.setImageResource(R.drawable.guide_two_step_three_image);
            TextView fourthStepTitle = findViewById(R.id.guide_fourth_step_title);
            fourthStepTitle.setText(R.string.guide_step_four_title);
            TextView fourthStepBody = findViewById(R.id.guide_fourth_step_body);
            fourthStepBody.setText(R.string.guide_two_step_four_body);
            ImageView fourthStepImage = findViewById(R.id.guide_fourth_step_image);
            fourthStepImage.setImageResource(R.drawable.guide_two_step_four_image);
        } else if (titleResId == R.string.instruction_step_three) {
            firstStepContainer.setVisibility(View.VISIBLE);
            secondStepContainer.setVisibility(View.VISIBLE);
            thirdStepContainer.setVisibility(View.VISIBLE);
            // This is a three-step guide, so the fourth and fifth containers are hidden.
            fourthStepContainer.setVisibility(View.GONE);
            fifthStepContainer.setVisibility(View.GONE);
            detailBody.setVisibility(View.GONE);
            stepTitle.setVisibility(View.VISIBLE);
            stepTitle.setText(R.string.guide_step_one_title);
            // The first step uses its own guide_three_* body and image. This is also the only
            // branch that shows the first-step accordion.
            stepBody.setText(R.string.guide_three_step_one_body);
            stepImage.setImageResource(R.drawable.guide_three_step_one_image);
            firstStepAccordionCard.setVisibility(View.VISIBLE);
            firstStepAccordionTitle.setText(R.string.guide_three_step_one_accordion_title);
            // Cleared before adding, so the panel holds exactly the two sections added next, four
            // TextViews in all.
            firstStepAccordionContent.removeAllViews();
            // The first section passes false, so its title sits flush with the top of the panel.
            // The second passes true to get an 18dp gap below the first section's body.
            addAccordionSection(firstStepAccordionContent, R.string.guide_three_step_one_rfid_title,
                    R.string.guide_three_step_one_rfid_body, false);
            addAccordionSection(firstStepAccordionContent, R.string.guide_three_step_one_barcode_title,
                    R.string.guide_three_step_one_barcode_body, true);
            firstStepAccordionIcon.setText("+");
            // Starts collapsed, with the icon already matching the GONE state.
            firstStepAccordionContent.setVisibility(View.GONE);
            firstStepAccordionCard.setBackgroundResource(R.drawable.dashboard_action_card_background);

            // Follows the same toggle rule as the second-step panel, applied to the first-step
            // views: the content's visibility is the only expanded flag.
            firstStepAccordion.setOnClickListener(v -> {
                boolean isExpanded = firstStepAccordionContent.getVisibility() == View.VISIBLE;
                firstStepAccordionContent.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
                firstStepAccordionIcon.setText(isExpanded ? "+" : "-");
                firstStepAccordionCard.setBackgroundResource(
                        isExpanded ? R.drawable.dashboard_action_card_background
                                : R.drawable.dashboard_action_card_background_expanded);
            });

            TextView secondStepTitle = findViewById(R.id.guide_second_step_title);
            secondStepTitle.setText(R.string.guide_step_two_title);
            TextView secondStepBody = findViewById(R.id.guide_second_step_body);
            secondStepBody.setText(R.string.guide_three_step_two_body);
            TextView secondStepInfoText = findViewById(R.id.guide_second_step_info_text);
            View secondStepInfoCard = (View) secondStepInfoText.getParent();
            // In this guide the second step is only a title, body and image, so the info card is
            // hidden.
            secondStepInfoCard.setVisibility(View.GONE);
            View secondStepAccordionView = findViewById(R.id.guide_second_step_accordion);
            ((View) secondStepAccordionView.getParent()).setVisibility(View.GONE);
            ImageView secondStepImage = findViewById(R.id.guide_second_step_image);
            secondStepImage.setVisibility(View.VISIBLE);
            secondStepImage.setImageResource(R.drawable.guide_three_step_two_image);
            TextView thirdStepTitle = findViewById(R.id.guide_third_step_title);
            thirdStepTitle.setText(R.string.guide_step_three_title);
            TextView thirdStepBody = findViewById(R.id.guide_third_step_body);
            thirdStepBody.setText(R.string.guide_three_step_three_body);
            ImageView thirdStepImage = findViewById(R.id.guide_third_step_image);
            thirdStepImage.setImageResource(R.drawable.guide_three_step_three_image);
        } else if (titleResId == R.string.instruction_step_four) {
            // A five-step guide that uses the guide_four_* bodies and images throughout. No step
            // shows an accordion: the first-step card stays hidden from the earlier default, and
            // the second-step card is hidden below.
            firstStepContainer.setVisibility(View.VISIBLE);
            secondStepContainer.setVisibility(View.VISIBLE);
            thirdStepContainer.setVisibility(View.VISIBLE);
            fourthStepContainer.setVisibility(View.VISIBLE);
            fifthStepContainer.setVisibility(View.VISIBLE);
            detailBody.setVisibility(View.GONE);
            stepTitle.setVisibility(View.VISIBLE);
            stepTitle.setText(R.string.guide_step_one_title);
            stepBody.setText(R.string.guide_four_step_one_body);
            stepImage.setImageResource(R.drawable.guide_four_step_one_image);
            TextView secondStepTitle = findViewById(R.id.guide_second_step_title);
            secondStepTitle.setText(R.string.guide_step_two_title);
            TextView secondStepBody = findViewById(R.id.guide_second_step_body);
            secondStepBody.setText(R.string.guide_four_step_two_body);
            TextView secondStepInfoText = findViewById(R.id.guide_second_step_info_text);
            View secondStepInfoCard = (View) secondStepInfoText.getParent();
            // As in the instruction_step_three branch, the info card and the whole accordion card
            // are hidden.
            secondStepInfoCard.setVisibility(View.GONE);
            View secondStepAccordionView = findViewById(R.id.guide_second_step_accordion);
            ((View) secondStepAccordionView.getParent()).setVisibility(View.GONE);
            ImageView secondStepImage = findViewById(R.id.guide_second_step_image);
            secondStepImage.setVisibility(View.VISIBLE);
            secondStepImage.setImageResource(R.drawable.guide_four_step_two_image);
            TextView thirdStepTitle = findViewById(R.id.guide_third_step_title);
            thirdStepTitle.setText(R.string.guide_step_three_title);
            TextView thirdStepBody = findViewById(R.id.guide_third_step_body);
            thirdStepBody.setText(R.string.guide_four_step_three_body);
            ImageView thirdStepImage = findViewById(R.id.guide_third_step_image);
            thirdStepImage.setImageResource(R.drawable.guide_four_step_three_image);
            TextView fourthStepTitle = findViewById(R.id.guide_fourth_step_title);
            fourthStepTitle.setText(R.string.guide_step_four_title);
            TextView fourthStepBody = findViewById(R.id.guide_fourth_step_body);
            fourthStepBody.setText(R.string.guide_four_step_four_body);
            ImageView fourthStepImage = findViewById(R.id.guide_fourth_step_image);
            fourthStepImage.setImageResource(R.drawable.guide_four_step_four_image);
            TextView fifthStepTitle = findViewById(R.id.guide_fifth_step_title);
            fifthStepTitle.setText(R.string.guide_step_five_title);
            TextView fifthStepBody = findViewById(R.id.guide_fifth_step_body);
            fifthStepBody.setText(R.string.guide_four_step_five_body);
            ImageView fifthStepImage = findViewById(R.id.guide_fifth_step_image);
            fifthStepImage.setImageResource(R.drawable.guide_four_step_five_image);
        } else {
            // Fallback for any other title ID: all step containers are hidden and only the title
            // and body set above remain. The first-step accordion card also stays hidden from the
            // earlier default.
            firstStepContainer.setVisibility(View.GONE);
            secondStepContainer.setVisibility(View.GONE);
            thirdStepContainer.setVisibility(View.GONE);
            fourthStepContainer.setVisibility(View.GONE);
            fifthStepContainer.setVisibility(View.GONE);
            detailBody.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the first of the seven entries in the second-step panel: a bold 24sp blue title, a
     * 15sp gray body 10dp below it, and a full-width image 18dp below that. The title is added
     * without layout params, so it gets the container's defaults with no top margin, which keeps
     * it at the panel's top edge.
     */
    private void bindAccordionStepOne(LinearLayout container) {
        TextView stepTitleView = new TextView(this);
        stepTitleView.setText(R.string.guide_step_two_accordion_step_one_title);
        stepTitleView.setTextColor(getColor(R.color.blue_800));
        stepTitleView.setTextSize(24f);
        // Passing the current typeface keeps its font family and only adds the bold style.
        stepTitleView.setTypeface(stepTitleView.getTypeface(), Typeface.BOLD);
        container.addView(stepTitleView);

        TextView stepBodyView = new TextView(this);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Margins are set in pixels, so dp values go through dpToPx to keep the same physical size
        // at every screen density.
        bodyParams.topMargin = dpToPx(10);
        stepBodyView.setLayoutParams(bodyParams);
        stepBodyView.setText(R.string.guide_step_two_accordion_step_one_body);
        stepBodyView.setTextColor(getColor(R.color.gray));
        stepBodyView.setTextSize(15f);
        // Adds 6dp of extra space between lines. The multiplier of 1 leaves the normal line height
        // otherwise unchanged.
        stepBodyView.setLineSpacing(dpToPx(6), 1f);
        container.addView(stepBodyView);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        imageParams.topMargin = dpToPx(18);
        imageView.setLayoutParams(imageParams);
        // With MATCH_PARENT width and WRAP_CONTENT height, adjusting the view bounds makes the
        // height follow the drawable's aspect ratio instead of its raw pixel height.
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.drawable.guide_step_two_accordion_step_one);
        container.addView(imageView);
    }

    /**
     * Builds the same three views as bindAccordionStepOne, but its title has a 20dp top margin to
     * separate it from the previous step's image. bindAccordionStepThree to bindAccordionStepSeven
     * repeat this pattern with their own string and drawable resources.
     */
    private void bindAccordionStepTwo(LinearLayout container) {
        TextView stepTitleView = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // This 20dp gap is the only layout difference from the first entry. Changing it here
        // without changing the following steps would make the spacing uneven.
        titleParams.topMargin = dpToPx(20);
        stepTitleView.setLayoutParams(titleParams);
        stepTitleView.setText(R.string.guide_step_two_accordion_step_two_title);
        stepTitleView.setTextColor(getColor(R.color.blue_800));
        stepTitleView.setTextSize(24f);
        stepTitleView.setTypeface(stepTitleView.getTypeface(), Typeface.BOLD);
        container.addView(stepTitleView);

        TextView stepBodyView = new TextView(this);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bodyParams.topMargin = dpToPx(10);
        stepBodyView.setLayoutParams(bodyParams);
        stepBodyView.setText(R.string.guide_step_two_accordion_step_two_body);
        stepBodyView.setTextColor(getColor(R.color.gray));
        stepBodyView.setTextSize(15f);
        stepBodyView.setLineSpacing(dpToPx(6), 1f);
        container.addView(stepBodyView);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        imageParams.topMargin = dpToPx(18);
        imageView.setLayoutParams(imageParams);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.drawable.guide_step_two_accordion_step_two);
        container.addView(imageView);
    }

    /**
     * Third entry of the panel, meant to follow bindAccordionStepTwo. Each call appends to the end
     * of the container, so call order alone decides the order on screen.
     */
    private void bindAccordionStepThree(LinearLayout container) {
        TextView stepTitleView = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.topMargin = dpToPx(20);
        stepTitleView.setLayoutParams(titleParams);
        stepTitleView.setText(R.string.guide_step_two_accordion_step_three_title);
        stepTitleView.setTextColor(getColor(R.color.blue_800));
        stepTitleView.setTextSize(24f);
        stepTitleView.setTypeface(stepTitleView.getTypeface(), Typeface.BOLD);
        container.addView(stepTitleView);

        TextView stepBodyView = new TextView(this);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bodyParams.topMargin = dpToPx(10);
        stepBodyView.setLayoutParams(bodyParams);
        stepBodyView.setText(R.string.guide_step_two_accordion_step_three_body);
        stepBodyView.setTextColor(getColor(R.color.gray));
        stepBodyView.setTextSize(15f);
        stepBodyView.setLineSpacing(dpToPx(6), 1f);
        container.addView(stepBodyView);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        imageParams.topMargin = dpToPx(18);
        imageView.setLayoutParams(imageParams);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.drawable.guide_step_two_accordion_step_three);
        container.addView(imageView);
    }

    /**
     * Fourth entry of the panel. It builds the same title, body and image views with the
     * guide_step_two_accordion_step_four resources.
     */
    private void bindAccordionStepFour(LinearLayout container) {
        TextView stepTitleView = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.topMargin = dpToPx(20);
        stepTitleView.setLayoutParams(titleParams);
        stepTitleView.setText(R.string.guide_step_two_accordion_step_four_title);
        stepTitleView.setTextColor(getColor(R.color.blue_800));
        stepTitleView.setTextSize(24f);
        stepTitleView.setTypeface(stepTitleView.getTypeface(), Typeface.BOLD);
        container.addView(stepTitleView);

        TextView stepBodyView = new TextView(this);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bodyParams.topMargin = dpToPx(10);
        stepBodyView.setLayoutParams(bodyParams);
        stepBodyView.setText(R.string.guide_step_two_accordion_step_four_body);
        stepBodyView.setTextColor(getColor(R.color.gray));
        stepBodyView.setTextSize(15f);
        stepBodyView.setLineSpacing(dpToPx(6), 1f);
        container.addView(stepBodyView);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        imageParams.topMargin = dpToPx(18);
        imageView.setLayoutParams(imageParams);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.drawable.guide_step_two_accordion_step_four);
        container.addView(imageView);
    }

    /**
     * Fifth entry of the panel, built the same way and appended after the fourth.
     */
    private void bindAccordionStepFive(LinearLayout container) {
        TextView stepTitleView = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.topMargin = dpToPx(20);
        stepTitleView.setLayoutParams(titleParams);
        stepTitleView.setText(R.string.guide_step_two_accordion_step_five_title);
        stepTitleView.setTextColor(getColor(R.color.blue_800));
        stepTitleView.setTextSize(24f);
        stepTitleView.setTypeface(stepTitleView.getTypeface(), Typeface.BOLD);
        container.addView(stepTitleView);

        TextView stepBodyView = new TextView(this);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bodyParams.topMargin = dpToPx(10);
        stepBodyView.setLayoutParams(bodyParams);
        stepBodyView.setText(R.string.guide_step_two_accordion_step_five_body);
        stepBodyView.setTextColor(getColor(R.color.gray));
        stepBodyView.setTextSize(15f);
        stepBodyView.setLineSpacing(dpToPx(6), 1f);
        container.addView(stepBodyView);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        imageParams.topMargin = dpToPx(18);
        imageView.setLayoutParams(imageParams);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.drawable.guide_step_two_accordion_step_five);
        container.addView(imageView);
    }

    /**
     * Sixth entry of the panel, built the same way with the step_six title, body and drawable.
     */
    private void bindAccordionStepSix(LinearLayout container) {
        TextView stepTitleView = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.topMargin = dpToPx(20);
        stepTitleView.setLayoutParams(titleParams);
        stepTitleView.setText(R.string.guide_step_two_accordion_step_six_title);
        stepTitleView.setTextColor(getColor(R.color.blue_800));
        stepTitleView.setTextSize(24f);
        stepTitleView.setTypeface(stepTitleView.getTypeface(), Typeface.BOLD);
        container.addView(stepTitleView);

        TextView stepBodyView = new TextView(this);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bodyParams.topMargin = dpToPx(10);
        stepBodyView.setLayoutParams(bodyParams);
        stepBodyView.setText(R.string.guide_step_two_accordion_step_six_body);
        stepBodyView.setTextColor(getColor(R.color.gray));
        stepBodyView.setTextSize(15f);
        stepBodyView.setLineSpacing(dpToPx(6), 1f);
        container.addView(stepBodyView);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        imageParams.topMargin = dpToPx(18);
        imageView.setLayoutParams(imageParams);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.drawable.guide_step_two_accordion_step_six);
        container.addView(imageView);
    }

    /**
     * Seventh and last entry of the panel. Its image ends the panel, because nothing is appended
     * after it in either branch that builds the panel.
     */
    private void bindAccordionStepSeven(LinearLayout container) {
        TextView stepTitleView = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.topMargin = dpToPx(20);
        stepTitleView.setLayoutParams(titleParams);
        stepTitleView.setText(R.string.guide_step_two_accordion_step_seven_title);
        stepTitleView.setTextColor(getColor(R.color.blue_800));
        stepTitleView.setTextSize(24f);
        stepTitleView.setTypeface(stepTitleView.getTypeface(), Typeface.BOLD);
        container.addView(stepTitleView);

        TextView stepBodyView = new TextView(this);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bodyParams.topMargin = dpToPx(10);
        stepBodyView.setLayoutParams(bodyParams);
        stepBodyView.setText(R.string.guide_step_two_accordion_step_seven_body);
        stepBodyView.setTextColor(getColor(R.color.gray));
        stepBodyView.setTextSize(15f);
        stepBodyView.setLineSpacing(dpToPx(6), 1f);
        container.addView(stepBodyView);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        imageParams.topMargin = dpToPx(18);
        imageView.setLayoutParams(imageParams);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.drawable.guide_step_two_accordion_step_seven);
        container.addView(imageView);
    }

    /**
     * Appends a section of two views, a bold 22sp blue title and a 15sp gray body, with no image;
     * it is used for the first-step panel. withTopMargin adds 18dp above the title, and when it is
     * false the title's top margin stays zero. The body always sits 10dp under its title.
     */
    private void addAccordionSection(LinearLayout container, int titleResId, int bodyResId, boolean withTopMargin) {
        TextView sectionTitleView = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (withTopMargin) {
            titleParams.topMargin = dpToPx(18);
        }
        sectionTitleView.setLayoutParams(titleParams);
        sectionTitleView.setText(titleResId);
        sectionTitleView.setTextColor(getColor(R.color.blue_800));
        // 22sp here, against the 24sp titles in the second-step panel, so the two panels' headings
        // differ in size.
        sectionTitleView.setTextSize(22f);
        sectionTitleView.setTypeface(sectionTitleView.getTypeface(), Typeface.BOLD);
        container.addView(sectionTitleView);

        TextView sectionBodyView = new TextView(this);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bodyParams.topMargin = dpToPx(10);
        sectionBodyView.setLayoutParams(bodyParams);
        sectionBodyView.setText(bodyResId);
        sectionBodyView.setTextColor(getColor(R.color.gray));
        sectionBodyView.setTextSize(15f);
        sectionBodyView.setLineSpacing(dpToPx(6), 1f);
        container.addView(sectionBodyView);
    }

    /**
     * Converts density-independent pixels to whole pixels by multiplying by the display density
     * and rounding to the nearest int. For example, 10dp at density 2.75 gives 27.5, which
     * Math.round turns into 28. At density 1.0 the value is unchanged, and 0 always gives 0.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
