/*
 * Pays for a VIP recharge. The VIP type and amount come from the intent, the amount is shown at
 * once, and the user picks one of two fixed methods. Confirming sends the type, terminal type and
 * payType to rechargeVip. A successful result returns to MainActivity and closes this screen. No
 * cart settle or config is requested here, so the settle, config and credit callbacks do nothing.
 */
package com.belriza.intl.ui.pay

import pay.adapter.PayMethodAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvp.BaseMvpActivity
import com.google.gson.Gson
import com.belriza.intl.R
import com.belriza.intl.model.bean.PayKt.ALIPAY_RESULTSTATUS_9000
import com.belriza.intl.model.bean.AliPay
import com.belriza.intl.model.bean.ConfigBean
import com.belriza.intl.model.bean.ItemPay
import com.belriza.intl.model.bean.OrderSettle
import com.belriza.intl.ui.main.MainActivity
import app.config.IntentKeys
import app.screen.OrderView
import app.rx.prefixDollarSpan
import app.rx.reportEvent
import app.rx.startActivityWithExtras
import kotlinx.android.synthetic.main.activity_pay_vip.*
import app.presenter3.OrderPresenter
import app.ui.list.ColorDividerItemDecoration

class PayVipActivity : BaseMvpActivity<OrderView, OrderPresenter>(), OrderView {
    private var payType = 0
    private var orderId = 0L
    /**
     * Read from the intent in initViews and sent as the "type" parameter.
     */
    private var vipType: Int = 0
    private var amount: String? = null
    /**
     * The first entry starts selected, so initRecyclerView sets payType to 2 before any click.
     */
    private val payItems = listOf<ItemPay>(
        ItemPay(2, "支付宝", "支付宝，知托付", "", R.mipmap.pay_alipay, true),
        ItemPay(1, "微信支付", "微信支付，不止支付", "", R.mipmap.pay_wxpay, false)
    )
    /**
     * Runs on the main looper. The success status leads to showPayResult, and any other status
     * reports the memo.
     */
    private val resultHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = msg.obj as Map<String, String>
            val resultStatus = payResult["resultStatus"]
            val memo = payResult["memo"]
            val result = payResult["result"]
            if (resultStatus == ALIPAY_RESULTSTATUS_9000) {
                Gson().fromJson(result, AliPay::class.java)
                showPayResult(orderId)
            } else {
                reportEvent(memo)
            }
        }
    }
    private var payAdapter: PayMethodAdapter? = null


    override fun startAlipay(orderId: Long, payInfo: String?) {

    }

    override fun getLayoutId(): Int = R.layout.activity_pay_vip

    override fun initViews() {
        vipType = intent.getIntExtra(IntentKeys.INSTANCE.getIntentCenterType(), 0)
        // The amount is for display only; it is not part of the recharge parameters.
        amount = intent.getStringExtra(IntentKeys.INSTANCE.getIntentData())
        setupListeners()
        initRecyclerView()
        mTvMoney.text =
            ("$" + amount).prefixDollarSpan(32)
    }

    override fun showConfig(config: ConfigBean?) {

    }

    /**
     * Finishing removes the payment page from the back stack once MainActivity is shown.
     */
    override fun showPayResult(orderId: Long) {
        startActivityWithExtras(MainActivity::class.java, Bundle().apply {
            putInt(IntentKeys.INSTANCE.getIntentIndex(), 0)
        })
        finish()
    }

    override fun injectComponent() {
        createComponent().injectPayVipActivity(this)
    }


    override fun openPaypal(url: String?) {
        TODO("Not yet implemented")
    }

    override fun showCreditInfo(hint: String?) {

    }

    override fun showSettle(settle: OrderSettle?) {

    }

    private fun setupListeners() {
        // The parameters are built on each click, so the currently selected payType is sent.
        mBtnConfirm.setOnClickListener {
            val params = HashMap<String, Any>()
            params["type"] = vipType
            params["terminalType"] = 2
            params["payType"] = payType
            presenter.rechargeVip(params)
        }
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
        payAdapter?.setNewInstance(payItems.toMutableList())
        // Falls back to the current payType, 0, if no item is marked selected.
        payType = payItems.firstOrNull { it.select }?.type ?: payType
        // Keeps exactly one item selected. Unlike the order screen, nothing is reloaded, since the
        // amount is fixed by the intent.
        payAdapter?.setOnItemClickListener { adapter, v, p ->
            val item = adapter.getItem(p) as ItemPay?
            if (item == null) return@setOnItemClickListener
            payItems.forEach {
                if (it.type == item.type) {
                    payType = it.type
                }
                it.select = it.type == item.type
            }
            payAdapter?.notifyDataSetChanged()
        }
    }
}
