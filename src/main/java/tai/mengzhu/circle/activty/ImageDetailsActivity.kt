/*
 * Shows a paged, full-screen view of image URLs passed in the intent, opening at the given
 * position. When an item is selected, Glide loads its URL as a bitmap, BitmapUtils transforms it
 * on a background thread, and the result is shown in iv_image on the UI thread. The download
 * button asks for storage permission and builds a target path from the download directory and the
 * URL's last segment. If that file already exists it shows a tip, otherwise it downloads with a
 * loading indicator. Starter.start writes the "data" and "position" extras that initViews reads.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.nnaita.micxgg.naln.R
import com.quexin.pickmedialib.BitmapUtils
import com.quexin.pickmedialib.util.permission.PermissionUtils
import java.io.File
import kotlin.concurrent.thread
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.App
import tai.mengzhu.circle.util.DownloadHelper
import tai.mengzhu.circle.util.DownloadListener
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.ImageDetailsAdapter
import tai.mengzhu.circle.R.id as R_id
import tai.mengzhu.circle.view.wallpaper.SlidingRecyclerView

class ImageDetailsActivity : AdActivity() {
    private lateinit var adapter: ImageDetailsAdapter
    /**
     * No ad is shown on this screen.
     */
    override fun shouldShowAd() = false
    override fun getLayoutId() = R.layout.activity_image_details
    override fun initViews() {
        getView(R_id.qib_back).setOnClickListener { finish() }
        val datas = intent.getStringArrayListExtra("data")
        val position = intent.getIntExtra("position", 0)
        // A null or empty list closes the screen, and the return keeps the rest of setup from
        // running without data.
        if (datas.isNullOrEmpty()) {
            finish()
            return
        }
        adapter = ImageDetailsAdapter(this)
        (getView(R_id.recycler_image) as SlidingRecyclerView).let { recyclerView ->
            recyclerView.adapter = adapter
            // The order is items first, then the select listener, then the move, so the listener
            // is in place before moveToPosition runs.
            adapter.replaceItems(datas)
            adapter.setOnItemSelectListener(object : ImageDetailsAdapter.OnItemSelectListener {
                override fun onItemSelected(url: String) {
                    loadImage(url)
                }
            })
            recyclerView.moveToPosition(position)
        }
        getView(R_id.qib_download).setOnClickListener {
            PermissionUtils.requestPermission(this, "用于保存下载壁纸", object : PermissionUtils.PermissionListener {
                override fun onGranted() {
                    val url = adapter.getSelectedItem()
                    val path = App.getContext().getDownloadPath() + url.substring(url.lastIndexOf("/"))
                    val file = File(path)
                    // An existing file at that path counts as already downloaded, so no request is
                    // made.
                    if (file.exists()) {
                        showTip(getView(R_id.qib_back), "已下载！")
                        return
                    }
                    downloadImage(url, path)
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun downloadImage(url: String, path: String) {
        // The loading indicator stays up until either onSuccess or onFailure hides it.
        showLoading("")
        DownloadHelper.download(this, url, object : DownloadListener {
            override fun onSuccess(destAddr: String) {
                Toast.makeText(mActivity, "下载成功", Toast.LENGTH_SHORT).show()
                hideLoading()
            }

            override fun onFailure() {
                hideLoading()
            }
        })
    }

    private fun loadImage(url: String) {
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The transform runs off the main thread, and runOnUiThread posts the
                        // result back because views may only be touched on the UI thread.
                        thread {
                            val bitmap = BitmapUtils.transform(mContext, resource)
                            runOnUiThread{
                                (getView(R_id.iv_image) as ImageView).apply {
                                    setImageBitmap(bitmap)
                                }
                            }
                        }
                    }

                    // The target keeps no reference to the bitmap, so there is nothing to release.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
    }

    // Caches views looked up by id
    private val viewCache = HashMap<Int, View>()

    fun getView(id: Int) = viewCache.getOrPut(id) {
        findViewById<View>(id)
    }

    companion object Starter {
        fun start(context: Context?, position: Int, data: List<String>) {
            // A null context makes this return without starting anything.
            context ?: return
            // Anko puts each pair in the intent as an extra, under the same keys that initViews
            // reads.
            context.startActivity<ImageDetailsActivity>("data" to data, "position" to position)
        }
    }
}
