/*
 * Holds one page of a paged response: the paging counters and that page's items. Gson fills it
 * from JSON.
 */
package app.network

import java.io.Serializable

data class PageEntity<T>(
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int,
    val currPage: Int,
    val list: ArrayList<T>
) : Serializable {
    override fun toString(): String {
        return "PageEntity(pageSize=$pageSize, totalCount=$totalCount, totalPage=$totalPage, currPage=$currPage, list=$list)"
    }
}
