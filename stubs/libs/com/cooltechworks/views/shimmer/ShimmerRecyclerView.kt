// Stand-in for ShimmerRecyclerView (com.cooltechworks.views.shimmer.ShimmerRecyclerView), which no
// Maven registry serves. A RecyclerView with the two calls the app makes: showShimmerAdapter()
// puts pulsing placeholder rows in place of the list, and hideShimmerAdapter() gives the list its
// own adapter and layout manager back.
package com.cooltechworks.views.shimmer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ShimmerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var shimmerShown = false
    private var actualAdapter: Adapter<*>? = null
    private var actualLayoutManager: LayoutManager? = null

    fun showShimmerAdapter() {
        if (!shimmerShown) {
            actualAdapter = adapter
            actualLayoutManager = layoutManager
            shimmerShown = true
        }
        layoutManager = LinearLayoutManager(context)
        adapter = ShimmerAdapter()
    }

    fun hideShimmerAdapter() {
        if (!shimmerShown) return
        shimmerShown = false
        layoutManager = actualLayoutManager
        adapter = actualAdapter
        actualAdapter = null
        actualLayoutManager = null
    }

    /** A screenful of grey rows that fade in and out while the list loads. */
    private class ShimmerAdapter : Adapter<ViewHolder>() {

        override fun getItemCount(): Int = ROWS

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val density = parent.resources.displayMetrics.density
            val row = View(parent.context)
            row.layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ROW_HEIGHT_DP * density).toInt()).apply {
                val margin = (8 * density).toInt()
                setMargins(2 * margin, margin, 2 * margin, margin)
            }
            row.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0))
            return object : ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.itemView.startAnimation(AlphaAnimation(1f, 0.4f).apply {
                duration = 800
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        }

        companion object {
            private const val ROWS = 10
            private const val ROW_HEIGHT_DP = 72
        }
    }
}
