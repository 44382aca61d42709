/*
 * An immutable pair of user_id and token; as a plain class it compares by identity.
 */
package selnevia.instagram.video.downloader.photo.data

class ActivateBean(val user_id: String,val token:String)
