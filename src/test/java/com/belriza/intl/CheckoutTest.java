/*
 * Walks a cart through settlement and payment and checks both the screens and what the server
 * reports afterwards. The helpers chain in order: cart signs in and opens the Cart tab, confirm
 * ticks every line and opens the confirmation, and pay presses confirm and picks a method on the
 * payment screen. Server state is read back through Host.api, with lines flattening the account's
 * cart groups. Each test can then assert totals, order fields, and an emptied or unchanged cart.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;


import com.belriza.intl.model.bean.CartItem;
import com.belriza.intl.model.bean.Carts;
import com.belriza.intl.model.bean.Order;
import com.belriza.intl.ui.company.TransferActivity;
import com.belriza.intl.ui.main.WebActivity;
import com.belriza.intl.ui.order.OrderConfirmActivity;
import com.belriza.intl.ui.order.OrderDetailActivity;
import com.belriza.intl.ui.pay.PayActivity;
import com.belriza.intl.ui.pay.ProofActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J15-J18: the Cart tab, the order confirmation, the payment and its proof, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckoutTest {

    @Before
    public void server() throws Exception {
        // Started before each test, ahead of any sign-in.
        ApiServer.start();
    }

    /** The stand-in's cart lines of the signed-in account. */
    private static List<CartItem> lines() {
        List<CartItem> lines = new ArrayList<>();
        // Each Carts entry groups several CartItem lines; blockingFirst waits for the observable's
        // first response.
        for (Carts carts : Host.api().listCarts().blockingFirst().getData()) {
            lines.addAll(carts.getMallCartVos());
        }
        return lines;
    }

    private static boolean allTicked() {
        // Asks the server rather than the screen, so this is true only once every tick has been
        // saved; an empty cart also counts as all ticked.
        return lines().stream().allMatch(CartItem::isSelected);
    }


    /** The app signed in, on the Cart tab once it shows this line. */
    private static Activity cart(String email, String password, String line) throws Exception {
        Activity main = Host.main(email, password);
        main.findViewById(R.id.pageCart).performClick();
        // The line's text marks the cart as loaded before Host.settle runs.
        Host.see(main, line);
        Host.settle();
        return main;
    }

    /** Ticks all and settles: the confirmation screen once it shows the amount to pay. */
    private static Activity confirm(Activity main, String amount) throws Exception {
        main.findViewById(R.id.mLayoutAllCheck).performClick();
        assertTrue(Host.waitFor(CheckoutTest::allTicked, 20000));
        // The selected count must match the server's line count, for example "Selected: 3" for a
        // three-line cart.
        Host.see(main, "Selected: " + lines().size());
        main.findViewById(R.id.mTvMainDone).performClick();
        // Host.next gives the screen that the tap started, checked here to be the confirmation.
        Activity confirm = Host.next(main);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        Host.see(confirm, amount);
        return confirm;
    }

    /** Mia's whole cart settled and confirmed: the payment screen once it offers this method, chosen. */
    private static Activity pay(String method) throws Exception {
        // The first account's whole three-line cart is $126.4: its 20-unit line at $122.40 plus
        // two lines at $2.00 each.
        return pay(confirm(cart("mia@textile.example", "fabric123", "White, per metre"), "$126.4"), method, "$126.4");
    }

    private static Activity pay(Activity confirm, String method, String amount) throws Exception {
        confirm.findViewById(R.id.mBtnConfirm).performClick();
        Activity pay = Host.next(confirm);
        assertEquals(PayActivity.class, pay.getClass());
        Host.see(pay, method);
        Host.inRow(pay, method, 0).performClick();
        Host.see(pay, amount);
        return pay;
    }

    @Test
    public void theCartTicksCountsAndDeletesOnTheServer() throws Exception {
        Activity main = cart("mia@textile.example", "fabric123", "White, per metre");
        // Nothing is ticked when the tab opens, so the total starts at zero.
        Host.see(main, "$0.00");
        Host.inRow(main, "White, per metre", R.id.mIvInnerCheck).performClick();
        // Ticking the 20-unit line gives 20 × 6.12 = 122.40.
        Host.see(main, "$122.40");
        Host.inRow(main, "White, per metre", R.id.mIvAdd).performClick();
        Host.see(main, "$128.52");
        // One tap on add raises that line from 20 to 21 units, so 21 × 6.12 = 128.52, and the
        // server's count follows.
        assertEquals(21.0, lines().get(0).getCount(), 0);
        main.findViewById(R.id.mLayoutAllCheck).performClick();
        // Ticking all adds the two $2.00 swatch lines: 128.52 + 4.00 = 132.52.
        Host.see(main, "$132.52");
        assertTrue(Host.waitFor(CheckoutTest::allTicked, 20000));
        // The group row's radio must switch to the selected drawable once all its lines are
        // ticked; the drawable is compared by resource id.
        assertTrue(Host.waitFor(() -> shadowOf(((ImageView) Host.inRow(main, "【F1001】Combed Cotton Poplin", R.id.mIvSelected))
                .getDrawable()).getCreatedFromResId() == R.drawable.round_radio_selected, 20000));
        Host.inRow(main, "Black, swatch card", R.id.mLayoutDelete).performClick();
        // Deleting one $2.00 line gives 132.52 − 2.00 = 130.52, with the row gone and two lines
        // left on the server.
        Host.see(main, "$130.52");
        assertNull(Host.view(main, "Black, swatch card"));
        assertEquals(2, lines().size());
    }

    @Test
    public void settlingWithNothingTickedIsRefused() throws Exception {
        Activity main = cart("mia@textile.example", "fabric123", "White, per metre");
        main.findViewById(R.id.mTvMainDone).performClick();
        // Settling with no tick only shows a toast; no screen is started.
        assertEquals("Please select an item first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void confirmationSettlesDeliveryToTheDefaultAddressAndUTokens() throws Exception {
        Activity confirm = confirm(cart("mia@textile.example", "fabric123", "White, per metre"), "$126.4");
        confirm.findViewById(R.id.mLayoutDelivery).performClick();
        Host.see(confirm, "Express delivery");
        Host.inRow(confirm, "Express delivery", 0).performClick();
        Host.view(confirm, "Express delivery").getRootView().findViewById(R.id.mBtnConfirm).performClick();
        // Choosing express delivery fills in the account's default address and adds 10 to the
        // total: 126.4 + 10 = 136.4.
        Host.see(confirm, "120 Spring Street, Studio 4");
        Host.see(confirm, "$136.4");
        confirm.findViewById(R.id.mTvUToken).performClick();
        Host.see(confirm, "Use U-tokens");
        Host.inRow(confirm, "Use U-tokens", 0).performClick();
        // Using U-tokens takes 2.4 off: 136.4 − 2.4 = 134.0.
        Host.see(confirm, "$134.0");
        Host.see(confirm, "-2.4");
        confirm.findViewById(R.id.mBtnConfirm).performClick();
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The chosen options travel to the payment screen as extras: delivery type 1, U-tokens
        // used 1, address id "1".
        assertEquals(1, pay.getIntExtra("pickingUpType", 0));
        assertEquals(1, pay.getIntExtra("useIntegral", 0));
        assertEquals("1", pay.getStringExtra("addressId"));
    }

    @Test
    public void aSalespersonsTransferButtonCreatesTheOrderToTransfer() throws Exception {
        // A second account, whose whole cart comes to $129.6.
        Activity confirm = confirm(cart("sam@textile.example", "sales789", "Natural, per metre"), "$129.6");
        confirm.findViewById(R.id.mBtnTransfer).performClick();
        // The transfer screen starts only after a server round trip, so the start is polled rather
        // than read at once.
        assertTrue(Host.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null, 20000));
        Intent transfer = shadowOf(confirm).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        // it_id carries the new order's id, which is used to read the order back.
        long id = transfer.getLongExtra("it_id", 0);
        Order order = Host.api().getOrderInfo(String.valueOf(id)).blockingFirst().getData();
        assertEquals(1, order.getPayStatus());
        assertEquals(129.6, order.getPayAmount(), 0);
        // Creating the order for transfer empties the cart.
        assertTrue(lines().isEmpty());
    }

    @Test
    public void paidWithCreditTheOrderIsShownPaidAndTheCreditLower() throws Exception {
        Activity pay = pay("Credit");
        pay.findViewById(R.id.mBtnConfirm).performClick();
        assertTrue(Host.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null, 20000));
        Activity detail = Host.next(pay);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        Host.see(detail, "Please pick up your goods at the store");
        Host.see(detail, "$126.4");
        // The account's credit balance as the server reports it after paying $126.4.
        assertEquals("3623.20", Host.api().getCreditInfo(null).blockingFirst().getData());
        assertTrue(lines().isEmpty());
    }

    @Test
    public void aUCoinBalanceTooSmallIsRefused() throws Exception {
        Activity main = cart("mia@textile.example", "fabric123", "White, per metre");
        Host.inRow(main, "Ivory, swatch card", R.id.mIvInnerCheck).performClick();
        Host.inRow(main, "Black, swatch card", R.id.mIvInnerCheck).performClick();
        assertTrue(Host.waitFor(() -> lines().stream().filter(CartItem::isSelected).count() == 2, 20000));
        Host.see(main, "Selected: 2");
        main.findViewById(R.id.mTvMainDone).performClick();
        // Two $2.00 lines make the $4.0 order that is paid with U-coins.
        Activity pay = pay(Host.next(main), "U-coins", "$4.0");
        pay.findViewById(R.id.mBtnConfirm).performClick();
        assertTrue(Host.waitFor(() -> "Your U-coin balance is too small for this order".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The refused payment leaves all three lines in the cart.
        assertEquals(3, lines().size());
    }

    @Test
    public void payPalOpensItsCheckoutPageAndTheOrderStaysUnpaid() throws Exception {
        Activity pay = pay("PayPal");
        pay.findViewById(R.id.mBtnConfirm).performClick();
        assertTrue(Host.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null, 20000));
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("intent_url").startsWith("https://api.textile.example/paypal/checkout?orderNo="));
        // Drops everything up to and including "orderNo=BZ", so a URL ending in orderNo=BZ123
        // yields 123, the key given to getOrderInfo.
        String orderNo = web.getStringExtra("intent_url").replaceAll(".*orderNo=BZ", "");
        // This is the same payStatus 1 that a newly created order has in the transfer test.
        assertEquals(1, Host.api().getOrderInfo(orderNo).blockingFirst().getData().getPayStatus());
    }

    /** The bank transfer's proof screen, started by the payment screen for its result. */
    private static ShadowActivity.IntentForResult proofFor(Activity pay) {
        pay.findViewById(R.id.mBtnConfirm).performClick();
        ShadowActivity.IntentForResult proof = shadowOf(pay).getNextStartedActivityForResult();
        // Also takes the intent from the plain started queue, so later peeks see only what the
        // payment screen starts after the proof.
        shadowOf(pay).getNextStartedActivity();
        assertEquals(ProofActivity.class.getName(), proof.intent.getComponent().getClassName());
        assertEquals(105, proof.requestCode);
        return proof;
    }

    @Test
    public void aBankTransferProofIsUploadedAndTheOrderWaitsForReview() throws Exception {
        Activity pay = pay("Bank transfer");
        ShadowActivity.IntentForResult started = proofFor(pay);
        Activity proof = Host.start(started.intent).get();
        // Camera and storage permissions are granted up front, so the picker proceeds without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        proof.findViewById(R.id.mIvPic1).performClick();
        Host.see(proof, "Choose from album");
        // a device has been up for longer than PictureSelector's guard against double clicks (600 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.view(proof, "Choose from album").performClick();
        Host.pick(Host.image("receipt.png", Color.GREEN));
        shadowOf(proof).getNextStartedActivity(); // the gallery, whose part Host.pick did
        // Each slot of the proof's picture map holds a URL only once its upload has finished.
        assertTrue(Host.waitFor(() -> ((ProofActivity) proof).getPicMap().values().stream().allMatch(url -> url != null), 20000));
        proof.findViewById(R.id.mBtnConfirm).performClick();
        // Robolectric does not deliver the proof's result by itself, so the payment screen is
        // handed it here.
        shadowOf(pay).receiveResult(started.intent, shadowOf(proof).getResultCode(), shadowOf(proof).getResultIntent());
        assertTrue(Host.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null, 20000));
        Activity detail = Host.next(pay);
        // The detail screen is opened with the order id in intent_data.
        long id = detail.getIntent().getLongExtra("intent_data", 0);
        Order order = Host.api().getOrderInfo(String.valueOf(id)).blockingFirst().getData();
        // The order keeps pay type 9, pay status 1, and the uploaded file name among its proof
        // images.
        assertEquals(9, order.getPayType());
        assertEquals(1, order.getPayStatus());
        assertTrue(order.getPayImgs().contains("receipt.png"));
        assertTrue(lines().isEmpty());
    }

    @Test
    public void aProofWithNoImageSubmitsNothing() throws Exception {
        Activity pay = pay("Bank transfer");
        ShadowActivity.IntentForResult started = proofFor(pay);
        Activity proof = Host.start(started.intent).get();
        proof.findViewById(R.id.mBtnConfirm).performClick();
        shadowOf(pay).receiveResult(started.intent, shadowOf(proof).getResultCode(), shadowOf(proof).getResultIntent());
        // The condition never holds, so this only lets 1000 ms pass for any late start to show.
        Host.waitFor(() -> false, 1000);
        assertNull(shadowOf(pay).getNextStartedActivity());
        // With no image, nothing is submitted: no detail screen starts and all three lines remain.
        assertEquals(3, lines().size());
    }
}
