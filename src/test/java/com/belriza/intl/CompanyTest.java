/*
 * Drives the app's membership, company, staff and audit screens end to end under Robolectric,
 * signing in as fixture accounts against a local ApiServer. Private helpers chain the common
 * steps: me signs in and opens the Me tab, applicationForm goes on to a blank application form,
 * dialog finds the shared dialog fragment, and choose and approve build on it. Each test taps
 * views, follows every started activity through Host.next or Host.start, and polls with
 * Host.waitFor so assertions run only after server answers render. Several tests depend on server
 * state written earlier in the same test, such as an application sent by one account and reviewed
 * by another.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.IntentKeys;

import com.belriza.intl.ui.company.AuditActivity;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.mine.VipDetailsActivity;
import com.belriza.intl.ui.order.OrderActivity;
import com.belriza.intl.ui.vip.SeniorVipApplyActivity;
import com.belriza.intl.ui.vip.VipApplyStatusActivity;

import com.youth.banner.Banner;

import java.util.Collections;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * J19 VIP purchase and records, J20 membership application and status, J21 a salesperson's
 * companies, J22 staff, J24 audit: from the Me tab (J19 from its intent), against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    /**
     * Starts the ApiServer before each test so the sign-in and every screen's requests have
     * something to answer.
     */
    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    /** The app's start signed in, on the Me tab once it shows the account. */
    private static Activity me(String email, String password, String name) throws Exception {
        // The assertion doubles as a wait: the Me tab shows the display name only once the profile
        // answer has arrived, so callers can tap its rows right away.
        Activity main = Host.main(email, password);
        main.findViewById(R.id.pageMine).performClick();
        assertTrue(Host.shows(main, name));
        return main;
    }

    private static boolean shows(Activity activity, String text) throws InterruptedException {
        return Host.shows(activity, text);
    }

    /**
     * Unchecked cast, so the id must name a TextView (or a subclass such as EditText) on that
     * activity; a wrong id throws instead of failing an assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The Me tab's VIP tip -> the application status, once it shows this membership not applied for -> its form. */
    private static Activity applicationForm(String email, String password, String name, int status, int button)
            throws Exception {
        // The status and button ids choose the tier, for example mTvSeniorStatus with mBtnSenior
        // for the senior form and mTvOrdinaryStatus with mBtnOrdinary for the ordinary one.
        Activity main = me(email, password, name);
        main.findViewById(R.id.mTvVipTip).performClick();
        Activity screen = Host.next(main);
        // The status text comes from a server answer, hence the 20 s poll; an account that has
        // already applied never reads Not applied, so the helper fails here instead of opening a
        // form it cannot send.
        assertTrue(Host.waitFor(() -> text(screen, status).equals("Not applied"), 20000));
        screen.findViewById(button).performClick();
        return Host.next(screen);
    }

    /** Types into an ItemLayout's field. */
    private static void type(Activity activity, int item, String text) {
        ((EditText) activity.findViewById(item).findViewById(R.id.mEtContent)).setText(text);
    }

    /** Taps a view of a list row. */
    private static void tapRow(Activity activity, int position, int view) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so position
        // must be a row already bound, or this throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
    }

    /** The view of the dialog this screen shows now (the app's dialogs share one tag). */
    private static View dialog(Activity activity) throws InterruptedException {
        // The cast requires a FragmentActivity; every screen passed here is one.
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        // Dialogs are committed asynchronously, so this polls up to 5 s for the tag; because all
        // dialogs share it, the result is whichever dialog is current, and callers open one at a
        // time.
        assertTrue(Host.waitFor(() -> fragments.findFragmentByTag("ViDialog") != null, 5000));
        // requireView throws if the fragment has no view yet, which the wait above rules out in
        // practice.
        return ((DialogFragment) fragments.findFragmentByTag("ViDialog")).requireView();
    }

    /** Fills Leo's senior application (Womenswear, his licence) and sends it. */
    private static void sendSeniorApplication(SeniorVipApplyActivity form) throws Exception {
        type(form, R.id.mItemCustomerName, "Park Linen Studio");
        type(form, R.id.mItemContacts, "Leo Park");
        type(form, R.id.mItemContactsPhone, "13800000008");
        Host.settle();
        form.findViewById(R.id.mItemClothingType).performClick();
        // The first category row is the one later assertions look for in the review and on the
        // company info screen.
        choose(form, 0);
        // Granting camera and storage up front lets the picture tap go straight to the picker
        // dialog instead of a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.mIvPic1).performClick();
        dialog(form).findViewById(R.id.mBtnGallery).performClick();
        // Host.pick hands a generated gray image named licence.png back as the gallery result.
        Host.pick(Host.image("licence.png", Color.GRAY));
        // The form is ready to send once getPicMap has at least one entry and no null values,
        // meaning the picked picture has been recorded.
        assertTrue(Host.waitFor(() -> !form.getPicMap().isEmpty() && !form.getPicMap().containsValue(null), 20000));
        form.findViewById(R.id.mBtnConfirm).performClick();
        // The success layout appears only after the server accepts the application.
        assertTrue(Host.waitFor(() -> form.findViewById(R.id.mLayoutSuccess).isShown(), 20000));
    }

    /** The salesperson's review: a customer type and the customer code, approved. */
    private static void approve(Activity review, String jdCode) throws InterruptedException {
        // Opens the customer-type select dialog and takes its first row.
        review.findViewById(R.id.mItemCustomType).performClick();
        choose(review, 0);
        type(review, R.id.mItemJDCode, jdCode);
        review.findViewById(R.id.mBtnConfirm).performClick();
        // Success is shown only after the server accepts the approval.
        assertTrue(Host.waitFor(() -> review.findViewById(R.id.mLayoutSuccess).isShown(), 20000));
    }

    /** Picks a row of the select dialog and confirms. */
    private static void choose(Activity activity, int position) throws InterruptedException {
        RecyclerView list = dialog(activity).findViewById(R.id.mList);
        // Rows bind only after the adapter's data arrives, so the helper waits up to 5 s for the
        // requested position.
        assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        dialog(activity).findViewById(R.id.mBtnConfirm).performClick();
    }

    // J19

    @Test
    public void aSeniorMemberSeesHerPackageAndRecordsAndOrdersAYear() throws Exception {
        // Signs in as the senior member, then opens VIP details directly by intent rather than
        // through the Me tab.
        Activity main = Host.main("mia@textile.example", "fabric123");
        Activity vip = Host.start(new Intent(main, VipDetailsActivity.class)).get();
        // her level's package shows its expiry from the stand-in
        assertTrue(Host.waitFor(() -> Host.texts(Host.windows(vip)).stream().anyMatch(t -> t.startsWith("有效期至：")), 20000));
        // the page shown is her level's
        Host.settle();
        // The Banner's ViewPager2 keeps its pages in a RecyclerView at child 0; the holder at
        // getCurrentItem is the visible page, so the expiry must be on the page shown and not
        // merely somewhere in the window.
        Banner banner = vip.findViewById(R.id.mBanner);
        View page = ((RecyclerView) banner.getViewPager2().getChildAt(0))
                .findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;
        assertTrue(Host.texts(Collections.singletonList(page)).stream().anyMatch(t -> t.startsWith("有效期至：")));

        // The top-right icon leads to the purchase records, which list the tier and price already
        // bought.
        assertTrue(vip.findViewById(R.id.mIvFun).isShown());
        vip.findViewById(R.id.mIvFun).performClick();
        Activity records = Host.next(vip);
        assertTrue(shows(records, "Classic"));
        assertTrue(shows(records, "$199.0"));

        // Confirm opens the payment screen carrying the same price.
        vip.findViewById(R.id.mBtnConfirm).performClick();
        Activity pay = Host.next(vip);
        assertTrue(shows(pay, "$199.0"));
        pay.findViewById(R.id.mBtnConfirm).performClick();
        // the order is made (unpaid: no payment service answers here); the screen goes home
        assertTrue(Host.waitFor(pay::isFinishing, 20000));
        // getNextStartedActivity reads the intent the payment screen fired; its index extra of 0
        // selects the first main tab, and the -1 default makes a missing extra fail.
        Intent home = shadowOf(pay).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra(IntentKeys.INSTANCE.getIntentIndex(), -1));
    }

    @Test
    public void aPlainCustomerSeesThePricesButCantBuy() throws Exception {
        Activity main = Host.main("leo@textile.example", "linen456");
        Activity vip = Host.start(new Intent(main, VipDetailsActivity.class)).get();
        // Prices are shown to any member; only the purchase is gated.
        assertTrue(shows(vip, "￥199.0年卡"));
        vip.findViewById(R.id.mBtnConfirm).performClick();
        // The gate is client-side: the toast is read at once with no wait, and no activity has
        // been started.
        assertEquals("高级企业会员才能购买", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    // J20

    @Test
    public void aCustomerAppliesForSeniorMembershipWithHisLicence() throws Exception {
        Activity main = me("leo@textile.example", "linen456", "Leo Park");
        // For an account without a company, this row opens a dialog whose join icon leads to the
        // application status screen.
        main.findViewById(R.id.mLayoutCInfo).performClick();
        dialog(main).findViewById(R.id.mIvJoin).performClick();
        Activity status = Host.next(main);
        assertTrue(Host.waitFor(() -> text(status, R.id.mTvSeniorStatus).equals("Not applied"), 20000));
        // The fixture already has this customer's ordinary application under review; only the
        // senior tier is open.
        assertEquals("Under review", text(status, R.id.mTvOrdinaryStatus));

        status.findViewById(R.id.mBtnSenior).performClick();
        SeniorVipApplyActivity form = (SeniorVipApplyActivity) Host.next(status);
        sendSeniorApplication(form);

        // Reopening the status screen requests it again, so the senior tier now reports the
        // application just sent, and its button is disabled so it cannot be sent twice.
        main.findViewById(R.id.mTvVipTip).performClick();
        Activity again = Host.next(main);
        assertTrue(Host.waitFor(() -> text(again, R.id.mTvSeniorStatus).equals("Under review"), 20000));
        assertFalse(again.findViewById(R.id.mBtnSenior).isEnabled());
    }

    @Test
    public void anApplicationWithoutTheCompanyNameIsNotSent() throws Exception {
        // Every field but the company name is filled, to exercise the form's own check.
        Activity form = applicationForm("leo@textile.example", "linen456", "Leo Park", R.id.mTvSeniorStatus, R.id.mBtnSenior);
        type(form, R.id.mItemContacts, "Leo Park");
        type(form, R.id.mItemContactsPhone, "13800000008");
        form.findViewById(R.id.mBtnConfirm).performClick();
        // The check is local: the toast is there right after the tap, before any request.
        assertEquals("Please enter the company name", ShadowToast.getTextOfLatestToast());
        Host.settle(); // (what an answer would have shown)
        assertFalse(form.findViewById(R.id.mLayoutSuccess).isShown());
    }

    @Test
    public void aRefusedOrdinaryApplicationKeepsItsForm() throws Exception {
        // The salesperson account applies for ordinary membership for itself.
        Activity form = applicationForm("sam@textile.example", "sales789", "Sam Ortiz", R.id.mTvOrdinaryStatus, R.id.mBtnOrdinary);
        type(form, R.id.mItemCustomerName, "Ortiz Supplies");
        type(form, R.id.mItemContacts, "Sam Ortiz");
        type(form, R.id.mItemPhone, "13900000021");
        form.findViewById(R.id.mBtnConfirm).performClick();
        // The refusal arrives from the server as a toast, so it is polled; the form stays visible
        // and success stays hidden, leaving the entries in place for another try.
        assertTrue(Host.waitFor(() -> "You have no salesperson yet".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(form.findViewById(R.id.mLayoutContent).isShown());
        assertFalse(form.findViewById(R.id.mLayoutSuccess).isShown());
    }

    @Test
    public void aCompanyAdminSeesHerCompanyAsTheServerHasIt() throws Exception {
        Activity main = me("mia@textile.example", "fabric123", "Mia Chen");
        // For an account with a company, the same row opens the company info screen directly
        // instead of the join dialog.
        main.findViewById(R.id.mLayoutCInfo).performClick();
        Activity info = Host.next(main);
        assertTrue(shows(info, "Chen Atelier"));
        assertTrue(shows(info, "Sam Ortiz"));
        assertTrue(shows(info, "Menswear"));
    }

    // J21

    @Test
    public void aSalespersonFindsHisCompaniesAndTheirCreditOrdersAndStaff() throws Exception {
        Activity main = me("sam@textile.example", "sales789", "Sam Ortiz");
        // The promotion row lists the companies this salesperson is responsible for.
        main.findViewById(R.id.mLayoutCPromotion).performClick();
        Activity companies = Host.next(main);
        assertTrue(shows(companies, "Chen Atelier"));

        // Tapping the third data cell of the first row shows that company's credit figure on the
        // same screen.
        tapRow(companies, 0, R.id.mTvTitle3Data);
        assertTrue(shows(companies, "3749.60"));

        // The credit-order button starts OrderActivity with the company's id as a string extra
        // under getItId, "31" for the first row.
        tapRow(companies, 0, R.id.mBtnCOrder);
        Intent orders = shadowOf(companies).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("31", orders.getStringExtra(IntentKeys.INSTANCE.getItId()));

        tapRow(companies, 0, R.id.mBtnCUser);
        Activity staff = Host.next(companies);
        assertTrue(shows(staff, "Mia Chen"));

        ((EditText) companies.findViewById(R.id.mEtInput)).setText("harbor");
        // A search replaces the list, so waiting for the first company to disappear proves the
        // filtered answer has arrived before the match is checked.
        companies.findViewById(R.id.mTvSearch).performClick();
        assertTrue(Host.waitFor(() -> !Host.texts(Host.windows(companies)).contains("Chen Atelier"), 20000));
        assertTrue(shows(companies, "Harbor Tailoring"));
    }

    // J22

    @Test
    public void aCompanyAdminAddsEditsAndRemovesAMember() throws Exception {
        Activity main = me("mia@textile.example", "fabric123", "Mia Chen");
        main.findViewById(R.id.mLayoutCStaff).performClick();
        // The list is started through its controller so it can later be paused and resumed.
        ActivityController<? extends Activity> list = Host.start(shadowOf(main).getNextStartedActivity());
        Activity staff = list.get();
        assertTrue(shows(staff, "AdministratorYes"));

        staff.findViewById(R.id.mLayoutAdd).performClick();
        Activity add = Host.next(staff);
        // A member is added by the phone of an existing customer account, whose name then shows in
        // the list.
        type(add, R.id.mItemPhone, "13800000008");
        type(add, R.id.mItemDuty, "Buyer");
        add.findViewById(R.id.mBtnConfirm).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 20000));
        // The test relies on the list reloading when it resumes, so the added member appears only
        // after this cycle.
        list.pause().resume();
        assertTrue(shows(staff, "Leo Park"));
        assertTrue(shows(staff, "Buyer"));

        // Row 1 is the member just added; row 0 is the admin, who is still listed after the
        // removal.
        tapRow(staff, 1, R.id.mLayoutEdit);
        Activity edit = Host.next(staff);
        type(edit, R.id.mItemDuty, "Head buyer");
        edit.findViewById(R.id.mBtnConfirm).performClick();
        assertTrue(Host.waitFor(edit::isFinishing, 20000));
        list.pause().resume();
        assertTrue(shows(staff, "Head buyer"));

        // Removing asks for confirmation in the shared dialog, and OK sends it.
        tapRow(staff, 1, R.id.mTvMove);
        dialog(staff).findViewById(R.id.mBtnOk).performClick();
        assertTrue(Host.waitFor(() -> !Host.texts(Host.windows(staff)).contains("Leo Park"), 20000));
        assertTrue(shows(staff, "Mia Chen"));
    }

    // J24

    @Test
    public void aSalespersonApprovesAnApplicationAndItsApplicantSeesIt() throws Exception {
        Activity main = me("sam@textile.example", "sales789", "Sam Ortiz");
        main.findViewById(R.id.mLayoutAudit).performClick();
        // Kept as a controller so the list can be refreshed after the review returns.
        ActivityController<? extends Activity> list = Host.start(shadowOf(main).getNextStartedActivity());
        Activity audit = list.get();
        assertTrue(shows(audit, "Park Linen Studio"));
        assertTrue(shows(audit, "Waiting for review"));

        // The first row is the customer's ordinary application, pending in the fixture data.
        tapRow(audit, 0, R.id.mBtnSingle);
        Activity review = Host.next(audit);
        assertTrue(shows(review, "Park Linen Studio"));
        approve(review, "C0033");

        // After the refresh the row reports Submitted and carries the code entered in the review.
        list.pause().resume();
        assertTrue(shows(audit, "Submitted"));
        assertTrue(shows(audit, "C0033"));
        // The record screen lists each review step with its result.
        tapRow(audit, 0, R.id.mBtnExchangeRecord);
        Activity record = Host.next(audit);
        assertTrue(shows(record, "Salesperson review"));
        assertTrue(shows(record, "Approved"));

        // Host.signIn switches the session to the applicant, so the status screen started next
        // loads his application, now approved.
        Host.signIn("leo@textile.example", "linen456");
        Activity status = Host.start(new Intent(main, VipApplyStatusActivity.class)).get();
        assertTrue(Host.waitFor(() -> text(status, R.id.mTvOrdinaryStatus).equals("Approved"), 20000));
    }

    @Test
    public void aSalespersonApprovesASeniorApplicationWithItsClothingCategory() throws Exception {
        // The customer sends a senior application first, so the salesperson's audit list then
        // starts with it.
        SeniorVipApplyActivity form = (SeniorVipApplyActivity) applicationForm("leo@textile.example", "linen456",
                "Leo Park", R.id.mTvSeniorStatus, R.id.mBtnSenior);
        sendSeniorApplication(form);

        // the review shows the category Leo chose, and approving without choosing again keeps it
        Host.signIn("sam@textile.example", "sales789");
        // Opened directly by intent under the salesperson's session, without going through the Me
        // tab.
        Activity audit = Host.start(new Intent(form, AuditActivity.class)).get();
        assertTrue(shows(audit, "Waiting for review"));
        tapRow(audit, 0, R.id.mBtnSingle);
        Activity review = Host.next(audit);
        assertTrue(shows(review, "Womenswear"));
        // The review asks for further company details on this tier, filled in before approving.
        type(review, R.id.mItemCode, "91110000MA0PARK08");
        type(review, R.id.mItemDuty, "Owner");
        type(review, R.id.mItemContactsTel, "010-8800");
        approve(review, "C0034");

        Host.signIn("leo@textile.example", "linen456");
        // A fresh main screen under the applicant's session reads his now-approved company.
        Activity leo = Host.start(new Intent(form, MainActivity.class)).get();
        leo.findViewById(R.id.pageMine).performClick();
        assertTrue(shows(leo, "Leo Park"));
        leo.findViewById(R.id.mLayoutCInfo).performClick();
        // After approval the company info row opens the info screen, which keeps the category
        // chosen in the application.
        assertTrue(shows(Host.next(leo), "Womenswear"));
    }
}
