/*
 * Robolectric tests that walk each contact path, from the chooser screen through its steps to the
 * SendAllDetails preview and the mail chooser it launches. next checks each step's start with
 * assertStarted, then opens the next screen with that same intent, so extras reach later screens
 * as they would in the app. Choices are read back from shared preferences and from the preview's
 * text views. mail unwraps the chooser, checks the fixed recipient, subject and heading, and
 * returns only the body after HEAD. assertDialog checks validation: it requires that no activity
 * started, then dismisses the dialog.
 */
package com.alnorel.vaishali.uterinefiberoids.contactus;

import static com.alnorel.vaishali.uterinefiberoids.Screens.assertStarted;
import static com.alnorel.vaishali.uterinefiberoids.Screens.idle;
import static com.alnorel.vaishali.uterinefiberoids.Screens.open;
import static com.alnorel.vaishali.uterinefiberoids.Screens.prefs;
import static com.alnorel.vaishali.uterinefiberoids.Screens.tap;
import static com.alnorel.vaishali.uterinefiberoids.Screens.text;
import static com.alnorel.vaishali.uterinefiberoids.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnorel.vaishali.uterinefiberoids.MainActivity;
import com.alnorel.vaishali.uterinefiberoids.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactFlowsTest {

    /**
     * Every mail body must begin with exactly this heading; mail strips it so tests compare only
     * the part their inputs shape.
     */
    private static final String HEAD = "Dear Wellnessdesk.example Support Team, I downloaded your App "
            + "Uterine Fibroids Diet and I have following query:\n\n";
    private static final String REQUIRED = "Please enter the required details.";
    private static final String NOT_PURCHASED = "No, I have not purchased yet.";

    /** Business -> affiliated -> FeedBack heading -> preview -> mail with the enquiry. */
    @Test
    public void businessEnquiryEndsInMail() {
        Activity choose = open(Choose_Bussiness_support.class, null);
        // Each chooser option starts a different screen; here Business leads to Business_Enquiry.
        tap(choose, R.id.BusinessRadioButton);
        Business_Enquiry business = next(choose, Business_Enquiry.class);
        tap(business, R.id.AffiliatedLayout);
        FeedBack feedBack = next(business, FeedBack.class);
        // The trailing space is part of the exact expected header.
        assertEquals("Business Enquiry ", text(feedBack, R.id.HeaderText));
        assertEquals("I want to sell your products and want to earn commission", text(feedBack, R.id.TextView));

        SendAllDetails send = submit(feedBack, "Affiliate for my clinic");
        // The preview shows labels and values in pairs, and the order-id row stays hidden on this
        // path.
        assertEquals(Arrays.asList("Enquiry  For :", " Affiliated sign up Request", "Enquiry details: ",
                "Affiliate for my clinic"), texts(send, R.id.SWName1, R.id.SWName, R.id.SWIssue1, R.id.SWIssue));
        assertFalse(visible(send, R.id.SWOrder));
        assertEquals("Support Request for: Affiliated sign up Request\n\nEnquiry details:\nAffiliate for my clinic",
                mail(send));
    }

    /** Support -> diet steps 1 and 2 -> Details -> order page -> preview and mail of all diet details. */
    @Test
    public void dietSupportEndsInMail() {
        Activity choose = open(Choose_Bussiness_support.class, null);
        tap(choose, R.id.SupportRadioButton);
        ContactDietician diet = next(choose, ContactDietician.class);
        // The home image starts MainActivity, but this diet screen is still used afterwards for
        // typing.
        tap(diet, R.id.HomeImg);
        assertStarted(diet, MainActivity.class);
        type(diet, R.id.ExtraTextEdit1, "32");
        type(diet, R.id.ExtraTextEdit2, "160");
        type(diet, R.id.ExtraTextEdit3, "70");
        type(diet, R.id.ExtraTextEdit4, "Female");
        // Step 1 needs age, height, weight and gender; Next then shows step 2 (line2) and hides
        // step 1 (line1) on the same screen.
        tap(diet, R.id.IssuesNextLayout);
        assertTrue(visible(diet, R.id.line2));
        assertFalse(visible(diet, R.id.line1));
        // Picking category2 here is what yields "Non Vegetarian" in the preview below.
        tap(diet, R.id.category2);
        type(diet, R.id.ExtraTextEdit5, "560001");
        tap(diet, R.id.IssuesNextLayout1);

        Details details = next(diet, Details.class);
        // On Details, category2 is the allergy Yes that reveals its text field; diagnosis is left
        // at No.
        tap(details, R.id.category2);
        type(details, R.id.OrderExtraTextEdit, "peanuts");
        tap(details, R.id.IssuesNextLayout1);

        // Reached from Details, Enquiry_message opens straight on the order step, not the issue
        // step.
        Enquiry_message order = next(details, Enquiry_message.class);
        assertTrue(visible(order, R.id.OrderLayout));
        assertFalse(visible(order, R.id.IssueLayout));
        type(order, R.id.OrderExtraTextEdit, "ORD-7");
        tap(order, R.id.OrderNextLayout);

        SendAllDetails send = next(order, SendAllDetails.class);
        // The preview gets in = 1 and intent = 0 and, with them, shows every diet row checked
        // below.
        assertEquals(1, send.getIntent().getIntExtra("in", -1));
        assertEquals(0, send.getIntent().getIntExtra("intent", -1));
        assertEquals("Details :", text(send, R.id.SWName1));
        for (int id : new int[] {R.id.CauseLayout, R.id.ErrorLayout, R.id.veg, R.id.zipcode, R.id.allergy,
                R.id.diagnosis}) {
            assertTrue(visible(send, id));
        }
        // Values in order: age, height, weight, gender, diet, zipcode, allergy, diagnosis, order
        // id; the untouched diagnosis reads "No".
        assertEquals(Arrays.asList("32", "160", "70", "Female", "Non Vegetarian", "560001", "Yes, peanuts", "No",
                "ORD-7"), texts(send, R.id.SWIssue4, R.id.SWIssue6, R.id.SWIssue8, R.id.SWIssue10, R.id.SWIssue12,
                R.id.SWIssue14, R.id.SWIssue16, R.id.SWIssue18, R.id.SWOrder));
        // The mail repeats the same values with labels; every space and blank line must match
        // exactly.
        assertEquals("Details :\n\n Age : 32\n\n Height : 160\n\nWeight : 70\n\nGender : Female\n\n"
                + " Vegetarian/Non Vegetarian :\nNon Vegetarian\n\n Zipcode : 560001\n\n"
                + " Food allergies (if any) :\n\nYes, peanuts\n\n Any findings/details from recent diagnosis or"
                + " routine health check up (if any) :\n\nNo\n\nOrder Id: ORD-7", mail(send));
    }

    /** Feedback -> FeedBack -> preview -> mail "Feedback or suggestion". */
    @Test
    public void feedbackEndsInMail() {
        Activity choose = open(Choose_Bussiness_support.class, null);
        tap(choose, R.id.FeedBackRadioButton);
        FeedBack feedBack = next(choose, FeedBack.class);
        assertEquals("Feedback or suggestion", text(feedBack, R.id.HeaderText));

        SendAllDetails send = submit(feedBack, "Add more recipes");
        // The feedback preview hides the SWName row.
        assertFalse(visible(send, R.id.SWName));
        assertEquals(Arrays.asList("Feedback or Suggestion: ", "Add more recipes"),
                texts(send, R.id.SWIssue1, R.id.SWIssue));
        assertEquals("Feedback or suggestion:\nAdd more recipes", mail(send));
    }

    /** Query -> issue page -> order page -> preview "Query related to Purchase" -> mail with issue, id. */
    @Test
    public void purchaseQueryEndsInMail() {
        Activity choose = open(Choose_Bussiness_support.class, null);
        tap(choose, R.id.QueryRelated);
        Enquiry_message enquiry = next(choose, Enquiry_message.class);
        // From Query, Enquiry_message opens on the issue step, and its Next swaps in the order
        // step on the same screen.
        assertTrue(visible(enquiry, R.id.IssueLayout));
        assertFalse(visible(enquiry, R.id.OrderLayout));
        type(enquiry, R.id.ExtraTextEdit, "Payment taken twice");
        tap(enquiry, R.id.IssuesNextLayout);
        assertTrue(visible(enquiry, R.id.OrderLayout));
        type(enquiry, R.id.OrderExtraTextEdit, "GPA.1234");
        tap(enquiry, R.id.OrderNextLayout);

        SendAllDetails send = next(enquiry, SendAllDetails.class);
        assertEquals(Arrays.asList("Query related to Purchase", "Payment taken twice", "GPA.1234"),
                texts(send, R.id.SWName, R.id.SWIssue, R.id.SWOrder));
        assertEquals("Enquiry for:Query related to Purchase\n\n Issue Details:\nPayment taken twice\n\n"
                + "Order Id:GPA.1234", mail(send));
    }

    /** Each required field left empty shows "Fill your Details" and the screen stays put. */
    @Test
    public void emptyRequiredFieldsShowDialogAndStay() {
        FeedBack feedBack = open(FeedBack.class, null);
        tap(feedBack, R.id.FeedBackNextLayout);
        assertDialog(feedBack, REQUIRED);

        ContactDietician diet = open(ContactDietician.class, null);
        int[] step1 = {R.id.ExtraTextEdit1, R.id.ExtraTextEdit2, R.id.ExtraTextEdit3, R.id.ExtraTextEdit4};
        // Each of the four step-1 fields is left empty in turn while the others hold "1"; every
        // attempt must show the dialog and keep step 2 hidden.
        for (int empty : step1) {
            for (int id : step1) {
                type(diet, id, id == empty ? "" : "1");
            }
            tap(diet, R.id.IssuesNextLayout);
            assertDialog(diet, REQUIRED);
            assertFalse(visible(diet, R.id.line2));
        }
        // The last round left ExtraTextEdit4 empty, so filling it completes step 1.
        type(diet, R.id.ExtraTextEdit4, "1");
        tap(diet, R.id.IssuesNextLayout);
        assertTrue(visible(diet, R.id.line2));
        // Step 2 with no zipcode and no choice made is refused too.
        tap(diet, R.id.IssuesNextLayout1);
        assertDialog(diet, REQUIRED);

        // The extra intent = 2 opens this screen directly on the issue step.
        Enquiry_message enquiry = open(Enquiry_message.class, new Intent().putExtra("intent", 2));
        tap(enquiry, R.id.IssuesNextLayout);
        assertDialog(enquiry, REQUIRED);
        assertFalse(visible(enquiry, R.id.OrderLayout));
        type(enquiry, R.id.ExtraTextEdit, "Not unlocked");
        tap(enquiry, R.id.IssuesNextLayout);
        // An empty order id gives its own message, not the general one.
        tap(enquiry, R.id.OrderNextLayout);
        assertDialog(enquiry, "Please enter your Order ID");
    }

    /** Details stores "No" or "Yes, <text>" per allergy/diagnosis pair; "Yes" without text is refused. */
    @Test
    public void detailsStoresEachYesNoPair() {
        // Each call passes the two Yes flags and then the two texts. Text in a field left hidden
        // is ignored, e.g. (false, false, "dust", "scan") stores "No / No". Any Yes with empty
        // text is refused, e.g. (true, true, "peanuts", "") gives "dialog".
        assertEquals("No / No", details(false, false, "dust", "scan"));
        assertEquals("Yes, peanuts / No", details(true, false, "peanuts", ""));
        assertEquals("dialog", details(true, false, "", "scan"));
        assertEquals("No / Yes, anaemia", details(false, true, "", "anaemia"));
        assertEquals("dialog", details(false, true, "dust", ""));
        assertEquals("Yes, peanuts / Yes, anaemia", details(true, true, "peanuts", "anaemia"));
        assertEquals("dialog", details(true, true, "peanuts", ""));
        assertEquals("dialog", details(true, true, "", "anaemia"));
    }

    /** "No" on the order page hides the id field and shows and mails the not-purchased text. */
    @Test
    public void noOrderSendsNotPurchasedText() {
        // This screen is opened directly, so the stored choice in the "Choose" preferences is set
        // up first.
        prefs("Choose").edit().putInt("Choosekey", 4).commit();
        Enquiry_message enquiry = open(Enquiry_message.class, new Intent().putExtra("intent", 2));
        type(enquiry, R.id.ExtraTextEdit, "How do I restore?");
        tap(enquiry, R.id.IssuesNextLayout);
        // An id typed before choosing No is dropped: the preview and the mail show NOT_PURCHASED,
        // not GPA.1.
        type(enquiry, R.id.OrderExtraTextEdit, "GPA.1");
        tap(enquiry, R.id.NoRB);
        assertFalse(visible(enquiry, R.id.OrderEditTextLayout));
        tap(enquiry, R.id.OrderNextLayout);

        SendAllDetails send = next(enquiry, SendAllDetails.class);
        assertEquals(NOT_PURCHASED, text(send, R.id.SWOrder));
        // Only the end is checked, since the start of the body depends on the stored choice.
        assertTrue(mail(send).endsWith("How do I restore?\n\nOrder Id:" + NOT_PURCHASED));
    }

    /** Reseller and other enquiries store their type and get their own FeedBack text, preview and mail. */
    @Test
    public void resellerAndOtherEnquiriesShapePreviewAndMail() {
        // One Business_Enquiry instance is tapped twice; each layout stores its own Businesskey
        // (reseller 2, other 3) and starts its own FeedBack.
        prefs("Choose").edit().putInt("Choosekey", 1).commit();
        Business_Enquiry business = open(Business_Enquiry.class, null);

        tap(business, R.id.ResellerLayout);
        FeedBack reseller = next(business, FeedBack.class);
        assertEquals(2, prefs("Business").getInt("Businesskey", 0));
        assertEquals("I am interested in Reseller partnership opportunities", text(reseller, R.id.TextView));
        SendAllDetails send = submit(reseller, "Stock 50 units");
        assertEquals(" Reseller Partner Request", text(send, R.id.SWName));
        assertEquals("Support Request for: Reseller Partner Request\n\nEnquiry details:\nStock 50 units", mail(send));

        tap(business, R.id.OtherLayout);
        FeedBack other = next(business, FeedBack.class);
        assertEquals(3, prefs("Business").getInt("Businesskey", 0));
        assertEquals("Enquiry details", text(other, R.id.TextView));
        send = submit(other, "Press kit");
        // An other-enquiry hides both name rows, and its mail holds only the details line, with a
        // leading space.
        assertFalse(visible(send, R.id.SWName1));
        assertFalse(visible(send, R.id.SWName));
        assertEquals("Press kit", text(send, R.id.SWIssue));
        assertEquals(" Enquiry details:\nPress kit", mail(send));
    }

    /**
     * Clears the diet preferences first, so the contains check and the stored strings reflect this
     * call only. Returns "allergy / diagnosis" from storage, or "dialog" when refused; on success,
     * Enquiry_message must be started with in = 1.
     */
    private static String details(boolean allergy, boolean diagnosis, String allergyText, String diagnosisText) {
        prefs("diet").edit().clear().commit();
        Details details = open(Details.class, null);
        if (allergy) {
            tap(details, R.id.category2);
        }
        if (diagnosis) {
            tap(details, R.id.category4);
        }
        assertEquals(allergy, visible(details, R.id.OrderEditTextLayout));
        assertEquals(diagnosis, visible(details, R.id.OrderEditTextLayout1));
        type(details, R.id.OrderExtraTextEdit, allergyText);
        type(details, R.id.OrderExtraTextEdit1, diagnosisText);
        tap(details, R.id.IssuesNextLayout1);
        Intent started = shadowOf(details).getNextStartedActivity();
        if (started == null) {
            assertDialog(details, REQUIRED);
            assertFalse(prefs("diet").contains("allergy"));
            return "dialog";
        }
        assertEquals(Enquiry_message.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("in", 0));
        return prefs("diet").getString("allergy", null) + " / " + prefs("diet").getString("diagnosis", null);
    }

    private static SendAllDetails submit(FeedBack feedBack, String message) {
        type(feedBack, R.id.ExtraTextEdit, message);
        tap(feedBack, R.id.FeedBackNextLayout);
        return next(feedBack, SendAllDetails.class);
    }

    /**
     * Taps Send and unwraps the chooser. The whole body is the message of the prefix assertion, so
     * a mismatch prints it in full.
     */
    private static String mail(Activity send) {
        tap(send, R.id.SendLayout);
        Intent chooser = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[] {"support@wellnessdesk.example"},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("User Enquiry From App:Uterine Fibroids Diet", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith(HEAD));
        return body.substring(HEAD.length());
    }

    /**
     * Dismissing at the end matters: a later call still gets this dialog unless a new one was
     * created, and the isShowing check then fails, so a stale dialog cannot pass.
     */
    private static void assertDialog(Activity activity, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Fill your Details", shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.dismiss();
        idle();
    }

    /**
     * assertStarted takes the started intent off the list, and the new screen is built from that
     * intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, assertStarted(from, screen));
    }

    private static List<String> texts(Activity activity, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(activity, id));
        }
        return texts;
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
