package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi

/** Registers app-private receivers with the export flag that Android 13 and later ask for. */
object ReceiverCompat {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
}
