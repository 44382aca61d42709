package common

import android.content.Context
import android.widget.Toast

/** Shows a short toast of the string [resId]. */
fun Context.toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
