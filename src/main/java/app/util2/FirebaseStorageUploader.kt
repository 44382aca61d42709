/*
 * Uploads byte arrays to Firebase Storage under dir/name and reports failures to Crashlytics.
 */
package app.util2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage

object FirebaseStorageUploader {

    /**
     * Created on first use of this object.
     */
    val storage: FirebaseStorage = FirebaseStorage.getInstance()

    /**
     * Returns without waiting for the upload. Later failures go to CrashReportFailureListener,
     * while exceptions thrown when starting the upload are printed and recorded in Crashlytics.
     */
    fun uploadBytes(bytes: ByteArray, dir: String, name: String) {
        try {
            val storageRef = storage.reference.child(dir).child(name)
            val storageTask = storageRef.putBytes(bytes)
            storageTask.addOnFailureListener(CrashReportFailureListener.INSTANCE)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ignore)
        }
    }

}
