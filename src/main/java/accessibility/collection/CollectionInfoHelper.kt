/*
 * Builds accessibility collection and item info for a node from entries read with k_2.a on its
 * h(), or, when those are missing, from the positions of x-flagged children or siblings.
 * isItemsInLine decides whether items run in a line or a column, and both apply methods use that
 * answer to choose the values they write into the c_2 they are given.
 */
package accessibility.collection

import android.view.accessibility.AccessibilityNodeInfo
import java.util.ArrayList
import kotlin.math.abs
import n3.c_2
import s1.k_2
import s1.p_2
import s1.r_2
import y0.d_2

object CollectionInfoHelper {

    @JvmStatic
    fun isItemsInLine(items: List<p_2>): Boolean {
        // Fewer than two items count as in line; returning here also keeps reduce from running on
        // an empty list, where it throws.
        if (items.size < 2) return true
        // Each adjacent pair yields the absolute differences of the d and e parts of d().a(), so
        // three items give two entries.
        val distances = items.zipWithNext { first, second ->
            y0.c_2(
                d_2.a(
                    abs(y0.c_2.d(first.d().a()) - y0.c_2.d(second.d().a())),
                    abs(y0.c_2.e(first.d().a()) - y0.c_2.e(second.d().a()))
                )
            )
        }
        // The entries are folded pairwise with y0.c_2.h into one value, whose e and d parts are
        // compared below.
        val averageDiff = distances.reduce { acc, offset ->
            y0.c_2(y0.c_2.h(acc.a_5, offset.a_5))
        }
        // means total diff in Y is less than total diff in X
        return y0.c_2.e(averageDiff.a_5) < y0.c_2.d(averageDiff.a_5)
    }

    @JvmStatic
    fun isCollectionNode(node: p_2): Boolean {
        return if ((k_2.a(node.h(), r_2.g_4) != null) || (k_2.a(node.h(), r_2.f_4) != null)) {
            true
        } else {
            false
        }
    }

    /**
     * A g_4 entry takes priority and passes its a and b straight through. Only without it is an
     * f_4 node measured from its children, and a node with neither is left untouched.
     */
    @JvmStatic
    fun applyCollectionInfo(node: p_2, collectionInfo: c_2) {
        if (k_2.a(node.h(), r_2.g_4) != null) {
            val collectionInfoConfig = k_2.a(node.h(), r_2.g_4)!!
            collectionInfo.v(c_2.b_2.a(
                collectionInfoConfig.a, collectionInfoConfig.b, false,
                0
            ))
        } else if (k_2.a(node.h(), r_2.f_4) != null) {
            val children = node.k()
            val filteredChildren = ArrayList<p_2>()
            children.forEach {
                if (it.h().b(r_2.x)) {
                    filteredChildren.add(it)
                }
            }
            if (filteredChildren.isNotEmpty()) {
                val childrenItemsInLine = isItemsInLine(filteredChildren)
                // With three flagged children in line, this passes (1, 3); otherwise it passes (3,
                // 1).
                collectionInfo.v(c_2.b_2.a(
                    if (childrenItemsInLine) 1 else filteredChildren.size,
                    if (childrenItemsInLine) filteredChildren.size else 1,
                    false, 0
                ))
            }
        }
    }

    /**
     * An h_4 entry sets item info first, but the parent-based pass below sets it again whenever
     * its conditions hold, so the sibling-derived values replace it.
     */
    @JvmStatic
    fun applyCollectionItemInfo(node: p_2, collectionItemInfo: c_2) {
        if (k_2.a(node.h(), r_2.h_4) != null) {
            val collectionItemInfoConfig = k_2.a(node.h(), r_2.h_4)!!
            collectionItemInfo.a.setCollectionItemInfo(c_2.c_3.a(
                collectionItemInfoConfig.a,
                collectionItemInfoConfig.b,
                collectionItemInfoConfig.c,
                collectionItemInfoConfig.d,
                false,
                node.h().d(r_2.x) { false }
            ).a as AccessibilityNodeInfo.CollectionItemInfo?)
        }
        node.i()?.let { parent ->
            if (k_2.a(parent.h(), r_2.f_4) != null) {
                val parentCollectionInfoConfig = k_2.a(parent.h(), r_2.g_4)
                // Positions decide only when the parent has no g_4 entry, or when its a and b are
                // both non-negative.
                if (parentCollectionInfoConfig == null ||
                    (parentCollectionInfoConfig.a >= 0 && parentCollectionInfoConfig.b >= 0)
                ) {
                    if (node.h().b(r_2.x)) {
                        val itemsInLine: ArrayList<p_2> = arrayListOf()
                        var index = 0
                        parent.k().forEach { content ->
                            if (content.h().b(r_2.x)) {
                                itemsInLine.add(content)
                                // Counts the flagged siblings whose c_4.v is below this node's.
                                // With siblings at v 1, 5 and 9 and the node at 5, index is 1.
                                if (content.c_4.v < node.c_4.v) {
                                    index++
                                }
                            }
                        }
                        if (itemsInLine.isNotEmpty()) {
                            val isInLine = isItemsInLine(itemsInLine)
                            // In line, the index goes in the third argument, giving (0, 1, 1, 1)
                            // for that example; otherwise the result is (1, 1, 0, 1).
                            collectionItemInfo.a.setCollectionItemInfo(c_2.c_3.a(
                                if (isInLine) 0 else index,
                                1,
                                if (isInLine) index else 0,
                                1,
                                false,
                                node.h().d(r_2.x) { false }
                            ).a as AccessibilityNodeInfo.CollectionItemInfo?)
                        }
                    }
                }
            }
        }
    }
}
