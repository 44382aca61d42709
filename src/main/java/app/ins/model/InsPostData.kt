/*
 * Groups one post's summary, its owner profile and its media nodes, plus the name of the client
 * that parsed it.
 */
package app.ins.model

import java.util.ArrayList

/**
 * 一个 Ins 图集，单图视频或者多图视频都称作图集
 */
class InsPostData {

    var basicInfo: InsPostBasicInfo? = null


    var userProfile: InsUserProfile? = null

    // 图集中的各个资源
    var nodes: ArrayList<InsPostDataNode>? = null


    var isUseTwoSpace = false


    /**
     * Starts empty, and code outside this class can change it only through setParseClient because
     * the setter is private.
     */
    var parseClient: String = ""
        private set

    fun setParseClient(parseClient: String) {
        this.parseClient = parseClient
    }

    override fun toString(): String {
        return "InsPostData(basicInfo=$basicInfo, userProfile=$userProfile, " +
                "nodes=$nodes, parseClient='$parseClient, isUseTwoSpace=$isUseTwoSpace')"
    }
}
