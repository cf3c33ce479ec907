/*
 * Checks the dashboard's guide overlay and the guide screen it opens. openStep logs in, opens the
 * overlay from the left action, taps one of four step entries and expects the overlay to close and
 * the guide detail to open. The SHOWN table, with one row per step and one column per container,
 * gives the expected visibility of the five containers. Two accordions are tested: the command
 * list of step two and the search sections of step three.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

/** The guide overlay on the dashboard and the four guide screens. */
public class GuideTest extends AppTest {

    /** Which of the five step containers each instruction step shows. */
    private static final int[] STEP_VIEWS = {R.id.instruction_step_one_view, R.id.instruction_step_two_view,
            R.id.instruction_step_three_view, R.id.instruction_step_four_view};
    /**
     * 1 means visible and 0 gone; step two hides the fifth container, step three the fourth and
     * fifth, steps one and four show all five.
     */
    private static final int[][] SHOWN = {{1, 1, 1, 1, 1}, {1, 1, 1, 1, 0}, {1, 1, 1, 0, 0}, {1, 1, 1, 1, 1}};
    /**
     * Listed in the order of SHOWN's columns.
     */
    private static final int[] CONTAINERS = {R.id.guide_first_step_container, R.id.guide_second_step_container,
            R.id.guide_third_step_container, R.id.guide_fourth_step_container, R.id.guide_fifth_step_container};

    private GuideDetailActivity openStep(int step) throws Exception {
        logIn();
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        click(dashboard, R.id.left_action_container);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.instruction_overlay).getVisibility());
        // STEP_VIEWS is indexed from 0, so step 0 is the first guide entry.
        click(dashboard, STEP_VIEWS[step]);
        assertEquals(View.GONE, dashboard.findViewById(R.id.instruction_overlay).getVisibility());
        return next(dashboard, GuideDetailActivity.class);
    }

    @Test
    public void eachStepOpensTheGuideWithItsOwnSteps() throws Exception {
        String[] titles = {"1. Getting started", "2. Connecting the reader", "3. Finding products", "4. Counting a room"};
        for (int step = 0; step < 4; step++) {
            // Each step is opened from a new login and dashboard, not by going back.
            GuideDetailActivity guide = openStep(step);
            assertEquals(titles[step], ((TextView) guide.findViewById(R.id.guide_detail_title)).getText().toString());
            for (int c = 0; c < CONTAINERS.length; c++) {
                int expected = SHOWN[step][c] == 1 ? View.VISIBLE : View.GONE;
                assertEquals("step " + step + " container " + c, expected, guide.findViewById(CONTAINERS[c]).getVisibility());
            }
            // The plain body text stays hidden for every step; content lives in the containers.
            assertEquals(View.GONE, guide.findViewById(R.id.guide_detail_body).getVisibility());
        }
    }

    @Test
    public void theCommandAccordionOpensAndCloses() throws Exception {
        GuideDetailActivity guide = openStep(1);
        // The accordion's parent decides whether the accordion shows, so that is what is checked.
        assertEquals(View.VISIBLE, ((View) guide.findViewById(R.id.guide_second_step_accordion).getParent()).getVisibility());
        LinearLayout content = guide.findViewById(R.id.guide_second_step_accordion_content);
        TextView icon = guide.findViewById(R.id.guide_second_step_accordion_icon);
        assertEquals(View.GONE, content.getVisibility());
        // A closed accordion shows "+", an open one "-".
        assertEquals("+", icon.getText().toString());
        assertEquals(21, content.getChildCount());   // seven steps: title, body, image each

        // One tap opens the accordion and a second closes it again.
        click(guide, R.id.guide_second_step_accordion);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("-", icon.getText().toString());
        click(guide, R.id.guide_second_step_accordion);
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void stepThreeHasTheSearchAccordionAndBackCloses() throws Exception {
        // Index 2 is the third guide step.
        GuideDetailActivity guide = openStep(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_first_step_accordion_card).getVisibility());
        // Step three hides the second container's info text and the command accordion.
        assertEquals(View.GONE, ((View) guide.findViewById(R.id.guide_second_step_info_text).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) guide.findViewById(R.id.guide_second_step_accordion).getParent()).getVisibility());
        LinearLayout sections = guide.findViewById(R.id.guide_first_step_accordion_content);
        assertEquals(4, sections.getChildCount());
        // Children 0 and 2 are the two section headings.
        assertEquals("By RFID", ((TextView) sections.getChildAt(0)).getText().toString());
        assertEquals("By bar code", ((TextView) sections.getChildAt(2)).getText().toString());
        click(guide, R.id.guide_first_step_accordion);
        assertEquals(View.VISIBLE, sections.getVisibility());

        // The back icon finishes the guide screen.
        click(guide, R.id.back_icon);
        assertTrue(guide.isFinishing());
    }
}
