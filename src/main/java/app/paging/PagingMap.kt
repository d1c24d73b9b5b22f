/*
 * Stores paging values as "PageSize" and "PageIndex" entries in the map itself. Each setter
 * updates both the field and its entry, so both always match.
 */
package app.paging

import java.util.HashMap

class PagingMap : HashMap<String, String>{

    var pageSize = 0
        set(pageSize) {
            field = pageSize
            put("PageSize",pageSize.toString())
        }

    var pageIndex = 0
        set(pageIndex) {
            field = pageIndex
            put("PageIndex",pageIndex.toString())
        }

    constructor(pageSize: Int) {
        this.pageSize = pageSize
    }

    constructor(pageSize: Int, pageIndex: Int) {
        this.pageSize = pageSize
        this.pageIndex = pageIndex
    }


}
