package selnevia.instagram.video.downloader.photo.ui.topics.data

import app.ads.events.q_2

/**
 * Declares no members of its own beyond its base class.
 */
class TopicsDatabaseCallback : q_2.b_2()
