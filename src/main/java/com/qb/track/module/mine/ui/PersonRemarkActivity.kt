/*
 * Edits the remark of one friend entry passed in as "person_info" and saves it through
 * FriendPresenter. The remark must be non-empty and pass two input filters: one caps it at 12
 * units, where non-ASCII characters cost 2, and one allows only digits, ASCII letters and common
 * CJK characters. On a successful save, the returned list goes to UserHolder.friendsLiveData. When
 * the edited entry has id -1, its new remark also becomes the stored user's name. The saved text
 * goes back to the caller under "data".
 */
package com.qb.track.module.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityPersonRemarkBinding
import com.qb.track.module.base.BaseActivity
import presenter.FriendPresenter
import contract.FriendView
import entity.FriendEntity
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import user.UserHolder
import app.util.setDebouncedClickListener
import app.util.MmkvStore
import toast.ToastUtils
import java.util.regex.Pattern

class PersonRemarkActivity : BaseActivity<ActivityPersonRemarkBinding, FriendPresenter>(), FriendView {

    /**
     * Set from the entry's id before any save, and read later by updateSelfName.
     */
    private var editingSelf = false

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText("昵称")

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()

        val serializableExtra = intent.getSerializableExtra("person_info")
        if (serializableExtra == null) {
            finish()
            return
        }
        val friend = serializableExtra as FriendEntity

        editingSelf = friend.id == -1
        binding.remarkEdit.setText(friend.remark)

        binding.clearImage.setDebouncedClickListener {
            binding.remarkEdit.setText("")
        }

        binding.titleBinding.toolbarSave.setDebouncedClickListener {
            val remark = binding.remarkEdit.text.toString()

            // The filters cannot stop the field being cleared, so an empty remark is rejected
            // here.
            if (remark.isEmpty()) {
                ToastUtils.show("昵称不能为空")
                return@setDebouncedClickListener
            }

            // The reply arrives in onModifySuccess, which closes the screen; on failure, showError
            // only hides the loading dialog.
            mPresenter.updateRemark(friend.id, remark)
        }

        initFilters()
    }

    private fun initFilters() {
        val lengthFilter = InputFilter { source, start, end, dest, dstart, dend ->
            lengthLimitFilter(12, source, start, end, dest, dstart, dend)
        }

        val charFilter = InputFilter { source, start, end, dest, dstart, dend ->
            nameCharFilter(source, start, end, dest, dstart, dend)
        }


        // Android runs the filters in array order, so the character filter sees text already cut
        // to the length limit.
        binding.remarkEdit.filters = arrayOf(lengthFilter,charFilter)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError() {
        hideLoadingDialog()
    }

    override fun createPresenter() = FriendPresenter()

    override fun getViewBinding(): ActivityPersonRemarkBinding = ActivityPersonRemarkBinding.inflate(layoutInflater)

    override fun onModifySuccess(data: ArrayList<FriendEntity>) {
        ToastUtils.show("保存成功")
        updateSelfName(data)
        UserHolder.friendsLiveData.value = data

        val intent = Intent()
        intent.putExtra("data", binding.remarkEdit.text.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onDeleteSuccess(data: ArrayList<FriendEntity>) {

    }

    /**
     * Only entries with id -1 in the returned list are copied into the user's name, then persisted
     * under "USER", and a RefreshEvent is posted; without a held user nothing changes.
     */
    private fun updateSelfName(data: ArrayList<FriendEntity>) {
        if (editingSelf) {
            data.forEach {
                if (it.id == -1) {
                    val user = UserHolder.user
                    if (user != null) {
                        user.name = it.remark
                        MmkvStore.putParcelable("USER", user)
                        EventBus.getDefault().post(RefreshEvent())
                    }
                }
            }
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, PersonRemarkActivity::class.java)

        // Non-ASCII characters count twice toward the limit.
        val lengthLimitFilter = fun(maxLength: Int, source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Counts the units already in the field, stopping early once the limit is passed.
            var count = 0
            var dindex = 0
            while (count <= maxLength && dindex < dest.length) {
                val c = dest[dindex++]
                // The selection that the input replaces does not count.
                count += if (dindex - 1 in dstart until dend) 0 else if (c.code < 128) 1 else 2
            }
            if (count > maxLength) {
                return dest.subSequence(0, dindex - 1)
            }
            // Adds the new characters one by one: with "abcdef" already present (6), "中文字符"
            // reaches 12 after three characters and the fourth makes 14, so only "中文字" is kept.
            var sindex = 0
            while (count <= maxLength && sindex < source.length) {
                val c = source[sindex++]
                count += if (c.code < 128) 1 else 2
            }
            // If the limit is never passed, the whole source is returned; start and end are not
            // used, so the full source is always measured.
            return source.subSequence(0, if (count > maxLength) sindex - 1 else sindex)
        }

        /**
         * The whole inserted text must match, so a paste such as "ab!" is dropped entirely.
         */
        val nameCharFilter = fun(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val pattern = Pattern.compile("[0-9a-zA-Z\u4e00-\u9fa5]+")
            val matcher = pattern.matcher(source.toString())
            // Null keeps the input as typed; an empty string discards it.
            return if (matcher.matches()) null else ""
        }
    }
}
