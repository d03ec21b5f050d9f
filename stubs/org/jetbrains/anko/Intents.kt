// Stand-in for Anko's Context.startActivity<T>(vararg pairs) (Anko is not served): opens T with the pairs as extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        // Other types and nulls are skipped here; Anko throws on unsupported types.
        when (value) {
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is List<*> -> intent.putStringArrayListExtra(key, ArrayList(value.map { it as String }))
            is Serializable -> intent.putExtra(key, value)
        }
    }
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
