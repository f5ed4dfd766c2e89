/*
 * Drives the app's order screens under Robolectric, with each test signing in, opening an entry on
 * the Me tab and clicking through lists, dialogs and detail screens. Each test then checks both
 * what the screens show and what the server now returns. The helpers build on each other: fromMe
 * signs in and opens a Me entry, orders also checks that the list shows one order number, and
 * afterSalesForm walks from the refund entry to the request form of one order part. Server state
 * is read back through Host.api(), so checks on order fields come after the UI steps that change
 * them.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;


import com.belriza.intl.model.bean.Order;
import com.belriza.intl.ui.company.TransferActivity;
import com.belriza.intl.ui.order.AfterSalesActivity;
import com.belriza.intl.ui.order.AfterSalesDetailActivity;
import com.belriza.intl.ui.order.AfterSalesDoneActivity;
import com.belriza.intl.ui.order.AfterSalesListActivity;
import com.belriza.intl.ui.order.OrderActivity;
import com.belriza.intl.ui.order.OrderConfirmActivity;
import com.belriza.intl.ui.order.OrderDetailActivity;
import com.belriza.intl.ui.pay.PayActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J25 orders and their actions, J26 after-sales, J23 an order's transfer, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersTest {

    @Before
    public void server() throws Exception {
        // Started before each test and ahead of any sign-in, since every test reaches the server
        // through the screens or through Host.api().
        ApiServer.start();
    }

    private static Order order(long id) {
        // Reads an order from the server by its numeric id and blocks on the first emission, so a
        // test checks stored state rather than the screen; in these tests id 1001 pairs with order
        // number BZ1001.
        return Host.api().getOrderInfo(String.valueOf(id)).blockingFirst().getData();
    }


    /** Clicks the OK button of the dialog that shows this message. */
    private static void ok(Activity activity, String message) throws InterruptedException {
        Host.see(activity, message);
        // The button is looked up from the root of the view holding the message, so the click goes
        // to that dialog's OK button and not to a view with the same id elsewhere.
        Host.view(activity, message).getRootView().findViewById(R.id.mBtnOk).performClick();
    }

    /** The app signed in, on the Me tab: the screen that this entry opens. */
    private static Activity fromMe(String email, String password, int entry) throws Exception {
        Activity main = Host.main(email, password);
        // The Me tab is opened and settled before the entry is clicked, because the entry lives on
        // that tab's page.
        main.findViewById(R.id.pageMine).performClick();
        Host.settle();
        main.findViewById(entry).performClick();
        // The one-second idle below runs after the new screen is taken, so it advances that
        // screen's tabs.
        Activity next = Host.next(main);
        // time passes while the order tabs scroll to the chosen one (ViewPager2 shows its page then)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next;
    }

    /** Mia's orders of a Me tab entry, once the list shows this order. */
    private static Activity orders(int entry, String orderNo) throws Exception {
        Activity orders = fromMe("mia@textile.example", "fabric123", entry);
        // Every order entry is expected to open OrderActivity; which orders it lists depends on
        // the entry id passed in.
        assertEquals(OrderActivity.class, orders.getClass());
        Host.see(orders, "Order number:" + orderNo);
        return orders;
    }

    @Test
    public void eachOrderEntryListsItsStateAndARowOpensTheOrder() throws Exception {
        // The delivered entry must list BZ1002 but neither the unpaid BZ1001 nor the shipped
        // BZ1003, and its detail must show the shipment state, delivery method and address.
        Activity orders = orders(R.id.mLayoutODelivered, "BZ1002");
        assertNull(Host.view(orders, "Order number:BZ1001"));
        assertNull(Host.view(orders, "Order number:BZ1003"));
        Host.inRow(orders, "Order number:BZ1002", 0).performClick();
        Activity detail = Host.next(orders);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        Host.see(detail, "BZ1002");
        Host.see(detail, "Waiting for shipment");
        Host.see(detail, "Logistics delivery");
        Host.see(detail, "120 Spring Street, Studio 4");
    }

    @Test
    public void cancellingAnUnpaidOrderClosesIt() throws Exception {
        Activity orders = orders(R.id.mLayoutOPay, "BZ1001");
        Host.inRow(orders, "Order number:BZ1001", R.id.red_action).performClick();
        ok(orders, "Cancel this order?");
        // The row's disappearance from the unpaid list is polled for up to 20 s, and then the
        // server must report status 0 for order 1001.
        assertTrue(Host.waitFor(() -> Host.view(orders, "Order number:BZ1001") == null, 20000));
        assertEquals(0, order(1001).getStatus());
    }

    @Test
    public void confirmingTheReceiptOfAShippedOrderCompletesIt() throws Exception {
        Activity orders = orders(R.id.mLayoutOReceipt, "BZ1003");
        // The shipped list shows the on-the-way text and not the text for orders still awaiting
        // shipment.
        Host.see(orders, "Your goods are on the way");
        assertNull(Host.view(orders, "The seller will ship your goods soon"));
        Host.inRow(orders, "Order number:BZ1003", 0).performClick();
        Activity detail = Host.next(orders);
        Host.see(detail, "Shipped");
        // On a shipped order's detail, mBtn1 asks for receipt confirmation; afterwards the screen
        // must show Completed, with neither the confirm button nor Processing, and the server's
        // pay status becomes 4.
        detail.findViewById(R.id.mBtn1).performClick();
        ok(detail, "Have you received the goods?");
        Host.see(detail, "Completed");
        assertNull(Host.view(detail, "Confirm receipt"));
        assertNull(Host.view(detail, "Processing"));
        assertEquals(4, order(1003).getPayStatus());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() throws Exception {
        Activity orders = orders(R.id.mLayoutOPay, "BZ1001");
        Host.inRow(orders, "Order number:BZ1001", R.id.first_action).performClick();
        Activity confirm = Host.next(orders);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        // The confirm screen and then the pay screen both show the order total of $19.0.
        Host.see(confirm, "$19.0");
        confirm.findViewById(R.id.mBtnConfirm).performClick();
        Activity pay = Host.next(confirm);
        assertEquals(PayActivity.class, pay.getClass());
        Host.see(pay, "Credit");
        Host.inRow(pay, "Credit", 0).performClick();
        Host.see(pay, "$19.0");
        pay.findViewById(R.id.mBtnConfirm).performClick();
        // Paying completes asynchronously, so the next started activity is polled for before
        // Host.next takes it.
        assertTrue(Host.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null, 20000));
        Activity detail = Host.next(pay);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        Host.see(detail, "BZ1001");
        // Paying by credit must leave pay status 2 and a credit balance of 3730.60; getCreditInfo
        // is called with null.
        assertEquals(2, order(1001).getPayStatus());
        assertEquals("3730.60", Host.api().getCreditInfo(null).blockingFirst().getData());
    }

    @Test
    public void theContactActionShowsTheSalespersonsNumber() throws Exception {
        Activity orders = orders(R.id.mLayoutODelivered, "BZ1002");
        Host.inRow(orders, "Order number:BZ1002", R.id.first_action).performClick();
        ok(orders, "Would you like to contact your salesperson?");
        // Accepting the first dialog must lead to a second prompt offering to call the
        // salesperson's number.
        Host.see(orders, "Call 13900000021?");
    }

    /** The after-sales form of the bulk part of Mia's shipped order, from the Me tab's refund row. */
    private static Activity afterSalesForm() throws Exception {
        // The refund entry opens AfterSalesActivity, the row action of BZ1003 opens its parts
        // list, and the bulk part's action text opens the request form.
        Activity refunds = fromMe("mia@textile.example", "fabric123", R.id.mLayoutORefund);
        assertEquals(AfterSalesActivity.class, refunds.getClass());
        Host.see(refunds, "Order number:BZ1003");
        Host.inRow(refunds, "Order number:BZ1003", R.id.first_action).performClick();
        Activity parts = Host.next(refunds);
        assertEquals(AfterSalesListActivity.class, parts.getClass());
        Host.see(parts, "Bulk order");
        Host.inRow(parts, "Bulk order", R.id.action_text).performClick();
        Activity form = Host.next(parts);
        assertEquals(AfterSalesDetailActivity.class, form.getClass());
        return form;
    }

    @Test
    public void anAfterSalesRequestWithAPictureIsTakenAndTheItemShowsIt() throws Exception {
        Activity form = afterSalesForm();
        ((EditText) form.findViewById(R.id.mEtContent)).setText("Two metres are stained");
        // Camera and storage permissions are granted before the picture slot is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.mIvPic1).performClick();
        Host.see(form, "Choose from album");
        // a device has been up for longer than PictureSelector's guard against double clicks (600 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.view(form, "Choose from album").performClick();
        // Host.pick hands back a red test image as the chosen picture.
        Host.pick(Host.image("stain.png", Color.RED));
        shadowOf(form).getNextStartedActivity(); // the gallery, whose part Host.pick did
        Map<String, String> images = ((AfterSalesDetailActivity) form).getRefundImages();
        // The upload is awaited for up to 20 s: the refund image map must be non-empty and every
        // value a non-null url before submitting.
        assertTrue(Host.waitFor(() -> !images.isEmpty() && images.values().stream().allMatch(url -> url != null), 20000));
        form.findViewById(R.id.mBtnConfirm).performClick();
        assertTrue(Host.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null, 20000));
        assertEquals(AfterSalesDoneActivity.class, Host.next(form).getClass());
        // The parts list is started fresh with it_id 1003 to see the part marked Processing, and
        // the server's sub-order of type 3 must hold the uploaded file name.
        Activity parts = Host.start(new android.content.Intent(RuntimeEnvironment.getApplication(), AfterSalesListActivity.class)
                .putExtra("it_id", 1003L)).get();
        Host.see(parts, "Processing");
        String refundImgs = order(1003).getOrderSubDtos().stream().filter(sub -> sub.getType() == 3)
                .findFirst().get().getRefundImgs();
        assertTrue(refundImgs.contains("stain.png"));
    }

    @Test
    public void anAfterSalesRequestWithNoReasonIsRefused() throws Exception {
        Activity form = afterSalesForm();
        form.findViewById(R.id.mBtnConfirm).performClick();
        // Submitting without a description must only toast; settle runs before the check so any
        // late activity start would show, and the first sub-order's refund remark stays null.
        assertEquals("Please describe the problem", ShadowToast.getTextOfLatestToast());
        Host.settle();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(order(1003).getOrderSubDtos().get(0).getRefundRemark());
    }

    @Test
    public void aSalespersonTransfersAnOrderToTheCustomerFoundByCompany() throws Exception {
        // The salesperson account lists BZ1007 under the unpaid entry, and that row's secondary
        // action opens the transfer screen.
        Activity orders = fromMe("sam@textile.example", "sales789", R.id.mLayoutOPay);
        Host.see(orders, "Order number:BZ1007");
        Host.inRow(orders, "Order number:BZ1007", R.id.secondary_action).performClick();
        Activity transfer = Host.next(orders);
        assertEquals(TransferActivity.class, transfer.getClass());
        Host.see(transfer, "Leo Park");
        ((EditText) transfer.findViewById(R.id.mEtInput)).setText("chen");
        // The search must drop the initially listed customer and list the matching company, whose
        // confirm button is clicked next.
        transfer.findViewById(R.id.mTvSearch).performClick();
        assertTrue(Host.waitFor(() -> Host.view(transfer, "Leo Park") == null, 20000));
        Host.inRow(transfer, "Chen Atelier", R.id.mTvConfirm).performClick();
        ok(transfer, "确认转单");
        assertTrue(Host.waitFor(transfer::isFinishing, 20000));
        // Once the transfer screen finishes, the customer signs in and lists type 1, page 1 of 10,
        // which must include order 1007.
        Host.signIn("mia@textile.example", "fabric123");
        Map<String, Object> query = new HashMap<>();
        query.put("type", 1);
        query.put("pageNo", 1);
        query.put("pageSize", 10);
        assertTrue(Host.api().listOrders(query).blockingFirst().getData().getResult().stream().anyMatch(o -> o.getId() == 1007));
    }
}
