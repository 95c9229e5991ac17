/*
 * Lets a user add a contact by phone number and a chosen relation. onCreateFollow sets up the
 * relation grid and the click handlers, and the submit button checks the number's length.
 * submitAddFriend then checks login and VIP status before handing a params map to the presenter.
 * The presenter answers through the AddFriendView callbacks, and handleResult picks a dialog or
 * toast from the result type. The relation field holds the selection: the grid's click listener
 * writes it and submitAddFriend reads it, so the submitted value is the last tapped cell, or the
 * initial value if nothing was tapped.
 */
package com.qb.track.module.mine.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import model.RelationApplyEntity
import model.RelationItem
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityAddFriendBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.home.ui.ChoosePayActivity
import com.qb.track.module.mine.adapter.AddFriendAdapter
import com.qb.track.utils.Animators
import com.qb.track.utils.Keyboards
import com.qb.track.widget.GridSpacingItemDecoration
import presenter.AddFriendPresenter
import contract.AddFriendView
import analytics.EventTracker
import app.util.AppDialogs
import app.util.Logger
import app.util.OneLoginManager
import app.util.SystemUtils
import app.util.TextChecker
import app.util.setDebouncedClickListener
import toast.ToastUtils
import user.UserHolder

class AddFriendActivity : BaseActivity<ActivityAddFriendBinding, AddFriendPresenter>(), AddFriendView {

    companion object {
        /**
         * Only builds the explicit intent; callers start the activity themselves.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, AddFriendActivity::class.java)
        }
    }

    /**
     * Setup runs in order: system bars, page-view event, status bar spacer, relation grid, then
     * the click and keyboard listeners.
     */
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(false)
            .init()
        EventTracker.onEvent("add_friends_page")
        //状态栏
        binding.statusBarView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            SystemUtils.getStatusBarHeight()
        )
        initRelationList()
        binding.addFriendTv.setDebouncedClickListener {
            // length() counts characters in the field. An empty field gets the empty-number toast,
            // 1 to 10 characters get the input prompt, and 11 or more go on to submitAddFriend;
            // the characters themselves are not checked here.
            val length = binding.phoneEdit.length()
            if (length == 0) {
                ToastUtils.show(TextChecker.getResString(R.string.login_empty_phone_text))
            } else if (length < 11) {
                ToastUtils.show(TextChecker.getResString(R.string.login_input_phone_text))
            } else {
                submitAddFriend()
            }
        }
        binding.backIv.setDebouncedClickListener {
            finish()
        }
        // The callback gets true when the keyboard shows. Showing slides clBody up by dp_85 over
        // 200 ms, and hiding slides it from -dp_85 back to 0. Both start from fixed values, not
        // the current translation, so a toggle during an animation jumps to that start value.
        Keyboards.observe(lifecycle, this) {
            Logger.debug("键盘是否显示 $it")
            if (it) {
                val pvh = PropertyValuesHolder.ofFloat("translationY", 0f, -resources.getDimension(R.dimen.dp_85))
                val animator = ObjectAnimator.ofPropertyValuesHolder(binding.clBody, pvh)
                animator.repeatCount = 0
                animator.duration = 200
                Animators.play(lifecycle, animator)
            } else {
                val pvh = PropertyValuesHolder.ofFloat("translationY", -resources.getDimension(R.dimen.dp_85), 0f)
                val animator = ObjectAnimator.ofPropertyValuesHolder(binding.clBody, pvh)
                animator.repeatCount = 0
                animator.duration = 200
                Animators.play(lifecycle, animator)
            }
        }
    }

    /**
     * The click event is logged before the checks, so it counts even when the user is sent to
     * login or payment. Not logged in starts login and stops; logged in but not VIP opens
     * ChoosePayActivity and stops; only then is the request sent.
     */
    private fun submitAddFriend() {
        EventTracker.onEvent("add_friends_but_click")
        if (!UserHolder.isLoggedIn()) {
            OneLoginManager.startLogin()
            return
        }
        if (!UserHolder.isVip()) {
            startActivity(ChoosePayActivity.createIntent(this))
            return
        }
        // The map carries the raw phone text and the relation number; for example, tapping the
        // third grid cell sends relation 3.
        val params = ArrayMap<String, Any>()
        params["phone"] = binding.phoneEdit.text.toString()
        params["relation"] = relation
        mPresenter.addFriend(params)
    }

    /**
     * The grid has four columns, so the seven relations fill one row of four and one of three.
     */
    private fun initRelationList() {
        val relations = buildRelationList()
        val adapter = AddFriendAdapter(R.layout.adapter_add_friend, relations)
        binding.relationList.adapter = adapter
        binding.relationList.layoutManager = GridLayoutManager(this, 4)
        // The spacing decoration is added only when none is present, so calling this again does
        // not stack spacing.
        if (binding.relationList.itemDecorationCount == 0) {
            binding.relationList.addItemDecoration(
                GridSpacingItemDecoration(4, resources.getDimension(R.dimen.dp_10).toInt(), false)
            )
        }
        (binding.relationList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter.setOnItemClickListener { _, _, position ->
            EventTracker.onEvent("add_friends_relation_click")
            adapter.updateSelection(position)
            // Stores position plus one, so position 0 gives relation 1 and position 6 gives 7.
            // This differs from the number passed to RelationItem, which equals the position.
            relation = position + 1
            // Positions 0 to 6 match the seven items, so every tap swaps the avatar image.
            when (position) {
                0 -> {
                    //其他
                    binding.avatarImage.setImageResource(R.drawable.ic_avatar_other)
                }
                1 -> {
                    //父亲
                    binding.avatarImage.setImageResource(R.drawable.ic_avatar_father)
                }
                2 -> {
                    //母亲
                    binding.avatarImage.setImageResource(R.drawable.ic_avatar_mother)
                }
                3 -> {
                    //丈夫
                    binding.avatarImage.setImageResource(R.drawable.ic_avatar_husband)
                }
                4 -> {
                    //妻子
                    binding.avatarImage.setImageResource(R.drawable.ic_avatar_wife)
                }
                5 -> {
                    //儿子
                    binding.avatarImage.setImageResource(R.drawable.ic_avatar_son)
                }
                6 -> {
                    //女儿
                    binding.avatarImage.setImageResource(R.drawable.ic_avatar_daughter)
                }
            }
        }
    }

    /**
     * Starts at 1, the value position 0 maps to, so submitting without tapping sends the first
     * relation.
     */
    private var relation: Int = 1

    /**
     * The order here fixes the grid positions that the click listener's when branches and avatar
     * images depend on.
     */
    private fun buildRelationList(): ArrayList<RelationItem> {
        val relations = ArrayList<RelationItem>()
        relations.add(RelationItem("其他", 0))
        relations.add(RelationItem("父亲", 1))
        relations.add(RelationItem("母亲", 2))
        relations.add(RelationItem("丈夫", 3))
        relations.add(RelationItem("妻子", 4))
        relations.add(RelationItem("儿子", 5))
        relations.add(RelationItem("女儿", 6))
        return relations
    }

    private fun showResultMessage(msg: String?) {
        // A null message becomes empty text, so the dialog still shows.
        AppDialogs.showAddFriendSuccess(this, msg.orEmpty())
    }

    private fun showNotInstalled() {
        EventTracker.onEvent("add_friends_no_install_show")
        AppDialogs.showFriendNotRegister(this)
    }

    /**
     * Only dismisses the loading dialog and shows no message of its own.
     */
    override fun showError() {
        hideLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * A null result shows nothing. Type 1 opens the success dialog with the message, type 2 the
     * not-registered dialog, and any other type a toast.
     */
    override fun handleResult(result: RelationApplyEntity?) {
        if (result != null) {
            when (result.type) {
                1 -> showResultMessage(result.message)
                2 -> showNotInstalled()
                else -> ToastUtils.show(result.message)
            }
        }
    }

    /**
     * createPresenter delegates here, so each call gives a new presenter.
     */
    private fun newPresenter() = AddFriendPresenter()

    override fun getViewBinding() = ActivityAddFriendBinding.inflate(layoutInflater)

    override fun createPresenter(): AddFriendPresenter = newPresenter()

}
