/*
 * Orders ads by sort priority, highest first, and randomizes order only among ads that share a
 * sort value. It sorts the input list in place, splits it into runs of equal sort, shuffles each
 * run and appends the runs to a new list in order.
 */
package app.family

import logging.Logger2
import java.util.Collections

fun sortAdInfoList(adInfoList: ArrayList<FamilyAdInfo>): ArrayList<FamilyAdInfo> {
    val newAdList = arrayListOf<FamilyAdInfo>()
    if (adInfoList.size > 1) {
        // 先将广告按照 sort 降序排列 (数字越大越靠前)
        adInfoList.sortWith { o1, o2 -> o2.sort.compareTo(o1.sort) }
    }
    // 根据优先级 进行同级乱序
    val sameList = arrayListOf<ArrayList<FamilyAdInfo>>()

    // 承载一个优先级内的所有广告, 遇到广告优先级变化则替换一个
    var curList = arrayListOf<FamilyAdInfo>()

    // 记录上一次广告的优先级
    var preSort = -1
    // Example: sorts 3,3,1 form the groups [3,3] and [1]; the two 3s may swap, and the 1 always
    // stays last.
    for (familyAdInfo in adInfoList) {
        if (preSort != -1) {
            // 如果广告的优先级有变化则添加上一个优先级的 list 并替换一个新的 list
            if (familyAdInfo.sort != preSort) {
                sameList.add(curList)
                curList = arrayListOf()
            }
        }
        curList.add(familyAdInfo)
        preSort = familyAdInfo.sort
    }

    // 防止最后一个遗漏
    if (curList.isNotEmpty()) {
        sameList.add(curList)
    }

    Logger2.log { "sortAdInfoList: sameList: $sameList" }

    // 根据降序排列的乱序 这样为了优先级排列保持有序性
    for (adList in sameList) {
        // 乱序
        Collections.shuffle(adList)
        // 添加到新的list中
        newAdList.addAll(adList)
    }

    Logger2.log { "sortAdInfoList: newList: $newAdList" }
    return newAdList
}
