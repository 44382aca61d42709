/*
 * Wraps a mutable list of posts, assigned once in the initializer.
 */
package app.ins.model

import java.util.ArrayList

class InsPostList(name: String, posts: ArrayList<InsPostData>) {
    var posts: ArrayList<InsPostData>

    init {
        this.posts = posts
    }
}
