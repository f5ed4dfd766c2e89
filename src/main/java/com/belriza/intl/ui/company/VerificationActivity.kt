/*
 * Shows an application record from the intent as an editable form, lets the user change choices
 * through selection dialogs, uploads licence pictures, and sends the edited record to the
 * presenter as a salesperson audit. initViews must run first: it sets applyInfo, which every other
 * method reads, fills the rows, asks for three option lists and wires the handlers. The presenter
 * answers through the MerchantApplyView overrides: showMarks stores option lists and labels, and
 * showUploadResult records URLs in picMap. Dialog picks go straight into applyInfo or into session
 * fields that confirm copies across only when set.
 */
package com.belriza.intl.ui.company

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.IntentKeys
import app.mvp.BaseMvpActivity
import contract.MerchantApplyView
import ui.presenter.MerchantApplyPresenter
import app.rx.setClickDelay
import app.rx.startActivityWithExtras
import app.ui.list.ToastHelper
import com.belriza.intl.R
import com.belriza.intl.model.bean.ApplyInCheck
import com.belriza.intl.model.bean.ApplyInfo
import com.belriza.intl.model.bean.CompanyInfoBean
import com.belriza.intl.model.bean.MarkBean
import com.belriza.intl.model.bean.SubmitApplyBean
import com.belriza.intl.ui.main.MainActivity
import com.belriza.intl.ui.view.CommonSelectDialog
import com.belriza.intl.ui.view.ItemLayout
import com.belriza.intl.ui.view.SelectPicLayout
import com.youth.banner.util.LogUtils
import java.util.HashMap

/**
 * The activity is also its own MerchantApplyView, so the presenter's results arrive through the
 * override methods further down.
 */
class VerificationActivity : BaseMvpActivity<MerchantApplyView, MerchantApplyPresenter>(), MerchantApplyView {
    override fun getLayoutId() = R.layout.activity_verification
    /**
     * The intent must carry an ApplyInfo under that key, or the cast throws. applyInfo is set
     * before anything else because updateVisibility, bindApplyInfo and every click handler read
     * it.
     */
    override fun initViews() {
        applyInfo = intent.getSerializableExtra(IntentKeys.INSTANCE.getIntentData()) as ApplyInfo
        updateVisibility()
        // None of the three option lists has been set yet at this point, so the category labels
        // bindApplyInfo writes come out empty here; showMarks writes them again when each list
        // arrives.
        bindApplyInfo()
        // Each tag loads its own option list, and the results come back through showMarks,
        // matched by tag.
        presenter.loadMarks(clothingTag)
        presenter.loadMarks(styleTag)
        presenter.loadMarks(ageTag)
        (findViewCached(R.id.mItemType) as ItemLayout).setTextContent(applyInfo.showCompanyType(resources))
        (findViewCached(R.id.mSelectPicLayout) as SelectPicLayout).setOnSelected { pics: List<String> ->
            getPicMap().clear()
            pics.forEach { item ->
                if (item?.isNotEmpty() == true) {
                    // One loading indicator call per picture; showUploadResult dismisses once per
                    // result.
                    showLoading(resources.getString(R.string.str_camera_uploading), true, true)
                    presenter.uploadImage(item)
                    // The null value marks this picture as pending. showUploadResult fills the entry
                    // in only while this key is still present, so a picture removed by a later
                    // selection ignores its late upload result.
                    getPicMap()[item] = null
                }
            }
        }
        setupItemClicks()
        submitApplyBean.grade = 1
    }

    /**
     * Registers every row and button through setClickDelay. Each dialog callback maps the picked
     * index to a stored code, writes it into applyInfo or a session field, and updates the row
     * text.
     */
    private fun setupItemClicks() {
        (findViewCached(R.id.mSelectPicLayout) as SelectPicLayout).setFragmentManager(supportFragmentManager)
        //会员类型
        setClickDelay(findViewCached(R.id.mItemVipType) as ItemLayout) {
            // Options are vip then white list, so index 0 becomes grade 1 and index 1 grade 2.
            // Grade and visibility change only when the pick differs from the current grade;
            // switching from grade 1 to the second entry reveals the grade-2 rows.
            CommonSelectDialog.Builder()
                .setTitle(resources.getString(R.string.text_select))
                .setHint(applyInfo.showCompanyVip(resources))
                .setItems(vipTypeOptions)
                .setCallback { value, index ->
                    if (index + 1 != applyInfo.grade) {
                        applyInfo.grade = index + 1
                        updateVisibility()
                        (findViewCached(R.id.mItemVipType) as ItemLayout).setTextContent(value)
                    }
                }
                .show(supportFragmentManager)
        }

        //是否白名单
        setClickDelay(findViewCached(R.id.mItemIsWhite) as ItemLayout) {
            // isWhite stores the raw index, 0 for no and 1 for yes, which is the value the hint
            // and the confirm check test.
            CommonSelectDialog.Builder()
                .setTitle(resources.getString(R.string.text_select))
                .setHint(if (applyInfo.isWhite == 1) resources.getString(R.string.text_yes) else resources.getString(
                    R.string.text_no
                ))
                .setItems(listOf(resources.getString(R.string.text_no), resources.getString(R.string.text_yes)))
                .setCallback { value, index ->
                    applyInfo.isWhite = index
                    (findViewCached(R.id.mItemIsWhite) as ItemLayout).setTextContent(value)
                }
                .show(supportFragmentManager)
        }

        //客户性质
        setClickDelay(findViewCached(R.id.mItemCustomType) as ItemLayout) {
            // The hint is the row's current text, not a value derived from applyInfo.
            // companyMemberType becomes 1 to 6 in list order; 0 means nothing picked and blocks
            // confirm.
            CommonSelectDialog.Builder()
                .setTitle(resources.getString(R.string.text_select))
                .setHint((findViewCached(R.id.mItemCustomType) as ItemLayout).getContentStr() ?: "")
                .setItems(customTypeOptions)
                .setCallback { value, index ->
                    applyInfo.companyMemberType = index + 1
                    (findViewCached(R.id.mItemCustomType) as ItemLayout).setTextContent(value)
                }
                .show(supportFragmentManager)
        }

        //是否隶属他司
        setClickDelay(findViewCached(R.id.mItemIsSon) as ItemLayout) {
            // Unlike isWhite, this flag is stored shifted by one: no becomes 1 and yes 2, and the
            // hint shows yes only for 2.
            CommonSelectDialog.Builder()
                .setTitle(resources.getString(R.string.text_select))
                .setHint(if (applyInfo.isParentCompany == 2) resources.getString(R.string.text_yes) else resources.getString(
                    R.string.text_no
                ))
                .setItems(listOf(resources.getString(R.string.text_no), resources.getString(R.string.text_yes)))
                .setCallback { value, index ->
                    applyInfo.isParentCompany = index + 1
                    (findViewCached(R.id.mItemIsSon) as ItemLayout).setTextContent(value)
                }
                .show(supportFragmentManager)
        }

        //年龄定位
        setClickDelay(findViewCached(R.id.mItemAge) as ItemLayout) {
            // The picked label and level go to session fields, not applyInfo; the confirm handler
            // copies the level into nldw.
            CommonSelectDialog.Builder()
                .setTitle(resources.getString(R.string.text_select))
                .setHint(getAgeName())
                .setItems(getAgeOptions())
                .setCallback { value, index ->
                    setAgeName(value)
                    // Levels are 1-based positions in the loaded option list. bindApplyInfo and
                    // showMarks turn the level back into a label by subtracting 1.
                    setAgeLevel(index + 1)
                    (findViewCached(R.id.mItemAge) as ItemLayout).setTextContent(getAgeName())
                }
                .show(supportFragmentManager)
        }

        //风格定位
        setClickDelay(findViewCached(R.id.mItemStyle) as ItemLayout) {
            // Same scheme as the age row: companyStyle holds the 1-based level until confirm
            // copies it into fgdw.
            CommonSelectDialog.Builder()
                .setTitle(resources.getString(R.string.text_select))
                .setHint(getStyleName())
                .setItems(getStyleOptions())
                .setCallback { value, index ->
                    setStyleName(value)
                    setCompanyStyle(index + 1)
                    (findViewCached(R.id.mItemStyle) as ItemLayout).setTextContent(getStyleName())
                }
                .show(supportFragmentManager)
        }

        //服装类别
        setClickDelay(findViewCached(R.id.mItemClothingType) as ItemLayout) {
            // memberCategory holds the 1-based clothing level that confirm writes to fzlb.
            CommonSelectDialog.Builder()
                .setTitle(resources.getString(R.string.text_select))
                .setHint(getClothingName())
                .setItems(getClothingOptions())
                .setCallback { value, index ->
                    setClothingName(value)
                    setMemberCategory(index + 1)
                    (findViewCached(R.id.mItemClothingType) as ItemLayout).setTextContent(getClothingName())
                }
                .show(supportFragmentManager)
        }

        //是否有合作意向
        setClickDelay(findViewCached(R.id.mItemIsCooperate) as ItemLayout) {
            // isCooperate stores the index directly, 0 for no and 1 for yes; bindApplyInfo shows
            // yes only for 1.
            CommonSelectDialog.Builder()
                .setTitle(resources.getString(R.string.text_select))
                .setHint(if (applyInfo.isCooperate == 0) resources.getString(R.string.text_no) else resources.getString(R.string.text_yes))
                .setItems(listOf(resources.getString(R.string.text_no), resources.getString(R.string.text_yes)))
                .setCallback { value, index ->
                    applyInfo.isCooperate = index
                    (findViewCached(R.id.mItemIsCooperate) as ItemLayout).setTextContent(value)
                }
                .show(supportFragmentManager)
        }

        //公司类型
        setClickDelay(findViewCached(R.id.mItemType) as ItemLayout) {
            // The labels are the keys of a HashMap, whose iteration order is not fixed, so the
            // code is looked up by the picked label: the proprietorship label gives 2 whatever its
            // position. index + 1 is used only if the label is not a key.
            CommonSelectDialog.Builder()
                .setTitle(resources.getString(R.string.text_select))
                .setHint(applyInfo.showCompanyType(resources))
                .setItems(getVipTypeMap().keys.toList())
                .setCallback { value, index ->
                    applyInfo.companyType = getVipTypeMap()[value] ?: (index + 1)
                    (findViewCached(R.id.mItemType) as ItemLayout).setTextContent(value)
                }
                .show(supportFragmentManager)
        }
        //确定按钮
        setClickDelay(findViewCached(R.id.mBtnConfirm) as TextView) {
            // Checks run top to bottom, and the first failure shows its toast and stops. Values
            // that passed are already written into applyInfo, so an aborted confirm still leaves
            // them changed.
            if (applyInfo.companyMemberType == 0) {
                ToastHelper.show(resources.getString(R.string.str_customer_type_empty))
                return@setClickDelay
            }
            (findViewCached(R.id.mItemCustomerName) as ItemLayout).getEditContent().apply {
                if (this.isEmpty()) {
                    ToastHelper.show(resources.getString(R.string.str_customer_name_empty))
                    return@setClickDelay
                }
                applyInfo.companyName = this
            }
            (findViewCached(R.id.mItemCode) as ItemLayout).getEditContent().apply {
                if (this.isEmpty()) {
                    ToastHelper.show(resources.getString(R.string.str_code_empty))
                    return@setClickDelay
                }
                applyInfo.companyCode = this
            }
            if (!getAreaCode2().isNullOrEmpty()) {
                applyInfo.areaCode = getAreaCode2()
            }
            (findViewCached(R.id.mItemAddress) as ItemLayout).getEditContent().apply {
                // Address has no empty check and is copied as typed, even when blank.
                applyInfo.address = this
            }
            (findViewCached(R.id.mItemContacts) as ItemLayout).getEditContent().apply {
                if (this.isEmpty()) {
                    ToastHelper.show(resources.getString(R.string.str_contacts_empty))
                    return@setClickDelay
                }
                applyInfo.contactName = this
            }
            (findViewCached(R.id.mItemContactsPhone) as ItemLayout).getEditContent().apply {
                if (this.isEmpty()) {
                    ToastHelper.show(resources.getString(R.string.str_contacts_phone_empty))
                    return@setClickDelay
                }
                applyInfo.contactMobile = this
            }
            (findViewCached(R.id.mItemClothingType) as ItemLayout).getContentStr().let {
                // getContentStr() is not used. The level chosen in this session replaces the stored
                // one only when something was picked, so otherwise the value that came from the
                // intent stays.
                if (getMemberCategory() > 0) applyInfo.fzlb = getMemberCategory()
            }
            (findViewCached(R.id.mItemStyle) as ItemLayout).getContentStr().let {
                if (getCompanyStyle() > 0) applyInfo.fgdw = getCompanyStyle()
            }
            (findViewCached(R.id.mItemAge) as ItemLayout).getContentStr().let {
                if (getAgeLevel() > 0) applyInfo.nldw = getAgeLevel()
            }
            (findViewCached(R.id.mSelectPicLayout) as SelectPicLayout).getData()
            // Only entries holding an upload's returned URL are joined; pending or failed uploads
            // are left out. The joined string uses ", "
            // as its separator, which is the same separator bindApplyInfo splits on when it
            // restores the images.
            applyInfo.yyzz = getPicMap().entries.mapNotNull { it.value }.joinToString(", ")
            // Licence pictures, duty and landline are demanded only for grade 2.
            if (applyInfo.grade == 2) {
                if (applyInfo.yyzz.isNullOrEmpty()) {
                    ToastHelper.show(resources.getString(R.string.str_yyzz_hint))
                    // With no uploaded licence, a white-listed record (isWhite 1) goes on after
                    // the toast; any other isWhite value stops confirm here.
                    if (applyInfo.isWhite == 0) {
                        return@setClickDelay
                    }
                }
                (findViewCached(R.id.mItemDuty) as ItemLayout).getEditContent().apply {
                    if (this.isEmpty()) {
                        ToastHelper.show(resources.getString(R.string.str_duty_empty))
                        return@setClickDelay
                    }
                    applyInfo.duty = this
                }
                (findViewCached(R.id.mItemContactsTel) as ItemLayout).getEditContent().apply {
                    if (this.isEmpty()) {
                        ToastHelper.show(resources.getString(R.string.str_contacts_tel_empty))
                        return@setClickDelay
                    }
                    applyInfo.tel = this
                }
            }
            // jdCode is required for every grade and is written before the check, so applyInfo
            // keeps the typed value even when it is rejected.
            applyInfo.jdCode = (findViewCached(R.id.mItemJDCode) as ItemLayout).getEditContent()
            if (applyInfo.jdCode.isNullOrEmpty()) {
                ToastHelper.show(resources.getString(R.string.str_jd_code_empty))
                return@setClickDelay
            }
            // Every field goes in one map with status fixed at 1. For grade 1, duty and tel are
            // still sent, carrying whatever applyInfo held from the intent.
            presenter.submitSalerAudit(
                hashMapOf(
                    "recordId" to applyInfo.id,
                    "isWhite" to applyInfo.isWhite,
                    "isParentCompany" to applyInfo.isParentCompany,
                    "grade" to applyInfo.grade,
                    "companyType" to applyInfo.companyType,
                    "companyName" to applyInfo.companyName,
                    "contactName" to applyInfo.contactName,
                    "contactMobile" to applyInfo.contactMobile,
                    "companyCode" to applyInfo.companyCode,
                    "yyzz" to applyInfo.yyzz,
                    "duty" to applyInfo.duty,
                    "tel" to applyInfo.tel,
                    "areaCode" to applyInfo.areaCode,
                    "address" to applyInfo.address,
                    "isCooperate" to applyInfo.isCooperate,
                    "fzlb" to applyInfo.fzlb,
                    "fgdw" to applyInfo.fgdw,
                    "nldw" to applyInfo.nldw,
                    "jdCode" to applyInfo.jdCode,
                    "companyMemberType" to applyInfo.companyMemberType,
                    "status" to 1
                )
            )
        }
        // Opens MainActivity with an empty Bundle; nothing on the form is submitted on this path.
        setClickDelay(findViewCached(R.id.mTv2Main) as TextView) { startActivityWithExtras(MainActivity::class.java, Bundle()) }
    }
    /**
     * Copies applyInfo into the rows, using empty text for null strings. A category row is filled
     * only for a stored level of at least 1, by taking element level minus 1 of the loaded list,
     * so fzlb 3 shows the third clothing label; with no list loaded the ?. chain yields empty
     * text.
     */
    private fun bindApplyInfo() {
        (findViewCached(R.id.mItemVipType) as ItemLayout).setTextContent(applyInfo.showCompanyVip(resources))
        (findViewCached(R.id.mItemType) as ItemLayout).setEditContent(applyInfo.showCompanyType(resources))
        (findViewCached(R.id.mItemCustomerName) as ItemLayout).setEditContent(applyInfo.companyName ?: "")
        (findViewCached(R.id.mItemCode) as ItemLayout).setEditContent(applyInfo.companyCode ?: "")
        (findViewCached(R.id.mItemContactsTel) as ItemLayout).setEditContent(applyInfo.tel ?: "")
        Log.i("9527", "areaCode===${applyInfo.areaCode}")
        Log.i("9527", "applyInfo===${applyInfo}")

        (findViewCached(R.id.mItemAddress) as ItemLayout).setEditContent(applyInfo.address ?: "")
        (findViewCached(R.id.mItemContacts) as ItemLayout).setEditContent(applyInfo.contactName ?: "")
        (findViewCached(R.id.mItemContactsPhone) as ItemLayout).setEditContent(applyInfo.contactMobile ?: "")
        (findViewCached(R.id.mItemDuty) as ItemLayout).setEditContent(applyInfo.duty ?: "")
        (findViewCached(R.id.mItemIsCooperate) as ItemLayout).setTextContent(
            if (applyInfo.isCooperate == 1) resources.getString(R.string.text_yes) else resources.getString(
                R.string.text_no
            )
        )
        if (applyInfo.fzlb >= 1) {
            (findViewCached(R.id.mItemClothingType) as ItemLayout).setTextContent(
                getClothingOptions()?.get(applyInfo.fzlb - 1) ?: ""
            )
        }
        if (applyInfo.fgdw >= 1) {
            (findViewCached(R.id.mItemStyle) as ItemLayout).setTextContent(getStyleOptions()?.get(applyInfo.fgdw - 1) ?: "")
        }
        if (applyInfo.nldw >= 1) {
            (findViewCached(R.id.mItemAge) as ItemLayout).setTextContent(getAgeOptions()?.get(applyInfo.nldw - 1) ?: "")
        }
        // Stored licence images are split on the separator confirm joins with. Each URL goes in as
        // both key and value, so these pictures count as uploaded and are sent again on confirm
        // unless a new selection clears the map.
        if (applyInfo.yyzz.isNullOrEmpty().not()) {
            val list = applyInfo.yyzz!!.split(", ")
            list.forEach {
                getPicMap()[it] = it
            }
            LogUtils.e("哈哈哈哈———》》》$list")
            (findViewCached(R.id.mSelectPicLayout) as SelectPicLayout).addImages(list, true)

        }
        (findViewCached(R.id.mItemSalerName) as ItemLayout).setTextContent(applyInfo.salerName ?: "")
    }
    /**
     * Grade 1 hides the eight rows only grade 2 needs; any other grade shows them. It runs at
     * start and whenever the vip type dialog changes the grade.
     */
    private fun updateVisibility() {
        val visibility = if (applyInfo.grade == 1) View.GONE else View.VISIBLE
        (findViewCached(R.id.mItemContactsTel) as ItemLayout).visibility = visibility
        (findViewCached(R.id.mItemAddress) as ItemLayout).visibility = visibility
        (findViewCached(R.id.mItemDuty) as ItemLayout).visibility = visibility
        (findViewCached(R.id.mItemIsCooperate) as ItemLayout).visibility = visibility
        (findViewCached(R.id.mItemClothingType) as ItemLayout).visibility = visibility
        (findViewCached(R.id.mItemStyle) as ItemLayout).visibility = visibility
        (findViewCached(R.id.mItemAge) as ItemLayout).visibility = visibility
        (findViewCached(R.id.mSelectPicLayout) as SelectPicLayout).visibility = visibility
    }
    /**
     * Called once per loadMarks answer; tag picks which list is replaced and an unknown tag is
     * ignored. A null list sets the options to null. Each MarkBean becomes its display text, and
     * the label shown uses the level stored in applyInfo, not one picked in this session.
     */
    override fun showMarks(list: MutableList<MarkBean>?, tag: String) {
        when (tag) {
            clothingTag -> {
                // The label is filled in from the stored selection in applyInfo.
                clothingOptions = list?.map { it.showName(this) }
                // This return leaves showMarks entirely, which is harmless because only one branch
                // of the when runs.
                if (applyInfo.fzlb < 1) return
                (findViewCached(R.id.mItemClothingType) as ItemLayout).setTextContent(getClothingOptions()?.get(applyInfo.fzlb - 1) ?: "")
            }

            styleTag -> {
                styleOptions = list?.map { it.showName(this) }
                if (applyInfo.fgdw < 1) return
                (findViewCached(R.id.mItemStyle) as ItemLayout).setTextContent(getStyleOptions()?.get(applyInfo.fgdw - 1) ?: "")
            }

            ageTag -> {
                ageOptions = list?.map { it.showName(this) }
                if (applyInfo.nldw < 1) return
                (findViewCached(R.id.mItemAge) as ItemLayout).setTextContent(getAgeOptions()?.get(applyInfo.nldw - 1) ?: "")
            }
        }
    }
    /**
     * Sent with loadMarks and matched in showMarks, so the presenter must pass the same string
     * back for a list to be stored.
     */
    private val ageTag = "AgePositioning"
    private val styleTag = "StylePositioning"
    private val clothingTag = "ClothingCategory"
    /**
     * Display labels in the order received, null until showMarks stores them; a level N maps to
     * element N - 1.
     */
    private var ageOptions: List<String>? = null
    private var styleOptions: List<String>? = null
    private var clothingOptions: List<String>? = null
    /**
     * Session picks from the three category dialogs. A level of 0 means nothing was picked on this
     * screen, and confirm then keeps the level from applyInfo.
     */
    private var ageName = ""
    private var ageLevel = 0
    private var styleName = ""
    private var companyStyle = 0
    private var clothingName = ""
    private var memberCategory = 0
    private var areaCode: String? = ""
    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getVipTypeMap below; the other two lazy lists do the same. lazy defers the resource lookups
     * to first use, after the activity has its resources, instead of the constructor.
     */
    @get:JvmName("vipTypeMapLazy") private val vipTypeMap: HashMap<String, Int> by lazy {
        hashMapOf(
            resources.getString(R.string.vip_enterprise) to 1,
            resources.getString(R.string.vip_proprietorship) to 2
        )
    }
    /**
     * Position sets the grade: position 0 is grade 1, position 1 grade 2.
     */
    @get:JvmName("vipTypeOptionsLazy") private val vipTypeOptions: List<String> by lazy {
        listOf(
            resources.getString(R.string.str_vip),
            resources.getString(R.string.str_white_list)
        )
    }
    /**
     * Position plus one is the companyMemberType code sent on confirm, so reordering these changes
     * the codes.
     */
    @get:JvmName("customTypeOptionsLazy") private val customTypeOptions: List<String> by lazy {
        listOf(
            resources.getString(R.string.dgl),
            resources.getString(R.string.zbl),
            resources.getString(R.string.ytl),
            resources.getString(R.string.wfl),
            resources.getString(R.string.fttc),
            resources.getString(R.string.smdp),
        )
    }
    /**
     * Key is a picked local path or, for restored images, the URL itself; value is the uploaded
     * URL, or null while pending or after a null result.
     */
    private val picMap = HashMap<String, String?>()
    /**
     * Set from the intent in initViews; being lateinit, reading it before then throws.
     */
    lateinit var applyInfo: ApplyInfo
    private val submitApplyBean = SubmitApplyBean()
    /**
     * Holds each id's view after its first lookup, so the many repeated lookups in handlers skip
     * findViewById.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * When the id is not found, the non-local return inside getOrPut gives null without storing
     * anything, so a later call searches again.
     */
    fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }
    override fun injectComponent() {
        createComponent().injectVerificationActivity(this)
    }
    /**
     * Hides the form and shows the success layout; unlike onApplySubmitted, the activity stays
     * open.
     */
    override fun onSalerAuditApplied() {
        (findViewCached(R.id.mLayoutContent) as ConstraintLayout).visibility = View.GONE
        (findViewCached(R.id.mLayoutSuccess) as ConstraintLayout).visibility = View.VISIBLE
    }

    /**
     * Required by MerchantApplyView; this screen does nothing with it, nor with the other empty
     * overrides below.
     */
    override fun showApplyInCheck(check: ApplyInCheck?) {

    }

    override fun removeFromCart(bean: CompanyInfoBean?) {

    }

    /**
     * dismissLoading runs for every result, even for a picture no longer selected. type is matched
     * against picMap keys, and a null url still replaces the pending entry with null, so that
     * picture is left out at confirm.
     */
    override fun showUploadResult(url: String?, type: String) {
        dismissLoading()
        if (picMap.containsKey(type)) {
            picMap[type] = url
        }
    }

    override fun onApplySubmitted() {
        ToastHelper.show(resources.getString(R.string.str_submit_success))
        // Closing here also takes away the success layout. onSalerAuditApplied is a separate callback.
        finish()
    }

    override fun setPermissionGranted(flag: Boolean) {

    }

    override fun showPermissionError(status: Int) {

    }

    private fun getVipTypeMap(): HashMap<String, Int> {
        return vipTypeMap
    }

    fun getVipTypeOptions(): List<String> {
        return vipTypeOptions
    }

    fun getCustomTypeOptions(): List<String> {
        return customTypeOptions
    }

    /**
     * Returns the live map, so the selection callback and confirm handler clear and read this same
     * instance.
     */
    fun getPicMap(): HashMap<String, String?> {
        return picMap
    }

    fun getAgeName(): String {
        return ageName
    }

    fun setAgeName(ageName: String) {
        this.ageName = ageName
    }

    fun getAgeLevel(): Int {
        return ageLevel
    }

    fun setAgeLevel(ageLevel: Int) {
        this.ageLevel = ageLevel
    }

    fun getAgeOptions(): List<String>? {
        return ageOptions
    }

    fun getStyleName(): String {
        return styleName
    }

    fun setStyleName(clothingName: String) {
        this.styleName = clothingName
    }

    fun getStyleOptions(): List<String>? {
        return styleOptions
    }

    fun getCompanyStyle(): Int {
        return companyStyle
    }

    fun setCompanyStyle(companyStyle: Int) {
        this.companyStyle = companyStyle
    }

    fun getClothingName(): String {
        return clothingName
    }

    fun setClothingName(clothingName: String) {
        this.clothingName = clothingName
    }

    fun getClothingOptions(): List<String>? {
        return clothingOptions
    }

    fun getMemberCategory(): Int {
        return memberCategory
    }

    fun setMemberCategory(memberCategory: Int) {
        this.memberCategory = memberCategory
    }

    fun getAreaCode2(): String? {
        return areaCode
    }
}
