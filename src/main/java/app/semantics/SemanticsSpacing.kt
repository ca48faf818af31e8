/*
 * Builds collection and collection-item accessibility info for nodes in a selectable group.
 * applyScrollSemantics describes the group node and applyPagingSemantics describes one child. Both
 * filter the same children, those whose config has the SELECTED key, and call isEvenlySpaced on
 * that list, so the group and the child agree on orientation. isScrollable reports whether either
 * of the keys that drive these paths is present.
 */
package app.semantics

import accessibility.NodeInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2
import geometry.PackedPointUtils
import kotlin.math.abs
import lists.EventListUtil
import lists.ListUtil
import lists.Lists
import nodes.ConfigLookup
import nodes.Node
import nodes.NodeProperties

/**
 * Returns true for fewer than two nodes. Otherwise it takes the absolute x and y differences
 * between the bounds centers of each consecutive pair and sums them with PackedPointUtils.plus. It
 * returns true only when the summed y is strictly below the summed x: totals of x 100, y 10 give
 * true, while x 10, y 100 or a tie give false. Only neighbours in the list are compared, so the
 * order of the list matters.
 */
fun isEvenlySpaced(elements: ArrayList<Node>): Boolean {
    if (elements.size < 2) {
        return true
    }

    val distances: List<PackedPointUtils> = if (elements.size == 0 || elements.size == 1) {
        Lists.EMPTY
    } else {
        val list = ArrayList<PackedPointUtils>()
        var prev = elements[0]

        for (i in 1..EventListUtil.lastIndex(elements)) {
            val curr = elements[i]
            val prevPos = prev.bounds().center()
            val currPos = curr.bounds().center()

            list.add(
                PackedPointUtils(
                    g_2.a(
                        abs(PackedPointUtils.x(prevPos) - PackedPointUtils.x(currPos)),
                        abs(PackedPointUtils.y(prevPos) - PackedPointUtils.y(currPos))
                    )
                )
            )
            prev = curr
        }
        list
    }

    val total = if (distances.size == 1) {
        ListUtil.first(distances).packed
    } else {
        if (distances.isEmpty()) {
            throw UnsupportedOperationException("Empty collection can't be reduced.")
        }
        var accumulator = ListUtil.first(distances)
        for (k in 1..EventListUtil.lastIndex(distances)) {
            val element = distances[k].packed
            val accValue = (accumulator as PackedPointUtils).packed
            accumulator = PackedPointUtils(
                PackedPointUtils.plus(accValue, element)
            )
        }
        (accumulator as PackedPointUtils).packed
    }

    val x = PackedPointUtils.x(total)
    val y = PackedPointUtils.y(total)
    return y < x
}

/**
 * True when the node's config holds either of the two collection keys.
 */
fun isScrollable(node: Node): Boolean {
    return ConfigLookup.getOrNull(node.config(), NodeProperties.COLLECTION_INFO) != null ||
            ConfigLookup.getOrNull(node.config(), NodeProperties.SELECTABLE_GROUP) != null
}

/**
 * If COLLECTION_INFO is present, this sets a 0, 0, 0 collection info and returns, so
 * SELECTABLE_GROUP is never examined for that node. Otherwise, when SELECTABLE_GROUP is set, it
 * counts the children that hold the SELECTED key. If there are none, or neither key is set, the
 * builder is left untouched.
 */
fun applyScrollSemantics(builder: NodeInfo, node: Node) {
    val scrollBackward = ConfigLookup.getOrNull(node.config(), NodeProperties.COLLECTION_INFO)
    if (scrollBackward != null) {
        builder.setCollectionInfo(NodeInfo.CollectionInfo.obtain(0, 0, 0))
        return
    }

    val selectedTabs = ArrayList<Node>()
    val scrollForward = ConfigLookup.getOrNull(node.config(), NodeProperties.SELECTABLE_GROUP)

    if (scrollForward != null) {
        val siblings = node.children(false)
        for (i in siblings.indices) {
            val sibling = siblings[i]
            if (sibling.config().contains(NodeProperties.SELECTED)) {
                selectedTabs.add(sibling)
            }
        }
    }

    if (!selectedTabs.isEmpty()) {
        val spaced = isEvenlySpaced(selectedTabs)
        // Example: three such children where isEvenlySpaced is true give obtain(1, 3, 0); if it is
        // false, they give obtain(3, 1, 0).
        val columns = if (spaced) 1 else selectedTabs.size
        val rows = if (spaced) selectedTabs.size else 1
        builder.setCollectionInfo(NodeInfo.CollectionInfo.obtain(columns, rows, 0))
    }
}

/**
 * First, when COLLECTION_ITEM_INFO is present, this sets item info with zero positions and the
 * node's SELECTED value, using false if that value is absent. Then, independently, when the parent
 * has SELECTABLE_GROUP and this node has the SELECTED key, it finds the node among the parent's
 * children that have that key and sets positions from its index. Both setCollectionItemInfo calls
 * can therefore run, in that order.
 */
fun applyPagingSemantics(builder: NodeInfo, node: Node) {
    val currentPageIndex = ConfigLookup.getOrNull(node.config(), NodeProperties.COLLECTION_ITEM_INFO)

    if (currentPageIndex != null) {
        val config = node.config()
        val selectedKey = NodeProperties.SELECTED
        val fallback = FalseProviderB.FALSE_SUPPLIER
        builder.setCollectionItemInfo(
            NodeInfo.CollectionItemInfo.obtain(
                0, 0, 0, false,
                (config.props[selectedKey] ?: fallback.invoke()) as Boolean, 0
            )
        )
    }

    val parent = node.parent()
    if (parent != null && ConfigLookup.getOrNull(parent.config(), NodeProperties.SELECTABLE_GROUP) != null) {
        val isPager = ConfigLookup.getOrNull(parent.config(), NodeProperties.COLLECTION_INFO) != null

        if (node.config().contains(NodeProperties.SELECTED)) {
            val selectedSiblings = ArrayList<Node>()
            val parentSiblings = parent.children(false)

            for (i in parentSiblings.indices) {
                val sibling = parentSiblings[i]
                if (sibling.config().contains(NodeProperties.SELECTED)) {
                    selectedSiblings.add(sibling)
                }
            }

            if (!selectedSiblings.isEmpty()) {
                val spaced = isEvenlySpaced(selectedSiblings)
                for (i in selectedSiblings.indices) {
                    val sibling = selectedSiblings[i]
                    // The node is matched by id, and the index counts only siblings with the
                    // SELECTED key. Example: the third such sibling (i = 2) gets obtain(2, 1, 0,
                    // ...) when the group is not evenly spaced; otherwise it gets obtain(0, 1, 2,
                    // ...).
                    if (sibling.id == node.id) {
                        val column = if (spaced) 0 else i
                        val row = if (spaced) i else 0

                        val config = sibling.config()
                        val fallback = FalseProviderA.FALSE_PROVIDER
                        val isSelected = (config.props[NodeProperties.SELECTED] ?: fallback.invoke()) as Boolean

                        builder.setCollectionItemInfo(
                            NodeInfo.CollectionItemInfo.obtain(column, 1, row, false, isSelected, 1)
                        )
                    }
                }
            }
        }
    }
}
