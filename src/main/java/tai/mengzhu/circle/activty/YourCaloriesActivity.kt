/*
 * Draws a grouped bar chart that compares, for each of the last 7, 14 or 30 days, the summed
 * calories of food records with those of motion records, and stores a chosen display mode that is
 * reported back to the caller. initViews sets up both tab strips and the chart, then draws the
 * 7-day view. Each range tab calls loadChart, which rebuilds mTimeData through fillDateList and
 * then queries LitePal on a worker thread. The x-axis formatter reads the same mTimeData to turn a
 * bar index back into its date label.
 */
package tai.mengzhu.circle.activty

import android.content.Intent
import android.graphics.Color
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.nnaita.micxgg.naln.R
import java.util.Calendar
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlinx.android.synthetic.main.activity_your_calories.*
import org.litepal.LitePal
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.entity.RecordModel
import tai.mengzhu.circle.util.SpUtils

class YourCaloriesActivity : AdActivity() {
    override fun getLayoutId(): Int = R.layout.activity_your_calories

    /**
     * Dates as yyyy-MM-dd, oldest first; position i is both the query date and the label for bar
     * group i.
     */
    private val mTimeData = ArrayList<String>()
    override fun initViews() {
        topBar.setTitle("你的热量")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        stl_days.setTabData(arrayOf("7天", "14天", "30天"))
        stl_days.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            // Reselecting the current tab is a no-op, so it does not reload the chart.
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> loadChart(7)
                    1 -> loadChart(14)
                    2 -> loadChart(30)
                }
            }
        })

        bar_chart.apply {
            description.setEnabled(false)
            setPinchZoom(false)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            legend.apply {
                setTextSize(12f)
            }
            xAxis.apply {
                setGranularity(1f)
                setCenterAxisLabels(true)
                setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        val index = value.toInt()
                        val size = mTimeData.size
                        // substring(5) drops the yyyy- prefix, so labels read MM-dd; an index
                        // outside the list, such as the spare slot after the last group, gets an
                        // empty label.
                        return if (index in 0..(size - 1)) mTimeData[index].substring(5) else ""
                    }
                })
            }
            axisLeft.apply {
                setValueFormatter(LargeValueFormatter())
                setDrawGridLines(false)
                setSpaceTop(35f)
                setAxisMinimum(0f)
            }
            axisRight.setEnabled(false)
        }
        loadChart(7)
        // Must be assigned before the saved mode is read below, because the field is lateinit.
        mSpUtils = SpUtils(mContext, "BodyIndex")
        val tabs = arrayOf("维持塑形", "减重瘦身")
        stl_display.setTabData(tabs)
        // Tab 0 is the default, so only a stored value equal to the second label selects tab 1.
        if (mSpUtils.getString("Display", "维持塑形") == "减重瘦身")
            stl_display.currentTab = 1
        stl_display.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                mSpUtils.putString("Display", tabs[position])
                // Each change is saved at once and marks the result RESULT_OK with flag=display;
                // the caller receives it when the activity finishes.
                val intent = Intent().putExtra("flag", "display")
                setResult(RESULT_OK, intent)
            }
        })
    }

    private lateinit var mSpUtils: SpUtils


    // Collects the dates (yyyy-MM-dd) of the last days up to today, reaching back into the previous month if needed
    private fun fillDateList(range: Int) {
        mTimeData.clear()
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)
        // Each branch adds range - day dates from the end of the previous month, so that month's
        // length sets the start; for example, day 3 and range 7 in January add December 28..31.
        if (month == 1 && day < range) {//一月
            for (i in (32 - (range - day))..31) {
                mTimeData.add("${year - 1}-12-${String.format("%02d", i)}")
            }
        } else if (month == 3 && day < range) {//三月
            // days is February's length plus one and is used as the exclusive end of the February
            // loop: 30 in leap years (1..29), otherwise 29 (1..28).
            val days = if ((year % 400 == 0 || (year % 4 == 0 && year % 100 != 0))) 30 else 29
            // For example, in a non-leap year with day 1 and range 30, 29 - 29 gives 0, so start
            // becomes 1. February then adds 1..28, and the January loop starts at 32 - (30 - 28 -
            // 1) = 31, adding only January 31.
            val start = if (days - (range - day) == 0) 1 else days - (range - day)
            if (days - start < range) {
                for (i in (32 - (range - (days - start) - day))..31) {
                    mTimeData.add("$year-01-${String.format("%02d", i)}")
                }
            }
            for (i in start until days) {
                mTimeData.add("$year-02-${String.format("%02d", i)}")
            }
        } else if (month in arrayOf(5, 7, 10, 12) && day < range) {//小月
            for (i in (31 - (range - day))..30) {
                mTimeData.add("$year-${String.format("%02d", month - 1)}-${String.format("%02d", i)}")
            }
        } else if (day < range) {//大月
            for (i in (32 - (range - day))..31) {
                mTimeData.add("$year-${String.format("%02d", month - 1)}-${String.format("%02d", i)}")
            }
        }
        // In each branch the earlier-month part holds range - day entries, so this is 1 when day <
        // range. Otherwise it is day - range + 1; for example, day 20 and range 7 give 14..20.
        val firstDay = abs(day - range) - mTimeData.size + 1
        if (firstDay <= day) {
            for (i in firstDay..day) {
                mTimeData.add("$year-${String.format("%02d", month)}-${String.format("%02d", i)}")
            }
        }
    }

    private fun loadChart(days: Int) {
        showLoading("正在加载")
        // The dates are filled on the main thread, where the axis labels read them; the per-day
        // sums run off the main thread on a copy, and chart objects are only touched inside
        // runOnUiThread.
        fillDateList(days)
        val dates = ArrayList(mTimeData)
        thread {
            val yVals1: ArrayList<BarEntry> = ArrayList()
            val yVals2: ArrayList<BarEntry> = ArrayList()
            // Each date runs two sums, one per flag, and each bar's x is the date's index, so it
            // lines up with the label formatter.
            dates.forEachIndexed { index, time ->
                val v1 = LitePal.where("flag=? and time=?", "food", time)
                    .sum(RecordModel::class.java, "calories", Float::class.java)
                yVals1.add(BarEntry(index.toFloat(), v1))
                val v2 = LitePal.where("flag=? and time=?", "motion", time)
                    .sum(RecordModel::class.java, "calories", Float::class.java)
                yVals2.add(BarEntry(index.toFloat(), v2))
            }
            runOnUiThread {
                hideLoading()
                var mChart = bar_chart
                // Later loads replace values in the existing sets. The first load creates them
                // with food first and motion second, and the reuse path depends on that order.
                if (mChart.data != null &&
                    mChart.data.dataSetCount > 0
                ) {
                    (mChart.data.getDataSetByIndex(0) as BarDataSet).setValues(yVals1)
                    (mChart.data.getDataSetByIndex(1) as BarDataSet).setValues(yVals2)
                    mChart.data.notifyDataChanged()
                    mChart.notifyDataSetChanged()
                } else {
                    val set1 = BarDataSet(yVals1, "今日摄入")
                    set1.setColor(Color.parseColor("#8C8CF4"))
                    val set2 = BarDataSet(yVals2, "运动消耗")
                    set2.setColor(Color.parseColor("#029169"))
                    mChart.data = BarData(set1, set2)
                }
                mChart.run {
                    barData.setBarWidth(0.40f)
                    // Each group is 2 × (0.40 + 0.06) + 0.08 = 1.0 wide, so groups sit one unit
                    // apart to match granularity 1; days + 1 leaves one empty slot at the right.
                    xAxis.setAxisMaximum(barData.getGroupWidth(.08f, .06f) * (days + 1))
                    // Starting at x = 0, group i spans i to i + 1, so its centred label value
                    // truncates to index i.
                    groupBars(0f, .08f, .06f)
                }
                mChart.invalidate()
            }
        }
    }
}
