/*
 * Lets the user pick a payment method for a new cart order or for repaying an existing order, then
 * submits it through OrderPresenter and reacts to the presenter's OrderView callbacks. initViews
 * reads the order context from the intent and requests credit info, config and settle data.
 * showConfig then builds the visible method list and the RecyclerView, and later callbacks fill in
 * item hints and the amount. Confirming either submits directly or first collects a payment proof
 * through onActivityResult. A nonzero orderMainId switches every request to its repay variant, and
 * Alipay results come back from a worker thread through resultHandler.
 */
package com.belriza.intl.ui.pay

import pay.adapter.PayMethodAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvp.BaseMvpActivity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.belriza.intl.R
import com.belriza.intl.model.bean.PayKt.ALIPAY_RESULTSTATUS_9000
import com.belriza.intl.model.bean.AliPay
import com.belriza.intl.model.bean.ConfigBean
import com.belriza.intl.model.bean.ItemPay
import com.belriza.intl.model.bean.OrderSettle
import com.belriza.intl.ui.main.MainActivity
import com.belriza.intl.ui.main.WebActivity
import com.belriza.intl.ui.order.OrderDetailActivity
import app.common.UserSession
import app.config.IntentKeys
import app.screen.OrderView
import app.rx.prefixDollarSpan
import app.rx.reportEvent
import app.rx.startActivityForResultWithExtras
import app.rx.startActivityWithExtras
import kotlinx.android.synthetic.main.activity_pay.*
import app.presenter3.OrderPresenter
import app.ui.list.ColorDividerItemDecoration

class PayActivity : BaseMvpActivity<OrderView, OrderPresenter>(), OrderView {
    /**
     * Set by startAlipay so that resultHandler can open the detail page of the order just paid.
     */
    private var orderId = 0L
    /**
     * Read from the intent; zero means a new order from the cart, and any other value means
     * repaying that order.
     */
    private var orderMainId: Long = 0
    private var useIntegral: Int = 0
    private var pickingUpType: Int = 0
    private var addressId: String? = null
    /**
     * Type of the selected ItemPay; 0 means nothing is selected and makes the confirm button only
     * report a hint.
     */
    private var payType = 0
    /**
     * Proof string returned from the request-105 screen; it is sent only when non-null.
     */
    private var payImgs: String? = null
    private var existBigProduct = false

    // All known payment methods; initPayItems picks the ones shown to the user
    @get:JvmName("payItemsLazy") private val payItems by lazy {
        // Positions matter here: initPayItems reads entries 0 to 3 by index, which hold types 5,
        // 6, 9 and 10.
        listOf<ItemPay>(
            ItemPay(
                5,
                resources.getString(R.string.pay_vbi),
                resources.getString(R.string.pay_vbi_desc),
                "",
                R.mipmap.pay_vbi,
                false
            ),
            ItemPay(
                6,
                resources.getString(R.string.pay_gbw),
                resources.getString(R.string.pay_vbi_desc),
                "",
                R.mipmap.pay_gbw,
                false
            ),
            ItemPay(
                9,
                resources.getString(R.string.pay_vba),
                "",
                "",
                R.mipmap.pay_vba,
                false
            ),
            ItemPay(
                10, resources.getString(R.string.pay_bsb),
                "",
                "",
                R.mipmap.pay_bsb,
                false
            ),
            ItemPay(3, "支付宝", "支付宝，知托付", "", R.mipmap.pay_alipay, false),
            ItemPay(2, "微信支付", "微信支付，不止支付", "", R.mipmap.pay_wxpay, false)
        )
    }
    /**
     * Methods actually offered, filled by initPayItems. The adapter gets a copy of this list
     * holding the same ItemPay objects, so select and hint changes made here show after
     * notifyDataSetChanged.
     */
    private val selectedItems = arrayListOf<ItemPay>()
    /**
     * Created with the no-argument constructor on the main thread, so handleMessage runs on the
     * main looper even though the message is sent from the payment thread.
     */
    private val resultHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = msg.obj as Map<String, String>
            val resultStatus = payResult["resultStatus"]
            val memo = payResult["memo"]
            val result = payResult["result"]
            // Only the success status navigates to the result; any other status just reports the
            // memo text.
            if (resultStatus == ALIPAY_RESULTSTATUS_9000) {
                Gson().fromJson(result, AliPay::class.java)
                showPayResult(orderId)
            } else {
                reportEvent(memo)
            }
        }
    }
    private var payAdapter: PayMethodAdapter? = null

    /**
     * payV2 blocks until the payment UI returns, so this must run off the main thread; the result
     * map is handed to resultHandler for UI work.
     */
    private fun Activity.startAlipayTask(payInfo: String?) {
        val payResult = PayTask(this).payV2(payInfo, true)
        val msg = Message()
        msg.obj = payResult
        resultHandler.sendMessage(msg)
    }

    /**
     * Collects the shared parameters and sends them as a repay when orderMainId is set, otherwise
     * as a new order.
     */
    private fun submitPayment() {
        val params = HashMap<String, Any?>()
        params["useIntegral"] = useIntegral
        params["payType"] = payType
        params["terminalType"] = 2
        params["pickingUpType"] = pickingUpType
        params["addressId"] = addressId
        // payImgs is set only after a proof was returned, so other methods send no payImgs key.
        if (payImgs != null)
            params["payImgs"] = payImgs
        if (orderMainId != 0L) {
            params["orderMainId"] = orderMainId
            presenter.repayOrder(payType, params)
        } else {
            presenter.createOrder(payType, params)
        }
    }

    override fun startAlipay(orderId: Long, payInfo: String?) {
        // Stored before the thread starts, so the handler sees this id when the result arrives.
        this.orderId = orderId
        Thread {
            startAlipayTask(payInfo)
        }.start()
    }

    override fun getLayoutId(): Int = R.layout.activity_pay

    override fun initViews() {
        orderMainId = intent.getLongExtra(IntentKeys.INSTANCE.getIntentData(), 0L)
        useIntegral = intent.getIntExtra("useIntegral", 0)
        pickingUpType = intent.getIntExtra("pickingUpType", 0)
        addressId = intent.getStringExtra("addressId")
        existBigProduct = intent.getBooleanExtra("existBigProduct", false)
        setupListeners()
        presenter.loadCreditInfo()
        presenter.loadConfig()
        // payType is still 0 here because the config, and with it the default method, has not
        // arrived yet; showConfig reloads with the chosen type.
        loadPayInfo()
    }

    /**
     * A null config counts as showPaypal false, so the type-10 entry is left out.
     */
    override fun showConfig(config: ConfigBean?) {
        initPayItems(config?.showPaypal ?: false)
        initRecyclerView()
        loadPayInfo()
    }

    /**
     * Opens MainActivity at index 0 and then the order detail on top of it, without finishing this
     * activity.
     */
    override fun showPayResult(orderId: Long) {
        startActivityWithExtras(MainActivity::class.java, Bundle().apply {
            putInt(IntentKeys.INSTANCE.getIntentIndex(), 0)
        })
        startActivityWithExtras(OrderDetailActivity::class.java, Bundle().apply {
            putLong(IntentKeys.INSTANCE.getIntentData(), orderId)
        })
    }

    override fun injectComponent() {
        createComponent().injectPayActivity(this)
    }


    override fun openPaypal(url: String?) {
        WebActivity.start(this, "Paypal", url ?: "")
    }

    /**
     * Sets the hint only if a type-6 item is offered; before initPayItems has run the list is
     * empty and nothing changes.
     */
    override fun showCreditInfo(hint: String?) {
        selectedItems.find { it.type == 6 }?.hint = hint
        payAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 105 is the request code the confirm button uses for type 9; a missing or empty proof
        // leaves the order unsubmitted.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            val imgData = data?.getStringExtra(IntentKeys.INSTANCE.getIntentData())
            if (!TextUtils.isEmpty(imgData)) {
                payImgs = imgData
                submitPayment()
            }
        }
    }

    override fun showSettle(settle: OrderSettle?) {
        mTvMoney.text =
            ("$" + settle?.shopCarRouteResp?.shouldPayAmount).prefixDollarSpan(32)
        // The vbi balance becomes the hint of the type-5 item, which is offered only when assets
        // may be used and existBigProduct is false.
        selectedItems.find { it.type == 5 }?.hint = settle?.assetsInfo?.vbi?.toString()
        payAdapter?.notifyDataSetChanged()
    }

    private fun getPayItems(): List<ItemPay> = payItems

    private fun setupListeners() {
        // With no existing order the back arrow just closes; for a repay it jumps to that order's
        // detail.
        mToolBarLayout.setArrowListener {
            if (orderMainId == 0L) {
                finish()
            } else {
                showPayResult(orderMainId)
            }
        }
        mBtnConfirm.setOnClickListener {
            if (payType == 0) {
                reportEvent(resources.getString(R.string.pay_check))
            } else if (payType == 9) {
                // Bank transfer needs a payment proof first; the result comes back in onActivityResult
                startActivityForResultWithExtras(105, ProofActivity::class.java, Bundle())
            } else {
                submitPayment()
            }
        }
    }

    /**
     * For example, with assets allowed, existBigProduct true and showPaypal false, types 6 and 9
     * are added and type 6 becomes payType. Without assets the list holds at most type 10, and an
     * empty list leaves payType at 0.
     */
    private fun initPayItems(showPaypal: Boolean) {
        if (UserSession.INSTANCE.getUser()?.isAssetsUse == 1) {
            if (existBigProduct) {
                selectedItems.add(getPayItems()[1])
                selectedItems.add(getPayItems()[2])
                if (showPaypal) {
                    selectedItems.add(getPayItems()[3])
                }
            } else {
                selectedItems.add(getPayItems()[0])
                selectedItems.add(getPayItems()[1])
                selectedItems.add(getPayItems()[2])
                if (showPaypal) {
                    selectedItems.add(getPayItems()[3])
                }
            }
        } else {
            if (showPaypal) {
                selectedItems.add(getPayItems()[3])
            }
        }
        // Marking the first item keeps one selection and keeps payType in step with it.
        selectedItems.firstOrNull()?.select = true
        payType = selectedItems.firstOrNull { it.select }?.type ?: 0
    }

    private fun initRecyclerView() {
        val llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.VERTICAL
        mListPay.layoutManager = llm
        val divider = ColorDividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL,
            R.color.divider_color
        )
        mListPay.addItemDecoration(divider)
        payAdapter = PayMethodAdapter()
        mListPay.adapter = payAdapter
        payAdapter?.setNewInstance(selectedItems.toMutableList())
        // Selects only the clicked type, then reloads pay info so the settle amount matches the
        // new payType.
        payAdapter?.setOnItemClickListener { adapter, v, p ->
            val item = adapter.getItem(p) as ItemPay?
            if (item == null) return@setOnItemClickListener
            selectedItems.forEach {
                if (it.type == item.type) {
                    payType = it.type
                }
                it.select = it.type == item.type
            }
            payAdapter?.notifyDataSetChanged()
            loadPayInfo()
        }
    }

    private fun loadPayInfo() {
        // Requests settle data for the current payType; the answer arrives in showSettle.
        if (orderMainId != 0L) {
            presenter.repayShopCart(
                useIntegral,
                pickingUpType,
                addressId,
                payType,
                orderMainId.toString()
            )
        } else {
            presenter.settleShopCart(useIntegral, pickingUpType, addressId, payType)
        }
    }
}
