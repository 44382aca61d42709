/*
 * A callback that receives the chosen storage site string, such as "PHONE" or "sdcard".
 */
package app.dialog2

interface FolderSelectListener {
    fun onFolderSelected(folder: String)
}
