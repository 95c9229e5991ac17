package ext

import toast.ToastUtils

/** Shows this text as a short toast. */
fun String.toast() = ToastUtils.show(this)
