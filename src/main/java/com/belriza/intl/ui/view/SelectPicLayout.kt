/*
 * Shows up to three picture slots with a title, a hint and a count label, keeps the chosen image
 * paths in picData and redraws the slots from that list. Pictures are added through addImages,
 * setImages or pickPictures and removed with the close buttons; each change calls updateViews,
 * which sets visibility and images from the list size. Tapping the first empty slot passes the
 * number of pictures still allowed to mOnPermissionRequest, and tapping a filled slot opens
 * PreImgsActivity at that index. setFragmentManager must be called before pickPictures.
 */
package com.belriza.intl.ui.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import app.config.IntentKeys
import app.rx.click
import app.rx.loadImage
import app.rx.startActivityWithExtras
import com.belriza.intl.R
import com.belriza.intl.base.PreImgsActivity

/**
 * Inflation and click wiring run in init, so the child views exist before any setter runs;
 * attributes are applied only when an AttributeSet is given.
 */
class SelectPicLayout @JvmOverloads constructor(
    context: Context, set: AttributeSet?, i: Int = 0
) : LinearLayout(context, set, i) {

    val viewCache: MutableMap<Int, View?> = mutableMapOf()
    var mOnPermissionRequest: ((Int) -> Unit)? = null

    /**
     * 被选中的照片
     */
    val picData: ArrayList<String> = ArrayList()
    /**
     * Defaults to 2 and is replaced by styleable index 1; the layout has only three slots, so
     * updateViews branches only for sizes 0 to 3.
     */
    var maxCount: Int = 2
    private lateinit var mFragmentManager: FragmentManager

    var curCount = 0
    var mOnSelected: ((List<String>) -> Unit)? = null

    init {
        initViews(context)

        set?.let { applyAttributes(it) }
    }

    /**
     * Passes the whole list and the tapped index so the preview can page through every picture,
     * starting at that one; the view's context must be an Activity.
     */
    private fun preview(position: Int) {
        val activity = this.context as Activity
        val bundle = Bundle()
        with(bundle) {
            putStringArrayList(IntentKeys.INSTANCE.itImgs, picData)
            putInt(IntentKeys.INSTANCE.intentIndex, position)
        }
        activity.startActivityWithExtras(PreImgsActivity::class.java, bundle)
    }

    /**
     * Styleable index 2 becomes the title, index 0 the hint and index 1 the maximum, so the label
     * starts as, for example, 0/3.
     */
    private fun applyAttributes(attr: AttributeSet) {
        context.obtainStyledAttributes(attr, R.styleable.ViewSelectPic).run {
            findView<TextView>(R.id.mTvTitle).text = getString(2)
            findView<TextView>(R.id.mTvHint).text = getString(0)
            maxCount = getInteger(1, 2)
            findView<TextView>(R.id.mTvPicCount).text = "0/$maxCount"
        }
    }

    private fun notifyPermissionRequest(count: Int) {
        mOnPermissionRequest?.invoke(count)
    }

    /**
     * Slots below the list size show an image and a close button, the slot at the size is the
     * empty add slot, and later slots are hidden; with one picture, slot 2 is the add slot and
     * slot 3 is hidden. Size 0 clears the images without calling mOnSelected.
     */
    private fun updateViews() {
        findView<TextView>(R.id.mTvPicCount).text = "${picData.size}/$maxCount"
        when (picData.size) {
            0 -> {
                findView<ImageView>(R.id.mIvPic1).visibility = View.VISIBLE
                findView<ImageView>(R.id.mIvClose1).visibility = View.GONE

                findView<ImageView>(R.id.mIvPic2).visibility = View.GONE
                findView<ImageView>(R.id.mIvClose2).visibility = View.GONE

                findView<ImageView>(R.id.mIvPic3).visibility = View.GONE
                findView<ImageView>(R.id.mIvClose3).visibility = View.GONE

                findView<ImageView>(R.id.mIvPic1).setImageResource(0)
                findView<ImageView>(R.id.mIvPic2).setImageResource(0)
                findView<ImageView>(R.id.mIvPic3).setImageResource(0)
            }

            1 -> {
                findView<ImageView>(R.id.mIvPic1).visibility = View.VISIBLE
                findView<ImageView>(R.id.mIvClose1).visibility = View.VISIBLE

                findView<ImageView>(R.id.mIvPic2).visibility = View.VISIBLE
                findView<ImageView>(R.id.mIvClose2).visibility = View.GONE

                findView<ImageView>(R.id.mIvPic3).visibility = View.GONE
                findView<ImageView>(R.id.mIvClose3).visibility = View.GONE

                findView<ImageView>(R.id.mIvPic1).loadImage(context, picData[0])
                findView<ImageView>(R.id.mIvPic2).setImageResource(0)
                findView<ImageView>(R.id.mIvPic3).setImageResource(0)
                mOnSelected?.invoke(picData)
            }

            2 -> {
                findView<ImageView>(R.id.mIvPic1).visibility = View.VISIBLE
                findView<ImageView>(R.id.mIvClose1).visibility = View.VISIBLE

                findView<ImageView>(R.id.mIvPic2).visibility = View.VISIBLE
                findView<ImageView>(R.id.mIvClose2).visibility = View.VISIBLE

                // With two pictures, the third slot appears as an add slot only if maxCount allows
                // a third picture.
                if (maxCount <= 2) findView<ImageView>(R.id.mIvPic3).visibility = View.GONE
                else findView<ImageView>(R.id.mIvPic3).visibility = View.VISIBLE
                findView<ImageView>(R.id.mIvClose3).visibility = View.GONE

                findView<ImageView>(R.id.mIvPic1).loadImage(context, picData[0])
                findView<ImageView>(R.id.mIvPic2).loadImage(context, picData[1])
                findView<ImageView>(R.id.mIvPic3).setImageResource(0)
                mOnSelected?.invoke(picData)
            }

            3 -> {
                findView<ImageView>(R.id.mIvPic1).visibility = View.VISIBLE
                findView<ImageView>(R.id.mIvClose1).visibility = View.VISIBLE

                findView<ImageView>(R.id.mIvPic2).visibility = View.VISIBLE
                findView<ImageView>(R.id.mIvClose2).visibility = View.VISIBLE

                findView<ImageView>(R.id.mIvPic3).visibility = View.VISIBLE
                findView<ImageView>(R.id.mIvClose3).visibility = View.VISIBLE

                findView<ImageView>(R.id.mIvPic1).loadImage(context, picData[0])
                findView<ImageView>(R.id.mIvPic2).loadImage(context, picData[1])
                findView<ImageView>(R.id.mIvPic3).loadImage(context, picData[2])
                mOnSelected?.invoke(picData)
            }
        }
    }

    /**
     * Looks up a child once and caches it by id; a null result is not cached, so a later call
     * looks it up again. The cast to T is unchecked.
     */
    fun <T : View> findView(@IdRes id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    fun setCountVisibility(visible: Boolean) {
        findView<TextView>(R.id.mTvPicCount).visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * A picture slot acts as the add button when its index equals the current size and requests
     * the remaining count, so maxCount 3 with one picture makes slot 2 request 3 - 1 = 2.
     */
    fun initViews(context: Context) {
        View.inflate(context, R.layout.view_select_pic, this)
        findView<ImageView>(R.id.mIvClose1).click {
            picData.removeAt(0)
            updateViews()
        }
        findView<ImageView>(R.id.mIvClose2).click {
            picData.removeAt(1)
            updateViews()
        }
        findView<ImageView>(R.id.mIvClose3).click {
            picData.removeAt(2)
            updateViews()
        }
        findView<ImageView>(R.id.mIvPic1).click {
            if (picData.size == 0) notifyPermissionRequest(maxCount)
            else preview(0)
        }
        findView<ImageView>(R.id.mIvPic2).click {
            if (picData.size == 1) notifyPermissionRequest(maxCount - 1)
            else preview(1)
        }
        findView<ImageView>(R.id.mIvPic3).click {
            if (picData.size == 2) notifyPermissionRequest(maxCount - 2)
            else preview(2)
        }
    }

    fun setOnPermissionRequest(listener: (Int) -> Unit) {
        this.mOnPermissionRequest = listener
    }

    fun setOnSelected(listener: ((List<String>) -> Unit)?) {
        this.mOnSelected = listener
    }

    fun getData(): ArrayList<String> {
        return picData
    }

    /**
     * Appends after existing pictures. When showClose is false, only the first two slots and their
     * close buttons are set to not clickable.
     */
    fun addImages(urls: List<String>, showClose: Boolean) {
        picData.addAll(urls)
        updateViews()

        if (!showClose) {
            findView<ImageView>(R.id.mIvClose1).isClickable = false
            findView<ImageView>(R.id.mIvClose2).isClickable = false
            findView<ImageView>(R.id.mIvPic1).isClickable = false
            findView<ImageView>(R.id.mIvPic2).isClickable = false
        }
    }

    /**
     * Appends every non-null, non-empty path the dialog returns, then redraws; it reads the
     * lateinit fragment manager, which throws if it was never set.
     */
    fun pickPictures(maxCount: Int) {
        SelectPicDialog.Builder()
            .setMaxCount(maxCount)
            .setCallback { pics ->
                pics.forEach {
                    if (!it.isNullOrEmpty()) picData.add(it)
                }
                updateViews()
            }
            .show(mFragmentManager)

    }

    fun setFragmentManager(manager: FragmentManager) {
        mFragmentManager = manager
    }

    fun setImages(urls: List<String>) {
        addImages(urls, false)
    }

    fun setTitle(title: String) {
        findView<TextView>(R.id.mTvTitle).text = title
    }

}
