// Stand-in for the views that the kotlin-android-extensions plugin generated for layout activity_your_calories.
package kotlinx.android.synthetic.main.activity_your_calories

import android.app.Activity
import com.flyco.tablayout.SegmentTabLayout
import com.github.mikephil.charting.charts.BarChart
import com.nnaita.micxgg.naln.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Looks the view up on every access; the plugin caches views.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.stl_days: SegmentTabLayout get() = findViewById(R.id.stl_days)
val Activity.bar_chart: BarChart get() = findViewById(R.id.bar_chart)
val Activity.stl_display: SegmentTabLayout get() = findViewById(R.id.stl_display)
